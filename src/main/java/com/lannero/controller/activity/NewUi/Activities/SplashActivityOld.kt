/*
 * Shows an animated splash screen, then sends the user to the next screen based on what launched
 * the activity. onCreate builds the animators and reads an optional phone-call entity and
 * chat-message JSON from the intent. It then does one of three things: opens a chat conversation,
 * hands a push payload to the foreground or background notification handler depending on whether
 * the app's process is in the foreground, or falls back to startGoingNext. startGoingNext chooses
 * OTP verification, profile editing, sign-in, onboarding or the dashboard from stored preference
 * flags. Chat and preference-based routes go through uiUpAnimationStart, which launches the target
 * only after the slide-up and fade-in finish, while the notification branches start their target
 * at once; every route then calls finishAffinity.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.channel.service.ChannelService
import com.applozic.mobicomkit.contact.AppContactService
import com.applozic.mobicommons.json.GsonUtils
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.R
import com.lannero.controller.activity.DashboardActivity
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.controller.activity.NotificationVoiceCallActivity
import com.lannero.controller.activity.PostCommentsOrLikesActivity
import com.lannero.controller.activity.RoomProfileActivity
import com.lannero.controller.activity.VideoCallReceiveEndActivity
import com.lannero.database.Entity.NotificationDetailEntity
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.esoapps.Util.Prefs
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import java.io.Serializable
import timber.log.Timber

/**
 * Activity whose only job is to animate briefly and hand off. On each path that starts another
 * screen, it also finishes itself and the activities below it that share its affinity.
 */
class SplashActivityOld : AppCompatActivity() {

    private lateinit var  iconImgSplashAct: ImageView
    private lateinit var  titleTvSplashAct: TextView
    private lateinit var  descTvSplashAct: TextView
    /**
     * Built in initUpObjectAnimator. uiUpAnimationStart starts it and hangs the rest of the launch
     * chain on its end, so it must be initialised before any routing call.
     */
    private lateinit var upAnimationImg: ObjectAnimator
    /**
     * Runs after the icon slide-up ends. Its end listener in uiUpAnimationStart is where the next
     * screen is actually started.
     */
    private lateinit var fadeIn: ObjectAnimator
    private lateinit var upAnimationTitle: ObjectAnimator
    lateinit var sharedPreferencesUtil: SharedPreferencesUtil
    lateinit var appUtil: AppUtil
    private lateinit var prefs: Prefs
    /**
     * Shared Intent that the notification handlers fill with setClass and extras. Each matched
     * branch starts it and returns right away, so only one branch writes to it per launch.
     */
    val intentActivity = Intent()
    /**
     * Set in onCreate only when the launch intent carries "Notification_phoneCall", then forwarded
     * to the call screens. When that extra is absent it stays null, and null is what gets put into
     * the outgoing extra.
     */
    private var callEntity: PhoneCallEntity? = null

    /**
     * Extra keys read by the chat conversation screen; each key's value equals its own name. Only
     * CONTACT, CHANNEL and USER_ID are written in this activity.
     */
    private val CONTACT = "CONTACT"

    private val CHANNEL = "CHANNEL"

    private val CONVERSATION_ID = "CONVERSATION_ID"

    private val SEARCH_STRING = "SEARCH_STRING"

