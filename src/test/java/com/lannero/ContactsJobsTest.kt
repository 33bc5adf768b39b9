/*
 * Runs the contacts, friend request, block list, report and notification inbox screens under
 * Robolectric, checking both what they show and what reaches the stub server in Jobs.server or the
 * app's local database. Every test signs in as Mia after Jobs.fresh, and creates other users and
 * friend links through Jobs helpers or server calls. FakeContacts stands in for the phone's
 * contacts provider with one canned person. Shared helpers find lists inside a fragment of a given
 * type and rows by their message text. They file a report through the bottom sheet and store inbox
 * entries. Most checks poll with until because the screens load their data asynchronously.
 */
package com.lannero

import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lannero.Jobs.app
import com.lannero.Jobs.call
import com.lannero.Jobs.click
import com.lannero.Jobs.idle
import com.lannero.Jobs.nextScreen
import com.lannero.Jobs.open
import com.lannero.Jobs.server
import com.lannero.Jobs.tap
import com.lannero.Jobs.toast
import com.lannero.Jobs.until
import com.lannero.Jobs.yes
import com.lannero.controller.activity.*
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.NotificationDetailEntity
import com.lannero.util.constants.AppConsts
import com.lannero.view.fragment.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.Fr

/** The device's contacts as the contacts provider hands them out. */
class FakeContacts : ContentProvider() {
    override fun onCreate() = true
    /**
     * Ignores every query argument and returns one contact, id 1. It has a name row and a phone
     * row, each keyed by the row's MIME type.
     */
    override fun query(u: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        MatrixCursor(arrayOf(Data.CONTACT_ID, Data.MIMETYPE, Data.DATA1, Data.DATA2, Data.DATA3, Data.PHOTO_URI)).apply {
            addRow(arrayOf(1L, StructuredName.CONTENT_ITEM_TYPE, "Zed Device", "Zed", "Device", null))
            addRow(arrayOf(1L, Phone.CONTENT_ITEM_TYPE, "5551234", null, null, null))
        }
    override fun getType(u: Uri): String? = null
    override fun insert(u: Uri, v: ContentValues?): Uri? = null
    override fun delete(u: Uri, s: String?, a: Array<out String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
}

/** Contacts, friend requests, block list, reports, notification inbox. */
@RunWith(RobolectricTestRunner::class)
class ContactsJobsTest {
    private lateinit var me: Jobs.User
    private val db get() = DatabaseClient.getInstance(app).appDatabase

    @Before fun setUp() {
        Jobs.fresh()
        me = Jobs.signIn(Jobs.user("Mia"))
    }

    /**
     * Runs f on its own thread and blocks until it finishes. The database work happens off the
     * main thread while the test still sees the result in order.
     */
    private fun bg(f: () -> Unit) = Thread(f).apply { start(); join() }
    /**
     * Sends a friend request from a to b under a's token. It returns the newest server.friends
     * entry whose a and b equal those ids, and throws if the server stored none.
     */
    private fun req(a: Jobs.User, b: Jobs.User): Fr {
        call("/sendfrndrequest", mapOf("friendUser" to mapOf("id" to b.id)), a.token)
        return server.friends.values.last { it.a == a.id && it.b == b.id }
    }
    /**
     * Several fragments reuse the same list id, so the fragment type picks which one is meant.
     * requireView throws if that fragment has no view yet.
     */
    private inline fun <reified F : Fragment> FragmentActivity.list(id: Int): RecyclerView =
        supportFragmentManager.fragments.first { it is F }.requireView().findViewById(id)
    private fun RecyclerView.rows() = Jobs.rows(this)
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
    /**
     * The first row whose message text contains has. A row without that text view throws.
     */
    private fun RecyclerView.row(has: String) = rows().first { it.text(R.id.tvNotificationMessage)!!.contains(has) }

    // Contacts ------------------------------------------------------------------------------------
    @Test fun contactsListFriendsDeviceContactsAndFavourites() {
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        val cara = Jobs.user("Cara"); Jobs.befriend(me, cara)
        val f = server.friends.values.last()
        val a = open(ContactTabsActivity::class.java)
        val rv = a.list<ContactHomeTabFragment>(R.id.ContactsHomeRV)
        until("contacts listed") { rv.adapter != null }
        val names = rv.rows().mapNotNull { it.text(R.id.tv_name) }
        // The device contact is shown as "ZedDevice", its given and family names joined without a
        // space.
        assertTrue(names.toString(), "Cara Test" in names && "ZedDevice" in names)
        assertEquals(listOf("ZedDevice"), com.lannero.database.LanneRoRepository.deviceContacts.value!!.map { it.contactName })
        tap(rv.rows().first { it.text(R.id.tv_name) == "Cara Test" }.findViewById<View>(R.id.favtbtn))
        // Tapping the heart on Cara's row sets the favourite flag on the friend entry that
        // befriend created.
        until("favourite saved") { f.favA == 1 }
        // Tab index 2 is the favourites tab; the check below needs Cara to be its only entry.
        Jobs.tab(a.findViewById(R.id.tabsContactSwitch), 2, a.findViewById(R.id.viewPagerContact))
        val frv = a.list<ContactFavoriteTabFragment>(R.id.contactsFavoritesRV)
        until("favourites listed") { frv.adapter?.itemCount == 1 }
        assertEquals("Cara Test", frv.rows()[0].text(R.id.tvFriendName))
    }

    @Test fun contactsSearchAndSendAFriendRequest() {
        // The nanoTime suffix keeps Bob's name unique, so the search matches exactly one user.
        val bob = Jobs.user("Bob${System.nanoTime()}")
        AppConsts.sentRequest = false
        val a = open(ContactTabsActivity::class.java)
        val search = a.findViewById<EditText>(R.id.searchEditText)
        // Searching with an empty field finds nothing and shows the "no record" toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH); idle()
        toast(app.getString(R.string.No_Record_Found))
        // The lowercased query still finds Bob, so the search does not depend on case.
        search.setText(bob.first.lowercase()); search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = a.findViewById<RecyclerView>(R.id.ContactAllFriendsRV)
        until("search results") { results.adapter?.itemCount == 1 }
        val hit = results.rows()[0]
        assertEquals("${bob.first} Test", hit.text(R.id.tvFriendName))
        assertEquals(app.getString(R.string.invite), hit.text(R.id.sentRequest))
        // Search results replace the tabs, which are hidden while the results show.
        assertEquals(View.GONE, a.findViewById<View>(R.id.viewPagerContact).visibility)
        a.onBackPressed() // back to the tabs; the all-users tab lists every user: look bob up there
        Jobs.tab(a.findViewById(R.id.tabsContactSwitch), 1, a.findViewById(R.id.viewPagerContact))
        val arv = a.list<ContactAllFriendsTabFragment>(R.id.ContactAllFriendsRV)
        until("users listed") { arv.adapter != null }
        a.supportFragmentManager.fragments.first { it is ContactAllFriendsTabFragment }.requireView().findViewById<EditText>(R.id.searchView).setText(bob.first)
        until("bob shown") { arv.rows().any { it.text(R.id.tvFriendName) == "${bob.first} Test" } }
        tap(arv.rows().first { it.text(R.id.tvFriendName) == "${bob.first} Test" }.findViewById<View>(R.id.sendBtn))
        // The request reaches the server with status 1.
        until("request sent") { server.friends.values.any { it.a == me.id && it.b == bob.id && it.status == 1 } }
        // Sending sets the flag that the friend request screen later reads and clears.
        until("flag set") { AppConsts.isSentRequest }
    }

    // Friend requests -----------------------------------------------------------------------------
    @Test fun friendRequestsSentAndReceivedAcceptAndReject() {
        req(me, Jobs.user("Bob"))
        // Dan's and Eve's requests to Mia fill the received tab, while Mia's to Bob fills the sent
        // tab.
        val fd = req(Jobs.user("Dan"), me); val fe = req(Jobs.user("Eve"), me)
        val c = Robolectric.buildActivity(FriendRequestTabActivity::class.java).setup(); idle()
        val srv = c.get().list<SendFriendRequestFragment>(R.id.notificationRecyclerview)
        until("sent listed") { srv.adapter?.itemCount == 1 }
        assertTrue(srv.rows()[0].text(R.id.tvNotificationMessage)!!.contains("Bob"))
        val rrv = c.get().list<ReceiveFriendRequestFragment>(R.id.notificationRecyclerview)
        until("received listed") { rrv.adapter?.itemCount == 2 }
        Jobs.tab(c.get().findViewById(R.id.tabRequestSwitch), 1, c.get().findViewById(R.id.viewPagerRequest))
        val dan = rrv.row("Dan")
        tap(dan.findViewById<View>(R.id.tvAccept))
        // Accepting moves Dan's request on the server to status 2. The same row then switches to a
        // chat-now button instead of accept.
        until("accepted") { fd.status == 2 }
        until("row follows") { dan.text(R.id.tvNotificationMessage)!!.contains("Dan Test") && dan.findViewById<View>(R.id.tvChatNow).visibility == View.VISIBLE }
        assertEquals(View.GONE, dan.findViewById<View>(R.id.tvAccept).visibility)
        val eve = rrv.row("Eve")
        tap(eve.findViewById<View>(R.id.tvReject))
        // Rejecting moves Eve's request to status 3 and hides her reject button.
        until("rejected") { fe.status == 3 }
        until("row says rejected") { eve.findViewById<View>(R.id.tvReject).visibility == View.GONE }
        req(me, Jobs.user("Fay"))
        AppConsts.sentRequest = true // as the contacts screen leaves it after a request
        c.pause().resume(); idle()
        Jobs.tab(c.get().findViewById(R.id.tabRequestSwitch), 0, c.get().findViewById(R.id.viewPagerRequest)) // only the shown tab resumes
        // With the flag set, resuming reloads the sent list to include Fay's new request, and the
        // reload clears the flag again.
        until("sent list reloaded") { srv.adapter?.itemCount == 2 }
        assertFalse(AppConsts.isSentRequest)
    }

    @Test fun handledFriendRequestsStayInBothTabs() {
        // Bob answers Mia's request with status 2 through the server endpoint, and Mia answers
        // Cy's with 3. Neither request is pending when the screen opens.
        val bob = Jobs.user("Bob"); val fb = req(me, bob); call("/friendrequest/${fb.id}/2", "{}", bob.token)
        val fc = req(Jobs.user("Cy"), me); call("/friendrequest/${fc.id}/3", "{}", me.token)
        val a = open(FriendRequestTabActivity::class.java)
        val srv = a.list<SendFriendRequestFragment>(R.id.notificationRecyclerview)
        val rrv = a.list<ReceiveFriendRequestFragment>(R.id.notificationRecyclerview)
        until("both listed") { srv.adapter?.itemCount == 1 && rrv.adapter?.itemCount == 1 }
        // Answered requests stay listed, labelled with the Accepted and rejected strings.
        assertTrue(srv.row("Bob").text(R.id.tvNotificationMessage)!!.contains(app.getString(R.string.Accepted)))
        assertTrue(rrv.row("Cy").text(R.id.tvNotificationMessage)!!.contains(app.getString(R.string.rejected)))
    }

    // Block list ----------------------------------------------------------------------------------
    @Test fun blockListShowsBlockedUsersAndUnblocks() {
        // The block is added straight to the server's list, without going through any screen.
        val zoe = Jobs.user("Zoe"); server.blocks.add(me.id to zoe.id)
        val a = open(FriendBlockListActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.BlockListRecyclerView)
        until("blocked listed") { rv.adapter?.itemCount == 1 }
        assertEquals("Zoe Test", rv.rows()[0].text(R.id.friend_name))
        tap(rv.rows()[0].findViewById<View>(R.id.friend_unblock))
        // Confirms the unblock dialog before the server call is made.
        yes()
        until("unblocked") { (me.id to zoe.id) !in server.blocks }
        assertEquals(0, rv.adapter!!.itemCount)
        // An emptied list shows the "no blocked users" text.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.unblocktext).visibility)
    }

    // Reports -------------------------------------------------------------------------------------
    private fun report(type: Int, id: Int) =
        report(ItemListDialogFragment(id, type).also { it.show(open(FriendBlockListActivity::class.java).supportFragmentManager, "ModalBottomSheet") })
    /**
     * Picks the second of the seven reasons and waits for exactly one new server report and for
     * the sheet to close. It returns the report's "report" object.
     */
    private fun report(sheet: ItemListDialogFragment): com.google.gson.JsonObject {
        val before = server.reports.size
        idle()
        val rv = sheet.requireView().findViewById<RecyclerView>(R.id.bottomrecyclerview)
        until("reasons") { rv.adapter?.itemCount == 7 }
        tap(rv.rows()[1].findViewById<View>(R.id.text))
        until("report stored") { server.reports.size == before + 1 }
        until("sheet closed") { !sheet.isAdded }
        return server.reports.last().getAsJsonObject("report")
    }

    @Test fun reportsCarryTheirTarget() {
        val r = report(1, 41)
        assertEquals(41, r.getAsJsonObject("room").get("id").asInt)
        // The second reason in the sheet carries reason id 2.
        assertEquals(2, r.getAsJsonObject("reportReason").get("id").asInt)
        assertEquals(42, report(2, 42).getAsJsonObject("post").get("id").asInt)
        // The assertions here show where each type puts the id. Type 1 uses the room, type 2 the
        // post, type 3 a comment nested in the post's first detail, and type 4 the user.
        val c = report(3, 43).getAsJsonObject("post").getAsJsonArray("post_details")[0].asJsonObject
        assertEquals(43, c.getAsJsonArray("postComments")[0].asJsonObject.get("id").asInt)
        assertEquals(44, report(4, 44).getAsJsonObject("user").get("id").asInt)
        // The server records Mia as the reporter.
        assertEquals(me.id, server.reports.last().get("by").asInt)
    }

    // Notification inbox --------------------------------------------------------------------------
    private fun note(f: NotificationDetailEntity.() -> Unit) = bg { db.notificationDetailDao().insert(NotificationDetailEntity().apply(f)) }
    /**
     * Each call opens a new inbox screen and waits until it lists n entries.
     */
    private fun inbox(n: Int) = open(NotificationActivity::class.java).findViewById<RecyclerView>(R.id.notificationRecyclerview).also { rv -> until("inbox") { rv.adapter?.itemCount == n } }

    @Test fun notificationInboxAcceptsAFriendRequestAndRejectsARoomJoin() {
        val dan = Jobs.user("Dan"); val fd = req(dan, me)
        // The room is looked up on the server by the id Jobs.room returns. Dan is given membership
        // value 1 there, so rejecting his join has a state to change.
        val room = server.rooms[Jobs.room(me, "Den").get("id").asInt]!!.also { it.members[dan.id] = 1 }
        note { friendUserRequestType = 8; friendUserRequestId = 8; userId = dan.id.toString(); roomId = room.id; typeId = 1; status = 1
            friendUserName = "Dan Test"; friendUserMessage = "Dan Test requsted to join the room"; notificationTime = "1000" }
        note { friendUserRequestType = 3; friendUserRequestId = 3; userId = dan.id.toString(); userFriendRequestId = fd.id.toString()
            friendUserName = "Dan Test"; friendUserMessage = "Dan Test sent you a friend request"; notificationTime = "2000" }
        // The join note is older, at time 1000, than the friend request note at 2000.
        val rv = inbox(2)
        tap(rv.row("friend request").findViewById<View>(R.id.tvAccept))
        until("friend accepted") { fd.status == 2 }
        var stored = false
        // Polls the local table until the accepted entry has been rewritten with request type 2
        // and marked as read.
        until("row stored") { bg { stored = db.notificationDetailDao().getAllData().any { it.friendUserRequestType == 2 && it.readMe == 1 } }; stored }
        tap(rv.row("join").findViewById<View>(R.id.tvReject))
        // Rejecting the join sets Dan's value in the room's members to 3.
        until("join rejected") { room.members[dan.id] == 3 }
    }

    @Test fun notificationInboxEmptyAndOpensPostAndProfile() {
        val a = open(NotificationActivity::class.java)
        // With no stored entries the inbox shows its empty text.
        until("empty text") { a.findViewById<View>(R.id.tv_no_notification_found).visibility == View.VISIBLE }
        note { friendUserRequestType = 9; friendUserRequestId = 9; userId = "77"; postId = 5; postDetailId = 6; commentId = 7; friendUserMessage = "liked"; notificationTime = "3000" }
        val rv = inbox(1)
        tap(rv.rows()[0])
        // Tapping the row itself opens the post's comments and likes.
        assertEquals(PostCommentsOrLikesActivity::class.java.name, nextScreen().component!!.className)
        tap(rv.rows()[0].findViewById<View>(R.id.imgProfilePicture))
        val p = nextScreen()
        assertEquals(FriendProfileActivity::class.java.name, p.component!!.className)
        // The note's userId passes to the profile screen unchanged as the "id" extra.
        assertEquals("77", p.getStringExtra("id"))
        // a shared room's row opens the room, whose more button reports it
        val rid = Jobs.room(Jobs.user("Ned"), "Shared", 0).get("id").asInt
        note { friendUserRequestType = 12; friendUserRequestId = 12; roomId = rid; friendUserMessage = "shared a room"; notificationTime = "4000" }
        tap(inbox(2).row("shared a room"))
        val room = open(RoomProfileActivity::class.java, nextScreen())
        room.click(R.id.imgmore)
        // The room screen's more button shows the same bottom sheet under the tag
        // "ModalBottomSheet", so the shared report helper can drive it.
        assertEquals(rid, report(room.supportFragmentManager.findFragmentByTag("ModalBottomSheet") as ItemListDialogFragment).getAsJsonObject("room").get("id").asInt)
    }

    @Test fun notificationInboxCallsBack() {
        // Granted up front so the call screen can start without asking for permissions.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION)
        val dan = Jobs.user("Dan")
        note { friendUserRequestType = 7; friendUserRequestId = 7; userId = dan.id.toString(); Username = "Dan Test"; friendUserName = "Dan Test"; friendUserMessage = "missed call"; notificationTime = "4000" }
        val rv = inbox(1)
        tap(rv.rows()[0].findViewById<View>(R.id.tvCallNow))
        // The call-back dialog's second item starts the voice call.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).listView.getChildAt(1))
        val i = nextScreen()
        assertEquals(NotificationVoiceCallActivity::class.java.name, i.component!!.className)
        // The call id joins the app prefix, the callee's id and the caller's id, in that order.
        assertEquals("LanneRo_${dan.id}_${me.id}", i.getStringExtra("call id"))
        // Starting the call pushes a "notification/call" note to Dan through the server.
        until("call push") { server.notes.any { it.get("to").asString == dan.id.toString() && it.get("kind").asString == "notification/call" } }
        var logged = false
        // The call is also written to the local call log for Dan with type 0.
        until("call log") { bg { logged = db.phoneCallDetailDao().getAllData().any { it.userId == dan.id.toString() && it.type == 0 } }; logged }
    }
}
