/*
 * Acts as the app's launch screen: it either sends a tapped notification straight to the screen it
 * targets, or plays a bundled splash video and then routes the user. onCreate first handles a
 * chat-message payload in "message_json". Unless the activity was reopened from recents, it then
 * cancels the notification and calls openAppBackGroundNotification or
 * openAppForeGroundNotification, chosen by whether the app's process is in the foreground. Both
 * routing methods fill the shared intentActivity field, start it and finish, and fall back to the
 * video for any case they do not match. When the video ends, onCompletion starts a Play Core
 * update lookup with SplashUpdateCheck; updateAlertDialog sends the user to the store listing, and
 * jump routes by saved SharedPreferences flags.
 */
package com.lannero.controller.activity

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.media.MediaPlayer.OnCompletionListener
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.channel.service.ChannelService
import com.applozic.mobicomkit.contact.AppContactService
import com.applozic.mobicommons.json.GsonUtils
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.lannero.R
import com.lannero.controller.activity.NewUi.Activities.SplashUpdateCheck
import com.lannero.database.Entity.NotificationDetailEntity
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.util.AppUtil
import com.lannero.util.SharedPreferencesUtil
import java.io.Serializable
import timber.log.Timber

class SplashActivity : AppCompatActivity(), OnCompletionListener {
    private val LOG_TAG = SplashActivity::class.java.simpleName
    /**
     * Request codes for the permission chain, 22 for record audio and 23 for camera, so
     * onRequestPermissionsResult can tell the two replies apart.
     */
    private val PERMISSION_REQ_ID_RECORD_AUDIO = 0x00000000 + 22
    private val PERMISSION_REQ_ID_CAMERA = PERMISSION_REQ_ID_RECORD_AUDIO + 1

    private lateinit var videoView: VideoView
    /**
     * Target intent built by whichever routing method runs; it is a field so
     * onRequestPermissionsResult can start the same intent once camera permission is granted.
     */
    val intentActivity = Intent()
    var appUtil: AppUtil? = null
    var sharedPreferencesUtil: SharedPreferencesUtil? = null

    /**
     * Extra keys used when the message_json payload is forwarded to NewChatConversationActivity.
     */
    private val CONTACT = "CONTACT"
    private val CHANNEL = "CHANNEL"
    private val CONVERSATION_ID = "CONVERSATION_ID"
    private val SEARCH_STRING = "SEARCH_STRING"
    private val USER_ID = "USER_ID"

    /**
     * Call data carried in by the "Notification_phoneCall" extra and passed on unchanged to the
     * call screens; it stays null when that extra is absent.
     */
    private var callEntity: PhoneCallEntity? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // videoView must be bound here because every fallback path below plays the splash video
        // through it.
        videoView = findViewById(R.id.videoView)
        appUtil = AppUtil()
        sharedPreferencesUtil = SharedPreferencesUtil(this)
        // "bundle" holds the launching Intent, not a Bundle; group and user stay null unless a
        // message_json payload is present.
        val bundle = intent
        var group: Channel? = null
        var user: Contact? = null
        if (bundle != null) {
            if (bundle.extras != null) {
                val extras = bundle.extras!!
                if (extras.containsKey("Notification_phoneCall")) {
                    // The safe cast is followed by !!, so an extra of any other type ends in a
                    // NullPointerException rather than a null field.
                    callEntity = (bundle.getSerializableExtra("Notification_phoneCall") as? PhoneCallEntity)!!
                }
            }

            val messageJson = bundle.getStringExtra("message_json")
            // For a chat payload, a message with a groupId resolves to a Channel and any other
            // message resolves its contactIds to a Contact; the chat screen then opens with
            // whichever was found.
            if (!TextUtils.isEmpty(messageJson)) {
                val message = GsonUtils.getObjectFromJson(messageJson, Message::class.java) as Message
                if (message.groupId != null) {
                    group = ChannelService.getInstance(this).getChannelByChannelKey(message.groupId)
                } else {
                    user = AppContactService(this).getContactById(message.contactIds)
                }
                val intent = Intent(this, NewChatConversationActivity::class.java)
                if (user != null) {
                    intent.putExtra(CONTACT, user as Serializable)
                    intent.putExtra(USER_ID, user.userId)
                }
                if (group != null) {
                    intent.putExtra(CHANNEL, group as Serializable)
                }
                intent.putExtra("IS_SHARE_MESSAGE", false)
                intent.putExtra("MESSAGE_STRING", "")
                // finish() only marks the activity to close; onCreate keeps running, so the
                // logging and the recents check below still execute after this start.
                startActivity(intent)
                finish()
            }
        }
        if (group != null) {
            Log.i("Channel", "Channel/group  object :$group")
        } else if (user != null) {
            Log.i("contact", "Contact/user  object :$user")
        }