    private val USER_ID = "USER_ID"
    /**
     * Views and animators are set up before the launch intent is read, because the chat-message
     * route below can call uiUpAnimationStart straight away, and that needs the animators to
     * exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_old)
        val decorView = this.window.decorView
        // Hides the navigation and status bars for the splash. onWindowFocusChanged later applies
        // a fuller immersive set whenever focus changes.
        val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        decorView.systemUiVisibility = uiOptions
        appUtil = AppUtil()
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        prefs = Prefs(this)
        itemsDefinitions()
        initUpObjectAnimator()
        initFadeAnimation()
        // The icon flip runs as soon as the activity is created, independently of which route is
        // chosen afterwards.
        initFlipAnimation()

        // Filled only on the chat-message route. After that they are used just for the log lines
        // that follow.
        var chanal: Channel? = null
        var user: Contact? = null
        val intent = this.intent
        if (intent != null) {

            // The cast uses as? followed by !!, so an extra under this key that is not a
            // PhoneCallEntity throws a NullPointerException instead of leaving callEntity null.
            if (intent.extras != null && intent.extras!!
                    .containsKey("Notification_phoneCall")
            ) {
                callEntity =
                    (intent.getSerializableExtra("Notification_phoneCall") as? PhoneCallEntity)!!
            }

            // A non-empty "message_json" marks the launch as a chat push. The JSON is parsed into
            // a Message and the conversation screen is opened with either the group channel or the
            // one-to-one contact attached.
            val messageJson = intent.getStringExtra("message_json")
            if (!TextUtils.isEmpty(messageJson)) {
                val message =
                    GsonUtils.getObjectFromJson(
                        messageJson,
                        Message::class.java
                    ) as Message
                // A non-null groupId means a group message, so the channel is looked up by that
                // key. If the lookup returns null, the conversation intent goes out without a
                // CHANNEL extra.
                if (message.groupId != null) {
                    val channel: Channel? = ChannelService.getInstance(this@SplashActivityOld)
                        .getChannelByChannelKey(message.groupId)
                    val intent = Intent(this@SplashActivityOld, NewChatConversationActivity::class.java)
                    if (user != null) {
                        intent.putExtra(CONTACT, user as Serializable?)
                        intent.putExtra(USER_ID, user.userId)
                    }
                    if (channel != null) {
                        intent.putExtra(CHANNEL, channel as Serializable?)
                        chanal = channel
                    }
                    // These two extras tell the conversation screen that no message is being
                    // shared into it.
                    intent.putExtra("IS_SHARE_MESSAGE", false)
                    intent.putExtra("MESSAGE_STRING", "")
                    uiUpAnimationStart(intent)
                } else {
                    // For a one-to-one message the contact is resolved from message.contactIds. A
                    // null result means the CONTACT and USER_ID extras are left off.
                    user = AppContactService(this).getContactById(message.contactIds)
                    val intent = Intent(this@SplashActivityOld, NewChatConversationActivity::class.java)
                    if (user != null) {
                        intent.putExtra(CONTACT, user as Serializable?)
                        intent.putExtra(USER_ID, user.userId)
                    }
                    if (chanal != null) {
                        intent.putExtra(CHANNEL, chanal as Serializable?)
                    }
                    intent.putExtra("IS_SHARE_MESSAGE", false)
                    intent.putExtra("MESSAGE_STRING", "")
                    // Only starts the animation chain; the conversation screen opens and the
                    // splash finishes after fadeIn ends, about 2.5 s later.
                    uiUpAnimationStart(intent)
                }
            }
        }

        if (chanal != null) {
            Log.d("Channel", "Channel/group  object :$chanal")
        } else if (user != null) {
            Log.d("contact", "Contact/user  object :$user")
        }

        // A launch from Recents redelivers the original intent, so its notification extras are not
        // handled again. In that case only a launch without a chat message continues to
        // startGoingNext.
        if (!wasLaunchedFromRecent()) {

            // Cancels the notification whose id arrived under "notifiactionid". When the extra is
            // missing, the default id 0 is cancelled.
            val notificationId = intent.getIntExtra("notifiactionid", 0)
            NotificationManagerCompat.from(
                applicationContext
            ).cancel(notificationId)
            // The chat-message route was already started above, so returning here avoids a second
            // navigation on the same launch.
            if (!TextUtils.isEmpty(intent.getStringExtra("message_json"))) {
                return
            } else if (isAppIsInBackground(applicationContext)) {
                openAppBackGroundNotification()
            } else
                openAppForeGroundNotification()
        } else if (TextUtils.isEmpty(intent.getStringExtra("message_json"))) {
            startGoingNext()
        }

    }

    /**
     * Binds the three animated views. This must run before the init methods, because those capture
     * the views in their animators.
     */
    private fun itemsDefinitions() {
        iconImgSplashAct= findViewById(R.id.iconImgSplashAct)
        titleTvSplashAct= findViewById(R.id.titleTvSplashAct)
        descTvSplashAct= findViewById(R.id.descTvSplashAct)
    }

