/*
 * Receives Firebase Cloud Messaging pushes and turns them into stored records and on-screen
 * notifications. onMessageReceived checks the user's notification preference and hands Applozic
 * pushes to MobiComPushReceiver. For the app's own pushes it reads the numeric "type" from the
 * data payload and saves either a call record or a notification record through AppUtil. It then
 * routes to one of two builders, depending on whether the app process is in the foreground.
 * Incoming calls get an ongoing notification with Accept and Reject broadcasts, a ringing media
 * service, and a delayed check that swaps the call notice for a missed-call one. The per-instance
 * notifiactionid ties the call, reject, countdown and missed-call steps together, because each of
 * them posts or cancels under it.
 */
package com.lannero.util.services

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.applozic.mobicomkit.Applozic
import com.applozic.mobicomkit.ApplozicClient
import com.applozic.mobicomkit.api.account.register.RegisterUserClientService
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.notification.MobiComPushReceiver
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lannero.R
import com.lannero.controller.activity.NotificationVoiceCallActivity
import com.lannero.controller.activity.SplashActivity
import com.lannero.controller.activity.VideoCallReceiveEndActivity
import com.lannero.database.Entity.NotificationDetailEntity
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.util.AppUtil
import com.lannero.util.NotificationCallingReceiver
import com.lannero.util.SharedPreferencesUtil

import java.util.Locale

import kotlin.random.Random

