/*
 * Takes its peer from the intent: a CONTACT, a CHANNEL whose key makes it a group, or a bare
 * USER_ID that is looked up through AppContactService. The messages live in messageList.
 * DownloadConversation refills it from MessageDatabaseService on every resume and on
 * pull-to-refresh, and addMessage appends to it when ConversationCallbackHandler reports a new
 * message. Every send builds a Message and passes it to MessageDatabaseService.sendMessage.
 * Attachments go through AttachmentAsyncTask as one message per file. While the screen is resumed,
 * BroadcastService.currentUserId names this conversation; onPause clears it.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.AsyncTask
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.ContactsContract
import android.provider.MediaStore
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService
import com.applozic.mobicomkit.broadcast.BroadcastService
import com.applozic.mobicomkit.contact.AppContactService
import com.applozic.mobicomkit.listners.AlCallback
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationCallbackHandler
import com.applozic.mobicommons.json.GsonUtils
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.databinding.ActivityNewChatConversationBinding
import com.lannero.esoapps.storage.BrowseAlbumAct
import com.lannero.esoapps.storage.Image
import com.lannero.helpers.SoftKeyBoardPopupHelper
import hani.momanii.supernova_emoji_library.Actions.EmojIconActions
import java.io.File
import java.io.FileOutputStream

/**
 * One-to-one (or group) chat: loads the stored conversation, sends typed text and attachments picked
 * from the attachment menu, and adds messages that arrive while the screen is open.
 */
class NewChatConversationActivity : LanneRoActivity(), AlCallback {

    /**
     * These are intent extra keys shared with the screens that open this one;
     * AttachmentSelectorActivity, for example, puts CONTACT and USER_ID.
     */
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val USER_ID = "USER_ID"
    private val IS_SHARE_MESSAGE = "IS_SHARE_MESSAGE"
    private val MESSAGE_STRING = "MESSAGE_STRING"

    /**
     * Each code routes one picker's result in onActivityResult, so the codes must stay distinct.
     */
    private val requestCodeCamera = 101
    private val requestCodeGallery = 102
    private val requestCodeLocation = 103
    private val requestCodeDoc = 104
    private val requestCodeAudio = 105
    private val requestCodeContact = 106

    lateinit var binding: ActivityNewChatConversationBinding
    lateinit var chat_conversation_recyclerview: RecyclerView
    /**
     * The adapter reads this list directly. It is changed in DownloadConversation.onPostExecute
     * and in addMessage, and each change is followed by an adapter notify call.
     */
    val messageList = ArrayList<Message>()
    var recyclerDetailConversationAdapter: DetailedConversationAdapter? = null
    var countDownTimer: CountDownTimer? = null
    var contact: Contact? = null
    var channel: Channel? = null
    var userId: String? = null
    lateinit var menuKeyboard: SoftKeyBoardPopupHelper
    private lateinit var conversationCallbackHandler: ConversationCallbackHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewChatConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        contact = intent.getSerializableExtra(CONTACT) as Contact?
        // Callers pass an empty Channel beside a contact; only a channel with a key is a group.
        channel = (intent.getSerializableExtra(CHANNEL) as Channel?)?.takeIf { it.key != null }
        // userId comes from the contact when there is one. Otherwise it comes from the USER_ID
        // extra, whatever type that extra was put as, converted to a string.
        userId = contact?.userId ?: intent.extras?.get(USER_ID)?.toString()
        // Lets callers that pass only an id still show the peer's name and picture.
        if (contact == null && userId != null) contact = AppContactService(this).getContactById(userId)

        chat_conversation_recyclerview = binding.chatConversationRecyclerview
        chat_conversation_recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerDetailConversationAdapter = DetailedConversationAdapter()
        chat_conversation_recyclerview.adapter = recyclerDetailConversationAdapter

