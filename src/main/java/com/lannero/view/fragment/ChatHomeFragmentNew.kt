/*
 * Shows a list of conversations, one row per contact or group, each holding that conversation's
 * newest message, and keeps the list current from sync, database and callback events. Rows live in
 * messageList, which backs ChatHomeNewAdapter. latestMessageForEachContact indexes the same
 * Message objects by "group-<groupId>" or by contactIds, so each add, replace or remove updates
 * both and then calls noMessageView and notifyDataSetChanged on the UI thread. The inner
 * DownloadConversation task fetches pages through SyncCallService off the main thread and merges
 * them in onPostExecute, while isAlreadyLoading, loading and loadMore keep onResume and the scroll
 * listener from starting overlapping fetches. onResume registers the callback handler that onPause
 * unregisters, and tapping a row opens a chat screen or, in share mode, the attachment selector.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.ApplozicClient
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.api.conversation.SyncCallService
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService
import com.applozic.mobicomkit.api.people.UserIntentService
import com.applozic.mobicomkit.broadcast.BroadcastService
import com.applozic.mobicomkit.channel.service.ChannelService
import com.applozic.mobicomkit.contact.AppContactService
import com.applozic.mobicomkit.contact.BaseContactService
import com.applozic.mobicomkit.listners.AlCallback
import com.applozic.mobicomkit.uiwidgets.AlCustomizationSettings
import com.applozic.mobicomkit.uiwidgets.conversation.AlLinearLayoutManager
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationCallbackHandler
import com.applozic.mobicomkit.uiwidgets.conversation.activity.DividerItemDecoration
import com.applozic.mobicomkit.uiwidgets.conversation.fragment.ConversationFragment
import com.applozic.mobicommons.ApplozicService
import com.applozic.mobicommons.commons.core.utils.DateUtils
import com.applozic.mobicommons.commons.core.utils.Utils
import com.applozic.mobicommons.file.FileUtils
import com.applozic.mobicommons.json.GsonUtils
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.channel.ChannelUtils
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.R
import com.lannero.controller.activity.AttachmentSelectorActivity
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.controller.adapters.ChatHomeAdapter
import com.lannero.controller.adapters.ChatHomeNewAdapter
import com.lannero.util.ConversationUIServiceSkipApp
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.interfaces.OnRVItemClickListener

import java.io.Serializable
import java.lang.ref.WeakReference

/**
 * AlCallback supplies onSuccess and onError, and the ConversationCallbackHandler built in onCreate
 * is given this fragment, so its events arrive through those two methods.
 */
