/*
 * Drives the app's call, push and ad screens under Robolectric against the server shared through
 * Jobs, then checks both what the screens show and what the server recorded. setUp resets the
 * database singleton, signs the app in as a new user, befriends a second account and turns
 * notifications on, so each test starts from the same state. Tests read the server's notes to see
 * pushes and rejections sent, and read the Room database on a background thread for the call log
 * and the notification history. Peer plays the far end of a call on its own engine, and every wait
 * goes through until, which runs the main looper while the server thread answers.
 */
package com.lannero

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.applozic.mobicomkit.Applozic
import com.lannero.Jobs.app
import com.lannero.Jobs.click
import com.lannero.Jobs.idle
import com.lannero.Jobs.open
import com.lannero.Jobs.tap
import com.lannero.Jobs.until
import com.lannero.controller.activity.*
import com.lannero.controller.activity.NewUi.Fragments.AdsFragment
import com.lannero.database.DatabaseClient
import com.lannero.model.apiresponsemodel.AdsVideoModel
import com.lannero.util.JzvdStdSpeed
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.services.Mediaplayer
import com.lannero.util.services.MyFirebaseMessagingService
import com.lannero.view.fragment.ChatCallFragment
import com.lannero.view.fragment.ChatHomeScreenFragment
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.time.Duration

/** Call log, calls, sponsored videos, push handling. */
@RunWith(RobolectricTestRunner::class)
class CallJobsTest {
    /**
     * The account the app is signed in as; only this one has preferences and a local user row.
     */
    private lateinit var me: Jobs.User
    /**
     * A server-side account befriended with me in setUp; it has no app state of its own and plays
     * the caller or callee.
     */
    private lateinit var bob: Jobs.User
    /**
     * A getter, so each read wraps the current test's application; Robolectric gives every test a
     * new one.
     */
    private val prefs get() = SharedPreferencesUtil(app)
    /**
     * Also a getter: getInstance is asked after fresh has cleared the old singleton, so this
     * reaches the current application's database.
     */
    private val db get() = DatabaseClient.getInstance(app).appDatabase