import timber.log.Timber

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Re-read from the "isAllowNotification" preference at the start of every onMessageReceived.
     * When it is false, the message is dropped before anything is stored or shown, including
     * Applozic pushes.
     */
    var is_Allow_Notification : Boolean = false
    /**
     * Replaced with a new instance on every onMessageReceived. The "!!" uses in that method rely
     * on this assignment happening before them.
     */
    var sharedPreferencesUtil: SharedPreferencesUtil? = null
    /**
     * Intent for the Mediaplayer service. It is started when a call notification is posted and
     * stopped by sendMessage and notificationForMissed. It is null until the first
     * onMessageReceived runs on this instance, so those methods assume a message has already been
     * handled.
     */
    var intentMedia: Intent? = null
    var vibrator: Vibrator? = null
    val pattern: Void? = null
    /**
     * Request codes for the Accept and Reject broadcast PendingIntents; each button intent also
     * carries its code as an extra. The codes are fixed and FLAG_UPDATE_CURRENT is used, so a
     * newer call overwrites the extras behind an earlier call's buttons.
     */
    val REQUEST_CODE_ACCEPT = 100
    val REQUEST_CODE_REJECT = 101

    /**
     * The accept intent carries only the first key and the reject intent only the second. The two
     * broadcasts therefore differ by which key is present.
     */
    val KEY_INTENT_ACCEPT = "keyintentaccept"
    val KEY_INTENT_REJECT = "keyintentreject"

    /**
     * Drawn once per service instance. The call notification, its timed cancellation, the type "7"
     * cancellation and the missed-call notice all use this id. The missed-call notice is posted
     * under it right after the call notice is cancelled.
     */
    val notifiactionid = Random.nextInt()

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Every early return below happens before any record is saved or any notification is
        // posted.
        Log.d("onMessageReceived", "onMessageReceived")

        sharedPreferencesUtil = SharedPreferencesUtil(this)
        is_Allow_Notification = sharedPreferencesUtil!!.getBooleanPreferences("isAllowNotification")
        // Built before the preference gate, so the call paths and the stop calls always get a
        // non-null intent once a message has arrived.
        intentMedia = Intent(this@MyFirebaseMessagingService, Mediaplayer::class.java)
        if (!is_Allow_Notification)
        {
            return
        }

        //check if the push notification is for Applozic
        if (remoteMessage.data.isNotEmpty()) {
            // Applozic pushes are processed asynchronously and return here. They never set
            // "notificationbell" and never reach the app's own records or notifications.
            if (MobiComPushReceiver.isMobiComPushNotification(remoteMessage.data)) {
                Log.i(TAG, "Applozic notification processing...")
                MobiComPushReceiver.processMessageAsync(this, remoteMessage.data)
                Log.d("INSIDE_IF", "call_id")
                return
            }
        }

        // Raised for every app push that passes the preference and Applozic checks, even when its
        // data payload is empty.
        sharedPreferencesUtil!!.setBooleanPreferences("notificationbell", true)


        Log.d(TAG, "From: ${remoteMessage.data}")
        Log.d(TAG, "From: ${remoteMessage}")


        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {

            // Stays null for every type except "1" and "2". The call branch of
            // showNotificationInSplashScreen dereferences it with "!!".
            var callEntity: PhoneCallEntity? = null
            // The type stays a string and is compared literally. "1" and "2" are treated as calls,
            // with "2" saved as video by savePhoneCallDataInDatabase. "7" is logged as a rejected
            // call in showNotification.
            val TYPE = remoteMessage.data["type"]
            val token = remoteMessage.data["token"]
            // Values are read with toString(), so a missing key gives the text "null" rather than
            // Kotlin null. Later code compares the image against "null" for that reason.
            var userProfileImage = ""

            Timber.d("================================= remoteMessage ====================================>")
            Timber.d("====remoteMessage.data==>    ${remoteMessage.data}")
            Timber.d("====remoteMessage.notification==>    ${remoteMessage.notification}")
            Timber.d("================================= remoteMessage ====================================>")


            // For type "7", the text comes from the notification payload, and "!!" requires that
            // payload to exist. For other types it comes from data["message"], and a missing or
            // empty message gives "". A message made only of spaces is kept, because the
            // isNotEmpty test passes.
            var body = if (TYPE != "7") {
                userProfileImage =
                    remoteMessage.data["userProfileImage"].toString()
                Timber.d("====userProfileImage==>    $userProfileImage")

                if (remoteMessage.data["message"]?.isNotBlank() == true || remoteMessage.data["message"]?.isNotEmpty() == true) {
                    remoteMessage.data["message"]!!
                } else {
                    ""
                }
            } else {
                remoteMessage.notification!!.body.toString()
            }



            // Calls store the caller's id under "Call_UserId" and save a PhoneCallEntity.
            // "callUserId" must be present, or "!!" throws before anything is saved.
            if (TYPE == "2" || TYPE == "1") {
                val callUserId = remoteMessage.data["callUserId"]!!
                Timber.e("==callUserId==>  $callUserId")
                val sharedPreferencesUtil = SharedPreferencesUtil(applicationContext)
                sharedPreferencesUtil.setStringPreferences("Call_UserId", callUserId)
                Timber.e("==callUserId==>  ${sharedPreferencesUtil.getStringPreferences("Call_UserId")}")
                callEntity = savePhoneCallDataInDatabase(
                    userProfileImage,
                    callUserId,
                    remoteMessage.data["title"].toString(),
                    TYPE
                )
            }
            // Every non-call type becomes a NotificationDetailEntity. The image key depends on the
            // type: "profileImage" for "7" and "9", "requestedUserProfile" for "8", and
            // "userProfileImage" otherwise.
            if (TYPE != "2" && TYPE != "1") {
                val util = AppUtil()


                if (TYPE == "7" || TYPE == "9") {
                    userProfileImage = remoteMessage.data["profileImage"].toString()
                } else if (TYPE == "8") {
                    userProfileImage =
                        remoteMessage.data["requestedUserProfile"].toString()
                } else {
                    userProfileImage = remoteMessage.data["userProfileImage"].toString()
                }

                var notificationDetailEntity = NotificationDetailEntity()
                notificationDetailEntity.profileImage = userProfileImage
                notificationDetailEntity.friendUserName = remoteMessage.data["title"].toString()
                // The names are joined with nothing between them. For example, firstName "Jo" and
                // lastName "Lee" give "JoLee", and a missing lastName gives "Jonull".
                notificationDetailEntity.Username =
                    remoteMessage.data["firstName"].toString() +
                            remoteMessage.data["lastName"].toString()

                // A blank message falls back to the title. The stored message is therefore empty
                // only when the title is empty; a missing title gives "null".
                body = if (body.isBlank() || body.isEmpty()) {
                    remoteMessage.data["title"].toString()
                } else {
                    body
                }
                notificationDetailEntity.friendUserMessage = body



                // The type must be a decimal integer string. A missing type throws
                // NullPointerException and "abc" throws NumberFormatException, ending the handler
                // before the save. Both fields get the same number, so "9" stores 9 in each.
                notificationDetailEntity.friendUserRequestType = TYPE!!.toInt()
                notificationDetailEntity.friendUserRequestId = TYPE.toInt()

                notificationDetailEntity.notificationTime = System.currentTimeMillis().toString()

                // Type "3" reads the other user from "userId" and also keeps
                // "userFriendRequestId". Every other type reads "requestedUserId" instead.
                if (TYPE == "3") {
                    notificationDetailEntity.userId = remoteMessage.data["userId"].toString()
                    notificationDetailEntity.userFriendRequestId = remoteMessage.data["userFriendRequestId"].toString()
                } else {
                    notificationDetailEntity.userId =
                        remoteMessage.data["requestedUserId"].toString()
                }

                // Type "8" needs integer "roomId" and "roomTypeId" values, or "!!"/toInt throws.
                // It also sets status to 1.
                if (TYPE == "8") {
                    notificationDetailEntity.roomId =
                        remoteMessage.data["roomId"]!!.toInt()
                    notificationDetailEntity.typeId = remoteMessage.data["roomTypeId"]!!.toInt()
                    notificationDetailEntity.status = 1
                }

                if (TYPE == "9") {

                    // All three keys are optional for type "9", but each one that is present must
                    // parse as an integer.
                    if (remoteMessage.data.containsKey("commentId")) {
                        notificationDetailEntity.commentId =
                            remoteMessage.data["commentId"]!!.toInt()
                    }
                    if (remoteMessage.data.containsKey("postId")) {
                        notificationDetailEntity.postId = remoteMessage.data["postId"]!!.toInt()
                    }
                    if (remoteMessage.data.containsKey("postDetailId")) {
                        notificationDetailEntity.postDetailId =
                            remoteMessage.data["postDetailId"]!!.toInt()
                    }
                }

                // Type "11" needs an integer "postId". It overwrites the stored message with the
                // title, replacing the body set above.
                if (TYPE == "11") {
                    notificationDetailEntity.postId =
                        remoteMessage.data["postId"]!!.toInt()

                    notificationDetailEntity.friendUserName = remoteMessage.data["title"].toString()
                    notificationDetailEntity.friendUserMessage = remoteMessage.data["title"].toString()
                }
                if (TYPE == "12") {
                    // Type "12" stores "postId" as the roomId, matching the "roomId" extra that
                    // showNotificationInSplashScreen fills from postId. Its message is read again
                    // with toString, so a missing message stores "null" instead of the title
                    // fallback.
                    notificationDetailEntity.roomId = remoteMessage.data["postId"]!!.toInt()

                    notificationDetailEntity.friendUserName = remoteMessage.data["title"].toString()
                    notificationDetailEntity.friendUserMessage = remoteMessage.data["message"].toString()
                }

                util.saveToRoomDatabase(applicationContext, notificationDetailEntity)
            }
            // The background route rebuilds its text from data["message"] ?: "", so it gets
            // neither the type "7" notification body nor the title fallback. The foreground route
            // passes body, which has both.
            if (isAppIsInBackground(applicationContext)) {
                val title = remoteMessage.data["title"]
                val messageBody = remoteMessage.data["message"] ?: ""
                val callId = remoteMessage.data["call_id"]
                val TYPE = remoteMessage.data["type"]
                val postId = remoteMessage.data["postId"]
                val roomId = remoteMessage.data["roomId"]
                val userIdForFriend = remoteMessage.data["userId"]
                val username = remoteMessage.data["firstName"].toString() +
                        remoteMessage.data["lastName"].toString()

                showNotificationInSplashScreen(
                    title,
                    messageBody,
                    callId,
                    TYPE,
                    userProfileImage,
                    callEntity,
                    token,
                    postId,
                    roomId,
                    userIdForFriend,
                    username,
                    remoteMessage.data["userFriendRequestId"]
                )
            } else {
                val title = remoteMessage.data["title"]
                val postId = remoteMessage.data["postId"]
                val callId = remoteMessage.data["call_id"]
                val TYPE = remoteMessage.data["type"]
                // The foreground route carries fewer fields. Room, friend and request ids are used
                // only by the splash route.
                showNotification(
                    title,
                    body,
                    callId,
                    TYPE,
                    userProfileImage,
                    callEntity,
                    token,
                    postId
                )
            }
        }


        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Log.d(TAG, "Message Notification title: ${it.title}")
            Log.d(TAG, "Message Notification Body: ${it.body}")
        }
    }

    /**
     * Runs for 40 000 ms with a tick every 1 000 ms and cancels notifiactionid when it finishes.
     * Each tick takes the whole seconds left modulo 60; for example, 39 500 ms left gives 39.
     */
    private fun startCountDown() {
        object : CountDownTimer(40000, 1000) {
            override fun onTick(tickUntilMillisecond: Long) {
                val current_second = ((tickUntilMillisecond / 1000).toInt()) % 60
                val f_second = String.format(Locale.getDefault(), "%d", current_second)
                Toast.makeText(this@MyFirebaseMessagingService, f_second, Toast.LENGTH_LONG)

            }

            override fun onFinish() {
                NotificationManagerCompat.from(this@MyFirebaseMessagingService).cancel(notifiactionid)
            }

        }.start()
    }

    /**
     * Stops the ringing service first. It then broadcasts "Call_Rejection_Broadcast" with the
     * message through LocalBroadcastManager, so only receivers registered in this process get it.
     */
    fun sendMessage(messageBody: String) {
        stopService(intentMedia)

        val intent = Intent("Call_Rejection_Broadcast")
        intent.putExtra("message", messageBody)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
        Timber.e("==MyFirebaseMessagingService ==>  Broadcasting message")
    }



    private fun savePhoneCallDataInDatabase(
        userProfileImage: String,
        callUserId: String,
        userName: String,
        typeOfNotification: String?
    ): PhoneCallEntity {
        // callType is always 0 here. Only type separates video (1) from voice (0). The returned
        // entity is attached to the call intents under "Notification_phoneCall".
        val util = AppUtil()
        val callNotificationEntity = PhoneCallEntity()


        callNotificationEntity.profileImage = userProfileImage
        callNotificationEntity.userId = callUserId
        callNotificationEntity.time = System.currentTimeMillis().toString()
        callNotificationEntity.callType = 0
        callNotificationEntity.userName = userName

        // type 1 marks a video call, 0 a voice call
        if (typeOfNotification == "2") {
            callNotificationEntity.type = 1
        } else {
            callNotificationEntity.type = 0
        }

        util.saveToPhoneCallRoomDatabase(applicationContext, callNotificationEntity)
        return callNotificationEntity
    }


    /**
     * Used when the app is in the background. It fills a SplashActivity intent with type-specific
     * extras. Calls get an ongoing Accept/Reject notification plus a 50 s missed-call timer; every
     * other type gets a plain notification under a random id. Glide's blocking get() is called
     * here, which works because FCM delivers onMessageReceived off the main thread.
     */
    private fun showNotificationInSplashScreen(
        title: String?,
        messageBody: String,
        callId: String?,
        TYPE: String?,
        userProfileImage: String,
        callEntity: PhoneCallEntity?,
        token: String?,
        postId: String?,
        roomId: String?,
        userIdForFriend: String?,
        username: String,
        userFriendRequestId: String?
    ) {
        val channelId = getString(R.string.default_notification_channel_id)

        // Ringing starts for calls before the notification is built, so it is running while the
        // Glide image load blocks.
        if (TYPE == "2" || TYPE == "1") {
            startService(intentMedia)
        }

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel that already exists does not reset the user's settings for it. Only
        // its name and description are updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "Notifications", NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "My Notification"
            channel.setShowBadge(true)
            notificationManager.createNotificationChannel(channel)
        }


        // The type extra always travels to SplashActivity, and the branches below add the fields
        // each type needs.
        val intent = Intent(applicationContext, SplashActivity::class.java)
        intent.putExtra("type", TYPE)


        if (TYPE == "2") {
            intent.putExtra("isVideoCall", true)
            intent.putExtra("videoId", callId)
            intent.putExtra("key_client_role", 2)
            intent.putExtra("Notification_phoneCall", callEntity)
            intent.putExtra("token", token)
            intent.putExtra("fromnotification", true)
            intent.putExtra("notifiactionid", notifiactionid)
        } else if (TYPE == "1") {
            intent.putExtra("Notification Title", title)
            intent.putExtra("Notification Message", messageBody)
            intent.putExtra("call id", callId)
            intent.putExtra("videoId", callId)
            intent.putExtra("Is Receive Call", true)
            intent.putExtra("Notification_phoneCall", callEntity)
            intent.putExtra("token", token)
            intent.putExtra("fromnotification", true)
            intent.putExtra("notifiactionid", notifiactionid)
        } else if (TYPE == "3") {
            intent.putExtra("3", TYPE)
            intent.putExtra("userId", userIdForFriend)
            intent.putExtra("profileImage", userProfileImage)
            intent.putExtra("USER_NAME", username)
            intent.putExtra("message", messageBody)
            intent.putExtra("userFriendRequestId", userFriendRequestId)

        } else if (TYPE == "7") {

            // Type "7" cancels the current call notification. It still continues below and posts a
            // regular notification with the message.
            removeNotificationForReject(notifiactionid)
        } else if (TYPE == "8") {

            intent.putExtra("roomId", roomId.toString())
        } else if (TYPE == "9") {

            intent.putExtra("postId", postId.toString())
            intent.putExtra("postPreview", false)
        } else if (TYPE == "11") {
            intent.putExtra("USER_NAME", title)
            intent.putExtra("postId", postId.toString())
        }else if (TYPE == "12") {

            intent.putExtra("USER_NAME", title)
            // The "roomId" extra takes its value from postId, matching how the type "12" record
            // was saved.
            intent.putExtra("roomId", postId.toString())
        }

        intent.putExtra("USER_PROFILE_IMAGE", userProfileImage)
        // CLEAR_TASK together with NEW_TASK clears any existing task, so SplashActivity starts at
        // the root of a fresh stack.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK


        if (TYPE == "1" || TYPE == "2") {

            // Passed to both button intents and to removeNotification, which uses it to choose the
            // missed-call wording.
            val isVideoCall = TYPE == "2"


            val intentAccept = Intent(
                this@MyFirebaseMessagingService, NotificationCallingReceiver::class.java
            ).putExtra(
                KEY_INTENT_ACCEPT, REQUEST_CODE_ACCEPT
            )
                .putExtra("isVideoCall", isVideoCall).putExtra("videoId", callId)
                .putExtra("key_client_role", 2)
                .putExtra("Notification_phoneCall", callEntity)
                .putExtra("Is Receive Call", true)
                .putExtra("Notification Title", title)
                .putExtra("Notification Message", messageBody)
                .putExtra("call id", callId)
                .putExtra("notifiactionid", notifiactionid)
                .putExtra("USER_PROFILE_IMAGE", userProfileImage)
                .putExtra("token", token)


            val intentReject = Intent(
                this@MyFirebaseMessagingService, NotificationCallingReceiver::class.java
            ).putExtra(
                KEY_INTENT_REJECT, REQUEST_CODE_REJECT
            )
                .putExtra("isVideoCall", isVideoCall).putExtra("videoId", callId)
                .putExtra("key_client_role", 2)
                .putExtra("Notification_phoneCall", callEntity)
                .putExtra("Is Receive Call", true)
                .putExtra("Notification Title", title)
                .putExtra("Notification Message", messageBody)
                .putExtra("call id", callId)
                .putExtra("notifiactionid", notifiactionid)
                .putExtra("USER_PROFILE_IMAGE", userProfileImage)
                .putExtra("token", token)


            // Current millis truncated to Int. Each notification gets a different request code, so
            // a later PendingIntent does not overwrite an earlier one's extras.
            val pendingIntentId = System.currentTimeMillis().toInt()

            val intent1 = TaskStackBuilder.create(this@MyFirebaseMessagingService)
            intent1.addNextIntentWithParentStack(intent)
            val pendingIntentCalling = PendingIntent.getActivity(
                this@MyFirebaseMessagingService, pendingIntentId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )


            val pendingIntentAccept = PendingIntent.getBroadcast(
                this@MyFirebaseMessagingService, REQUEST_CODE_ACCEPT, intentAccept,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val pendingIntentReject = PendingIntent.getBroadcast(
                this@MyFirebaseMessagingService, REQUEST_CODE_REJECT, intentReject,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val accenpcall = NotificationCompat.Action.Builder(
                android.R.drawable.ic_delete,
                "Accept", pendingIntentAccept
            ).build()

            val largeIcon = try {
                // Blank, "null" or failing image URLs all fall back to the default profile
                // drawable. get() blocks until the bitmap is ready.
                Glide.with(this).asBitmap().load(if (userProfileImage.isBlank() || userProfileImage == "null") R.drawable.default_user_profile else userProfileImage).submit().get()
            } catch (e: Exception) {
                Glide.with(this).asBitmap().load(R.drawable.default_user_profile).submit().get()
            }


            // Vibration in milliseconds, alternating off and on: 1 s wait, 1 s buzz, 1 s wait, 1 s
            // buzz.
            val pattern = longArrayOf(1000, 1000, 1000, 1000)

            val notificationIntent = Intent()

            val fullScreenPendingIntent =
                PendingIntent.getActivity(applicationContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


            val notificationBuilder =


                NotificationCompat.Builder(this, channelId)
                    .setLargeIcon(largeIcon)
                    .setSmallIcon(setNotificationicon())
                    .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setDefaults(Notification.FLAG_INSISTENT)
                    .setVibrate(pattern)
                    .setOngoing(true) // make it behave like a call notification
                    .setAutoCancel(false)
                    .setContentIntent(pendingIntentCalling)
                    .addAction(accenpcall)
                    .addAction(
                        android.R.drawable.ic_menu_compass,
                        "Reject",
                        pendingIntentReject
                    )
                    .setVisibility(VISIBILITY_PUBLIC)
                    .setFullScreenIntent(fullScreenPendingIntent, true)



            val notificationManagerCompat = NotificationManagerCompat.from(this)
            // Posted under notifiactionid so that removeNotification and a later type "7" push can
            // cancel it.
            notificationManagerCompat.notify(notifiactionid, notificationBuilder.build())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelName = "LanneRo"
                val channel = NotificationChannel(
                    channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.vibrationPattern = pattern
                notificationBuilder.setChannelId(channelId)
                channel.setShowBadge(true)
                notificationManagerCompat.createNotificationChannel(channel)
            }

            // callEntity is non-null here, because onMessageReceived always builds one for types
            // "1" and "2". Its userId is the caller id saved with the missed-call record.
            removeNotification(notifiactionid, title, largeIcon, isVideoCall, userProfileImage, callEntity!!.userId)


        } else {

            val taskStackBuilder = TaskStackBuilder.create(this@MyFirebaseMessagingService)
            taskStackBuilder.addNextIntentWithParentStack(intent)
            // Millis truncated to Int, which gives each non-call notification its own
            // PendingIntent request code.
            val pendingIntentId = System.currentTimeMillis().toInt()


            val pendingIntent = PendingIntent.getActivity(
                this@MyFirebaseMessagingService, pendingIntentId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            // A missing or "null" image skips the network load. A failed load also falls back to
            // the default drawable.
            val bitmap: Bitmap = if (userProfileImage.isNullOrEmpty() ||
                userProfileImage.isBlank() ||
                userProfileImage.equals("null")
            ) {
                Glide.with(this@MyFirebaseMessagingService)
                    .asBitmap()
                    .load(R.drawable.default_user_profile).submit().get()
            } else {
                try {
                    Glide.with(this@MyFirebaseMessagingService)
                        .asBitmap()
                        .load(userProfileImage).submit().get()
                } catch (e: Exception) {
                    Glide.with(this@MyFirebaseMessagingService)
                        .asBitmap()
                        .load(R.drawable.default_user_profile).submit().get()
                }
            }

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_app)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setContentInfo("Info")
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
            // A random id makes each non-call push a separate notification instead of replacing
            // the previous one.
            notificationManager.notify(Random.nextInt(), notificationBuilder.build())

        }
    }

    private fun setNotificationicon() : Int {
        // Lollipop and newer get the ic_appremovebg drawable; older versions get ic_app.
        val notificationIcon: Int  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            R.drawable.ic_appremovebg
        } else {
            R.drawable.ic_app;
        }
        return notificationIcon
    }


    /**
     * Clears Applozic's callActionFlag, then after 50 000 ms cancels the call notification. If the
     * flag is still false at that point, it posts a missed-call notice. For example, a call
     * arriving at t = 0 with no action by t = 50 s is reported as missed.
     */
    private fun removeNotification(
        id: Int,
        titleNotification: String?,
        bit: Bitmap,
        IS_VIDEO_CALL: Boolean, userProfileImage: String, callUserId: String?
    ) {
        val applozicClient = ApplozicClient.getInstance(applicationContext)
        applozicClient.callActionFlag = false

        // cancel the call notification after the ring timeout and report a missed call if it was not answered
        Handler(Looper.getMainLooper()).postDelayed({
            val notificationManager =
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            notificationManager.cancel(id)
            // Reads the flag again inside the delayed block, so a change made during the 50 s wait
            // is seen.
            val applozicClient = ApplozicClient.getInstance(applicationContext)
            if (!applozicClient.callActionFlag) {
                notificationForMissed(
                    titleNotification,
                    bit,
                    IS_VIDEO_CALL,
                    userProfileImage,
                    callUserId = callUserId
                )
            }


        }, 50000)
    }


    /**
     * Stops the ringing service and replaces the call notice with a missed-call notice under
     * notifiactionid. It also saves a record so the missed call appears in the stored notification
     * list.
     */
    private fun notificationForMissed(
        title: String?,
        bit: Bitmap,
        IS_VIDEO_CALL: Boolean,
        userProfileImage: String,
        callUserId: String?
    ) {

        var message: String
        stopService(intentMedia)
        // The wording depends on the call kind. A video call gives "Missed Video Call", which is
        // stored as "You have missed video call from" plus the title.
        message = if (IS_VIDEO_CALL)
            "Missed Video Call"
        else
            "Missed Voice Call"

        val channelId = getString(R.string.default_notification_channel_id)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setLargeIcon(bit)
            .setSmallIcon(R.drawable.ic_app)
            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .setContentTitle(title)
            .setContentText(message)
            .setVisibility(VISIBILITY_PUBLIC)


        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notifiactionid, notificationBuilder.build())


        /********************************** Save Notification In DataBase *******************************/

        val util1 = AppUtil()
        val notificationDetailEntity = NotificationDetailEntity()


        notificationDetailEntity.profileImage = userProfileImage
        notificationDetailEntity.friendUserName = title.toString()
        notificationDetailEntity.friendUserMessage =
            "You have " + message.lowercase() + " from " + title
        // Stored with request type 7, the same number used for rejection pushes.
        notificationDetailEntity.friendUserRequestType = 7
        notificationDetailEntity.notificationTime = System.currentTimeMillis().toString()
        notificationDetailEntity.userId = callUserId.toString()
        util1.saveToRoomDatabase(applicationContext, notificationDetailEntity)
    }

    /**
     * Cancels only the given id. Callers pass notifiactionid, so only this instance's call notice
     * is removed.
     */
    private fun removeNotificationForReject(id: Int) {
        val notificationManager =
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        notificationManager.cancel(id)
    }

    /**
     * Sends action "7" with setPackage, so only components in this app's package can receive it.
     */
    fun sendBroadcast() {
        val mIntent = Intent("7")
        mIntent.setPackage(packageName)
        sendBroadcast(mIntent)
    }


    /*
    * Function for is app in background or not
    * */
    fun isAppIsInBackground(context: Context): Boolean {
        // Starts as true and becomes false only when this package is found in the foreground. An
        // empty process list therefore reports the app as in the background.
        var isInBackground = true
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Above API 20, every foreground process whose package list contains this package marks
        // the app as foreground.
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
            // Up to API 20, only the top activity of the most recent task is checked. "!!"
            // requires that task to have a top activity.
            val taskInfo = am.getRunningTasks(1)
            val componentInfo: ComponentName = taskInfo[0].topActivity!!
            if (componentInfo.packageName == context.packageName) {
                isInBackground = false
            }
        }

        return isInBackground
    }

    /**
     * Called when the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        // sendRegistrationToServer only logs. The token reaches Applozic through the lines below.
        sendRegistrationToServer(token)

        Log.i(TAG, "Found Registration Id")
        val applozicClient = Applozic.getInstance(this)
        applozicClient.deviceRegistrationId = token

        val mobiComUserPreference = MobiComUserPreference.getInstance(this)
        // The push id is sent to the server only for users already registered with Applozic.
        // Failures are printed and not rethrown, so the token stays set locally.
        if (mobiComUserPreference.isRegistered) {
            try {
                RegisterUserClientService(this).updatePushNotificationId(token)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun sendRegistrationToServer(token: String) {

        Log.d(TAG, "sendRegistrationTokenToServer")

    }

    /**
     * Used when the app is in the foreground. For types "1" and "2" it opens the video or voice
     * call screen directly, and type "7" in the foreground stops ringing and broadcasts the
     * rejection. It posts a notification only if the app has gone to the background since
     * onMessageReceived checked. In the foreground, other types post nothing; only their saved
     * records remain.
     */
    private fun showNotification(
        title: String?,
        messageBody: String,
        callId: String?,
        processingType: String?,
        userProfileImage: String,
        callEntity: PhoneCallEntity?,
        token: String?,
        postID: String?
    ) {
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultRing =
            Settings.System.DEFAULT_RINGTONE_URI

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "Notifications", NotificationManager.IMPORTANCE_HIGH
            )
            channel.description = "My Notification"
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent()

        // Only call types set a target activity: "2" goes to VideoCallReceiveEndActivity and "1"
        // to NotificationVoiceCallActivity.
        if (processingType == "2") {

            intent.setClass(applicationContext, VideoCallReceiveEndActivity::class.java)
            intent.putExtra(("isVideoCall"), true)
            intent.putExtra(("videoId"), callId)
            intent.putExtra("key_client_role", 2)

            intent.putExtra("Notification Title", title)
            intent.putExtra("Notification Message", messageBody)
            intent.putExtra("Notification_phoneCall", callEntity)
            intent.putExtra("token", token)
            intent.putExtra("Is Receive Call", true)
        } else if (processingType == "1") {

            intent.setClass(applicationContext, NotificationVoiceCallActivity::class.java)

            intent.putExtra("Notification Title", title)
            intent.putExtra("Notification Message", messageBody)
            intent.putExtra("call id", callId)
            intent.putExtra("Notification_phoneCall", callEntity)
            intent.putExtra("token", token)
            intent.putExtra("Is Receive Call", true)
        } else if (processingType == "3") {
            // chat notifications carry no extra data
        } else if (processingType == "7") {

            removeNotificationForReject(notifiactionid)
        } else if (processingType == "11") {
            intent.putExtra("USER_NAME", title)
            intent.putExtra("postId", postID.toString())
        }
        // The "null" text from a missing profile key is left out of the extras.
        if (userProfileImage != "null") {
            intent.putExtra("USER_PROFILE_IMAGE", userProfileImage)
        }
        // NEW_TASK is required because startActivity is called from a service context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // Checked again here, because the app's state can change between the check in
        // onMessageReceived and this point.
        val isAppBack = isAppIsInBackground(applicationContext)
        if (isAppBack) {
            val taskStackBuilder = TaskStackBuilder.create(this@MyFirebaseMessagingService)
            taskStackBuilder.addNextIntentWithParentStack(intent)
            val pendingIntentId = System.currentTimeMillis().toInt()

            val pendingIntent = PendingIntent.getActivity(
                this@MyFirebaseMessagingService, pendingIntentId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_app)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setSound(defaultRing)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setContentInfo("Info")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)


            notificationManager.notify(Random.nextInt(), notificationBuilder.build())
        } else {
            // A foreground type "7" push stops ringing and broadcasts the rejection. Foreground
            // calls launch their screen directly without a notification.
            if (processingType == "7") {
                Timber.e("call rejected $title")

                sendMessage(messageBody)

            } else {
                if (processingType == "1" || processingType == "2") {

                    startActivity(intent)
                }
            }
        }

    }

    companion object {
        /**
         * Log tag shared by the Log calls in this class.
         */
        private const val TAG = "MyFirebaseMsgService"
    }
}