        // A group shows the channel name. Otherwise the contact's name is shown, which is null
        // when no contact was found.
        binding.chatUserName.text = if (channel != null) channel!!.name else contact?.displayName
        Glide.with(this).load(contact?.imageURL).placeholder(R.drawable.default_user_profile).into(binding.imgProfilePicture)
        binding.backImg.setOnClickListener { finish() }
        binding.sendBtn.setOnClickListener(ChatConversationSendClickListener(this))
        menuKeyboard = SoftKeyBoardPopupHelper(this, binding.rootViewChat, binding.messageText)
        binding.attachmentMediaImg.setOnClickListener { menuKeyboard.show() }
        binding.cameraImg.setOnClickListener { onClickOpenCamera() }
        val emojIcon = EmojIconActions(this, binding.rootViewChat, binding.messageText, binding.emojiImg)
        emojIcon.ShowEmojIcon()
        emojIcon.setIconsIds(R.drawable.ic_keyboard, R.drawable.smiley)
        // Pull-to-refresh reloads the whole conversation, and DownloadConversation hides the
        // spinner when it is done.
        binding.swipeContainer.setOnRefreshListener { DownloadConversation().execute() }
        // The callbacks are registered in onResume and removed in onPause, so new-message events
        // only arrive while the screen is in front.
        conversationCallbackHandler = ConversationCallbackHandler(this, this)