    @Before fun setUp() {
        // fresh must come before anything touches DatabaseClient, or a singleton bound to the
        // previous test's application would be reused.
        Jobs.fresh(); app.contentResolver.acquireContentProviderClient("com.lannero.com.squareup.picasso")?.close()
        // signIn writes only local state, while befriend goes through the server's request and
        // accept calls, so the friend appears in the app's pickers and lists.
        me = Jobs.signIn(Jobs.user("Me")); bob = Jobs.user("Bob"); Jobs.befriend(me, bob)
        SharedPreferencesUtil(app).setBooleanPreferences("isAllowNotification", true) // pushes are shown once the drawer's switch is on
        // Granted up front; tests that need a refusal deny one permission again after this.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The other device in the call: an engine of its own that records who joins and leaves. */
    private class Peer(channel: String, uid: Int) {
        /**
         * Filled from the engine's callbacks; tests compare them with listOf(me.id) to prove the
         * app joined or left the same channel.
         */
        val joined = ArrayList<Int>(); val left = ArrayList<Int>()
        /**
         * Joins under the friend's id on the channel the app uses, so the app's own join and leave
         * arrive here as onUserJoined and onUserOffline.
         */
        val engine: RtcEngine = RtcEngine.create(null, "", object : IRtcEngineEventHandler() {
            override fun onUserJoined(uid: Int, elapsed: Int) { joined.add(uid) }
            override fun onUserOffline(uid: Int, reason: Int) { left.add(uid) }
        }).apply { joinChannel("t", channel, "", uid) }
    }

    /**
     * Locked on the server because its thread appends notes while a test reads them; the recipient
     * is matched as the id's string form.
     */
    private fun notes(to: Jobs.User, kind: String) = synchronized(Jobs.server) { Jobs.server.notes.filter { it.get("to").asString == "${to.id}" && it.get("kind").asString == kind } }
    /**
     * last() throws if no call push has reached that user yet, so callers use it only after a call
     * has been started; dataPass holds the fields the phone receives.
     */
    private fun callPush(to: Jobs.User) = notes(to, "notification/call").last().getAsJsonObject("payload").getAsJsonObject("dataPass")
    /**
     * Runs f on a new thread and joins it, because Room refuses queries on the main thread; if f
     * throws, the error stays on that thread and null comes back.
     */
    private fun <T> bg(f: () -> T): T { var r: Any? = null; Thread { r = f() }.apply { start(); join() }; @Suppress("UNCHECKED_CAST") return r as T }
    /**
     * Reads the call log rows from the local database.
     */
    private fun calls() = bg { db.phoneCallDetailDao().getAllData() }
    /**
     * Reads the stored notification history, where pushes and missed calls land.
     */
    private fun history() = bg { db.notificationDetailDao().getAllData() }
    /**
     * Hosts the fragment in a bare AppCompatActivity; commitNow makes its view exist before this
     * returns.
     */
    private fun host(f: Fragment) = open(AppCompatActivity::class.java).also { it.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow(); idle() }
    private fun RecyclerView.row(i: Int) = apply { scrollToPosition(i); Jobs.rows(this) }.findViewHolderForAdapterPosition(i)!!.itemView // scrolled to, as a user does
    /**
     * Each call takes one started intent off the queue, so calls must follow the order in which
     * screens are started.
     */
    private fun started(): Intent = Jobs.nextScreen()

    /** A push as the server hands it to the phone: FCM starts the app's messaging service with its data. */
    private fun push(vararg kv: Pair<String, String>) =
        Robolectric.buildService(MyFirebaseMessagingService::class.java, Intent().apply { kv.forEach { putExtra(it.first, it.second) } }).create().startCommand(0, 1).get()
            .also { until("push handled") { shadowOf(it).isStoppedBySelf } }
    /**
     * An incoming call push from the friend; tests send type 1 for voice and type 2 for video, and
     * the channel goes in call_id.
     */
    private fun ring(type: String, channel: String) = push("type" to type, "title" to "Bob", "message" to "Incoming call", "callUserId" to "${bob.id}", "call_id" to channel, "token" to "tok")

    /**
     * A seeded log row shows the friend's name; calling back starts the voice screen, pushes the
     * friend, logs an outgoing row, and ends when the friend hangs up.
     */
    @Test fun callLogListsCallsAndCallsBack() {
        val row = com.lannero.database.Entity.PhoneCallEntity().apply { userId = "${bob.id}"; userName = "Bob"; type = 0; callType = 1; time = "1700000000000" }
        bg { db.phoneCallDetailDao().insert(row) }
        val f = ChatCallFragment(); host(f)
        val rv = f.requireView().findViewById<RecyclerView>(R.id.chatCallRecyclerview)
        until("call log") { rv.adapter?.itemCount == 1 }
        assertEquals("Bob", rv.row(0).findViewById<TextView>(R.id.chatUserName).text.toString())
        tap(rv.row(0).findViewById(R.id.chatCall))
        val i = started()
        // Callee id first, then caller id: with bob.id 12 and me.id 11 the channel is
        // "LanneRo_12_11".
        val channel = "LanneRo_${bob.id}_${me.id}"
        assertEquals(NotificationVoiceCallActivity::class.java.name, i.component!!.className)
        assertEquals(channel, i.getStringExtra("call id"))
        val p = callPush(bob)
        // The push must carry type "1" for voice, the same channel, and the caller's id so the
        // callee can call back.
        assertEquals(listOf("1", channel, "${me.id}"), listOf("type", "call_id", "callUserId").map { p.get(it).asString })
        // The outgoing call is written to the log as callType 2, apart from the seeded row's 1.
        until("logged") { calls().any { it.callType == 2 } }
        // the voice screen joins; when Bob hangs up the call ends and the server is told
        val peer = Peer(channel, bob.id)
        val call = open(NotificationVoiceCallActivity::class.java, i)
        // Exactly one join, by me, proves the screen joined the channel it was given.
        assertEquals(listOf(me.id), peer.joined)
        assertTrue(prefs.getBooleanPreferences("CALL_INPROGRESS"))
        peer.engine.leaveChannel(); idle()
        // The peer leaving ends the call, and the server must then hold a call_rejected note for
        // the friend.
        until("reject") { notes(bob, "call_rejected").isNotEmpty() }
        assertTrue(call.isFinishing); assertFalse(prefs.getBooleanPreferences("CALL_INPROGRESS"))
    }

    /**
     * Searching the picker narrows it to one friend, and only that friend is pushed; the other
     * friend gets nothing.
     */
    @Test fun aFriendFoundInTheCallPickerIsTheOneCalled() {
        val cy = Jobs.user("Cy"); Jobs.befriend(me, cy)
        host(ChatHomeScreenFragment()).click(R.id.imgCall)
        until("friend picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<android.widget.EditText>(R.id.contact_search).setText("Cy")
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        until("only Cy") { rv.adapter!!.itemCount == 1 }
        tap(rv.row(0).findViewById(R.id.imgVideoCall))
        started()
        until("Cy is called") { notes(cy, "notification/call").isNotEmpty() }
        assertTrue(notes(bob, "notification/call").isEmpty())
    }

    /**
     * A video call from the chat tab gets its channel from the intent, invites a second friend
     * into it, and ends with a rejection and a leave.
     */
    @Test fun videoCallFromTheChatTabInvitesAFriendAndEnds() {
        val cy = Jobs.user("Cy"); Jobs.befriend(me, cy)
        val tab = host(ChatHomeScreenFragment())
        tab.click(R.id.imgCall)
        until("friend picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // The picker's rows are not in a set order here, so the friend's row is found by its
        // title.
        val pos = (0 until rv.adapter!!.itemCount).first { rv.row(it).findViewById<TextView>(R.id.tvRoomTitle).text.startsWith("Bob") }
        tap(rv.row(pos).findViewById(R.id.imgVideoCall))
        val i = started()
        val channel = i.getStringExtra("videoId")!!
        assertEquals(LiveVideoCallActivity::class.java.name, i.component!!.className)
        // Type "2" marks the push as video, with the channel read from the intent.
        assertEquals(listOf("2", channel), listOf("type", "call_id").map { callPush(bob).get(it).asString })
        val peer = Peer(channel, bob.id)
        val call = open(LiveVideoCallActivity::class.java, i)
        assertEquals(listOf(me.id), peer.joined)
        // The call screen's buttons are found by content description rather than by id.
        fun button(desc: String) = ArrayList<View>().also { call.window.decorView.findViewsWithText(it, desc, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }[0]
        tap(button("add user"))
        val add = open(AddUserInCallActivity::class.java, started())
        val friends = add.findViewById<RecyclerView>(R.id.ContactAllFriendsRV)
        // Both friends are listed, so two rows.
        until("friends") { friends.adapter?.itemCount == 2 }
        val cyRow = (0..1).first { friends.row(it).findViewById<TextView>(R.id.tvFriendName).text.startsWith("Cy") }
        tap(friends.row(cyRow).findViewById(R.id.sendBtn))
        // Confirms the invite dialog; the second friend must then get a call push on the same
        // channel.
        Jobs.yes()
        until("invite") { notes(cy, "notification/call").isNotEmpty() }
        assertEquals(channel, callPush(cy).get("call_id").asString)
        // The friend's id is stored under Call_UserId before leaving, and the test then expects
        // the rejection to reach that friend.
        prefs.setStringPreferences("Call_UserId", "${bob.id}")
        tap(button("leave"))
        until("reject") { notes(bob, "call_rejected").isNotEmpty() }
        // The peer must see me leave exactly once.
        assertEquals(listOf(me.id), peer.left)
    }

    /**
     * Clear all from the chat tab's menu deletes every log row and empties the list.
     */
    @Test fun clearAllOnTheCallLogTabEmptiesTheLog() {
        bg { db.phoneCallDetailDao().insert(com.lannero.database.Entity.PhoneCallEntity().apply { userId = "${bob.id}"; userName = "Bob"; type = 0; callType = 1; time = "1700000000000" }) }
        val tab = host(ChatHomeScreenFragment())
        // Index 2 is the call log page of the chat tab's pager.
        Jobs.tab(tab.findViewById(R.id.tabsChatSwitch), 2, tab.findViewById(R.id.viewPagerChat))
        val rv = tab.findViewById<RecyclerView>(R.id.chatCallRecyclerview)
        until("call log") { rv.adapter?.itemCount == 1 }
        tab.click(R.id.imgMenu)
        // The menu item is fired straight on the popup's menu instead of by a tap.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.ClearAll, 0)
        until("log cleared") { calls().isEmpty() && rv.adapter!!.itemCount == 0 }
    }

    /**
     * With the microphone refused, starting a voice call must not leave CALL_INPROGRESS set.
     */
    @Test fun aVoiceCallStoppedForAMissingPermissionLeavesNoCallInProgress() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val tab = host(ChatHomeScreenFragment())
        tab.click(R.id.imgCall)
        until("friend picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        tap(rv.row(0).findViewById(R.id.imgVoiceCall))
        assertFalse(prefs.getBooleanPreferences("CALL_INPROGRESS"))
    }

    /**
     * A video ring logs an incoming row, and accepting goes through the role screen to the live
     * call; the in-call banner then returns to it.
     */
    @Test fun incomingVideoCallPushOpensTheRingAndIsAcceptedThroughTheRoleScreen() {
        val channel = "LanneRo_${me.id}_${bob.id}"
        ring("2", channel)
        val receive = open(VideoCallReceiveEndActivity::class.java, started())
        assertEquals("Bob", receive.findViewById<TextView>(R.id.userName).text.toString())
        until("logged") { calls().any { it.userId == "${bob.id}" && it.type == 1 } }
        // Accepting finishes the ring screen and starts the role screen, which starts the live
        // call with key_client_role 2 and finishes too.
        receive.click(R.id.receiveCallImg)
        assertTrue(receive.isFinishing)
        val role = open(VideoCallRoleActivity::class.java, started())
        val live = started()
        assertTrue(role.isFinishing)
        assertEquals(listOf(LiveVideoCallActivity::class.java.name, 2), listOf(live.component!!.className, live.getIntExtra("key_client_role", 0)))
        val peer = Peer(channel, bob.id)
        val call = open(LiveVideoCallActivity::class.java, live)
        assertEquals(listOf(me.id), peer.joined)
        // back in the app while the call runs, the banner of a screen returns to it
        call.click(R.id.imgBack)
        assertEquals(DashboardActivity::class.java.name, started().component!!.className)
        // A chat with the friend shows the return banner, which must restart the role screen with
        // the same channel and isVideoCall true.
        open(NewChatConversationActivity::class.java, Intent().putExtra("USER_ID", "${bob.id}")).click(R.id.return_call)
        val back = started()
        assertEquals(listOf(VideoCallRoleActivity::class.java.name, channel, true), listOf(back.component!!.className, back.getStringExtra("videoId"), back.getBooleanExtra("isVideoCall", false)))
    }

    /**
     * Rejecting with an expired token must renew the token, using the saved password, and still
     * send the rejection with no dialog shown.
     */
    @Test fun endingTheRingWithAnExpiredTokenRenewsItAndRejectsWithNoDialogOnTheClosedScreen() {
        // Encrypted with the real cipher, so the app can decrypt it again for renewal.
        prefs.setStringPreferences("Password_Encrypted", PasswordEncryptDecrypt.encrypt("pw"))
        prefs.setStringPreferences("token", "expired")
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        ring("2", "LanneRo_${me.id}_${bob.id}_e")
        val receive = open(VideoCallReceiveEndActivity::class.java, started())
        shadowOf(receive).setIsTaskRoot(false) // rung over the app's own screens
        receive.click(R.id.rejectcall)
        assertTrue(receive.isFinishing)
        until("reject") { notes(bob, "call_rejected").isNotEmpty() }
        assertTrue(prefs.getStringPreferences("token") != "expired")
        assertEquals(emptyList<Any>(), ShadowDialog.getShownDialogs())
    }

    @Test fun refusingTheMicrophoneClosesTheRingAndStopsTheRingtone() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        ring("2", "LanneRo_${me.id}_${bob.id}_m")
        val receive = open(VideoCallReceiveEndActivity::class.java, started())
        // Drains services already stopped, so the check below sees only the stop caused by the
        // refusal.
        while (shadowOf(app).nextStoppedService != null) Unit
        val ask = shadowOf(receive).lastRequestedPermission
        // Answers the screen's own permission request, with its request code, as denied.
        receive.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(receive.isFinishing)
        assertEquals(Mediaplayer::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
    }

    /**
     * A voice ring can be answered, then closed by the caller's type 7 push; a second ring is
     * refused from its end button.
     */
    @Test fun incomingVoiceCallPushIsAcceptedOrRejected() {
        val channel = "LanneRo_${me.id}_${bob.id}_v"
        ring("1", channel)
        val a = open(NotificationVoiceCallActivity::class.java, started())
        assertEquals("${bob.id}", prefs.getStringPreferences("Call_UserId"))
        // Before answering, only the receive layout is shown.
        assertEquals(View.VISIBLE, a.binding.receiveCallLayout.visibility)
        val peer = Peer(channel, bob.id)
        tap(a.binding.receiveCallImg)
        until("joined") { peer.joined.contains(me.id) }
        assertEquals(View.VISIBLE, a.binding.callStartedLayout.visibility)
        assertFalse(a.binding.receiveCallImg.isShown) // Receive call goes with its group once answered
        // the caller gives up: its push (type 7) closes the screen
        push("type" to "7", "title" to "Bob", "gcm.notification.body" to "Bob ended the call")
        until("closed") { a.isFinishing }
        // A new channel name, so the second ring is not taken for the first.
        ring("1", channel + "2")
        val b = open(NotificationVoiceCallActivity::class.java, started())
        tap(b.binding.endcallImag)
        until("reject") { notes(bob, "call_rejected").isNotEmpty() }
        assertTrue(b.isFinishing)
    }

    /**
     * In the background a ring is a notification with Accept and Reject; accepting joins,
     * rejecting sends call_rejected, and only an unanswered ring logs a missed call.
     */
    @Test fun backgroundCallRingsWithAcceptAndRejectAndIsMissedWhenUnanswered() {
        // Marks the app's process as cached, so ActivityManager reports it as not in the
        // foreground.
        val p = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName)).apply { importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(p))
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // The ring is the first notification with exactly two actions.
        fun rung(channel: String) = ring("1", channel).let { nm.allNotifications.first { it.actions?.size == 2 } }
        val n = rung("LanneRo_bg")
        assertEquals(listOf("Accept", "Reject"), n.actions.map { it.title.toString() })
        val peer = Peer("LanneRo_bg", bob.id)
        n.actions[0].actionIntent.send(); idle()
        val call = open(NotificationVoiceCallActivity::class.java, started())
        until("accepted") { peer.joined.contains(me.id) }
        assertEquals(View.VISIBLE, call.binding.callStartedLayout.visibility)
        // Once accepted, no ring notification is left.
        assertTrue(nm.allNotifications.none { it.actions?.size == 2 })
        // Advances the main clock 51 s, past the ring time, then sleeps briefly for database
        // writes, and counts missed-call rows of type 7.
        fun missed(): Int { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51)); Thread.sleep(200); return history().count { it.friendUserRequestType == 7 } }
        assertEquals(0, missed())
        rung("LanneRo_bg2").actions[1].actionIntent.send()
        until("rejected") { notes(bob, "call_rejected").isNotEmpty() }
        assertEquals(0, missed())
        // The third ring is left unanswered, so one missed-call row must appear.
        rung("LanneRo_bg3"); missed()
        until("missed") { history().count { it.friendUserRequestType == 7 } == 1 }
        assertTrue(history().last().friendUserMessage!!.contains("missed voice call"))
    }