class ChatHomeFragmentNew : Fragment(),
    OnRVItemClickListener, AlCallback {

    /**
     * Raw message argument read from "Message_Data" in onCreateView. In share mode onItemClick
     * parses it as Message JSON; otherwise it is forwarded unchanged as MESSAGE_STRING. Being
     * lateinit, reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var message: String

    protected var recyclerAdapter: ChatHomeNewAdapter? = null

    /**
     * Adapter item count last seen by the scroll listener while loading was true; a larger count
     * means a requested page has arrived.
     */
    private var previousTotalItemCount = 0

    /**
     * True from a DownloadConversation's onPreExecute until its onPostExecute, or until its
     * onCancelled when it is still the current task.
     */
    var isAlreadyLoading: Boolean = false

    lateinit var appContactService: AppContactService

    protected var currentConversationId: Int? = null

    private var linearLayoutManager: AlLinearLayoutManager? = null

    protected var swipeLayout: SwipeRefreshLayout? = null

    /**
     * Scroll-paging guard: true while a page is expected. The scroll listener sets it when it
     * requests a page and clears it once the item count grows and the list is non-empty.
     */
    private var loading = true

    /**
     * First visible row, saved in onPause and restored in onResume; a paging task also writes its
     * firstVisibleItem here from its background thread.
     */
    protected var listIndex = 0

    var totalItemCount = 0

    private var typingStarted = false

    /**
     * Host activity captured in onAttach. Most update methods post their work to its UI thread and
     * return early while it is null.
     */
    protected var contextActivity: Activity? = null

    protected var userDisplayName: String? = null

    /**
     * Conversation chosen through loadConversation. When contact or channel is non-null, onResume
     * treats the fragment as showing that one conversation, and updateUserTypingStatus checks
     * blocking against contact.
     */
    var contact: Contact? = null

    var channel: Channel? = null

    private var chatHomeAdapter: ChatHomeAdapter? = null

    /**
     * Rows shown by ChatHomeNewAdapter. The same list instance is given to every adapter this
     * class builds, so it is cleared and refilled in place and never replaced.
     */
    protected var messageList: ArrayList<Message> = ArrayList()


    /**
     * Looked up again on each access; requireView throws if this is read before onCreateView
     * returns or after the view is destroyed.
     */
    val recyclerView:RecyclerView
        get() = requireView().findViewById(R.id.chatHomeRecyclerview)



    protected var syncCallService: SyncCallService? = null

    /**
     * Set true after a fetch returns a non-empty page and cleared when the scroll listener starts
     * the next page, so only one page request is started per returned page.
     */
    protected var loadMore = false

    /**
     * Empty means normal mode. A non-empty value stops live insertion in addMessage and scroll
     * paging, and makes onPostExecute append results without grouping them by conversation.
     */
    var searchString: String? = ""

    /**
     * Scroll metrics, refreshed in onScrolled on each downward scroll and compared there to decide
     * when to request the next page.
     */
    var pastVisiblesItems = 0

    var visibleItemCount = 0

    var alCustomizationSettings: AlCustomizationSettings? = null

    private lateinit var chatUsersList: ArrayList<String>

    /**
     * Most recent task started by downloadConversations. onCancelled compares itself against it,
     * and loadConversation and the conversation branch of onResume cancel it before starting
     * another.
     */
    private var downloadConversation: DownloadConversation? = null

    private var messageDatabaseService: MessageDatabaseService? = null


    private var baseContactService: BaseContactService? = null

    private var conversationCallbackHandler: ConversationCallbackHandler? = null

    var conversationUIService: ConversationUIServiceSkipApp? = null

    private var loggedInUserId: String? = null

    var onSelected = false

    private val CONVERSATION_ID = "CONVERSATION_ID"

    private val SEARCH_STRING = "SEARCH_STRING"

    /**
     * Index from conversation key to the Message shown for it: "group-" plus groupId for group
     * messages, contactIds otherwise, so groupId 42 uses "group-42". Each value must be the same
     * object as a row in messageList, because rows are found and removed through indexOf and
     * remove with these objects.
     */
    protected var latestMessageForEachContact:HashMap<String, Message> = HashMap()
        get() = field

    private val MESSAGE_STRING = "MESSAGE_STRING"

    private val IS_SHARE_MESSAGE = "IS_SHARE_MESSAGE"

    /**
     * Intent extra keys written by onItemClick, showVideoCallIdDialog and processAttachmentUri
     * when starting the chat and attachment screens.
     */
    private val USER_ID = "USER_ID"
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"

    /**
     * Read from the "is_Send_Message" argument. When true, a row tap forwards the shared
     * attachment to the tapped contact instead of opening the chat.
     */
    var is_Share_Message: Boolean = false


    /**
     * Builds the services the rest of the fragment uses and resets the saved list position before
     * any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Customization comes from the settings JSON file when it has content; an empty result
        // yields default AlCustomizationSettings. Either way alCustomizationSettings is non-null
        // after onCreate, which the !! in loadConversation and onPostExecute relies on.
        alCustomizationSettings =
            FileUtils.loadSettingsJsonFile(ApplozicService.getContext(context)).let {
                if (!TextUtils.isEmpty(it)) {
                    GsonUtils.getObjectFromJson(it, AlCustomizationSettings::class.java) as AlCustomizationSettings
                } else {
                    AlCustomizationSettings()
                }
            }

        // These services are built from activity; onCreateView builds conversationUIService again
        // from contextActivity, so the later instance is the one kept.
        syncCallService = SyncCallService.getInstance(activity)
        conversationUIService = ConversationUIServiceSkipApp(activity, this)
        baseContactService = AppContactService(activity)
        messageDatabaseService = MessageDatabaseService(activity)
        conversationCallbackHandler = ConversationCallbackHandler(context, this)
        // Stores the device's difference from UTC in user preferences on a separate max-priority
        // thread, so onCreate does not wait for the computation.
        val callDurationThread: Thread = object : Thread() {
            override fun run() {
                val mobiComUserPreference = MobiComUserPreference.getInstance(activity)
                mobiComUserPreference.deviceTimeOffset = DateUtils.getTimeDiffFromUtc()
            }
        }
        callDurationThread.setPriority(Thread.MAX_PRIORITY)
        callDurationThread.start()

        setHasOptionsMenu(true)
        // Resetting lastIndexForChats makes the first load after creation scroll to the top rather
        // than to a position saved by an earlier instance.
        BroadcastService.lastIndexForChats = 0
    }

    /**
     * Wires the list: adapter over messageList, divider, vertical layout manager and context menu,
     * then reads the launch arguments.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        val views: View? = inflater.inflate(R.layout.fragment_chat_home, container, false)
        conversationUIService = ConversationUIServiceSkipApp(contextActivity as FragmentActivity?, this)
        // Nine fixed names are handed to ChatHomeAdapter; the RecyclerView itself is bound to
        // ChatHomeNewAdapter below.
        chatUsersList = ArrayList()
        (chatUsersList as ArrayList<String>).add("User1")
        (chatUsersList as ArrayList<String>).add("User2")
        (chatUsersList as ArrayList<String>).add("User3")
        (chatUsersList as ArrayList<String>).add("User4")
        (chatUsersList as ArrayList<String>).add("User5")
        (chatUsersList as ArrayList<String>).add("User6")
        (chatUsersList as ArrayList<String>).add("User7")
        (chatUsersList as ArrayList<String>).add("User8")
        (chatUsersList as ArrayList<String>).add("User9")


        chatHomeAdapter = ChatHomeAdapter(chatUsersList, requireContext())


        val mobiComUserPreference = MobiComUserPreference.getInstance(context)
        // The signed-in user's id, used to skip typing checks for that user and to build group
        // titles in updateTitle.
        loggedInUserId = mobiComUserPreference.getUserId()

        appContactService = AppContactService(context)
        // The adapter holds messageList itself, so in-place edits to the list appear after
        // notifyDataSetChanged without handing a new list over.
        recyclerAdapter =
            ChatHomeNewAdapter(
                context,
                messageList,
                null,
                this
            )
        recyclerAdapter!!.setAlCustomizationSettings(
            alCustomizationSettings
        )
        val itemDecor = DividerItemDecoration(context)
        views?.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)?.addItemDecoration(itemDecor)

        views?.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)!!.setAdapter(recyclerAdapter)

        // Starts true so the scroll listener does not request a page before the first load has
        // filled the list.
        loading = true
        swipeLayout = views?.findViewById(R.id.swipe_container)
        swipeLayout!!.setColorScheme(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        linearLayoutManager = AlLinearLayoutManager(context)
        linearLayoutManager?.setOrientation(LinearLayoutManager.VERTICAL)
        views?.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)?.setLayoutManager(linearLayoutManager)
        views?.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)?.setLongClickable(true)
        registerForContextMenu(views?.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)!!)


        // The fragment must be created with an arguments Bundle; the !! throws otherwise. A
        // missing "Message_Data" entry becomes an empty string.
        message = arguments!!.getString("Message_Data", "").toString()

        // is_Send_Message defaults to false when absent from the arguments.
        is_Share_Message = arguments?.getBoolean("is_Send_Message", false)!!

        return views
    }

    /**
     * Shows the empty-state text and hides the list container when messageList is empty, and the
     * reverse otherwise. Every path that changes the list calls it before notifyDataSetChanged;
     * its !! lookups need the fragment's view to exist.
     */
    fun noMessageView() {
        if (messageList.size == 0) {
            // No need to show any cards here

            view?.findViewById<TextView>(R.id.text)!!.visibility = View.VISIBLE
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)!!.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.text)!!.visibility = View.GONE
            view?.findViewById<SwipeRefreshLayout>(R.id.swipe_container)!!.visibility = View.VISIBLE
        }
    }


    //video call id showing dialogue
    private fun showVideoCallIdDialog() {
        // Non-cancelable dialog that shows the stored "id" preference as the user's own ID and
        // asks for another user's ID to start a chat with.
        val preference = SharedPreferencesUtil(contextActivity)
        val dialog = Dialog(requireContext(), R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.add_id_video_call_dialog)
        val edtVideoCallId = dialog.findViewById<EditText>(R.id.edtVideoCallId)
        edtVideoCallId!!.hint = "Please provide user ID"
        val videoCallBtn = dialog.findViewById<Button>(R.id.videoCallBtn)!!
        val textView = dialog.findViewById<TextView>(R.id.tvAppTitle)!!
        textView.text = " Your USER ID is " + preference.getIntPreferences("id").toString()
        videoCallBtn.text = "Start chat!"
        videoCallBtn.setOnClickListener {
            val appname = edtVideoCallId.text.toString()
            // Empty or whitespace-only input keeps the dialog open, focuses the field and marks it
            // with a "Required" error.
            if (appname.isEmpty() || appname.isBlank()) {
                edtVideoCallId.requestFocus()
                edtVideoCallId.error = "Required"
            } else {
                dialog.dismiss()
                // The entered ID is also used as a Long for the contact, so it must be numeric;
                // toLong throws NumberFormatException for other text.
                val contact = Contact(appname, null, null, appname.toLong())
                // An empty Channel is sent with the contact so the chat screen receives both
                // extras.
                val channel = Channel()
                contact.userId = appname.toString()
                var intent = Intent(context, NewChatConversationActivity::class.java)
                intent.putExtra(CONTACT, contact as Serializable)
                intent.putExtra(CHANNEL, channel as Serializable)
                intent.putExtra(USER_ID, appname.toString())
                startActivity(intent)
            }
        }



        dialog.show()
    }

    /**
     * Puts an incoming message at the top as its conversation's newest row. Nothing happens
     * without a host activity, for messages flagged by isIgnoreMessageAdding, or while a search is
     * active, since search results are not grouped by conversation.
     */
    fun addMessage(message: Message) {
        val activity = contextActivity ?: return
        if (!message.isIgnoreMessageAdding(activity) && TextUtils.isEmpty(searchString)) {
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    message.processContactIds(activity) //set contactId in receiver message object...
                    var existingMessage: Message?
                    existingMessage = if (message.groupId != null) {
                        latestMessageForEachContact!!["group-" + message.groupId]
                    } else {
                        latestMessageForEachContact!![message.contactIds]
                    }
                    // Example: a stored row at time 1000 is replaced by a new message at 1200 or
                    // at 1000; a new message at 900 is older and the early return drops it. With
                    // no stored row the message simply starts a new conversation row.
                    if (existingMessage != null && message.createdAtTime >= existingMessage!!.createdAtTime) {
                        messageList!!.remove(existingMessage)
                    } else if (existingMessage != null) {
                        return
                    }
                    if (message.groupId != null) {
                        latestMessageForEachContact!!["group-" + message.groupId] = message
                    } else {
                        latestMessageForEachContact!![message.contactIds] = message
                    }
                    // Index 0 keeps the conversation with the latest activity at the top of the
                    // list.
                    messageList!!.add(0, message)
                    noMessageView()
                    recyclerAdapter!!.notifyDataSetChanged()
                }
            })
        }
    }

    /**
     * Redraws without changing any data; skipped while the fragment is not marked visible to the
     * user or has no host activity.
     */
    fun refreshView() {
        if (userVisibleHint == false) {
            return
        }
        val activity = contextActivity ?: return
        try {
            activity.runOnUiThread(Runnable {
                if (getActivity() != null && recyclerAdapter != null) {
                    noMessageView()
                    recyclerAdapter!!.notifyDataSetChanged()
                }
            })
        } catch (e: Exception) {
            Utils.printLog(contextActivity, "AL", "Exception while updating view .")
        }
    }


    /**
     * Refreshes the name and avatar of a one-to-one row in place after that contact's details
     * change, keyed by the user id in latestMessageForEachContact.
     */
    fun updateUserInfo(userId: String) {
        if (userVisibleHint == false) {
            return
        }
        val activity =contextActivity ?: return
        activity.runOnUiThread(Runnable {
            try {
                val existingMessage: Message? = latestMessageForEachContact!![userId]
                if (existingMessage != null) {
                    val messageIndex: Int = messageList!!.indexOf(existingMessage)
                    // getChildAt counts only laid-out children, so the list index is shifted by
                    // the first visible position: row 7 with row 4 first on screen is child 3. A
                    // row that is off screen leaves the lookup empty and ends in the catch below.
                    val view: View = requireView().findViewById<RecyclerView>(R.id.chatHomeRecyclerview).getChildAt(messageIndex - linearLayoutManager!!.findFirstVisibleItemPosition())

                    val contact: Contact? = baseContactService!!.getContactById(userId)
                    if (view != null && contact != null) {
                        val imageView: ImageView = view.findViewById(R.id.contactImage)
                        val chatTitle: TextView = view.findViewById(R.id.smReceivers)
                        // The title and image come from the contact service, not from the message,
                        // so they reflect the updated contact.
                        chatTitle.text = contact!!.displayName
                        recyclerAdapter!!.contactImageLoader
                            .loadImage(contact, imageView)
                        noMessageView()
                        recyclerAdapter!!.notifyDataSetChanged()
                    }
                }
            } catch (e: Exception) {
                Utils.printLog(contextActivity, "AL", "Exception while updating view .")
            }
        })
    }

    /**
     * After a message with this keyString is deleted, finds its row and shows the newest message
     * left in the database for that conversation, or removes the conversation when none remain.
     * Rows without a keyString are skipped, and only the first match is handled.
     */
    fun updateLastMessage(keyString: String, userId: String?) {
        for (message in messageList!!) {
            if (message.keyString == null) {
                continue
            } else if (message.keyString == keyString) {
                val list: List<Message>
                list = if (message.groupId != null) {
                    messageDatabaseService!!.getLatestMessageByChannelKey(message.groupId)
                } else {
                    messageDatabaseService!!.getLatestMessage(message.contactIds)
                }
                if (list.isEmpty()) {
                    removeConversation(message, userId)
                } else {
                    // deleteMessage swaps the row only when the database message is not newer than
                    // the shown one. Example: shown row at 1500 was deleted and the database's
                    // latest is at 1200, so the row now shows the 1200 message.
                    deleteMessage(list[0], userId)
                }
                break
            }
        }
    }

    /**
     * Same refresh keyed by a Message instead of a keyString: the conversation falls back to its
     * newest stored message, or disappears if the database holds none. Null input is ignored.
     */
    fun updateLastMessage(message: Message?) {
        if (message == null) return
        val list = ArrayList<Message>()
        val list1: List<Message>
        list1 = if (message.groupId != null) {
            messageDatabaseService!!.getLatestMessageByChannelKey(message.groupId)
        } else {
            // Created here on demand for the one-to-one path, which can run before onCreate has
            // built the service.
            if (messageDatabaseService == null) {
                messageDatabaseService = MessageDatabaseService(contextActivity)
            }
            messageDatabaseService!!.getLatestMessage(message.contactIds)
        }
        if (list1.isEmpty()) {
            removeConversation(message, message.contactIds)
        } else {
            deleteMessage(list1[0], message.contactIds)
        }
    }

    /**
     * Only redraws the rows; no list or index data changes here.
     */
    fun updateChannelName() {
        val activity = contextActivity ?: return
        activity.runOnUiThread(Runnable {
            try {
                noMessageView()
                recyclerAdapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Replaces a conversation's row with message when the row's current message is at least as
     * new. Example: shown row at 1500 and replacement at 1200, so it is replaced; a replacement at
     * 1600 changes nothing. Conversations with no stored row are left untouched.
     */
    fun deleteMessage(message: Message, userId: String?) {
        Log.e("contextActivity==>", contextActivity.toString())
        val activity = contextActivity ?: return
        activity.runOnUiThread(Runnable {
            val existingMessage: Message?
            existingMessage = if (message.groupId != null) {
                latestMessageForEachContact!!["group-" + message.groupId]
            } else {
                latestMessageForEachContact!![message.contactIds]
            }
            if (existingMessage != null) {
                if (message.createdAtTime <= existingMessage.createdAtTime) {
                    if (message.groupId != null) {
                        latestMessageForEachContact!!["group-" + message.groupId] = message
                    } else {
                        latestMessageForEachContact!![message.contactIds] = message
                    }
                    // Replaces at the stored object's index, so the row keeps its position instead
                    // of moving to the top as in addMessage.
                    messageList!![messageList!!.indexOf(existingMessage)] = message
                    noMessageView()
                    recyclerAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }





    /**
     * Handles a typing event for the open conversation. Nothing happens when the current contact
     * is blocked or has blocked the user, and in a group a typing event from a blocked member
     * stops early too.
     */
    fun updateUserTypingStatus(typingUserId: String, isTypingStatus: String) {
        if (contact != null) {
            if (contact!!.isBlocked()) {
                return
            }
            if (contact!!.isBlockedBy()) {
                return
            }
        }

        // contextActivity must be set here; the !! throws when it is null, where the other update
        // methods simply return.
        val fragmentActivity = contextActivity

        fragmentActivity!!.runOnUiThread(Runnable {
            // "1" marks typing started and anything else typing stopped. In a one-to-one chat a
            // start passes the localized is_typing text to setToolbarSubtitle, and a stop hands
            // the contact to updateLastSeenStatus.
            if (isTypingStatus == "1") {
                if (channel != null) {
                    if (!loggedInUserId.equals(typingUserId)) {
                        val contact: Contact = appContactService.getContactById(typingUserId)

                        if (contact.isBlocked() || contact.isBlockedBy()) return@Runnable
                    }
                } else {
                    setToolbarSubtitle(ApplozicService.getContext(contextActivity).getString(R.string.is_typing))
                }
            } else {
                if (channel != null) {
                    if (!loggedInUserId.equals(typingUserId)) {
                        val contact: Contact = appContactService.getContactById(typingUserId)
                        if (contact.isBlocked() || contact.isBlockedBy()) return@Runnable
                    }
                } else {
                    contact?.let { updateLastSeenStatus(it.getUserId()) }
                }
            }
        })
    }

    /**
     * Captures the host activity, which runs before onCreateView, where it is used to build
     * conversationUIService.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        contextActivity = activity
        Log.e("contextActivity==>", contextActivity.toString())
    }

    /**
     * Delegates to deleteMessage, so the row changes only if the new message is not newer than the
     * shown one; message must not be null.
     */
    override fun updateLatestMessage(message: Message?, userId: String?) {
        deleteMessage(message!!, userId)
    }

    override fun showErrorMessageView(errorMessage: String?) {
        TODO("Not yet implemented")
    }

    override fun retry() {
        TODO("Not yet implemented")
    }

    override fun getRetryCount(): Int {
        TODO("Not yet implemented")
    }

   
    /**
     * Drops a conversation from both the index and the list, then redraws; message must not be
     * null. The key follows the "group-" rule, except that a groupId of 0 is treated as one-to-one
     * and removed by contactIds.
     */
    override fun removeConversation(message: Message?, userId: String?) {
        val activity = contextActivity ?: return
        activity.runOnUiThread(Runnable {
            if (message!!.groupId != null) {
                if (message.groupId == null || message.groupId != 0) {
                    latestMessageForEachContact!!.remove("group-" + message.groupId)
                } else {
                    latestMessageForEachContact!!.remove(message.contactIds)
                }
            } else {
                latestMessageForEachContact!!.remove(message.contactIds)
            }
            messageList!!.remove(message)
            noMessageView()
            recyclerAdapter!!.notifyDataSetChanged()
            checkForEmptyConversations()
        })
    }

    /**
     * Applies the result of a delete request. Only "success" removes the row, from both list and
     * index; any other response shows a toast that names missing network access when the device is
     * offline, or a failed delete otherwise.
     */
    fun removeConversation(contact: Contact, channelKey: Int?, response: String) {
        if (contextActivity == null) {
            return
        }
        if ("success" == response) {
            contextActivity!!.runOnUiThread(Runnable {
                val conversation: Message?
                conversation = if (channelKey != null && channelKey != 0) {
                    latestMessageForEachContact!!["group-" + channelKey]
                } else {
                    latestMessageForEachContact!![contact.getUserId()]
                }
                if (conversation == null) {
                    return@Runnable
                }
                messageList!!.remove(conversation)
                if (channelKey != null && channelKey != 0) {
                    latestMessageForEachContact!!.remove("group-" + channelKey)
                } else {
                    latestMessageForEachContact!!.remove(contact.getUserId())
                }
                noMessageView()
                recyclerAdapter!!.notifyDataSetChanged()
                checkForEmptyConversations()
            })
        } else if (!Utils.isInternetAvailable(activity)) {
            Toast.makeText(
                ApplozicService.getContext(activity),
                ApplozicService.getContext(context)
                    .getString(R.string.you_need_network_access_for_delete),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                ApplozicService.getContext(activity), ApplozicService.getContext(context)
                    .getString(R.string.delete_conversation_failed), Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Returns at once while a DownloadConversation is still running.
     */
    fun checkForEmptyConversations() {
        if (downloadConversation != null && downloadConversation!!.status == AsyncTask.Status.RUNNING) {
            return
        }
    }

    /**
     * loadMore must be non-null; the !! throws on null.
     */
    fun setLoadMore(loadMore: Boolean?) {
        this.loadMore = loadMore!!
    }

    /**
     * Row tap. In share mode the stored message JSON supplies the file to forward and the
     * attachment selector opens for the tapped contact; otherwise the chat screen opens with
     * contact, channel, user id, the share flag and the raw message string.
     */
    override fun onItemClick(
        view: View,
        contact: Contact?,
        channel: Channel?,
        conversationId: Int?,
        searchString: String?
    ) {
        Log.e("itemclick ===>$contact $channel $conversationId ",searchString)

        if(is_Share_Message){

            // Share mode needs message to be Message JSON with at least one file path, since only
            // the first path is forwarded.
            val shareMessage = GsonUtils.getObjectFromJson(
                message,
                Message::class.java
            ) as Message

            processAttachmentUri(
                Uri.parse(shareMessage.filePaths.get(0)),
                contact
            )

        }
        else{

            var intent = Intent(requireContext(),NewChatConversationActivity::class.java)
            intent.putExtra(CONTACT, contact as Serializable?)
            intent.putExtra(CHANNEL,channel as Serializable?)
            // The chat screen is keyed by the contact's userId, so this path requires a contact;
            // contact!! throws for a null contact.
            intent.putExtra(USER_ID,contact!!.userId)
            intent.putExtra(IS_SHARE_MESSAGE,is_Share_Message)
            intent.putExtra(MESSAGE_STRING,message)
            startActivity(intent)
        }

    }

    /**
     * Starts AttachmentSelectorActivity for the contact with its userId, display name, the
     * Serializable contact and the share flag, plus the file URI under "URI_LIST" when one is
     * given. contact must not be null.
     */
    private fun processAttachmentUri(fileUri: Uri?, contact: Contact?) {
        val attachmentIntent = Intent(
            contextActivity,
            AttachmentSelectorActivity::class.java
        )
        attachmentIntent.putExtra(
            AttachmentSelectorActivity.USER_ID,
            contact!!.userId
        )
        attachmentIntent.putExtra(
            "CONTACT",
            contact as Serializable?
        )
        attachmentIntent.putExtra(
            IS_SHARE_MESSAGE,
            is_Share_Message
        )
        attachmentIntent.putExtra(
            AttachmentSelectorActivity.DISPLAY_NAME, contact.getDisplayName()
        )
        if (fileUri != null) {
            attachmentIntent.putExtra(
                "URI_LIST", fileUri as Parcelable?
            )
        }
        startActivity(attachmentIntent)
    }


    /**
     * Saves the scroll position both in listIndex and in BroadcastService.lastIndexForChats for a
     * later load, clears the open conversation from BroadcastService, and unregisters the
     * callbacks that onResume registers again.
     */
    override fun onPause() {
        super.onPause()

        listIndex = linearLayoutManager!!.findFirstVisibleItemPosition()

        BroadcastService.currentUserId = null
        if (view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview) != null) {
            BroadcastService.lastIndexForChats = linearLayoutManager!!.findFirstVisibleItemPosition()
        }
        if (recyclerAdapter != null) {
            // Image loading is un-paused so a pause started by a drag does not remain while the
            // fragment is away.
            recyclerAdapter!!.contactImageLoader.setPauseWork(false)
            recyclerAdapter!!.channelImageLoader.setPauseWork(false)
        }
        conversationCallbackHandler!!.unregisterUICallbacks()
    }

    override fun onResume() {
        BroadcastService.selectMobiComKitAll()
        super.onResume()

        // Restores listIndex only when more children than that index exist; a larger saved index
        // is ignored.
        if (view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview) != null && view!!.findViewById<RecyclerView>(
                R.id.chatHomeRecyclerview
            ).getChildCount() > listIndex
        ) {
            view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview).scrollToPosition(listIndex)
        }
        // Reloads from scratch unless a download is already under way. Clearing both the map and
        // the list first keeps them in step and avoids duplicate rows; the adapter is told at once.
        if (!isAlreadyLoading) {
            latestMessageForEachContact!!.clear()
            messageList?.clear()
            recyclerAdapter?.notifyDataSetChanged()
            downloadConversations(false, searchString)
        }

        if (swipeLayout != null) {
            // Pull-to-refresh runs a full SyncMessages, whose onPostExecute stops the spinner.
            swipeLayout!!.setOnRefreshListener {
                SyncMessages().execute()
            }
        }
        conversationCallbackHandler!!.registerUICallback()
        // The rest runs only when one conversation has been chosen: its id becomes
        // BroadcastService.currentUserId (contactIds, or the channel key as text), its
        // notifications are cleared and its messages are reloaded.
        if (contact != null || channel != null) {
            BroadcastService.currentUserId =
                if (contact !=null) contact!!.contactIds
                else channel!!.key.toString()

            BroadcastService.currentConversationId = currentConversationId

            if(BroadcastService.currentUserId!=null){

                val notificationManager = NotificationManagerCompat.from(requireContext())
                val instance: ApplozicClient = ApplozicClient.getInstance(requireContext())
                // With notification stacking, one fixed notification id is cancelled; otherwise
                // the ids are the hashCode of contactIds or of the channel key string, the same
                // ids loadConversation cancels.
                if (instance.isNotificationStacking) {
                    notificationManager.cancel(1000)
                } else {
                    if (contact != null) {
                        if (!TextUtils.isEmpty(contact?.contactIds)) {
                            notificationManager.cancel(contact?.contactIds.hashCode())
                        }
                    }
                    if (channel != null) {
                        notificationManager.cancel(channel!!.key.toString().hashCode())
                    }
                }
            }


            // The running download is cancelled before this conversation's messages are reloaded
            // below.
            if (downloadConversation != null) {
                downloadConversation!!.cancel(true)
            }

            if (channel != null) {
                val channelFromDB =
                    ChannelService.getInstance(context!!).getChannelByChannelKey(channel!!.key)
                // For an OPEN group the new-message flag is set, so the check below takes the
                // loadNewMessageOnResume path.
                if (channelFromDB != null && channelFromDB.getType() != null && Channel.GroupType.OPEN.getValue() == channelFromDB.getType()) {
                    val mobiComUserPreference = MobiComUserPreference.getInstance(context!!)
                    mobiComUserPreference.setNewMessageFlag(true)
                }
                if (ChannelService.isUpdateTitle) {

                    ChannelService.isUpdateTitle = false
                }
            }
            // An empty list triggers a full loadConversation. Otherwise a set new-message flag is
            // cleared and new messages are loaded; with no flag, the typing subscription is
            // renewed.
            if (messageList!!.isEmpty()) {
                loadConversation(contact, channel, currentConversationId, null)
            } else {
                val mobiComUserPreference = MobiComUserPreference.getInstance(context!!)
                if (mobiComUserPreference.getNewMessageFlag()) {
                    val mobiComUserPreference = MobiComUserPreference.getInstance(context!!)
                    mobiComUserPreference.setNewMessageFlag(false)
                    loadNewMessageOnResume(contact, channel, currentConversationId)
                } else {
                    Applozic.subscribeToTyping(context, channel, contact)
                }
            }


            if (SyncCallService.refreshView) {
                SyncCallService.refreshView = false
            }
        }

        activateOrDeactivateChat()


    }


    /**
     * Starts a fresh download with the current search text. The task is executed only while
     * PENDING, because an AsyncTask runs once and executing it again throws IllegalStateException.
     */
    fun loadNewMessageOnResume(
        contact: Contact?,
        channel: Channel?,
        conversationId: Int?
    ) {
        downloadConversations(false, searchString)
        if (downloadConversation!!.status == AsyncTask.Status.PENDING) {
            downloadConversation!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }


    /**
     * Attaches the scroll listener that pauses image loading while the user drags and requests the
     * next page near the bottom of the list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.chatHomeRecyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (recyclerAdapter != null) {
                        recyclerAdapter!!.contactImageLoader
                            .setPauseWork(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                        recyclerAdapter!!.channelImageLoader
                            .setPauseWork(newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Paging happens only on downward scrolls and only outside search, since
                    // search results are loaded whole.
                    if (dy > 0 && TextUtils.isEmpty(searchString)) {
                        visibleItemCount = linearLayoutManager!!.getChildCount()
                        totalItemCount = linearLayoutManager!!.getItemCount()
                        pastVisiblesItems = linearLayoutManager!!.findFirstVisibleItemPosition()
                        // While loading, a grown item count means the requested page arrived:
                        // loading clears if rows exist, and the new count is remembered for the
                        // next comparison.
                        if (loading) {
                            if (totalItemCount > previousTotalItemCount) {
                                if (!messageList!!.isEmpty()) {
                                    loading = false
                                }
                                previousTotalItemCount = totalItemCount
                            }
                        }
                        // No paging when every row already fits on screen, or when there are five
                        // rows or fewer.
                        if (totalItemCount - visibleItemCount == 0) {
                            return
                        }
                        if (totalItemCount <= 5) {
                            return
                        }
                        // Example: 8 rows visible, first visible index 12 and 20 rows in total
                        // give 8 + 12 ≥ 20, so the next page is requested. loading and loadMore
                        // are then set so no new request starts until onPostExecute sees a
                        // non-empty page.
                        if (loadMore && !loading && visibleItemCount + pastVisiblesItems >= totalItemCount) {
                            val downloadConversation =
                                DownloadConversation(context, false, listIndex)
                            downloadConversation.setSwipeRefreshLayoutWeakReference(
                                swipeLayout!!
                            )
                            downloadConversation.setRecyclerView(recyclerView)
                            downloadConversation.setConversationLabelStrings(
                                if (context != null) ApplozicService.getContext(context)
                                    .getString(R.string.endtoendencry) else "",
                                if (context != null) ApplozicService.getContext(context)
                                    .getString(R.string.endtoendencry) else ""
                            )
                            downloadConversation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                            loading = true
                            setLoadMore(false)
                        }
                    }
                }
            })
    }

    /**
     * Creates, configures and starts an initial DownloadConversation that replaces
     * downloadConversation. searchString must be non-null, as the !! throws; an empty string means
     * no search. The adapter receives the same search text.
     */
    fun downloadConversations(showInstruction: Boolean, searchString: String?) {
        downloadConversation = DownloadConversation(context, true, 1, searchString!!)
        // The same string resource serves as both the empty-list label and the no-results label.
        downloadConversation!!.setConversationLabelStrings(
            if (context != null) ApplozicService.getContext(context)
                .getString(R.string.endtoendencry) else "",
            if (context != null) ApplozicService.getContext(context)
                .getString(R.string.endtoendencry) else ""
        )
        downloadConversation!!.setRecyclerView(requireView().findViewById(R.id.chatHomeRecyclerview))
        downloadConversation!!.setSwipeRefreshLayoutWeakReference(swipeLayout!!)
        downloadConversation!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        if (recyclerAdapter != null) {
            recyclerAdapter!!.searchString = searchString
        }
    }

    /**
     * Redraws rows after an online-status change, but only when the isOnlineStatusMasterList
     * setting is on, the fragment has an activity, and userId is not the signed-in user.
     */
    fun updateLastSeenStatus(userId: String) {
        if (alCustomizationSettings == null || !alCustomizationSettings!!.isOnlineStatusMasterList) {
            return
        }
        if (activity == null) {
            return
        }
        val mobiComUserPreference = MobiComUserPreference.getInstance(context)
        val loggedInUser = mobiComUserPreference.getUserId()

        if (loggedInUser == userId) {
            return
        }

        activity?.runOnUiThread{
            try {
                if (recyclerAdapter != null) {
                    noMessageView()
                    recyclerAdapter!!.notifyDataSetChanged()
                }
            } catch (e: Exception) {
                Utils.printLog(activity, "AL", "Exception while updating online status.")
            }
        }
    }


    /**
     * Hides the unread badge on a conversation's row once it is read. With isGroup true the key is
     * "group-<currentId>", otherwise currentId itself; a row missing from the list returns early,
     * and one not on screen ends in the catch.
     */
    fun updateConversationRead(currentId: String, isGroup: Boolean) {

        if (activity == null) {
            return
        }
        val fragmentActivity = activity


        fragmentActivity!!.runOnUiThread(Runnable {
            try {
                val existingMessage: Message?
                existingMessage = if (isGroup) {
                    latestMessageForEachContact!!["group-$currentId"]
                } else {
                    latestMessageForEachContact!![currentId]
                }
                if (existingMessage != null) {
                    val indexOfMessage = messageList!!.indexOf(existingMessage)
                    if (indexOfMessage == -1) {
                        return@Runnable
                    }
                    // Same position-to-child shift as updateUserInfo: list index minus the first
                    // visible position.
                    val unreadCountTextView = view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview).getChildAt(indexOfMessage - linearLayoutManager!!.findFirstVisibleItemPosition())
                        .findViewById<TextView>(R.id.unreadSmsCount)
                    if (unreadCountTextView != null) {
                        unreadCountTextView.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                Utils.printLog(activity, "AL", "Exception while updating Unread count...")
            }
        })
    }


    /**
     * Switches the fragment to one conversation: cancels the running download, records contact and
     * channel, publishes the current user id, subscribes to typing, clears matching notifications,
     * empties the list, installs a new adapter and starts a fresh download. Any exception is
     * printed and the remaining steps are skipped.
     */
    fun loadConversation(
        contact: Contact?,
        channel: Channel?,
        conversationId: Int?,
        searchString: String?
    ) {

        try {
            if (downloadConversation != null) {
                downloadConversation!!.cancel(true)
            }
            if (contact != null && contact.userId != contact.userId) {
                userDisplayName = null
            }

            setContact1(contact)
            setChannel1(channel)

            // One of contact and channel must be non-null; with both null, channel!! throws and
            // the catch ends the method here.
            BroadcastService.currentUserId = if (contact != null) contact.contactIds else channel!!.key.toString()
            typingStarted = false
            onSelected = false

            Applozic.subscribeToTyping(context, channel, contact)
            // The context menu is unregistered while the adapter is swapped and registered again
            // once the new adapter is set.
            unregisterForContextMenu(view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview))
            val instance: ApplozicClient = ApplozicClient.getInstance(context)

            if (instance.isNotificationStacking) {
                val notificationManager = NotificationManagerCompat.from(
                    requireContext()
                )
                notificationManager.cancel(1000)
            } else {
                if (contact != null && !TextUtils.isEmpty(contact.contactIds)) {
                    val notificationManager = context!!.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    notificationManager.cancel(contact.contactIds.hashCode())
                }

                if (channel != null) {
                    val notificationManager = context!!.getSystemService(
                        Context.NOTIFICATION_SERVICE
                    ) as NotificationManager
                    notificationManager.cancel(channel.key.toString().hashCode())
                }
            }
            // clearList posts to the UI thread, so when this runs off the UI thread the clear can
            // happen after the steps below.
            clearList()
            updateTitle(contact, channel)
            swipeLayout!!.setEnabled(false)
            loadMore = true

            if (contact != null) {
                // Both branches build the same adapter over messageList; with neither contact nor
                // channel the previous adapter is kept.
                recyclerAdapter = ChatHomeNewAdapter(
                    context,
                    messageList,
                    null,
                    this
                )
                recyclerAdapter!!.setAlCustomizationSettings(
                    alCustomizationSettings
                )
            } else if (channel != null) {
                recyclerAdapter = ChatHomeNewAdapter(
                    context,
                    messageList,
                    null,
                    this
                )

                recyclerAdapter!!.setAlCustomizationSettings(
                    alCustomizationSettings
                )
            }
            linearLayoutManager?.setSmoothScrollbarEnabled(true)
            view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview).setAdapter(recyclerAdapter)
            registerForContextMenu(view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview))
            downloadConversations(false, searchString ?: "")
            if (downloadConversation!!.status == AsyncTask.Status.PENDING) {
                downloadConversation!!.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
            // UserIntentService is queued with the other user's id: the contact itself, or the
            // other member of a two-person group when its id is known.
            if (contact != null) {
                val intent = Intent(context, UserIntentService::class.java)
                intent.putExtra("userId", contact.getUserId())
                UserIntentService.enqueueWork(context, intent)
            }
            if (channel != null && Channel.GroupType.GROUPOFTWO.value == channel.type) {
                val otherUserId: String? =
                    ChannelService.getInstance(context).getGroupOfTwoReceiverUserId(channel.key)
                if (!TextUtils.isEmpty(otherUserId)) {
                    val intent = Intent(context, UserIntentService::class.java)
                    intent.putExtra("userId", otherUserId)
                    UserIntentService.enqueueWork(context, intent)
                }
            }
            // With fast scroll enabled, jumps to position messageList.size, the end of the list.
            if (alCustomizationSettings!!.isMessageFastScrollEnabled) {
                activity?.runOnUiThread {
                    view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview).smoothScrollToPosition(messageList.size)
                    view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview).layoutManager!!.scrollToPosition(messageList.size)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    protected fun setContact1(contact: Contact?) {
        this.contact = contact
    }

    protected fun setChannel1(channel: Channel?) {
        this.channel = channel
    }


    private fun setToolbarSubtitle(subtitle: String) {
    }

    /**
     * Empties the list on the UI thread and redraws, only when an adapter exists;
     * latestMessageForEachContact is left unchanged.
     */
    fun clearList() {
        activity?.runOnUiThread {
            if (recyclerAdapter != null) {
                messageList!!.clear()
                messageList!!.isEmpty()
                noMessageView()
                recyclerAdapter!!.notifyDataSetChanged()
            }
        }
    }






    /**
     * Picks a title: the contact's display name, the other member's name for a two-person group,
     * or ChannelUtils' title for other groups. An empty otherUserId leaves the title blank.
     */
    fun updateTitle(contact: Contact?, channel: Channel?) {
         val title = StringBuilder()
        if (contact != null) {
            title.append(contact.getDisplayName())
        } else if (channel != null) {
            if (Channel.GroupType.GROUPOFTWO.value == channel.type) {
                val otherUserId: String? =
                    ChannelService.getInstance(context).getGroupOfTwoReceiverUserId(channel.key)
                if (!TextUtils.isEmpty(otherUserId)) {
                    val otherContact: Contact =
                        appContactService.getContactById(otherUserId)
                    title.append(otherContact.getDisplayName())
                }
            } else {
                title.append(
                    ChannelUtils.getChannelTitleName(
                        channel,
                        loggedInUserId
                    )
                )
            }
        }
    }

    /**
     * Fetches conversation rows off the main thread and merges them into the fragment's list and
     * index on the main thread. initial selects a full load of each conversation's latest message;
     * otherwise it pages back from the oldest shown row. Views are held through WeakReferences, so
     * a destroyed screen is skipped rather than kept alive.
     */
    inner class DownloadConversation : AsyncTask<Void?, Int?, Long?> {
        /**
         * Weak context used only to reach MobiComUserPreference for the parentGroupKey in
         * doInBackground.
         */
        private val context: WeakReference<Context?>
        private val initial: Boolean
        private val firstVisibleItem: Int
        private var loadMoreMessages: Boolean
        private val searchString: String?
        private var nextMessageList: List<Message> = ArrayList<Message>()
        private var textViewWeakReference: WeakReference<TextView>? = null
        private var conversationLabel: String? = null
        private var noConversationFound: String? = null
        private var swipeRefreshLayoutWeakReference: WeakReference<SwipeRefreshLayout>? = null
        private var recyclerViewWr: WeakReference<RecyclerView>? = null

        /**
         * Constructor used for scroll paging, with no search text; both constructors start with
         * loadMoreMessages true.
         */
        constructor(context: Context?, initial: Boolean, firstVisibleItem: Int) {
            this.context = WeakReference(context)
            this.initial = initial
            this.firstVisibleItem = firstVisibleItem
            searchString = null
            loadMoreMessages = true
        }


        constructor(
            context: Context?,
            initial: Boolean,
            firstVisibleItem: Int,
            searchString: String?
        ) {
            this.context = WeakReference(context)
            this.initial = initial
            this.firstVisibleItem = firstVisibleItem
            this.searchString = searchString
            loadMoreMessages = true
        }

        /**
         * Optional empty-state label; onPostExecute sets its text and visibility after an initial
         * load only if it was supplied.
         */
        fun setTextViewWeakReference(emptyTextViewWeakReference: TextView) {
            textViewWeakReference = WeakReference(emptyTextViewWeakReference)
        }

        fun setSwipeRefreshLayoutWeakReference(swipeRefreshLayout: SwipeRefreshLayout) {
            swipeRefreshLayoutWeakReference = WeakReference(swipeRefreshLayout)
        }

        fun setRecyclerView(recyclerView: RecyclerView?) {
            recyclerViewWr = WeakReference(recyclerView)
        }

        fun setConversationLabelStrings(
            conversationLabel: String?,
            noConversationFound: String?
        ) {
            this.conversationLabel = conversationLabel
            this.noConversationFound = noConversationFound
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // Blocks onResume from starting another reload until onPostExecute or onCancelled
            // clears this.
            isAlreadyLoading = true
            // With loadMoreMessages set, the adapter is notified at the last list position;
            // otherwise the refresh spinner is enabled and shown.
            if (loadMoreMessages) {
                if (recyclerAdapter != null) {
                    recyclerAdapter!!.notifyItemInserted(messageList!!.size - 1)
                }
            } else {
                val refreshLayout = swipeRefreshLayoutWeakReference?.get()
                if (refreshLayout != null) {
                    refreshLayout.isEnabled = true
                    refreshLayout.post { refreshLayout.isRefreshing = true }
                }
            }
        }

        /**
         * For initial, loads each conversation's latest message for the search text and the user's
         * parentGroupKey. Otherwise, with rows present, fetches messages older than a reference
         * time taken from the list.
         */
        override fun doInBackground(vararg voids: Void?): Long? {
            if (initial) {
                nextMessageList =
                    syncCallService!!.getLatestMessagesGroupByPeople(
                        searchString,
                        MobiComUserPreference.getInstance(ApplozicService.getContextFromWeak(context)).parentGroupKey
                    )
            } else if (!messageList!!.isEmpty()) {
                listIndex = firstVisibleItem
                var createdAt: Long? = null
                // The reference time is the second-to-last row's createdAtTime when two or more
                // rows exist, else the single row's. Example: rows at 900, 700, 500 pass 700. With
                // an empty list nothing is fetched.
                createdAt = if (messageList!!.size >= 2) {
                    if (messageList!!.isEmpty()) null else messageList!![messageList!!.size - 2]
                        .getCreatedAtTime()
                } else {
                    if (messageList!!.isEmpty()) null else messageList!![messageList!!.size - 1]
                        .getCreatedAtTime()
                }
                nextMessageList = syncCallService!!.getLatestMessagesGroupByPeople(
                    createdAt,
                    searchString,
                    MobiComUserPreference.getInstance(ApplozicService.getContextFromWeak(context)).parentGroupKey
                )
            }
            return 0L
        }

        /**
         * Merges the fetched messages on the UI thread, redraws, scrolls, re-arms paging and
         * releases isAlreadyLoading.
         */
        override fun onPostExecute(result: Long?) {
            if (!loadMoreMessages) {
                val refreshLayout = swipeRefreshLayoutWeakReference?.get()
                if (refreshLayout != null) {
                    refreshLayout.isEnabled = true
                    refreshLayout.post { refreshLayout.isRefreshing = false }
                }
            }
            if (!loadMoreMessages) {
                messageList?.clear()
                latestMessageForEachContact?.clear()
            }


            // Search results are appended as-is, one row per message. Outside search, messages
            // sent to many recipients are skipped and each conversation keeps only its newest
            // message.
            if(!TextUtils.isEmpty(searchString)){
                messageList?.addAll(nextMessageList)
            }else{
                for (message in nextMessageList) {
                    if (message.isSentToMany()) {
                        continue
                    }

                    val existingMessage: Message?
                    existingMessage = if (message.getGroupId() != null) {
                        latestMessageForEachContact!!["group-" + message.getGroupId()]
                    } else {
                        latestMessageForEachContact!![message.getContactIds()]
                    }
                    if (existingMessage != null) {
                        // Example: stored row at 500 and fetched message at 800, so the old row is
                        // removed and the new one is appended at the end; a fetched message at 300
                        // is dropped.
                        if (message.getCreatedAtTime() >= existingMessage.getCreatedAtTime()) {
                            if (message.getGroupId() != null) {
                                latestMessageForEachContact!!["group-" + message.getGroupId()] =
                                    message
                            } else {
                                latestMessageForEachContact!![message.getContactIds()] = message
                            }
                            messageList!!.remove(existingMessage)
                            messageList!!.add(message)
                        }
                        continue
                    }
                    if (message.getGroupId() != null) {
                        latestMessageForEachContact!!["group-" + message.getGroupId()] = message
                    } else {
                        latestMessageForEachContact!![message.getContactIds()] = message
                    }
                    messageList!!.add(message)
                }

            }


            if (recyclerAdapter != null && view != null) {
                noMessageView()
                recyclerAdapter!!.notifyDataSetChanged()
            }
            // After an initial load the empty label prefers the customization text over the label
            // given to the task. The list then scrolls to lastIndexForChats if the adapter has
            // more rows than that index, which is then reset to 0, or else to the top.
            if (initial) {
                if (textViewWeakReference != null && textViewWeakReference!!.get() != null) {
                    val emptyTextView = textViewWeakReference!!.get()
                    emptyTextView!!.visibility =
                        if (messageList!!.isEmpty()) View.VISIBLE else View.GONE
                    if (!TextUtils.isEmpty(searchString) && messageList!!.isEmpty()) {
                        emptyTextView.text =
                            if (!TextUtils.isEmpty(alCustomizationSettings!!.noSearchFoundForChatMessages)) alCustomizationSettings!!.noSearchFoundForChatMessages else noConversationFound
                    } else if (TextUtils.isEmpty(searchString) && messageList!!.isEmpty()) {
                        emptyTextView.text =
                            if (!TextUtils.isEmpty(alCustomizationSettings!!.noConversationLabel)) alCustomizationSettings!!.noConversationLabel else conversationLabel
                    }
                }
                if (!messageList!!.isEmpty()) {
                    if (view?.findViewById<RecyclerView>(R.id.chatHomeRecyclerview) != null && recyclerAdapter != null) {
                        // Example: lastIndexForChats 6 with 20 rows scrolls to row 6 and resets
                        // the index; with 4 rows it scrolls to row 0.
                        if (recyclerAdapter!!.itemCount > BroadcastService.lastIndexForChats) {
                            view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)
                                .scrollToPosition(BroadcastService.lastIndexForChats)
                            BroadcastService.lastIndexForChats = 0
                        } else {
                            view!!.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)
                                .scrollToPosition(0)
                        }
                    }
                }
            } else {
                if (!loadMoreMessages) {
                    if (recyclerViewWr != null && recyclerViewWr!!.get() != null) {
                        val recyclerView = recyclerViewWr!!.get()
                        recyclerView!!.scrollToPosition(firstVisibleItem)
                    }
                }
            }
            // A non-empty page re-arms scroll paging; an empty one leaves loadMore false, so no
            // further page is requested.
            if (!nextMessageList.isEmpty()) {
                setLoadMore(true)
            }
            isAlreadyLoading = false
        }

        /**
         * A cancelled task clears isAlreadyLoading only if it is still the current
         * downloadConversation, so cancelling a replaced task cannot unblock a newer load.
         */
        override fun onCancelled(result: Long?) {
            if (downloadConversation === this) {
                isAlreadyLoading = false
            }
        }

        override fun onProgressUpdate(vararg progress: Int?) {}
    }

    /**
     * Pull-to-refresh worker: a full message sync off the main thread, then the spinner stops. It
     * does not rebuild the list itself.
     */
    inner class SyncMessages : AsyncTask<Void?, Int?, Long?>() {
        override fun doInBackground(vararg params: Void?): Long? {
            syncCallService!!.syncMessages(null)
            return 1L
        }

        override fun onPostExecute(aLong: Long?) {
            super.onPostExecute(aLong)
            swipeLayout!!.setRefreshing(false)
        }
    }

    override fun startContactActivityForResult() {
        TODO("Not yet implemented")
    }

    override fun addFragment(conversationFragment: ConversationFragment?) {
        TODO("Not yet implemented")
    }

    /**
     * Events from ConversationCallbackHandler: activation changes rerun activateOrDeactivateChat,
     * and an MQTT connection renews the typing subscription for the open conversation. Other
     * events and responses that are not CallbackEvent are ignored.
     */
    override fun onSuccess(response: Any?) {
        if (response is ConversationCallbackHandler.CallbackEvent) {
            val eventName: String? = (response as ConversationCallbackHandler.CallbackEvent).action
            when (eventName) {
                "EVENT_USER_ACTIVATED" -> activateOrDeactivateChat()
                "EVENT_USER_DEACTIVATED" -> activateOrDeactivateChat()
                "EVENT_MQTT_CONNECTED" -> Applozic.subscribeToTyping(
                    context,
                    channel,
                    contact
                )
            }
        }
    }

    /**
     * Reads the deactivated flag from user preferences for the current context.
     */
    protected fun activateOrDeactivateChat() {
        val userPreference: MobiComUserPreference =
            MobiComUserPreference.getInstance(context)
        if (userPreference.isUserDeactivated()) {
        } else {
        }
    }

    /**
     * An MQTT disconnect ends the typing subscription for the open conversation; other errors are
     * ignored.
     */
    override fun onError(error: Any?) {
        if (error is ConversationCallbackHandler.CallbackEvent) {
            val eventName: String? = (error as ConversationCallbackHandler.CallbackEvent).action
            if (eventName == "EVENT_MQTT_DISCONNECTED") {
                Applozic.unSubscribeToTyping(context, channel, contact)
            }
        }
    }


}
