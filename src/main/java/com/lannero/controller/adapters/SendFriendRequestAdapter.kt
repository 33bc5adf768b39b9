/*
 * Shows friend-request notifications in a RecyclerView. Each row gets a styled HTML sentence
 * chosen by requestId, the friend's picture loaded with Picasso, and the creation time. Only
 * accepted requests show a chat button, which opens NewChatConversationActivity. The list comes in
 * through the constructor and is never replaced here, so the item count always follows that list.
 * The chat intent carries a Contact, an empty Channel and the friend's id as a string, under the
 * CONTACT, CHANNEL and USER_ID keys, and the receiving activity must read them under those same
 * names.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.R
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.FriendRequestSendReceiveModel
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class SendFriendRequestAdapter(
    val context: Context,
    private val notificationArrayList: ArrayList<FriendRequestSendReceiveModel.detailsModel>
) : RecyclerView.Adapter<SendFriendRequestAdapter.NotificationRoomsViewHolder>() {

    /**
     * These strings are the extra keys put on the chat intent.
     */
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationRoomsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_layout, parent, false)
        return NotificationRoomsViewHolder(v)
    }

    override fun onBindViewHolder(holder: NotificationRoomsViewHolder, position: Int) {
        // Set formatted text based on requestId
        val formattedText: String
        // A requestId of 1 reads as pending and 2 as accepted; any other value, for example 3 or
        // 0, falls to the rejected text. tvChatNow is visible only in the accepted case, and each
        // branch sets its visibility so that a recycled row does not keep the previous state.
        if (notificationArrayList[position].requestId == 1) {
            holder.tvChatNow.visibility = View.GONE
            formattedText = "${context.resources.getString(R.string.friend_request_to)} " +
                    "<b>${notificationArrayList[position].friendUser.first_name} " +
                    "${notificationArrayList[position].friendUser.last_name}</b> " +
                    "${context.resources.getString(R.string.still)} " +
                    "<b><font color='#4CAF50'>${context.resources.getString(R.string.pending)}</font></b>"
        } else if (notificationArrayList[position].requestId == 2) {
            formattedText = "<b>${notificationArrayList[position].friendUser.first_name} " +
                    "${notificationArrayList[position].friendUser.last_name}" +
                    "<font color='#0E4D92'> ${context.resources.getString(R.string.Accepted)}</font></b> " +
                    "${context.resources.getString(R.string.your_friend_request)}"
            holder.tvChatNow.visibility = View.VISIBLE
        } else {
            formattedText = "<b>${notificationArrayList[position].friendUser.first_name} " +
                    "${notificationArrayList[position].friendUser.last_name}" +
                    "<font color='#FF0000'> ${context.resources.getString(R.string.rejected)}</font></b> " +
                    "${context.resources.getString(R.string.your_friend_request)}"
            holder.tvChatNow.visibility = View.GONE
        }
        holder.tvNotificationMessage.text = HtmlCompat.fromHtml(formattedText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Load user image
        if (notificationArrayList[position].friendUser.file?.fileName?.isNotBlank() == true) {
            if (notificationArrayList[position].friendUser.file!!.fileName.isNotEmpty()) {
                Picasso.get()
                    .load(notificationArrayList[position].friendUser.file!!.fileName)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.default_user_profile)
                    .transform(RoundedTransformation(10, 0))
                    .into(holder.imgProfilePicture)
            }
        } else {
            // Cancelling first stops a Picasso load still running for this view's earlier row from
            // replacing the default picture after it is set.
            Picasso.get().cancelRequest(holder.imgProfilePicture)
            holder.imgProfilePicture.setImageResource(R.drawable.default_user_profile)
        }

        // This row never offers accept or reject, so both are hidden on every bind.
        holder.tvAccept.visibility = View.GONE
        holder.tvReject.visibility = View.GONE

        // Set click listener for chat now button
        holder.tvChatNow.setOnClickListener {
            // The display name is first_name and last_name joined by one space.
            val contact = Contact(
                "${notificationArrayList[position].friendUser.first_name} " +
                        "${notificationArrayList[position].friendUser.last_name}",
                null, null,
                notificationArrayList[position].friendUser.id
            )

            // Set image URL if available
            if (notificationArrayList[position].friendUser.file?.fileName?.isNotBlank() == true) {
                if (notificationArrayList[position].friendUser.file!!.fileName.isNotEmpty()) {
                    contact.imageURL = notificationArrayList[position].friendUser.file!!.fileName
                }
            }

            // An empty Channel is sent along with the contact.
            val channel = Channel()
            // userId is set to the string form of the friend's id, the same value sent under
            // USER_ID.
            contact.userId = notificationArrayList[position].friendUser.id.toString()
            val intent = Intent(context, NewChatConversationActivity::class.java)
            intent.putExtra(CONTACT, contact)
            intent.putExtra(CHANNEL, channel)
            intent.putExtra(USER_ID, notificationArrayList[position].friendUser.id.toString())
            context.startActivity(intent)
        }

        // Format and set message time
        try {
            // The pattern gives an abbreviated month, the day, a comma with no space, the year,
            // then a 12-hour time with an AM/PM marker, using the default locale and time zone.
            val myPrsed: SimpleDateFormat = SimpleDateFormat("MMM dd,yyyy hh:mm a")
            val calendar = Date(notificationArrayList[position].createdAt)
            val createdDate: String = myPrsed.format(calendar)
            holder.tvMessageTime.text = createdDate
        } catch (e: Exception) {
            // On any failure the stack trace is printed and tvMessageTime keeps whatever text it
            // already had.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int = notificationArrayList.size

    /**
     * The views are looked up once when the holder is created, and reused on each bind.
     */
    inner class NotificationRoomsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNotificationMessage: TextView = itemView.findViewById(R.id.tvNotificationMessage)
        val tvAccept: TextView = itemView.findViewById(R.id.tvAccept)
        val tvReject: TextView = itemView.findViewById(R.id.tvReject)
        val tvChatNow: TextView = itemView.findViewById(R.id.tvChatNow)
        val tvMessageTime: TextView = itemView.findViewById(R.id.tvMessageTime)
        val imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
    }
}