    /**
     * Friend request, room join, tag and share pushes each become a history row keyed by type;
     * with notifications off a ring adds nothing, and a new token reaches Applozic.
     */
    @Test fun pushesBecomeHistoryRowsUnlessNotificationsAreOff() {
        push("type" to "3", "title" to "Bob", "message" to "Bob sent you a friend request", "userId" to "${bob.id}", "userFriendRequestId" to "77", "firstName" to "Bob", "lastName" to "T")
        push("type" to "8", "title" to "Room", "message" to "wants to join", "requestedUserId" to "${bob.id}", "roomId" to "5", "roomTypeId" to "1")
        push("type" to "11", "title" to "Bob tagged you", "message" to "m", "postId" to "6")
        push("type" to "12", "title" to "Bob", "message" to "shared a room", "postId" to "7")
        until("rows") { history().size == 4 }
        val h = history().associateBy { it.friendUserRequestType }
        // The name is first and last name joined with no space: "Bob" and "T" give "BobT".
        assertEquals(listOf("${bob.id}", "77", "BobT"), h[3]!!.let { listOf(it.userId, it.userFriendRequestId, it.Username) })
        assertEquals(listOf(5, 1, 1), h[8]!!.let { listOf(it.roomId, it.typeId, it.status) })
        assertEquals(6, h[11]!!.postId); assertEquals(7, h[12]!!.roomId)
        prefs.setBooleanPreferences("isAllowNotification", false)
        ring("1", "LanneRo_off")
        // With isAllowNotification false, the ring adds neither a history row nor a call log row.
        assertEquals(4, history().size); assertEquals(0, calls().size)
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("fcm-1")
        assertEquals("fcm-1", Applozic.getInstance(app).deviceRegistrationId)
    }