        // Reopening from recents replays the old launch intent, so that case skips notification
        // handling and only plays the video; a fresh launch clears the notification and routes it.
        if (!wasLaunchedFromRecents()) {

            // The key "notifiactionid" must match the sender's spelling; with no such extra the id
            // is 0 and cancel(0) is issued.
            val notifyID = intent.getIntExtra("notifiactionid", 0)
            val notificationManagerCompat = NotificationManagerCompat.from(applicationContext)
            notificationManagerCompat.cancel(notifyID)

            // Background and foreground notifications arrive with different extra keys, so each
            // has its own reader.
            if (isAppIsInBackground(applicationContext)) {
                openAppBackGroundNotification()
            } else {
                openAppForeGroundNotification()
            }
        } else {
            // The video is addressed as an android.resource URI built from the package name and
            // the raw resource id; this activity is the completion listener, so onCompletion runs
            // when playback ends.
            videoView.setVideoPath("android.resource://" + packageName + "/" + R.raw.splash_video)
            videoView.start()
            videoView.setOnCompletionListener(this)
        }
    }

    fun wasLaunchedFromRecents(): Boolean {
        // Bit test on the launch flags: if the flags hold FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY plus
        // other bits, the AND keeps only that bit and the comparison is true; without it the AND
        // yields 0 and the result is false.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    /**
     * Routes a notification opened while the app is in the foreground, reading the extras set when
     * the notification was shown; with no extras, or a type that matches no branch, it plays the
     * splash video instead.
     */
    private fun openAppForeGroundNotification() {
        val extras = intent.extras
        if (extras != null) {
            Timber.e("User Created ==> $intent")

            var type = extras.getString("type", "")
            var title = extras.getString("Notification Title", "")
            var message = extras.getString("Notification Message", "")
            var userProfileImage = extras.getString("USER_PROFILE_IMAGE", "")
            Timber.d("====userProfileImage==>    $userProfileImage")
            val userId = extras.getString("userId", "")
            val profileImage = extras.getString("profileImage", "")
            val userFriendRequestId = extras.getString("userFriendRequestId", "")
            val userName = extras.getString("USER_NAME", "")
            val token = intent.extras!!.getString("token", "")
            // Keys with spaces are tried first; a blank title means the extras came in the
            // lowercase form ("title", "message", "userProfileImage"), so those are read instead.
            if (title.isBlank()) {
                type = extras.getString("type", "")
                title = extras.getString("title", "")
                message = extras.getString("message", "")
                userProfileImage = extras.getString("userProfileImage", "")
            }
            // Each recognised type picks a destination and finishes: "2" goes to
            // VideoCallReceiveEndActivity, "1" to NotificationVoiceCallActivity, "3" and "11" to
            // DashboardActivity, "9" to PostCommentsOrLikesActivity, and "8" and "12" to
            // RoomProfileActivity.
            if (type == "2") {
                // The call id comes from "videoId" and falls back to "call_id" when blank.
                var callId = extras.getString("videoId", "")
                if (callId.isBlank()) {
                    callId = extras.getString("call_id", "")
                }
                intentActivity.setClass(
                        applicationContext, VideoCallReceiveEndActivity::class.java)
                intentActivity.putExtra("isVideoCall", true)
                intentActivity.putExtra("videoId", callId)
                intentActivity.putExtra("key_client_role", 2)
                // Here the title extra carries USER_NAME, not the notification title read above.
                intentActivity.putExtra("Notification Title", userName)
                intentActivity.putExtra("Notification Message", message)
                intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                intentActivity.putExtra("Notification_phoneCall", callEntity)
                // getBoolean gives false when "fromnotification" is absent.
                intentActivity.putExtra("fromnotification", intent.extras!!.getBoolean("fromnotification"))
                intentActivity.putExtra("token", token)
                intentActivity.putExtra("Is Receive Call", true)
                intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentActivity)
                finish()
            } else if (type == "1") {
                // Same fallback as the video branch, but the first key is "call id" with a space.
                var callId = extras.getString("call id", "")
                if (callId.isBlank()) {
                    callId = extras.getString("call_id", "")
                }
                intentActivity.setClass(applicationContext, NotificationVoiceCallActivity::class.java)
                intentActivity.putExtra("Notification Title", title)
                intentActivity.putExtra("Notification Message", message)
                intentActivity.putExtra("call id", callId)
                intentActivity.putExtra("Is Receive Call", true)
                intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                intentActivity.putExtra("Notification_phoneCall", callEntity)
                intentActivity.putExtra("token", token)
                intentActivity.putExtra("fromnotification", intent.extras!!.getBoolean("fromnotification"))
                intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentActivity)
                finish()
            } else if (type == "3") {
                intentActivity.setClass(applicationContext, DashboardActivity::class.java)
                intentActivity.putExtra("FriendRequestTabActivity", true)
                intentActivity.putExtra("isDashboardHomeView", true)
                intentActivity.putExtra("isDashboardProfileView", false)
                intentActivity.putExtra("USER_PROFILE_IMAGE", profileImage)
                intentActivity.putExtra("id", userId)
                intentActivity.putExtra("Message_Data", message)
                intentActivity.putExtra("USER_NAME", userName)
                // type is "3" in this branch, so toInt gives 3.
                intentActivity.putExtra("notificationtype", type.toInt())
                intentActivity.putExtra("userFriendRequestId", userFriendRequestId)
                // Timestamp in epoch milliseconds, passed on as a string.
                intentActivity.putExtra("notificationTime", System.currentTimeMillis().toString())

                intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentActivity)
                finish()
            } else if (type == "9") {
                val postId = extras.getString("postId", "")
                intentActivity.setClass(applicationContext, PostCommentsOrLikesActivity::class.java)
                intentActivity.putExtra("postid", postId)
                intentActivity.putExtra("FromPostLink", true)
                intentActivity.putExtra("postPreview", false)
                startActivity(intentActivity)
                finish()
            } else if (type == "8") {
                val roomId = extras.getString("roomId", "")
                intentActivity.setClass(applicationContext, RoomProfileActivity::class.java)
                intentActivity.putExtra("isSelectedRoomId", roomId)
                intentActivity.putExtra("fromnotification", true)
                startActivity(intentActivity)
                finish()
            } else if (type == "11") {
                intentActivity.setClass(applicationContext, DashboardActivity::class.java)
                intentActivity.putExtra("tagActivity", true)
                intentActivity.putExtra("isDashboardHomeView", true)
                intentActivity.putExtra("isDashboardProfileView", false)
                intentActivity.putExtra("USER_NAME", userName)
                intentActivity.putExtra("notificationtype", type.toInt())
                intentActivity.putExtra("notificationTime", System.currentTimeMillis().toString())

                intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentActivity)
                finish()
            }

            else if (type == "12") {
                val roomId = extras.getString("roomId", "")
                intentActivity.setClass(applicationContext, RoomProfileActivity::class.java)
                intentActivity.putExtra("isSelectedRoomId", roomId)
                intentActivity.putExtra("fromnotification", true)
                startActivity(intentActivity)
                finish()
            }

            else {
                // Any other type keeps the user on the splash; routing then continues from
                // onCompletion once the video ends.
                videoView.setVideoPath("android.resource://" + packageName + "/" + R.raw.splash_video)
                videoView.start()
                videoView.setOnCompletionListener(this)
            }
        } else {
            // With no extras at all, the same video fallback applies.
            videoView.setVideoPath("android.resource://" + packageName + "/" + R.raw.splash_video)
            videoView.start()
            videoView.setOnCompletionListener(this)
        }
    }

    /**
     * Routes a notification tapped while the app was in the background; only types "2", "1" and
     * "3" open a screen here, and every other type plays the splash video.
     */
    private fun openAppBackGroundNotification() {
        // A "type" extra means the activity was opened from a push notification.
        if (intent.hasExtra("type")) {
            // The hasExtra check above means extras is non-null here.
            val extras = intent.extras!!
            Timber.e("User Created ==> $intent")


            val type = extras.getString("type", "")
            val title = extras.getString("title", "")
            val message = extras.getString("message", "")
            val callId = extras.getString("call_id", "")
            val userProfileImage = extras.getString("userProfileImage", "")
            val profileImage = extras.getString("profileImage", "")
            val userFriendRequestId = extras.getString("userFriendRequestId", "")
            Timber.d("====userProfileImage==>    $userProfileImage")
            val token = intent.extras!!.getString("token", "")

            // The notification is recorded before routing, so it is stored even when the type
            // leads only to the splash video.
            saveToRoom(extras, type)

            if (type == "2") {
                intentActivity.setClass(applicationContext, VideoCallReceiveEndActivity::class.java)
                intentActivity.putExtra("isVideoCall", true)
                intentActivity.putExtra("videoId", callId)
                intentActivity.putExtra("key_client_role", 2)
                intentActivity.putExtra("Notification Title", title)
                intentActivity.putExtra("Notification Message", message)
                intentActivity.putExtra("Notification Message", message)
                intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                intentActivity.putExtra("Notification_phoneCall", callEntity)
                intentActivity.putExtra("token", token)
                intentActivity.putExtra("from", "splash")
                // Unlike the foreground path, the call screens here are started without
                // FLAG_ACTIVITY_CLEAR_TASK and with "from" set to "splash".
                intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intentActivity)
                finish()
            } else if (type == "1") {
                intentActivity.setClass(applicationContext, NotificationVoiceCallActivity::class.java)
                intentActivity.putExtra("Notification Title", title)
                intentActivity.putExtra("Notification Message", message)
                intentActivity.putExtra("call id", callId)
                intentActivity.putExtra("Is Receive Call", true)
                intentActivity.putExtra("Notification Message", message)
                intentActivity.putExtra("USER_PROFILE_IMAGE", userProfileImage)
                intentActivity.putExtra("token", token)
                intentActivity.putExtra("from", "splash")
                intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intentActivity)
                finish()
            } else if (type == "3") {
                intentActivity.setClass(applicationContext, DashboardActivity::class.java)
                intentActivity.putExtra("FriendRequestTabActivity", true)
                intentActivity.putExtra("isDashboardHomeView", true)
                intentActivity.putExtra("isDashboardProfileView", false)
                intentActivity.putExtra("USER_PROFILE_IMAGE", profileImage)
                intentActivity.putExtra("id", extras.getString("userId", ""))
                intentActivity.putExtra("Message_Data", message)
                intentActivity.putExtra("USER_NAME", extras.getString("USER_NAME", ""))
                intentActivity.putExtra("notificationtype", type.toInt())
                intentActivity.putExtra("userFriendRequestId", userFriendRequestId)
                intentActivity.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intentActivity)
                finish()
            } else {
                videoView.setVideoPath("android.resource://" + packageName + "/" + R.raw.splash_video)
                videoView.start()
                videoView.setOnCompletionListener(this)
            }
        } else {
            videoView.setVideoPath("android.resource://" + packageName + "/" + R.raw.splash_video)
            videoView.start()
            videoView.setOnCompletionListener(this)
        }
    }

    // Adding data to notificationroom database
    private fun saveToRoom(intentMessage: Bundle, type: String) {
        // The bell flag is set for every type, including "1" and "2", which store nothing else.
        sharedPreferencesUtil!!.setBooleanPreferences("notificationbell", true)

        // Only non-call types are written to the Room database.
        if (type != "2" && type != "1") {

            val appUtil = AppUtil()

            var profileImage = ""
            // The image key depends on type: "7" and "9" use "profileImage", "8" uses
            // "requestedUserProfile", and all others use "userProfileImage".
            profileImage = if (type == "7" || type == "9") {
                intentMessage.getString("profileImage", "")!!
            } else if (type == "8") {
                intentMessage.getString("requestedUserProfile", "")!!
            } else {
                intentMessage.getString("userProfileImage", "")!!
            }


            val notificationDetailEntity = NotificationDetailEntity()
            notificationDetailEntity.profileImage = profileImage
            notificationDetailEntity.friendUserName = intentMessage.getString("title", "")
            // The two names are joined with no separator, so first name "A" and last name "B" give
            // "AB".
            notificationDetailEntity.Username = intentMessage.getString("firstName")+intentMessage.getString("lastName")
            var friendMessage = ""
            if (friendMessage.isEmpty() || friendMessage.isBlank()) {
                friendMessage = intentMessage.getString("message", "")
            }
            notificationDetailEntity.friendUserMessage = friendMessage
            if (!type.isEmpty() || !type.isBlank() || type != null || type != "") {
                // type is stored as a number in both fields, so "9" gives 9 for each; a
                // non-numeric type throws NumberFormatException from toInt.
                notificationDetailEntity.friendUserRequestType = type.toInt()
                notificationDetailEntity.friendUserRequestId = type.toInt()
            }
            notificationDetailEntity.notificationTime =
                    System.currentTimeMillis().toString()
            // Type "3" keeps the friend request id and reads the user from "userId"; every other
            // type reads "requestedUserId".
            if (type == "3") {
                val userId = intentMessage.getString("userId", "")
                notificationDetailEntity.userId = userId
                notificationDetailEntity.userFriendRequestId = intentMessage.getString("userFriendRequestId", "")
            } else {
                val userId = intentMessage.getString("requestedUserId", "")
                notificationDetailEntity.userId = userId
            }


            // Room notifications store the room and room type ids as ints and set status to 1; a
            // missing or non-numeric value throws from toInt.
            if (type == "8") {
                val roomId = intentMessage.getString("roomId", "")
                notificationDetailEntity.roomId = roomId.toInt()
                val roomTypeId = intentMessage.getString("roomTypeId", "")
                notificationDetailEntity.typeId = roomTypeId.toInt()
                notificationDetailEntity.status = 1
            }
            if (type == "9") {
                val commentId = intentMessage.getString("commentId", "")
                notificationDetailEntity.commentId = commentId.toInt()
                // getString without a default returns null for a missing key, so !! fails if
                // postId or postDetailId is absent.
                notificationDetailEntity.postId = intentMessage.getString("postId")!!.toInt()
                notificationDetailEntity.postDetailId =
                        intentMessage.getString("postDetailId")!!.toInt()
            }
            if (type == "11") {
                notificationDetailEntity.postId = intentMessage.getString("postId")!!.toInt()
                notificationDetailEntity.friendUserName = intentMessage.getString("title", "")
                // For type "11" the title serves as both the name and the message text.
                notificationDetailEntity.friendUserMessage = intentMessage.getString("title", "")
            }
            if (type == "12") {
                val roomId = intentMessage.getString("roomId", "")
                notificationDetailEntity.roomId = roomId.toInt()
                notificationDetailEntity.friendUserName = intentMessage.getString("title", "")
                notificationDetailEntity.friendUserMessage = friendMessage
            }
            // The filled entity is handed to AppUtil.saveToRoomDatabase together with the
            // application context.
            appUtil.saveToRoomDatabase(applicationContext, notificationDetailEntity)

        }
    }


    /**
     * Reports whether this app has no foreground process. On API levels above 20 it scans the
     * running processes and clears the flag when one with IMPORTANCE_FOREGROUND lists this
     * package; on older levels it compares the package of the top activity in the first running
     * task. The default of true means that finding no match counts as background.
     */
    private fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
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
        } else {
            val taskInfo = am.getRunningTasks(1)
            val componentInfo = taskInfo[0].topActivity
            if (componentInfo!!.packageName == context.packageName) {
                isInBackground = false
            }
        }
        return isInBackground
    }

    /**
     * Returns true when the permission is already granted; otherwise it asks for it and returns
     * false, and the answer arrives later in onRequestPermissionsResult under the given request
     * code.
     */
    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        Timber.i(LOG_TAG, "checkSelfPermission $permission $requestCode")
        if (ContextCompat.checkSelfPermission(this,
                        permission)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    arrayOf(permission),
                    requestCode)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.i(LOG_TAG, "onRequestPermissionsResult " + grantResults[0] + " " + requestCode)
        // Audio comes first, then camera: granting audio moves on to the camera check, and
        // granting the camera starts intentActivity and finishes. A denial shows a toast and asks
        // for the same permission again, so the request repeats until the user grants it.
        when (requestCode) {
            PERMISSION_REQ_ID_RECORD_AUDIO -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID_CAMERA)
                } else {
                    showLongToast("Please allow RECORD_AUDIO permission ")
                    ActivityCompat.requestPermissions(
                            this@SplashActivity, arrayOf(Manifest.permission.RECORD_AUDIO), PERMISSION_REQ_ID_RECORD_AUDIO
                    )
                }
            }
            PERMISSION_REQ_ID_CAMERA -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // intentActivity is a non-null field, so this block always runs and starts
                // whichever target the routing methods last set on it.
                intentActivity?.let { 
                    startActivity(it)
                    finish()
                }
                
            } else {
                showLongToast("Please allow CAMERA permission ")
                ActivityCompat.requestPermissions(
                        this@SplashActivity, arrayOf(Manifest.permission.CAMERA), PERMISSION_REQ_ID_CAMERA
                )
            }
        }
    }

    private fun showLongToast(msg: String) {
        // runOnUiThread lets the toast be shown from any thread.
        runOnUiThread { Toast.makeText(applicationContext, msg, Toast.LENGTH_LONG).show() }
    }

    /**
     * Called when the splash video finishes; the update lookup runs asynchronously and its success
     * result goes to SplashUpdateCheck, which is built with this activity.
     */
    override fun onCompletion(mp: MediaPlayer) {
        AppUpdateManagerFactory.create(this).appUpdateInfo.addOnSuccessListener(SplashUpdateCheck(this))
    }

    fun updateAlertDialog() {
        AlertDialog.Builder(this).setMessage("A new version of the app is available. Please update to continue.")
            .setCancelable(false).setPositiveButton("Update") { _, _ ->
                startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=$packageName")))
                finish()
            }.show()
    }

    /**
     * Chooses the next screen from SharedPreferences flags. With isProfileUpdateScreen false,
     * isremember false leads to SkipUpActivity, isVerified false to SignInActivity,
     * isSocialRoomScreen false to DashboardActivity, and otherwise CreateSocialRoomActivity. For
     * example, isremember, isVerified and isSocialRoomScreen all true give
     * CreateSocialRoomActivity.
     */
    fun jump() {
        if (!sharedPreferencesUtil!!.getBooleanPreferences(
                        "isProfileUpdateScreen")!!
        ) {
            if (!sharedPreferencesUtil!!.getBooleanPreferences(
                            "isremember")!!
            ) {
                startActivity(Intent(this, SkipUpActivity::class.java))
                finish()
            } else if (!sharedPreferencesUtil!!.getBooleanPreferences(
                            "isVerified")!!
            ) {
                startActivity(Intent(this, SignInActivity::class.java))
                finish()
            } else if (!sharedPreferencesUtil!!.getBooleanPreferences(
                                    "isSocialRoomScreen")!!
                    && sharedPreferencesUtil!!.getBooleanPreferences(
                                    "isVerified")!!
                    && sharedPreferencesUtil!!.getBooleanPreferences(
                                    "isremember")!!
            )
            {
                startActivity(Intent(this, DashboardActivity::class.java)
                                    .putExtra("isDashboardHomeView",
                                            true).putExtra("isDashboardProfileView",
                                            false)
                )
                finish()
            } else {
                startActivity(Intent(this, CreateSocialRoomActivity::class.java)
                                    .putExtra("isSocialRoom", false).putExtra("isPrivateRoom",
                                            false)
                )
                finish()
            }
        } else {
            // The outer else means isProfileUpdateScreen is true, so this check passes and
            // EditProfileActivity opens with isEdit set to false.
            if (sharedPreferencesUtil!!.getBooleanPreferences(
                            "isProfileUpdateScreen")!!
            ) {
                startActivity(Intent(this, EditProfileActivity::class.java).putExtra("isEdit",
                        false)
                )
                finish()
            } else if (!sharedPreferencesUtil!!.getBooleanPreferences(
                                    "isSocialRoomScreen")!!
            )
            {
                startActivity(Intent(this, SignInActivity::class.java))
                finish()
            } else if (sharedPreferencesUtil!!.getBooleanPreferences(
                                    "isSocialRoomScreen")!!
            )
            {
                startActivity(Intent(this, CreateSocialRoomActivity::class.java)
                                    .putExtra("isSocialRoom", false).putExtra("isPrivateRoom",
                                            false)
                )
                finish()
            }
        }
    }
}