    /**
     * ofFloat with a single value animates from the property's current value, so the icon moves
     * from its layout position up to -90 px over 1.5 s. The title animator is set up the same way.
     */
    private fun initUpObjectAnimator() {
        upAnimationImg = ObjectAnimator.ofFloat(
            iconImgSplashAct, "translationY", -90f,
        )
        upAnimationImg.setDuration(1500)
        upAnimationTitle = ObjectAnimator.ofFloat(
            titleTvSplashAct, "translationY", -90f,
        )
        upAnimationTitle.setDuration(1500)
    }

    private fun initFadeAnimation() {
        // Fades the description from fully transparent to fully opaque over 1 s.
        // uiUpAnimationStart chains the screen launch onto its end.
        fadeIn = ObjectAnimator.ofFloat(descTvSplashAct, "alpha", 0f, 1f)
        fadeIn.setDuration(1000)
    }

    private fun initFlipAnimation() {
        // Turns the icon edge-on (90°) in 500 ms, jumps it to -90° and turns it back to 0°. The
        // result is a one-second half-flip drawn on a hardware layer.
        iconImgSplashAct.animate().withLayer().rotationY(90f).setDuration(500)
            .withEndAction {
                iconImgSplashAct.setRotationY(-90f)
                iconImgSplashAct.animate().withLayer().rotationY(0f).setDuration(500)
                    .start()
            }.start()

        // Runs at the same time as the rotation. scaleX shrinks 1 → 0.9 and the lighter logo is
        // swapped in, then scaleX grows 0.9 → 1 and the blue logo is set, 400 ms each for 800 ms
        // in total.
        val flipAnimation1 =
            ObjectAnimator.ofFloat(iconImgSplashAct, "scaleX", 1f, 0.9f)
        val flipAnimation2 =
            ObjectAnimator.ofFloat(iconImgSplashAct, "scaleX", 0.9f, 1f)
        val flipAnimation3 =
            ObjectAnimator.ofFloat(iconImgSplashAct, "scaleX", 1f, 0.9f)
        flipAnimation1.setInterpolator(DecelerateInterpolator())
        flipAnimation2.setInterpolator(AccelerateDecelerateInterpolator())
        flipAnimation3.setInterpolator(AccelerateDecelerateInterpolator())
        flipAnimation1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                iconImgSplashAct.setImageResource(R.drawable.app_logo_svg_lighter)
                // The listener for the second half is added inside the first animator's end
                // callback, so it is attached just before flipAnimation2 starts.
                flipAnimation2.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        iconImgSplashAct.setImageResource(R.drawable.app_logo_svg_blue)
                    }
                })
                flipAnimation2.start()
            }
        })

        flipAnimation1.setDuration(400)
        flipAnimation2.setDuration(400)
        flipAnimation3.setDuration(400)
        flipAnimation1.start()
    }

    /**
     * Masks the launch flags and checks whether FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set, which
     * the system adds when the task is reopened from Recents.
     */
    private fun wasLaunchedFromRecent(): Boolean {
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    /**
     * Foreground handler. It reads the notification display keys, switches to the data-message
     * keys when the title is blank, and dispatches on "type". Each recognised type starts its
     * screen, calls finishAffinity and returns. An unknown type or missing extras fall through to
     * startGoingNext.
     */
    private fun openAppForeGroundNotification() {
        val extras: Bundle?
        if (intent.extras != null) {
            extras = intent.extras
            if (extras != null) {
                Timber.e("User Created ==> $intent")
                var type : String? = extras.getString("type", "")
                var title : String? = extras.getString("Notification Title", "")
                var messageData : String? = extras.getString("Notification Message", "")
                var userProfileImage : String? = extras.getString("USER_PROFILE_IMAGE", "")
                Timber.d("====userProfileImage==>    $userProfileImage")
                val userId_requesterId = extras.getString("userId", "")
                val userImage = extras.getString("profileImage", "")
                val firstName = extras.getString("firstName", "")
                val lastName = extras.getString("lastName", "")
                val userFriendRequestId = extras.getString("userFriendRequestId","")
                val userName =  extras.getString("USER_NAME", "")
                // The token is read on its own and forwarded only to the voice and video call
                // screens.
                val token = intent.extras!!
                    .getString("token", "")

                // fall back to the data-message keys when the notification keys are absent
                if (title.isNullOrBlank() || title.isEmpty()) {
                    type = extras.getString("type", "")
                    title = extras.getString("title", "")
                    messageData = extras.getString("message", "")
                    userProfileImage = extras.getString("userProfileImage", "")
                }

                if (type != null) {
                    when(type){
                        "1" ->{
                            // Type "1" is an incoming voice call. The id comes from "call id", or
                            // from "call_id" when the first key is blank.
                            val call_id=checkCallId(extras,"call id")
                            intentActivity.setClass(applicationContext,NotificationVoiceCallActivity::class.java)
                            intentActivity.putExtra("Notification Title", title)
                            intentActivity.putExtra("Notification Message", messageData)
                            intentActivity.putExtra("call id", call_id)
                            intentActivity.putExtra("Is Receive Call", true)
                            intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                            intentActivity.putExtra("Notification_phoneCall", callEntity)
                            intentActivity.putExtra("token", token)
                            intentActivity.putExtra(
                                "fromnotification",
                                intent.extras!!.getBoolean("fromnotification")
                            )
                            // Combined with finishAffinity, this leaves the call screen on top,
                            // with the splash and the activities below it that share its affinity
                            // finished.
                            intentActivity.setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            startActivity(intentActivity)
                            finishAffinity()
                            return
                        }
                        "2" ->{
                            // Type "2" is an incoming video call. The id comes from "videoId",
                            // falling back to "call_id". The caller's name is sent as the title
                            // from "USER_NAME" rather than from the notification title.
                            val videoId =checkCallId(extras,"videoId")
                            intentActivity.setClass(applicationContext,VideoCallReceiveEndActivity::class.java)
                            intentActivity.putExtra("isVideoCall", true)
                            intentActivity.putExtra("videoId", videoId)
                            // The value 2 is passed through unchanged under "key_client_role" to
                            // the video call screen.
                            intentActivity.putExtra("key_client_role", 2)
                            intentActivity.putExtra("Notification Title", userName)
                            intentActivity.putExtra("Notification Message", messageData)
                            intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                            intentActivity.putExtra("Notification_phoneCall", callEntity)
                            intentActivity.putExtra(
                                "fromnotification",
                                intent.extras!!.getBoolean("fromnotification")
                            )
                            intentActivity.putExtra("token", token)
                            intentActivity.putExtra("Is Receive Call", true)
                            intentActivity.setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            startActivity(intentActivity)
                            finishAffinity()
                            return
                        }
                        "3" ->{
                            // Type "3" is a friend request and opens the dashboard on its home
                            // view with the friend-request flag. The requester's first and last
                            // names are joined with one space, so two missing names give " ".
                            intentActivity.setClass(applicationContext,DashboardActivity::class.java)
                            intentActivity.putExtra("FriendRequestTabActivity", true)
                            intentActivity.putExtra("isDashboardHomeView", true)
                            intentActivity.putExtra("isDashboardProfileView", false)
                            intentActivity.putExtra("USER_PROFILE_IMAGE", userImage)
                            intentActivity.putExtra("id", userId_requesterId)
                            intentActivity.putExtra("Message_Data", messageData)
                            intentActivity.putExtra("USER_NAME","$firstName $lastName")
                            // Inside this branch type is "3", so toInt cannot fail and the value
                            // sent is 3.
                            intentActivity.putExtra("notificationtype", type.toInt())
                            intentActivity.putExtra("userFriendRequestId",userFriendRequestId)
                            // The time is sent as milliseconds since the epoch, written as a
                            // decimal string.
                            intentActivity.putExtra("notificationTime",System.currentTimeMillis().toString())

                            intentActivity.setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            startActivity(intentActivity)
                            finishAffinity()
                            return
                        }
                         "8" ->{
                             // Type "8" opens the room profile for "roomId", which is empty when
                             // the key is missing. Type "12" below takes the same route.
                             val roomId = extras.getString("roomId", "")
                             intentActivity.setClass(applicationContext,RoomProfileActivity::class.java)
                             intentActivity.putExtra("isSelectedRoomId", roomId)
                             intentActivity.putExtra("fromnotification", true)
                             startActivity(intentActivity)
                             finishAffinity()
                             return
                         }
                        "9" ->{
                            // Type "9" opens the comments/likes screen for "postId" as a post-link
                            // launch without preview mode.
                            val postId = extras.getString("postId", "")
                            intentActivity.setClass(applicationContext,PostCommentsOrLikesActivity::class.java)
                            intentActivity.putExtra("postid", postId)
                            intentActivity.putExtra("FromPostLink", true)
                            intentActivity.putExtra("postPreview", false)
                            startActivity(intentActivity)
                            finishAffinity()
                            return
                        }
                        "11" ->{
                            // Type "11" opens the dashboard home view with the tag flag, the
                            // sender's name and the numeric type 11.
                            intentActivity.setClass(applicationContext,DashboardActivity::class.java)
                            intentActivity.putExtra("tagActivity", true)
                            intentActivity.putExtra("isDashboardHomeView", true)
                            intentActivity.putExtra("isDashboardProfileView", false)
                            intentActivity.putExtra("USER_NAME",userName)
                            intentActivity.putExtra("notificationtype", type.toInt())
                            intentActivity.putExtra("notificationTime", System.currentTimeMillis().toString())
                            intentActivity.setFlags(
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                            )
                            startActivity(intentActivity)
                            finishAffinity()
                            return
                        }

                        "12" ->{
                            val roomId = extras.getString("roomId", "")
                            intentActivity.setClass(applicationContext,RoomProfileActivity::class.java)
                            intentActivity.putExtra("isSelectedRoomId", roomId)
                            intentActivity.putExtra("fromnotification", true)
                            startActivity(intentActivity)
                            finishAffinity()
                            return
                        }else -> startGoingNext()
                    }
                }else{
                    startGoingNext()
                }
            }else{
                startGoingNext()
            }
        }else {
            startGoingNext()
        }
    }

    // reads the call id under the given key, falling back to "call_id"
    private fun checkCallId(
        extras: Bundle,
        key: String,
    ): String? {
        var call_id: String
        call_id = extras.getString(key, "")
        if (call_id.isNullOrBlank() || call_id.isEmpty()) {
            call_id = extras.getString("call_id", "")
        }
        return call_id
    }

    /**
     * Background handler, used only when the intent has a "type" extra. It reads only the
     * data-message keys, stores a notification record through saveToRoom and then dispatches types
     * "1", "2" and "3". Any other type goes to startGoingNext.
     */
    private fun openAppBackGroundNotification() {
        var extras: Bundle?
        if (intent.hasExtra("type")) {
            extras = intent.extras
            if (extras != null) {
                Timber.e("User Created ==> $intent")
                val type = extras.getString("type", "")
                val title = extras.getString("title", "")
                val messageData = extras.getString("message", "")
                // Both call branches here take their id from "call_id" only, unlike the foreground
                // handler, which tries the type-specific key first.
                val call_id = extras.getString("call_id", "")
                val userProfileImage = extras.getString("userProfileImage", "")
                val userImage = extras.getString("profileImage", "")
                val firstName = extras.getString("firstName", "")
                val lastName = extras.getString("lastName", "")
                val userFriendRequestId = extras.getString("userFriendRequestId","")
                val userId_requesterId = extras.getString("userId", "")
                Timber.d("====userProfileImage==>    $userProfileImage")
                val token = intent.extras!!
                            .getString("token", "")
                // The record is saved before dispatching, so it is stored even when the type has
                // no matching screen and the flow falls through to startGoingNext.
                saveToRoom(extras,type)

                when(type){
                    "1" ->{
                        intentActivity.setClass(applicationContext,NotificationVoiceCallActivity::class.java)
                        intentActivity.putExtra("Notification Title", title)
                        intentActivity.putExtra("Notification Message", messageData)
                        intentActivity.putExtra("call id", call_id)
                        intentActivity.putExtra("Is Receive Call", true)
                        intentActivity.putExtra("Notification Message", messageData)
                        intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                        intentActivity.putExtra("token", token)
                        // The call screens receive "from" = "splash" on this route only.
                        intentActivity.putExtra("from", "splash")
                        // Both call branches here use only CLEAR_TOP and SINGLE_TOP. The
                        // friend-request branch below also adds CLEAR_TASK.
                        intentActivity.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                        startActivity(intentActivity)
                        finishAffinity()
                        return
                    }
                    "2" ->{
                        intentActivity.setClass(applicationContext,VideoCallReceiveEndActivity::class.java)
                        intentActivity.putExtra("isVideoCall", true)
                        intentActivity.putExtra("videoId", call_id)
                        intentActivity.putExtra("key_client_role", 2)
                        intentActivity.putExtra("Notification Title", title)
                        intentActivity.putExtra("Notification Message", messageData)
                        intentActivity.putExtra("Notification Message", messageData)
                        intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                        intentActivity.putExtra("Notification_phoneCall", callEntity)
                        intentActivity.putExtra("token", token)
                        intentActivity.putExtra("from", "splash")
                        intentActivity.setFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP
                        )
                        startActivity(intentActivity)
                        finishAffinity()
                        return
                         }
                    "3" ->{
                        intentActivity.setClass(applicationContext,DashboardActivity::class.java)
                        intentActivity.putExtra("FriendRequestTabActivity", true)
                        intentActivity.putExtra("isDashboardHomeView", true)
                        intentActivity.putExtra("isDashboardProfileView", false)
                        intentActivity.putExtra("USER_PROFILE_IMAGE", userImage)
                        intentActivity.putExtra("id", userId_requesterId)
                        intentActivity.putExtra("Message_Data", messageData)
                        intentActivity.putExtra("USER_NAME","$firstName $lastName")
                        intentActivity.putExtra("notificationtype", type.toInt())
                        intentActivity.putExtra("userFriendRequestId",userFriendRequestId)
                        intentActivity.setFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                        startActivity(intentActivity)
                        finishAffinity()
                        return
                         }
                    else ->{
                        startGoingNext()
                        return
                    }
                }
                }
            } else {
            startGoingNext()
        }
    }

    /**
     * Always turns on the "notificationbell" preference. For every type other than the call types
     * "1" and "2", it builds a NotificationDetailEntity from the bundle and stores it through
     * AppUtil.saveToRoomDatabase.
     */
    private fun saveToRoom(
        intentMessage: Bundle,
        type: String,
    ) {
        sharedPreferencesUtil.setBooleanPreferences("notificationbell", true)

        if (type != "2" && type != "1") {
            val util = AppUtil()
            var profileImage: String? = null
            // The profile image key depends on the type. "7" and "9" use "profileImage", "8" uses
            // "requestedUserProfile", and all other types use "userProfileImage".
            when (type) {
                "7" -> profileImage = intentMessage.getString("profileImage", "")
                "8" -> profileImage = intentMessage.getString("requestedUserProfile", "")
                "9" -> profileImage = intentMessage.getString("profileImage", "")
                else -> profileImage = intentMessage.getString("userProfileImage", "")
            }
            val notification = NotificationDetailEntity()
            notification.profileImage = profileImage
            // Concatenating with "" turns a missing title into the text "null" rather than leaving
            // the field null.
            notification.friendUserName = intentMessage.getString("title") + ""
            // First and last names are joined without a separator, so "first" and "last" give
            // "firstlast".
            notification.Username = intentMessage.getString("firstName") + intentMessage.getString("lastName")
            if (intentMessage.getString("message", "").isNotBlank() || intentMessage.getString("message", "").isNotEmpty())
                notification.friendUserMessage = intentMessage.getString("message", "")
            else
                notification.friendUserMessage = ""
            if (type.length > 0 || !type.isBlank() || type != null || type != "") {
                // Both fields receive the numeric type; for example, "9" gives 9. A type that is
                // not a number throws NumberFormatException.
                notification.friendUserRequestType = type.toInt()
                notification.friendUserRequestId = type.toInt()
            }

            notification.notificationTime = System.currentTimeMillis().toString()
            // Friend requests ("3") take the user id from "userId". All other stored types take it
            // from "requestedUserId".
            if (type == "3") {
                notification.userId = intentMessage.getString("userId", "")
            } else {
                notification.userId = intentMessage.getString("requestedUserId", "")
            }
            if (type == "8") {
                // For room invitations both ids are parsed as integers, so a missing "roomId" or
                // "roomTypeId" gives "" and toInt throws. The status is set to 1.
                notification.roomId = intentMessage.getString("roomId", "").toInt()
                notification.typeId = intentMessage.getString("roomTypeId", "").toInt()
                notification.status = 1

            }

            if (type == "9") {
                // Post notifications need "postId" and "postDetailId". If either is missing, !!
                // throws a NullPointerException, and a missing "commentId" parses "" and throws
                // NumberFormatException.
                notification.commentId = intentMessage.getString("commentId", "").toInt()
                notification.postId = intentMessage.getString("postId")!!.toInt()
                notification.postDetailId = intentMessage.getString("postDetailId")!!.toInt()

            }
            if (type == "11") {
                notification.postId = intentMessage.getString("postId")!!.toInt()
            }

            // For type "11" the title overwrites both the name and the message set earlier. For
            // type "12" the room id, the title and the message are taken.
            if(type == "11"){

                notification.friendUserName = intentMessage.getString("title","")

                notification.friendUserMessage =  intentMessage.getString("title","")
            }else if(type == "12"){
                notification.roomId = intentMessage.getString("roomId", "").toInt()
                notification.friendUserName = intentMessage.getString("title","")
                notification.friendUserMessage = intentMessage.getString("message", "")
            }

            util.saveToRoomDatabase(applicationContext, notification)


        }
    }

    /**
     * Starts by assuming background, then scans running processes. It returns false as soon as any
     * process at IMPORTANCE_FOREGROUND lists this app's package name in its pkgList.
     */
    private fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = am.runningAppProcesses
        for (processInfo in runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (activeProcess in processInfo.pkgList) {
                    if (activeProcess == context.packageName) {
                        isInBackground = false
                    }
                }
            }
        }
        return isInBackground
    }

    private fun showLongToast(msg: String) {
        this@SplashActivityOld.runOnUiThread { Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show() }
    }

    /**
     * Checks for an ACTION_VIEW deep link carrying a verification code first; when one is found,
     * OTP verification opens with that code. Otherwise it falls through to the preference-based
     * choice below. Each path ends in exactly one uiUpAnimationStart call.
     */
    private fun startGoingNext(){
        if (intent != null) {
            // deep link whose last four characters carry the verification code
            var slug: String? = null
            var intent= this.intent
            if(intent != null && intent.data != null && intent.action == Intent.ACTION_VIEW ){
                var uri= this.intent?.data
                if(uri != null) {
                    // The deep link is only honoured while the user is not verified and a sign-up
                    // email is stored. That email must not be null and must not be a single space.
                    if (!sharedPreferencesUtil.getBooleanPreferences("isVerified") && prefs.getAllStrings("email_sign_up") != null && prefs.getAllStrings(
                            "email_sign_up"
                        ) != " "
                    ) {
                        // When the "lannero" query value is longer than four characters, its last
                        // four are the code. For example, "abcd1234" gives "1234". A value of four
                        // characters or fewer opens nothing here.
                        slug = uri.getQueryParameter("lannero")
                        if (slug.isNullOrBlank() || slug.isEmpty()) {
                            intent.extras
                            if (intent.dataString != null) {
                                val dataString = intent.dataString
                                if (dataString != null) {
                                    val url = getIntent().dataString
                                    // When the query value is absent, the last four characters of
                                    // the whole link are used, as long as the link contains
                                    // "lannero" and is longer than four characters.
                                    if (url!!.contains("lannero") && dataString.length > 4) {
                                        slug = dataString.substring(dataString.length - 4)
                                        if (slug != null && slug.length == 4) {
                                            Log.d("lastFour", slug)
                                            val intent1 = Intent(
                                                this@SplashActivityOld,
                                                OTPVerificationActivity::class.java
                                            )
                                            intent1.putExtra("code", slug)
                                            // The code is both put on the intent and stored in
                                            // Prefs under "code".
                                            prefs.setAllStrings("code", slug)
                                            uiUpAnimationStart(intent1)
                                            return
                                        }
                                    }
                                }
                            }
                        } else {
                            if (slug != null && slug.length > 4) {
                                slug = slug!!.substring(slug.length - 4)
                                if (slug != null && slug.length == 4) {
                                    Log.d("lastFour00", slug)
                                    val intent1 = Intent(this@SplashActivityOld, OTPVerificationActivity::class.java)
                                    intent1.putExtra("code", slug)
                                    prefs.setAllStrings("code", slug)
                                    uiUpAnimationStart(intent1)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }

        // A pending profile update takes priority over every other flag and opens the profile
        // editor with "isEdit" set to false.
        if(sharedPreferencesUtil.getBooleanPreferences("isProfileUpdateScreen")){
            if(sharedPreferencesUtil.getBooleanPreferences("isProfileUpdateScreen")){
                val intent1 = Intent(this@SplashActivityOld, EditProfileActivity::class.java).putExtra("isEdit", false)
                uiUpAnimationStart(intent1)
            }else{
                if(sharedPreferencesUtil.getBooleanPreferences("isSocialRoomScreen")){
                    val intent1 = Intent(this@SplashActivityOld, SignInActivity::class.java)
                    uiUpAnimationStart(intent1)
                }else{
                    val intent1 = Intent(this@SplashActivityOld, SignInActivity::class.java)
                    uiUpAnimationStart(intent1)
                }
            }
        }else{
            // An unverified user who is in the middle of a first sign-up goes back to OTP
            // verification.
            if (sharedPreferencesUtil.getBooleanPreferences("isVerified") != true && sharedPreferencesUtil.getBooleanPreferences("first_signup")) {
                Log.d("lastFour", "OTPVerificationActivity")
                val intent1 = Intent(this@SplashActivityOld, OTPVerificationActivity::class.java)
                uiUpAnimationStart(intent1)
            }else{
                // A verified first sign-up clears "first_signup" before going to sign-in, so the
                // next launch moves on to the remember-me checks.
                if (sharedPreferencesUtil.getBooleanPreferences("first_signup")) {
                    sharedPreferencesUtil.setBooleanPreferences("first_signup",false)
                    val intent1 = Intent(this@SplashActivityOld, SignInActivity::class.java)
                    uiUpAnimationStart(intent1)
                }else{
                    // Without "isremember" set, the user is sent to the onboarding screen.
                    if(sharedPreferencesUtil.getBooleanPreferences("isremember") != true){
                        val intent1 = Intent(this@SplashActivityOld, SkipUpActivity::class.java)
                        uiUpAnimationStart(intent1)
                    }else{
                        // A remembered, verified user who is not flagged for the social room
                        // screen goes straight to the dashboard home view.
                        if(!sharedPreferencesUtil.getBooleanPreferences("isSocialRoomScreen") && sharedPreferencesUtil.getBooleanPreferences("isVerified") && sharedPreferencesUtil.getBooleanPreferences("isremember")){
                            val intent1 = Intent(this@SplashActivityOld, DashboardActivity::class.java)
                                .putExtra("isDashboardHomeView", true)
                                .putExtra(
                                    "isDashboardProfileView",
                                    false
                                )
                            uiUpAnimationStart(intent1)

                        }else{
                            Log.d("noneOf", "SkipUpActivity")
                            // Otherwise a stored token that is neither null nor " " still opens
                            // the dashboard, this time in a new, cleared task. With no such token
                            // the user goes to onboarding.
                            if ( prefs.getAllStrings("token") != null && prefs.getAllStrings("token") != " ") {
                                val intent1 = Intent(this@SplashActivityOld, DashboardActivity::class.java)
                                intent1.putExtra("isDashboardHomeView", true)
                                intent1.putExtra("isDashboardProfileView", false)
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                uiUpAnimationStart(intent1)
                            }else{
                                val intent1 = Intent(this@SplashActivityOld, SkipUpActivity::class.java)
                                uiUpAnimationStart(intent1)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chains three steps: the icon slide-up (1.5 s), then the description fade-in (1 s), then
     * startActivity and finishAffinity in fadeIn's end listener. Both animators are shared fields
     * and each call adds new listeners to them, so each call schedules one more launch.
     */
    private fun uiUpAnimationStart(nextIntent: Intent) {
        upAnimationImg.start()
        // The listener is attached right after start(). The 1.5 s animation cannot end before this
        // line runs on the main thread.
        upAnimationImg.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                fadeIn.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Log.d("onAnimationEnd","onAnimationEnd")
                        startActivity(nextIntent)
                        finishAffinity()
                    }
                })
                fadeIn.start()
            }
        })

    }


    /**
     * Reapplies immersive sticky mode on every focus change. The hide-navigation flag is cleared
     * when the user touches the screen, and this brings the bars back to auto-hiding.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.decorView.systemUiVisibility = uiOptions
    }
}