        if (intent.getBooleanExtra("IsShareRoomToChat", false)) {
            binding.messageText.setText(intent.getStringExtra("ShareRoomToChat"))
        }
        // A message forwarded from the chat list is sent on to this user at once.
        val shared = intent.getStringExtra(MESSAGE_STRING)
        // The savedInstanceState check keeps a rotation from sending the forwarded message a
        // second time.
        if (savedInstanceState == null && intent.getBooleanExtra(IS_SHARE_MESSAGE, false) && !shared.isNullOrEmpty()) {
            // The extra holds a Message as JSON. Only its text and file paths are reused, and the
            // recipient is this screen's peer.
            val message = GsonUtils.getObjectFromJson(shared, Message::class.java)
            send(message.message, message.filePaths)
        }
    }

    override fun onResume() {
        super.onResume()
        conversationCallbackHandler.registerUICallback()
        // A group is identified by its channel key as text, a one-to-one chat by the user id.
        BroadcastService.currentUserId = if (channel != null) channel!!.key.toString() else userId
        // Reloading on every resume picks up messages that arrived while the screen was paused,
        // when no callbacks were registered.
        DownloadConversation().execute()
    }

    override fun onPause() {
        super.onPause()
        conversationCallbackHandler.unregisterUICallbacks()
        BroadcastService.currentUserId = null
    }

    /** Sends the typed text; nothing is sent while it is blank or the user is blocked. */
    fun sendMessage() {
        val text = binding.messageText.text.toString().trim()
        // Example: "   " trims to "", so nothing happens and the field keeps its spaces.
        if (text.isEmpty()) return
        // Blocking in either direction stops the send, and the typed text stays in the field.
        if (contact != null && (contact!!.isBlocked || contact!!.isBlockedBy)) {
            AlertDialog.Builder(this).setMessage(getString(R.string.feature_unavailable))
                .setPositiveButton(android.R.string.ok, UserBlockDialogClickNoOp).show()
            return
        }
        // The field is cleared before sending. The message is not added to messageList here.
        binding.messageText.setText("")
        send(text, ArrayList())
    }

    fun send(text: String?, filePaths: List<String>) {
        val message = Message()
        message.to = userId
        // In a one-to-one chat channel is null, so groupId stays null.
        message.groupId = channel?.key
        message.message = text
        // The paths are copied, so later changes to the caller's list do not reach the message.
        message.filePaths = ArrayList(filePaths)
        MessageDatabaseService(this).sendMessage(message)
    }

    /** Chat events come on the sender's thread; a new message of this conversation is shown. */
    override fun onSuccess(response: Any?) {
        // Any response that is not a CallbackEvent is ignored, and of the events only
        // EVENT_MESSAGE_ADDED is handled.
        val event = response as? ConversationCallbackHandler.CallbackEvent ?: return
        if (event.action == "EVENT_MESSAGE_ADDED") runOnUiThread { addMessage(event.message) }
    }

    override fun onError(error: Any?) {
    }

    fun addMessage(message: Message) {
        // Messages the chat library marks as ignored are dropped before any filtering.
        if (message.isIgnoreMessageAdding(this)) return
        message.processContactIds(this)
        // Example: in a chat with userId "42", a message with no groupId and contactIds "42"
        // belongs here. On a group screen a message belongs only if its groupId equals the channel
        // key.
        val mine = if (channel != null) channel!!.key == message.groupId else message.groupId == null && message.contactIds == userId
        // The keyString check makes adding idempotent: a message already loaded by
        // DownloadConversation, or reported twice, is not listed again.
        if (!mine || messageList.any { it.keyString == message.keyString }) return
        messageList.add(message)
        recyclerDetailConversationAdapter!!.notifyItemInserted(messageList.size - 1)
        binding.noConversations.visibility = View.GONE
        chat_conversation_recyclerview.scrollToPosition(messageList.size - 1)
        // Each message shown marks the conversation as read, because the user is looking at it.
        MessageDatabaseService(this).markConversationAsRead(userId, channel?.key)
    }

    fun onClickOpenCamera() {
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCodeCamera)
    }

    fun onClickOpenGallery() {
        // The picked images come back under all_selected_imgs, which is read in onActivityResult.
        startActivityForResult(Intent(this, BrowseAlbumAct::class.java).putExtra("total_imgs_count", 8).putExtra("pick_files", true), requestCodeGallery)
    }

    fun onClickOpenLocation() {
        startActivityForResult(Intent(this, AttachmentMenuLocationActivity::class.java), requestCodeLocation)
    }

    fun onClickOpenDocList() {
        startActivityForResult(Intent(this, AttachMenuDocActivity::class.java).putExtra("USER_NAME", binding.chatUserName.text.toString()), requestCodeDoc)
    }

    fun onClickOpenAudioList() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), requestCodeAudio)
    }

    fun onClickOpenContact() {
        startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), requestCodeContact)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one without data, does nothing, so the branches below can rely on
        // data not being null.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            requestCodeCamera -> {
                // Without an output file the camera returns a thumbnail, stored here as a file.
                val bitmap = data.extras?.get("data") as Bitmap? ?: return
                // The millisecond timestamp gives each photo its own name in the cache directory.
                val file = File(cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
                // use closes the stream even if compress throws. Quality 90 is on JPEG's 0 to 100
                // scale.
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                AttachmentAsyncTask(listOf(file.absolutePath)).execute()
            }
            requestCodeGallery -> {
                // Each picked Image contributes its path; a missing list ends handling here.
                val images = data.getParcelableArrayListExtra<Image>("all_selected_imgs") ?: return
                AttachmentAsyncTask(images.map { it.path }).execute()
            }
            // The location is sent as text: a map link built from latitude and longitude joined by
            // a comma. A missing coordinate becomes 0.0.
            requestCodeLocation -> send("https://maps.google.com/maps?q=" + data.getDoubleExtra("latitude", 0.0) + "," + data.getDoubleExtra("longitude", 0.0), ArrayList())
            requestCodeDoc -> {
                @Suppress("UNCHECKED_CAST")
                val files = data.getSerializableExtra("EXTRA_RESPONSE") as ArrayList<File>? ?: return
                AttachmentAsyncTask(files.map { it.absolutePath }).execute()
            }
            // Audio is sent by its content Uri string, not by a copied file.
            requestCodeAudio -> AttachmentAsyncTask(listOf(data.data.toString())).execute()
            // Only the picked contact's display name is sent, as plain text. An empty cursor sends
            // nothing.
            requestCodeContact -> contentResolver.query(data.data!!, arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) send(it.getString(0), ArrayList())
            }
        }
    }

    /** Sends one message per picked file off the main thread, then scrolls to the end. */
    inner class AttachmentAsyncTask(private val paths: List<String>) : AsyncTask<Void, Void, Void?>() {
        val activity: NewChatConversationActivity get() = this@NewChatConversationActivity

        override fun doInBackground(vararg params: Void?): Void? {
            // send runs here on a background thread. Each message has no text and a single path,
            // so three files make three messages.
            for (path in paths) send(null, listOf(path))
            return null
        }

        override fun onPostExecute(result: Void?) {
            // Posting to the RecyclerView runs the scroll on the main thread after the work
            // already queued there.
            chat_conversation_recyclerview.post(AttachmentAsyncTaskPostExecuteScroll(this))
        }
    }

    /** Reads the conversation from the chat store off the main thread and shows it. */
    inner class DownloadConversation : AsyncTask<Void, Void, List<Message>>() {
        val activity: NewChatConversationActivity get() = this@NewChatConversationActivity
        /**
         * This refers to the activity's own list, so onPostExecute refills the list the adapter
         * reads.
         */
        val messageList: ArrayList<Message> get() = this@NewChatConversationActivity.messageList
        val recyclerView: RecyclerView get() = chat_conversation_recyclerview
        var loadMore = false

        fun swipeLayout(): SwipeRefreshLayout? = binding.swipeContainer

        fun linearLayoutManager(): LinearLayoutManager? = recyclerView.layoutManager as LinearLayoutManager?

        override fun doInBackground(vararg params: Void?): List<Message> =
            MessageDatabaseService(activity).getConversation(userId, channel?.key)

        override fun onPostExecute(result: List<Message>) {
            // Replaces the whole list in one step and redraws every row.
            messageList.clear()
            messageList.addAll(result)
            recyclerDetailConversationAdapter!!.notifyDataSetChanged()
            binding.noConversations.visibility = if (messageList.isEmpty()) View.VISIBLE else View.GONE
            // The refresh spinner is hidden whether or not any messages were loaded.
            runOnUiThread(DownloadConversationPostExecuteHideRefresh(this))
            // Scrolling only happens when there is a last item to scroll to.
            if (messageList.isNotEmpty()) DownloadConversationPostExecuteScrollToEnd(this).run()
            MessageDatabaseService(activity).markConversationAsRead(userId, channel?.key)
        }
    }

    /** Own messages on the right-hand row, the others' on the left-hand one. */
    inner class DetailedConversationAdapter : RecyclerView.Adapter<DetailedConversationAdapter.ViewHolder>() {

        fun refreshContactData() {
            // Re-reads the contact by id, so name or picture changes appear wherever contact is
            // read next.
            if (userId != null) contact = AppContactService(this@NewChatConversationActivity).getContactById(userId)
        }

        /**
         * View type 0 is an outgoing message and 1 an incoming one; onCreateViewHolder chooses the
         * layout from this value.
         */
        override fun getItemViewType(position: Int): Int = if (messageList[position].isTypeOutbox) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(if (viewType == 0) R.layout.sent_message_list_view else R.layout.received_message_list_view, parent, false))

        override fun getItemCount(): Int = messageList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val message = messageList[position]
            holder.message.text = message.message
            // A message with only an attachment hides the text row, and a message with only text
            // hides the file row below.
            holder.message.visibility = if (message.message.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Example: the path "/data/files/a.jpg" is shown as "a.jpg". Only the first path is
            // named.
            holder.attachedFile.text = message.filePaths.firstOrNull()?.substringAfterLast('/')
            holder.attachedFile.visibility = if (message.filePaths.isEmpty()) View.GONE else View.VISIBLE
            holder.createdAtTime.text = DateFormat.getTimeFormat(this@NewChatConversationActivity).format(message.createdAtTime)
            // The sender's name appears only in layouts that have name_textView; the ?. skips rows
            // without one. The contact is looked up on every bind.
            holder.itemView.findViewById<TextView>(R.id.name_textView)?.text = AppContactService(this@NewChatConversationActivity).getContactById(message.from).displayName
            // A tap on an attachment shows it full screen; a long tap forwards the message.
            holder.itemView.setOnClickListener {
                if (message.filePaths.isNotEmpty()) {
                    // All of the message's paths go to the viewer, not just the first one.
                    startActivity(Intent(this@NewChatConversationActivity, ChatImageActivity::class.java)
                        .putStringArrayListExtra("URL_ARRAY_LIST", ArrayList(message.filePaths)))
                }
            }
            holder.itemView.setOnLongClickListener {
                startActivity(Intent(this@NewChatConversationActivity, ShareMessageToFriendActivity::class.java)
                    .putExtra("isVideoCall", false)
                    .putExtra("is_Send_Message", true)
                    .putExtra("Message_Data", GsonUtils.getJsonFromObject(message, Message::class.java)))
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both row layouts must provide these three ids, because these lookups are used
             * without null checks.
             */
            val message: TextView = itemView.findViewById(R.id.message)
            val attachedFile: TextView = itemView.findViewById(R.id.attached_file)
            val createdAtTime: TextView = itemView.findViewById(R.id.createdAtTime)
        }
    }
}
