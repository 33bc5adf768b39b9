/*
 * Handles the reply to a friend-list request and offers the friends as chat targets for sharing a
 * post. Each friendship record holds two users, and the code keeps whichever one is not the
 * current user, comparing against the id stored in preferences. Those users become ContactModel
 * rows in a SkipUserListViewDialog, which is stored in the fragment's customUserDialog. Tapping a
 * row opens NewChatConversationActivity with a Contact, an empty Channel and a share text made
 * from the sharepostlink string and the post id. On failure, the progress dialog is dismissed, the
 * error is logged and a toast appears if the fragment still has a context.
 */
package com.lannero.view.fragment

import android.content.Intent
import android.widget.Toast

import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.R
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.controller.adapters.LanneRoUserListAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.DialogUtils

import java.io.Serializable

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * item may be null at construction, but the row click dereferences it with !!, so it must be set
 * by the time a contact is tapped.
 */
class FriendRequestCallback(val fragment: HomeFragment, val item: GetRoomAllPostResponseModel.postData?) :
    Callback<FriendRequestSendReceiveModel> {

    override fun onResponse(
        call: Call<FriendRequestSendReceiveModel>?,
        response: Response<FriendRequestSendReceiveModel>
    ) {

        Timber.d(response.body().toString())
        Timber.d(response.message().toString())
        // Only a successful reply dismisses the progress dialog here and builds the dialog; an
        // unsuccessful reply leaves the screen unchanged.
        if (response.isSuccessful) {
            DialogUtils.dialog?.dismiss()
            val list = ArrayList<ContactModel>()
            list.clear()
            val model: FriendRequestSendReceiveModel = response.body()!!
            if (model.details.size > 0) {
                // The int preference under "id" decides which side of each record counts as the
                // current user.
                val currentUserId = fragment.sharedPreferencesUtil!!.getIntPreferences("id")
                for (index in 0 until model.details.size) {
                    val childModelNew = ContactModel()
                    // Show the other side of the friendship, not the current user
                    if (model.details[index].user.id != currentUserId) {
                        // Example: with current user 7, a record with user 12 and friendUser 7
                        // takes this branch and yields contact 12; a record with user 7 and
                        // friendUser 12 takes the else branch and also yields 12.
                        childModelNew.contactName =
                            model.details[index].user.first_name + " " + model.details[index].user.last_name
                        // A null file or a blank file name falls back to an empty photo URI, so
                        // the adapter always gets a non-null string.
                        if (model.details[index].user.file != null && !model.details[index].user.file!!.fileName.isNullOrBlank() && model.details[index].user.file!!.fileName.isNotEmpty()) {
                            childModelNew.contactPhotoUri =
                                model.details[index].user.file!!.fileName
                        } else {
                            childModelNew.contactPhotoUri = ""
                        }

                        // The same user id is kept twice: as a string for chatUserId and as an int
                        // for id, which the click handler later turns into a Long for Contact.
                        childModelNew.chatUserId = model.details[index].user.id.toString()
                        childModelNew.id = model.details[index].user.id
                    } else {
                        childModelNew.contactName =
                            model.details[index].friendUser.first_name + " " + model.details[index].friendUser.last_name
                        if (model.details[index].friendUser.file != null && !model.details[index].friendUser.file!!.fileName.isNullOrBlank() && model.details[index].friendUser.file!!.fileName.isNotEmpty()) {
                            childModelNew.contactPhotoUri =
                                model.details[index].friendUser.file!!.fileName
                        } else {
                            childModelNew.contactPhotoUri = ""
                        }
                        childModelNew.chatUserId = model.details[index].friendUser.id.toString()
                        childModelNew.id = model.details[index].friendUser.id
                    }
                    list.add(childModelNew)
                }
            }
            // The dialog's adapter receives this copy, so later changes to list do not reach it.
            val listApi = ArrayList<ContactModel>()
            listApi.addAll(list)

            // Replaces any earlier user dialog in customUserDialog; the row click and the lines
            // after this rely on the field being set.
            fragment.customUserDialog =
                SkipUserListViewDialog(
                    fragment.context!!,
                    2,
                    LanneRoUserListAdapter(
                        fragment.context!!,
                        listApi,
                        object : LanneRoUserListAdapter.RecyclerViewItemClickListener {

                            override fun clickAudioCall(contactModel: ContactModel) {
                                TODO("Not yet implemented")
                            }

                            override fun clickVideoCall(contactModel: ContactModel) {
                                TODO("Not yet implemented")
                            }

                            // Dismisses the fragment's customDialog if one is set, then builds a
                            // Contact from the row's name and id with the photo URI as its image
                            // URL, and sends it with an empty Channel as Serializable extras under
                            // the fragment's key constants.
                            override fun clickOnItem(contactModel: ContactModel) {
                                fragment.customDialog?.dismiss()
                                val contact = Contact(contactModel.contactName, null, null, contactModel.id.toLong())
                                val channel = Channel()
                                contact.userId = contactModel.id.toString()
                                contact.imageURL = contactModel.contactPhotoUri
                                val intent =
                                    Intent(
                                        fragment.context!!,
                                        NewChatConversationActivity::class.java
                                    )
                                intent.putExtra(
                                    fragment.CONTACT, contact
                                        as Serializable
                                )
                                intent.putExtra(
                                    fragment.CHANNEL, channel
                                        as Serializable?
                                )
                                intent.putExtra(fragment.USER_ID, contactModel.id)
                                // The share text is the sharepostlink string with the post id
                                // appended, so post 42 gives that link followed by 42;
                                // IsShareRoomToChat is set to true alongside it.
                                intent.putExtra(
                                    "ShareRoomToChat",
                                    fragment.resources.getString(R.string.sharepostlink) + item!!.id
                                )
                                intent.putExtra("IsShareRoomToChat", true)
                                fragment.startActivity(intent)
                                // The user list closes only after the chat screen has been
                                // started.
                                fragment.customUserDialog!!.dismiss()
                            }

                        }, false
                    ), null
                )
            fragment.customUserDialog!!.show()
            // Lets a tap outside the list close it without starting a chat.
            fragment.customUserDialog!!.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * The context is checked because the fragment may already be detached when the failure
     * arrives.
     */
    override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
        DialogUtils.dialog?.dismiss()
        Timber.e(t)
        fragment.context?.let { Toast.makeText(it, it.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show() }
    }
}
