/*
 * Shows a local chat screen built on ChatKit: a MessagesList with its adapter, and a MessageInput
 * whose submit, typing and attachment events come back to this activity. Submitted text is added
 * as a message from the fixed user, and writeToMessageHistory adds text as coming from the fixed
 * peer. Nothing is sent anywhere.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.lannero.R
import com.lannero.util.agora.chatmodel.Message
import com.lannero.util.agora.chatmodel.User
import com.stfalcon.chatkit.commons.models.IMessage
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesList
import com.stfalcon.chatkit.messages.MessagesListAdapter

class  ChatConversionNewActivity : AppCompatActivity(), MessageInput.InputListener,
    MessageInput.AttachmentsListener,
    MessageInput.TypingListener,
    MessagesListAdapter.SelectionListener,
    MessagesListAdapter.OnLoadMoreListener {

    lateinit var  messagesList:MessagesList
    lateinit var messagesAdapter: MessagesListAdapter<IMessage>

    lateinit var user: User
    lateinit var  peer :User
    /**
     * Equal to user's id, so the adapter renders the user's messages as outgoing and peer's
     * messages as incoming.
     */
    val senderId: String = "test"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_conversion_new)

        // messagesList must be found before initAdapter, which attaches the adapter to it. Any
        // failure here is rethrown as a RuntimeException, which ends the activity's start.
        try {
            val appId: String = getString(R.string.agora_app_id)
            messagesList = findViewById<MessagesList>(R.id.messagesList)
            user= User("test", "test", "", true)
            peer= User("test1", "test1", "", true)

            initAdapter()

            val input = findViewById<MessageInput>(R.id.input)
            input.setInputListener(this)
            input.setTypingListener(this)
            input.setAttachmentsListener(this)
        } catch (e: Exception) {
            throw RuntimeException("RTM initialization failed!")
        }
    }


    fun writeToMessageHistory(record: String) {
        messagesAdapter.addToStart(Message("2", peer,record), true)
    }


    private fun getTextMessage(id: String, text: String): Message {

        return Message(id, user, text)

    }
    override fun onSubmit(input: CharSequence): Boolean {
        // The current time in milliseconds serves as the message id. addToStart with true puts the
        // message at the newest end and scrolls to it, and returning true lets MessageInput clear
        // its text.
        messagesAdapter.addToStart(getTextMessage(System.currentTimeMillis().toString(), input.toString()), true)
        return true
    }

    override fun onSelectionChanged(count: Int) {
    }

    private fun initAdapter() {
        messagesAdapter = MessagesListAdapter<IMessage>(senderId, null)
        messagesAdapter.enableSelectionMode(this)
        messagesAdapter.setLoadMoreListener(this)
        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar) { view, message -> }
        messagesList.setAdapter(messagesAdapter)


    }

    override fun onAddAttachments() {
    }



    override fun onStartTyping() {
        Log.v("Typing listener", "start_typing_status")
    }

    override fun onStopTyping() {
        Log.v("Typing listener", "stop_typing_status")
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {

    }
}
