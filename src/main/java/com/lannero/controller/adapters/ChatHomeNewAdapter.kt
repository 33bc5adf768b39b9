package com.lannero.controller.adapters

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService
import com.applozic.mobicomkit.channel.service.ChannelService
import com.applozic.mobicomkit.contact.AppContactService
import com.applozic.mobicomkit.uiwidgets.AlCustomizationSettings
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.util.interfaces.OnRVItemClickListener

/**
 * One row per conversation of the chat tab: the other side's name and picture, the latest message,
 * its time and the unread count. A tap hands the row's contact or group to the listener.
 */
class ChatHomeNewAdapter(
    val context: Context?,
    private val messageList: List<Message>,
    private val footerView: View?,
    private val listener: OnRVItemClickListener
) : RecyclerView.Adapter<ChatHomeNewAdapter.ViewHolder>() {

    var searchString: String? = null
    private var alCustomizationSettings: AlCustomizationSettings? = null
    val contactImageLoader = ImageLoader()
    val channelImageLoader = ImageLoader()

    fun setAlCustomizationSettings(alCustomizationSettings: AlCustomizationSettings?) {
        this.alCustomizationSettings = alCustomizationSettings
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_chat_home_new, parent, false))

    override fun getItemCount(): Int = messageList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = messageList[position]
        val channel: Channel? = if (message.groupId != null) ChannelService.getInstance(context).getChannelByChannelKey(message.groupId) else null
        val contact: Contact? = if (message.groupId == null) AppContactService(context).getContactById(message.contactIds) else null
        holder.smReceivers.text = contact?.displayName ?: channel?.name ?: ""
        holder.message.text = if (message.message.isNullOrEmpty() && message.filePaths.isNotEmpty()) message.filePaths[0].substringAfterLast('/') else message.message
        holder.attachmentIcon.visibility = if (message.filePaths.isEmpty()) View.GONE else View.VISIBLE
        holder.createdAtTime.text = DateUtils.getRelativeTimeSpanString(message.createdAtTime)
        val unread = MessageDatabaseService(context).getUnreadCount(message.contactIds, message.groupId)
        holder.unreadSmsCount.text = unread.toString()
        holder.unreadSmsCount.visibility = if (unread > 0) View.VISIBLE else View.GONE
        if (contact != null) contactImageLoader.loadImage(contact, holder.contactImage)
        holder.itemView.setOnClickListener {
            listener.onItemClick(it, contact, channel, null, searchString)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val smReceivers: TextView = itemView.findViewById(R.id.smReceivers)
        val message: TextView = itemView.findViewById(R.id.message)
        val createdAtTime: TextView = itemView.findViewById(R.id.createdAtTime)
        val unreadSmsCount: TextView = itemView.findViewById(R.id.unreadSmsCount)
        val contactImage: ImageView = itemView.findViewById(R.id.contactImage)
        val attachmentIcon: ImageView = itemView.findViewById(R.id.attachmentIcon)
    }

    /** Loads a contact's picture into a row; while paused (list dragged) no load starts. */
    class ImageLoader {
        private var pauseWork = false

        fun setPauseWork(pauseWork: Boolean) {
            this.pauseWork = pauseWork
        }

        fun loadImage(contact: Contact, imageView: ImageView) {
            if (pauseWork) return
            Glide.with(imageView).load(contact.imageURL).placeholder(R.drawable.default_user_profile).into(imageView)
        }
    }
}
