/*
 * Handles the friend-list request made from PostCommentsOrLikesActivity. A successful response is
 * mapped to ContactModel rows. The rows go into a LanneRoUserListAdapter whose taps go to
 * ReceivedFriendRequestItemClickListener together with the post given to the constructor, and the
 * adapter is shown in a SkipUserListViewDialog. A transport failure only shows a toast.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.widget.Toast

import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.adapters.LanneRoUserListAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.view.fragment.SkipUserListViewDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Retrofit callback that lists the other side of each friend entry in a user-list dialog. Tapping
 * an entry opens ChatHistoryActivity for this post's album.
 */
class FriendRequestCallback(
    private val activity: PostCommentsOrLikesActivity,
    private var postListResponseModel: GetRoomAllPostResponseModel.postData
) : Callback<FriendRequestSendReceiveModel> {
    //Shows the other user of each friend entry in a user list dialog
    override fun onResponse(
        call: Call<FriendRequestSendReceiveModel>,
        response: Response<FriendRequestSendReceiveModel>
    ) {
        // Both values are logged before the success check, so failed responses are logged as well.
        Timber.d(response.body().toString())
        Timber.d(response.message().toString())
        // An unsuccessful response shows nothing and builds no dialog.
        if (response.isSuccessful) {
            // A successful response must carry a body; a null body makes !! throw.
            val loginSessionResponseModel = response.body()!!

            val list = ArrayList<ContactModel>()
            list.clear()
            // Empty details skip the loop, but the dialog still opens with no rows.
            if (loginSessionResponseModel.details.size > 0) {
                // The logged-in user's id, read from the "id" preference, decides which side of
                // each entry is shown.
                val userId: Int = activity.sharedPreferencesUtil!!.getIntPreferences("id")
                val size: Int = loginSessionResponseModel.details.size
                for (i in 0 until size) {
                    // Example: with userId 7, an entry whose user.id is 7 and whose friendUser.id
                    // is 12 gives a row for user 12, with chatUserId "12" and id 12.
                    val contactModel = ContactModel()
                    // Each entry pairs user and friendUser. When user is the logged-in user,
                    // friendUser is shown; in every other case user is shown, even if neither side
                    // matches.
                    if (userId == loginSessionResponseModel.details[i].user.id) {
                        contactModel.contactName =
                            loginSessionResponseModel.details[i].friendUser.first_name + " " + loginSessionResponseModel.details[i].friendUser.last_name
                        // The photo falls back to an empty string when the file is missing or its
                        // name is blank. isBlank also covers a zero length.
                        if (loginSessionResponseModel.details[i].friendUser.file != null && !loginSessionResponseModel.details[i].friendUser.file!!.fileName.isBlank() && loginSessionResponseModel.details[i].friendUser.file!!.fileName.length > 0) {
                            contactModel.contactPhotoUri =
                                loginSessionResponseModel.details[i].friendUser.file!!.fileName
                        } else {
                            contactModel.contactPhotoUri = ""
                        }
                        // chatUserId holds the same id as id, but as text.
                        contactModel.chatUserId =
                            loginSessionResponseModel.details[i].friendUser.id.toString()
                        contactModel.id = loginSessionResponseModel.details[i].friendUser.id
                    } else {
                        // Example: with userId 7, an entry whose user.id is 12 and whose
                        // friendUser.id is 7 also gives a row for user 12, so both directions of a
                        // friendship show the other person.
                        contactModel.contactName =
                            loginSessionResponseModel.details[i].user.first_name + " " + loginSessionResponseModel.details[i].user.last_name
                        if (loginSessionResponseModel.details[i].user.file != null && !loginSessionResponseModel.details[i].user.file!!.fileName.isBlank() && loginSessionResponseModel.details[i].user.file!!.fileName.length > 0) {
                            contactModel.contactPhotoUri =
                                loginSessionResponseModel.details[i].user.file!!.fileName
                        } else {
                            contactModel.contactPhotoUri = ""
                        }
                        contactModel.chatUserId =
                            loginSessionResponseModel.details[i].user.id.toString()
                        contactModel.id = loginSessionResponseModel.details[i].user.id
                    }
                    list.add(contactModel)
                }
            }

            // The adapter gets a separate list filled from the built rows, not the list built
            // above.
            val foundContactList: ArrayList<ContactModel> =
                ArrayList<ContactModel>()
            foundContactList.addAll(list)
            val recyclerViewItemClickListener: LanneRoUserListAdapter.RecyclerViewItemClickListener =
                ReceivedFriendRequestItemClickListener(activity, postListResponseModel)
            val mAdapter: LanneRoUserListAdapter =
                LanneRoUserListAdapter(activity, foundContactList,
                    recyclerViewItemClickListener, false)

            // The dialog is stored on the activity so the click listener above can dismiss it. Any
            // earlier reference is replaced.
            activity.customUserDialog =
                SkipUserListViewDialog(activity, 2, mAdapter, null)
            // Taps outside the dialog cancel it. Setting this after show() still applies to the
            // dialog that is already open.
            activity.customUserDialog!!.show()
            activity.customUserDialog!!.setCanceledOnTouchOutside(true)
        }

    }

    override fun onFailure(call: Call<FriendRequestSendReceiveModel>, t: Throwable) {
        // Outside DEBUG a generic message is shown. In DEBUG the throwable's own message is shown,
        // which may be null.
        if (!ApiConsts.DEBUG) {
            // The toast uses the application instance as its context; only the text lookup goes
            // through the activity's resources.
            Toast.makeText(LanneRoApplication.instance,
                activity.resources.getString(R.string.something_went_wrong),
                Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(LanneRoApplication.instance, t.message, Toast.LENGTH_SHORT).show()
        }
    }


}
