/*
 * Shows a list of notification entries in a RecyclerView and passes the user's taps on each row to
 * a CallBackClickListener. onBindViewHolder picks which buttons a row shows from the entry's
 * friendUserRequestType, and for type 8 also from its status and typeId. It then fills in the
 * message, the time and the profile picture. The three update methods change the shared list in
 * place and call notifyDataSetChanged, so every row is bound again from the new values.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lannero.R
import com.lannero.database.Entity.NotificationDetailEntity

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The adapter works directly on the list passed in, so changes made by updateList,
 * updateFriendList and deleteFriend also show up in the caller's list.
 */
class NotificationAdapter(
    val context: Context, private val notificationArrayList: ArrayList<NotificationDetailEntity>, private val listener: CallBackClickListener
) : RecyclerView.Adapter<NotificationAdapter.NotificationRoomsViewHolder>() {
    /**
     * The suspend callbacks (accept, reject, chat) are started in a new coroutine on
     * Dispatchers.Default. The other callbacks are called straight from the click handler.
     */
    interface CallBackClickListener {
        suspend fun onItemAcceptClick(call: NotificationDetailEntity, position: Int)
        suspend fun onItemRejectClick(call: NotificationDetailEntity, position: Int)
        fun onItemClick(call: NotificationDetailEntity)
        fun onItemViewClick(call: NotificationDetailEntity)
        suspend fun onItemChatClick(call: NotificationDetailEntity)
        fun onItemProfileClick(call: NotificationDetailEntity)


    }
    /**
     * Passing false leaves attaching the view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationRoomsViewHolder {
        return NotificationRoomsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_layout, parent, false))
    }

    inner class NotificationRoomsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNotificationMessage: TextView = itemView.findViewById(R.id.tvNotificationMessage)
        val tvAccept: TextView = itemView.findViewById(R.id.tvAccept)
        val tvReject: TextView = itemView.findViewById(R.id.tvReject)
        val tvCallNow: TextView = itemView.findViewById(R.id.tvCallNow)
        val tvChatNow: TextView = itemView.findViewById(R.id.tvChatNow)
        val tvMessageTime: TextView = itemView.findViewById(R.id.tvMessageTime)
        val imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.rootLayout)
        /**
         * Saved when the holder is created, before any bind makes it transparent, so an unread row
         * bound into a recycled holder can get a fresh copy through newDrawable. It is null if the
         * layout has no background.
         */
        val defaultBackground = rootLayout.background?.constantState

    }


    override fun onBindViewHolder(holder: NotificationRoomsViewHolder, position: Int) {

        // Only read items (readMe == 1) get a transparent background. Any other value gets
        // the layout's own background back.
        if (notificationArrayList[position].readMe == 1)
        {
            holder.rootLayout.setBackgroundColor(Color.TRANSPARENT)
        } else {
            holder.rootLayout.background = holder.defaultBackground?.newDrawable()
        }
        // This is the only branch that makes tvChatNow visible. It is hidden first, so the
        // other branches keep it hidden.
        holder.tvChatNow.visibility = View.GONE
        // Type 2 shows only chat, 3 shows accept and reject, 7 shows call, and 8 depends on status
        // and typeId. Every other value hides all three action buttons.
        if (notificationArrayList[position].friendUserRequestType == 2) {
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE
            holder.tvChatNow.visibility = View.VISIBLE
            holder.tvCallNow.visibility = View.GONE

        } else if (notificationArrayList[position].friendUserRequestType == 3) {
            holder.tvAccept.visibility = View.VISIBLE
            holder.tvReject.visibility = View.VISIBLE
            holder.tvCallNow.visibility = View.GONE

        } else if (notificationArrayList[position].friendUserRequestType == 7) {
            holder.tvCallNow.visibility = View.VISIBLE
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE

        } else if (notificationArrayList[position].friendUserRequestType == 8) {
            // Accept and reject appear only when both status and typeId are 1. For example, status
            // 1 with typeId 2 hides all three buttons.
            if (notificationArrayList[position].status == 1) {
                if (notificationArrayList[position].typeId == 1) {
                    holder.tvAccept.visibility = View.VISIBLE
                    holder.tvReject.visibility = View.VISIBLE
                    holder.tvCallNow.visibility = View.GONE
                } else {
                    holder.tvAccept.visibility = View.GONE
                    holder.tvReject.visibility = View.GONE
                    holder.tvCallNow.visibility = View.GONE
                }

            } else {
                holder.tvAccept.visibility = View.GONE
                holder.tvReject.visibility = View.GONE
                holder.tvCallNow.visibility = View.GONE
            }
        } else if (Integer.valueOf(notificationArrayList[position].friendUserRequestType).equals("11")) {
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE
            holder.tvCallNow.visibility = View.GONE
        } else if (notificationArrayList[position].friendUserRequestType == 2) {
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE
            holder.tvCallNow.visibility = View.GONE
        } else {
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE
            holder.tvCallNow.visibility = View.GONE
        }

        // The message is put inside bold tags and read as HTML, so any markup inside
        // friendUserMessage is also read as HTML.
        var setText = " <b> " + notificationArrayList[position].friendUserMessage + "</b>"
        holder.tvNotificationMessage.text = HtmlCompat.fromHtml(setText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The pattern gives an abbreviated month, the day, the year, then a 12-hour time with an
        // AM/PM marker, in the device's default locale and time zone.
        val simple = SimpleDateFormat("MMM dd,yyyy hh:mm a")
        val longTime = (notificationArrayList[position].notificationTime).toLong()
        // Date reads the value as milliseconds since the epoch.
        val date = Date(longTime)
        holder.tvMessageTime.setText(
            simple.format(date)
        )
        // The image is center-cropped and then given corners of radius 10 pixels. The default
        // profile drawable is shown if loading fails.
        Glide.with(context).load(notificationArrayList[position].profileImage).transform(
            CenterCrop(),
            RoundedCorners(10)
        ).error(R.drawable.default_user_profile).into(holder.imgProfilePicture)

        // Each listener captures the position given at bind time. The update methods redraw every
        // row, which keeps these captured positions in step with the list.
        holder.tvCallNow.setOnClickListener {
            listener?.onItemClick(notificationArrayList[position])
        }
        // Accept and reject are hidden straight away, without waiting for the launched callback to
        // finish. A later rebind restores them if the entry still qualifies.
        holder.tvAccept.setOnClickListener {
            CoroutineScope(Dispatchers.Default).launch {
                listener.onItemAcceptClick(
                    notificationArrayList[position], position
                )
            }
            if (notificationArrayList[position].friendUserRequestType == 2) {
                holder.tvChatNow.visibility = View.VISIBLE
            }
            holder.tvAccept.visibility = View.GONE
            holder.tvReject.visibility = View.GONE
        }
        // Only reachable once chat is shown, either by a type 2 bind or by accepting a type 2 row.
        holder.tvChatNow.setOnClickListener {
            CoroutineScope(Dispatchers.Default).launch {
                listener.onItemChatClick(
                    notificationArrayList[position]
                )
            }
        }
        // Unlike accept, reject leaves the buttons visible until the caller updates the list.
        holder.tvReject.setOnClickListener {
            CoroutineScope(Dispatchers.Default).launch {
                listener.onItemRejectClick(
                    notificationArrayList[position], position
                )
            }
        }
        // Taps on child views that have their own listener do not reach this row listener.
        holder.itemView.setOnClickListener {
            listener.onItemViewClick(
                notificationArrayList[position]
            )
        }
        // Set a click listener for the profile image view
        holder.imgProfilePicture.setOnClickListener {
            listener.onItemProfileClick(notificationArrayList[position])
        }

    }

    override fun getItemCount(): Int {
        return notificationArrayList.size
    }

    /**
     * Status changes the buttons only for rows of type 8, where status 1 is needed for accept and
     * reject.
     */
    fun updateList(position: Int, status: Int) {
        notificationArrayList[position].status = status
        this.notifyDataSetChanged()
    }

    /**
     * Redrawing makes the row's buttons follow the new type. For example, changing 3 to 2 replaces
     * accept and reject with chat.
     */
    fun updateFriendList(position: Int, friendUserRequestType: Int) {
        notificationArrayList[position].friendUserRequestType = friendUserRequestType
        notifyDataSetChanged()
    }

    /**
     * Removing the entry moves every later entry down one index. For example, removing position 2
     * out of 5 entries leaves 4, and the old position 3 becomes 2. The full refresh rebinds those
     * rows with their new positions.
     */
    fun deleteFriend(position: Int, friendUserRequestType: Int) {
        notificationArrayList[position].friendUserRequestType = friendUserRequestType
        notificationArrayList.removeAt(position)
        notifyDataSetChanged()
    }
}
