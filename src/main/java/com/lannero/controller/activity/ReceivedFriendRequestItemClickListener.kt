/*
 * Reacts to a contact picked from the user list dialog by opening NewChatConversationActivity to
 * share the current post. The chosen contact becomes an Applozic Contact, and it is sent together
 * with an empty Channel and a share text built from the post id. Audio and video call clicks are
 * accepted but do nothing.
 */
package com.lannero.controller.activity

import android.content.Intent
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.R
import com.lannero.controller.adapters.LanneRoUserListAdapter
import com.lannero.model.ContactModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel

class ReceivedFriendRequestItemClickListener(
    private val activity: PostCommentsOrLikesActivity,
    private val item: GetRoomAllPostResponseModel.postData
) : LanneRoUserListAdapter.RecyclerViewItemClickListener {


    override fun clickOnItem(contactModel: ContactModel) {
        // The dialog is closed first so it does not stay over the activity being started.
        if (activity.customUserDialog != null) {
            activity.customUserDialog!!.dismiss()
        }
        val contact = Contact(
            contactModel.contactName,
            null,
            null,
            contactModel.id.toLong()
        )
        val channel = Channel() //Create new channel

        // userId is the numeric contact id as a string, and the same id is also passed to the
        // constructor as a Long.
        contact.userId = contactModel.id.toString()
        contact.imageURL = contactModel.contactPhotoUri
        val intent = Intent(activity, NewChatConversationActivity::class.java)
        intent.putExtra(activity.CONTACT, contact)
        intent.putExtra(activity.CHANNEL, channel)
        intent.putExtra(activity.USER_ID, contactModel.id)
        // The share text is the sharepostlink resource with the post id appended; for an id of 42
        // it ends in "42". IsShareRoomToChat marks the intent as a share rather than a plain chat.
        intent.putExtra("ShareRoomToChat", activity.resources.getString(R.string.sharepostlink) + item.id)
        intent.putExtra("IsShareRoomToChat", true)
        activity.startActivity(intent)
    }

    override fun clickAudioCall(contactModel: ContactModel) {
    }

    override fun clickVideoCall(contactModel: ContactModel) {
    }
}
