/*
 * Builds its whole layout in code: a title with the recipient's name, an optional preview and file
 * name for the URI_LIST Uri, an editable text field and a send button. The file Uri is read once
 * in onCreate and kept in fileUri for send(). send() turns the current text and file into one chat
 * message for USER_ID and hands it to MessageDatabaseService. It then replaces this screen with
 * NewChatConversationActivity for the same contact.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService
import com.applozic.mobicommons.people.contact.Contact
import com.bumptech.glide.Glide
import com.lannero.R
import java.io.Serializable

/**
 * Sends a message with an attachment to one user: shows the file (URI_LIST) and the text
 * (MESSAGE_data), which the user may edit, then sends both and opens the chat with that user.
 */
class AttachmentSelectorActivity : AppCompatActivity() {

    companion object {
        const val USER_ID = "USER_ID"
        const val DISPLAY_NAME = "DISPLAY_NAME"
    }

    lateinit var messageText: EditText
    lateinit var sendButton: Button
    private var fileUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val title = TextView(this)
        // A missing display name leaves only the send label followed by a space.
        title.text = getString(R.string.send) + " " + intent.getStringExtra(DISPLAY_NAME).orEmpty()
        layout.addView(title)
        fileUri = intent.getParcelableExtra("URI_LIST")
        if (fileUri != null) {
            val preview = ImageView(this)
            layout.addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600))
            Glide.with(this).load(fileUri).into(preview)
            val fileName = TextView(this)
            fileName.text = fileUri!!.lastPathSegment
            layout.addView(fileName)
        }
        messageText = EditText(this)
        // A fixed id lets the platform save and restore the typed text when the activity is
        // recreated.
        messageText.id = android.R.id.edit
        messageText.setText(intent.getStringExtra("MESSAGE_data"))
        layout.addView(messageText)
        sendButton = Button(this)
        sendButton.text = getString(R.string.send)
        sendButton.setOnClickListener { send() }
        layout.addView(sendButton)
        setContentView(layout)
    }

    private fun send() {
        val message = Message()
        message.to = intent.getStringExtra(USER_ID)
        message.message = messageText.text.toString()
        // The file goes as its Uri string; without a file the message carries only text.
        if (fileUri != null) message.filePaths = arrayListOf(fileUri.toString())
        MessageDatabaseService(this).sendMessage(message)
        // CONTACT is passed on unchanged and may be null, in which case the chat screen looks the
        // contact up from USER_ID.
        val contact = intent.getSerializableExtra("CONTACT") as Contact?
        val chat = Intent(this, NewChatConversationActivity::class.java)
        chat.putExtra("CONTACT", contact as Serializable?)
        chat.putExtra("USER_ID", message.to)
        startActivity(chat)
        // Finishing here means going back from the chat skips this screen.
        finish()
    }
}
