package com.lannero.util.interfaces

import android.content.Intent
import android.view.View

import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.uiwidgets.conversation.fragment.ConversationFragment
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact

/**
 * contact, channel, conversationId and searchString are all nullable, so a click may arrive with
 * any of them absent. getRetryCount may compute the count on each call.
 */
interface OnRVItemClickListener {
    fun onItemClick(view: View, contact: Contact?, channel: Channel?, conversationId: Int?, searchString: String?)
    fun retry()
    fun startActivityForResult(intent: Intent, code: Int)
    fun removeConversation(message: Message?, number: String?)
    fun updateLatestMessage(message: Message?, number: String?)
    fun getRetryCount(): Int
    fun showErrorMessageView(errorMessage: String?)
    fun addFragment(conversationFragment: ConversationFragment?)
    fun startContactActivityForResult()
}
