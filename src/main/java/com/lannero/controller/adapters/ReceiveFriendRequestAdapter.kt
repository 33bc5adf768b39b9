/*
 * Shows received friend requests in a RecyclerView, one row per entry of the list passed in, with
 * a message, a profile picture, a timestamp and buttons chosen by the entry's requestId. Accept
 * and Reject hand the row's holder, the request id and a new status code (2 or 3) to the
 * fragment's acceptRejectRequestApiCall. refreshMessage takes that same holder and status to
 * redraw the row without rebinding. Chat Now builds a chat contact from the request's user and
 * opens NewChatConversationActivity. The adapter keeps a reference to the caller's list, so each
 * row shows whatever that list holds when it is bound.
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
import com.lannero.view.fragment.ReceiveFriendRequestFragment
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Date

class ReceiveFriendRequestAdapter(
    val context: Context,
    private val notificationArrayList: ArrayList<FriendRequestSendReceiveModel.detailsModel>,
    val receiveFriendRequestFragment: ReceiveFriendRequestFragment,
) : RecyclerView.Adapter<ReceiveFriendRequestAdapter.NotificationRoomsViewHolder>() {
    /**
     * Looks up each row view once when the row is inflated, so binding only sets values on the
     * stored references.
     */
    inner class NotificationRoomsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNotificationMessage: TextView = itemView.findViewById(R.id.tvNotificationMessage)
        val tvAccept: TextView = itemView.findViewById(R.id.tvAccept)
        val tvReject: TextView = itemView.findViewById(R.id.tvReject)
        val tvChatNow: TextView = itemView.findViewById(R.id.tvChatNow)
        val tvMessageTime: TextView = itemView.findViewById(R.id.tvMessageTime)
        val imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
    }


    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiveFriendRequestAdapter.NotificationRoomsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_layout, parent, false)
        return NotificationRoomsViewHolder(itemView)
    }


    /**
     * Keys under which the Chat Now handler puts its extras into the intent.
     */
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"


    override fun onBindViewHolder(holder: NotificationRoomsViewHolder, position: Int) {
        holder.tvChatNow.visibility = View.GONE
        // 2 = accepted, 3 = rejected, anything else is still pending
        val notificationMessage =
                when (notificationArrayList[position].requestId) {
                    1 -> {
                        holder.tvAccept.visibility = View.VISIBLE
                        holder.tvReject.visibility = View.VISIBLE
                        holder.tvChatNow.visibility = View.GONE

                        // The name stays plain and only the phrase is bolded. The string is parsed
                        // as HTML where the message is assigned, so the tags become styling rather
                        // than visible text.
                        StringBuilder().append("${notificationArrayList[position].user.first_name} ${notificationArrayList[position].user.last_name}")
                                .append("<b> ")
                                .append(context.resources.getString(R.string.wants_to_be_friend_with_you))
                                .append("</b>")

                    }
                    // Accepted requests swap Accept and Reject for Chat Now.
                    2 -> {
                        holder.tvAccept.visibility = View.GONE
                        holder.tvReject.visibility = View.GONE
                        holder.tvChatNow.visibility = View.VISIBLE

                        StringBuilder().append("${notificationArrayList[position].user.first_name} ${notificationArrayList[position].user.last_name}")

                                .append("<b> ")
                                .append(context.resources.getString(R.string.has_been_added_to_your_friends_list))
                                .append("</b>")
                    }
                    3 -> {
                        holder.tvAccept.visibility = View.GONE
                        holder.tvReject.visibility = View.GONE
                        holder.tvChatNow.visibility = View.GONE

                        // Rejected rows put the bold phrase before the name and show no buttons.
                        StringBuilder()
                                .append("<b> ")
                                .append(context.resources.getString(R.string.you_have_rejected_friend_request_from))
                                .append("</b> ")
                                .append("${notificationArrayList[position].user.first_name} ${notificationArrayList[position].user.last_name}")
                    }

                    else -> {
                        // This is the same row as status 1, so any unknown code shows as a pending
                        // request with Accept and Reject.
                        holder.tvAccept.visibility = View.VISIBLE
                        holder.tvReject.visibility = View.VISIBLE
                        holder.tvChatNow.visibility = View.GONE
                        StringBuilder().append("${notificationArrayList[position].user.first_name} ${notificationArrayList[position].user.last_name}")
                                .append("<b> ")
                                .append(context.resources.getString(R.string.wants_to_be_friend_with_you))
                                .append("</b>")
                    }

                }

        // Flag 0 is the legacy HTML mode, which renders the <b> spans as bold text.
        holder.tvNotificationMessage.text = HtmlCompat.fromHtml(notificationMessage.toString(), 0)
        val time = holder.tvMessageTime

        // A picture is loaded only when the user has a file with a non-blank name. Otherwise the
        // default profile image is shown.
        if (notificationArrayList[position].user.file != null && !notificationArrayList[position].user.file!!.fileName!!.isBlank() && notificationArrayList[position].user.file!!.fileName!!.length > 0) {
            val mImagePath = notificationArrayList[position].user.file!!.fileName

            // The default drawable is shown while the image loads.
            Picasso.get().load(mImagePath).fit().centerCrop().placeholder(R.drawable.default_user_profile).transform(RoundedTransformation(10, 0)).into(holder.imgProfilePicture)
        } else {
            // Cancelling matters for recycled rows: a load started for an earlier item could
            // otherwise finish later and replace the default picture.
            Picasso.get().cancelRequest(holder.imgProfilePicture)
            holder.imgProfilePicture.setImageResource(R.drawable.default_user_profile)
        }



        //Accept
        holder.tvAccept.setOnClickListener {
            // Code 2 is the accepted status, the same value whose case shows Chat Now. The holder
            // goes with the call, and it is what refreshMessage takes to redraw the row.
            receiveFriendRequestFragment.acceptRejectRequestApiCall(holder, notificationArrayList[position].id, 2)
        }

        //Reject
        holder.tvReject.setOnClickListener {
            // Code 3 is the rejected status.
            receiveFriendRequestFragment.acceptRejectRequestApiCall(holder, notificationArrayList[position].id, 3)
        }

        holder.tvChatNow.setOnClickListener {

            // The display name joins first and last name with a space. The user id is also set as
            // a string on the contact and sent as its own extra.
            var contact = Contact(notificationArrayList[position].user.first_name + " " + notificationArrayList[position].user.last_name, null, null, notificationArrayList[position].user.id)

            if (notificationArrayList[position].user.file != null && !notificationArrayList[position].user.file!!.fileName!!.isBlank() && notificationArrayList[position].user.file!!.fileName!!.length > 0) {
                contact.setImageURL(notificationArrayList[position].user.file!!.fileName)
            }
            // An empty Channel is sent alongside the contact.
            val channel = Channel()

            contact.setUserId(notificationArrayList[position].user.id.toString())

            val intent = Intent(context, NewChatConversationActivity::class.java)
            intent.putExtra(CONTACT, contact)
            intent.putExtra(CHANNEL, channel)
            intent.putExtra(USER_ID, notificationArrayList[position].user.id.toString())
            context.startActivity(intent)
        }

        try {
            // createdAt goes into Date's constructor, which counts milliseconds since the epoch.
            // The pattern gives an abbreviated month, day, year and a 12-hour time with an AM/PM
            // marker, in the default locale and time zone.
            val time1 = SimpleDateFormat("MMM dd,yyyy hh:mm a").format(Date(notificationArrayList[position].createdAt))
            time.text = time1
        } catch (e: Exception) {
            // A formatting failure is only logged.
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {


        return notificationArrayList.size
    }


    /**
     * Redraws one bound row after a status change. Code 2 gives the accepted text with Chat Now,
     * and code 3 gives the rejected text with no buttons. Any other value leaves the row as it is.
     * The user is read at holder.adapterPosition, so the holder must still be bound to an item in
     * the list.
     */
    fun refreshMessage(holder: NotificationRoomsViewHolder, id: Int, requestId: Int) {
        if (requestId == 2) {
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE

            val sb = StringBuilder().append("${notificationArrayList[holder.adapterPosition].user.first_name} ${notificationArrayList[holder.adapterPosition].user.last_name}")
                    .append("<b> ")
                    .append(context.resources.getString(R.string.has_been_added_to_your_friends_list))
                    .append("</b>")

            holder.tvNotificationMessage.text = HtmlCompat.fromHtml(sb.toString(), 0)

            holder.tvChatNow.visibility = View.VISIBLE
        } else if (requestId == 3) {
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE
            val sb = StringBuilder().append("<b> ").append(context.resources.getString(R.string.you_have_rejected_friend_request_from)).append("</b> ")
                    .append("${notificationArrayList[holder.adapterPosition].user.first_name} ${notificationArrayList[holder.adapterPosition].user.last_name}")
            holder.tvNotificationMessage.text = HtmlCompat.fromHtml(sb.toString(), 0)
            holder.tvChatNow.visibility = View.GONE
        }

    }

}