    /**
     * With a call marked in progress, a chat screen shows the banner, and tapping it reopens the
     * voice screen for the saved channel with actiontype 1.
     */
    @Test fun bannerReturnsToTheCallInProgress() {
        prefs.setBooleanPreferences("CALL_INPROGRESS", true)
        prefs.setStringPreferences("CURRENT_call id", "LanneRo_banner")
        val chat = open(NewChatConversationActivity::class.java, Intent().putExtra("USER_ID", "${bob.id}"))
        val banner = chat.findViewById<TextView>(R.id.return_call)
        assertEquals(View.VISIBLE, banner.visibility)
        tap(banner)
        val back = started()
        assertEquals(listOf(NotificationVoiceCallActivity::class.java.name, "LanneRo_banner", 1), listOf(back.component!!.className, back.getStringExtra("call id"), back.getIntExtra("actiontype", 0)))
    }

    /**
     * Builds an ad whose video URL points at the server's file for that id, so plays and counts
     * reach the server.
     */
    private fun ad(id: Int, title: String) = AdsVideoModel(0, Jobs.server.baseUrl + "/files/$id", id, null, null, title, 0, null, 0, false, false)

    /**
     * Only the first ad's view is counted until its video ends; the end plays the next ad and
     * counts it once.
     */
    @Test fun fullScreenAdsPlayOnePerPageCountViewsAndMoveOnWhenAVideoEnds() {
        val a1 = Jobs.server.addAd("One", "one.mp4", ByteArray(8)); val a2 = Jobs.server.addAd("Two", "two.mp4", ByteArray(8))
        val a = open(AdsFullScreenActivity::class.java, Intent().putParcelableArrayListExtra("URL_ARRAY_LIST", arrayListOf(ad(a1, "One"), ad(a2, "Two"))))
        val rv = a.findViewById<RecyclerView>(R.id.recyclerview_ads)
        until("view counted") { Jobs.server.ads[a1]!!.views == 1 }
        assertEquals(0, Jobs.server.ads[a2]!!.views)
        // at the end of a video the next one plays and counts its view
        rv.getChildAt(0).findViewById<JzvdStdSpeed>(R.id.videoplayer).onStateAutoComplete()
        until("next ad") { Jobs.server.ads[a2]!!.views == 1 }
        assertEquals(1, Jobs.server.ads[a1]!!.views)
        a.click(R.id.imgBack)
        assertTrue(a.isFinishing)
    }

    /**
     * Like adds me to the ad's likes and sets the count to 1, dislike swaps me from likes to
     * dislikes, and the view button counts one view.
     */
    @Test fun adsFeedCountsLikesDislikesAndViews() {
        val id = Jobs.server.addAd("Feed one", "f1.mp4", ByteArray(8))
        val f = AdsFragment(); host(f)
        val rv = f.requireView().findViewById<RecyclerView>(R.id.adsVideos)
        until("feed") { f.list.any { it.video.id == id } }
        val pos = f.list.indexOfFirst { it.video.id == id }
        val ad = Jobs.server.ads[id]!!
        tap(rv.row(pos).findViewById(R.id.imgActionLike))
        until("like") { ad.likes.contains(me.id) && f.list[pos].likesCount == 1 }
        tap(rv.row(pos).findViewById(R.id.imgActionDislike))
        until("dislike") { ad.dislikes.contains(me.id) && !ad.likes.contains(me.id) }
        tap(rv.row(pos).findViewById(R.id.imgActionView))
        until("view") { ad.views == 1 }
    }
}
