/*
 * Drives the chat screens end to end under Robolectric: a one-to-one chat, the chat tab's
 * conversation list, forwarding a message to a friend, and the attachment menu's document, gallery
 * and location pickers. Each test starts from Jobs.fresh with "Me" signed in and Bob stored as a
 * local contact. Messages go in through the local MessageDatabaseService or through push, which
 * feeds a serialized Message to MyFirebaseMessagingService. Tests then read back the screens'
 * lists and the stored conversation. Picker screens are started by the chat for a result, so pick
 * replays that exchange by hand.
 */
package com.lannero

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService
import com.applozic.mobicomkit.contact.AppContactService
import com.applozic.mobicommons.json.GsonUtils
import com.applozic.mobicommons.people.channel.Channel
import com.applozic.mobicommons.people.contact.Contact
import com.lannero.Jobs.app
import com.lannero.Jobs.click
import com.lannero.Jobs.idle
import com.lannero.Jobs.open
import com.lannero.Jobs.tap
import com.lannero.Jobs.type
import com.lannero.Jobs.until
import com.lannero.controller.activity.*
import com.lannero.esoapps.storage.BrowseAlbumAct
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.services.MyFirebaseMessagingService
import com.lannero.view.fragment.ChatHomeScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/** The chat tab, chat, forward, attachments. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {
    private lateinit var me: Jobs.User
    private lateinit var bob: Jobs.User
    private lateinit var c: Contact
    /**
     * A getter rather than a stored value, so every use builds a MessageDatabaseService on the
     * current application.
     */
    private val store get() = MessageDatabaseService(app)

    @Before fun setUp() {
        Jobs.fresh(); app.contentResolver.acquireContentProviderClient("com.lannero.com.squareup.picasso")?.close()
        // Bob is created but never signed in, so the device acts as Me throughout.
        me = Jobs.signIn(Jobs.user("Me")); bob = Jobs.user("Bob")
        SharedPreferencesUtil(app).setBooleanPreferences("isAllowNotification", true) // pushes are shown once the drawer's switch is on
        // Applozic's own user id must match Me, or messages from Bob to Me would not count as this
        // device's incoming messages.
        MobiComUserPreference.getInstance(app).userId = "${me.id}"
        // Stored locally so the chat header and the chat tab can resolve Bob's id to the name
        // "Bob".
        c = Contact("Bob", null, null, bob.id).also { AppContactService(app).upsert(it) }
        // Granted up front for the location attachment later on; no test here asks for it through
        // a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * The string templates turn Int ids into the String form Message expects, so callers may pass
     * ids of any type.
     */
    private fun msg(from: Any, to: Any, text: String?) = Message().apply { this.from = "$from"; this.to = "$to"; message = text }
    /**
     * Opens the chat with Bob through the same three extras the chat tab sends, with an empty
     * Channel.
     */
    private fun chat() = open(NewChatConversationActivity::class.java, Intent().putExtra("CONTACT", c).putExtra("CHANNEL", Channel()).putExtra("USER_ID", c.userId))
    private fun texts(rv: RecyclerView) = Jobs.rows(rv).map { it.findViewById<TextView>(R.id.message).text.toString() }
    /**
     * The message travels as JSON under "message_json". Handling only counts as done once the
     * service has stopped itself, so callers can assert right after push returns.
     */
    private fun push(m: Message) = Robolectric.buildService(MyFirebaseMessagingService::class.java,
        Intent().putExtra("message_json", GsonUtils.getJsonFromObject(m, Message::class.java))).create().startCommand(0, 1).get()
        .also { until("push handled") { shadowOf(it).isStoppedBySelf } }

    /** Opens the picker the chat started for a result, lets [act] pick in it, and hands its result back. */
    private fun <T : Activity> pick(a: Activity, cls: Class<T>, act: (T) -> Unit) {
        // Throws if the chat has started nothing for a result since the last read.
        val req = shadowOf(a).nextStartedActivityForResult
        assertEquals(cls.name, req.intent.component!!.className)
        // The picker is built from the very intent the chat sent, so it sees the same extras.
        val p = Robolectric.buildActivity(cls, req.intent).setup().get(); idle()
        act(p); idle()
        // The picker's result code and data are handed back against the original request intent,
        // so the chat's result handling runs as if the picker had finished normally.
        shadowOf(a).receiveResult(req.intent, shadowOf(p).resultCode, shadowOf(p).resultIntent); idle()
    }

    @Test fun chatShowsSendsAndReceivesMessages() {
        store.sendMessage(msg(bob.id, me.id, "earlier"))
        val a = chat()
        until("conversation") { a.messageList.size == 1 }
        assertEquals("Bob", a.binding.chatUserName.text.toString())
        // Opening the chat marks Bob's earlier message as read.
        assertEquals(0, store.getUnreadCount(c.userId, null))
        a.type(R.id.messageText, "   "); a.click(R.id.sendBtn)
        // A blank message is not stored: the conversation still holds only "earlier".
        assertEquals(1, store.getConversation(c.userId, null).size)
        a.type(R.id.messageText, "hello bob"); a.click(R.id.sendBtn)
        assertEquals("", a.binding.messageText.text.toString())
        assertEquals("${bob.id}", store.getConversation(c.userId, null).last().to)
        // Bob's answer comes by push; a push of another conversation does not show here
        push(msg(bob.id, me.id, "hi back"))
        until("answer") { texts(a.chat_conversation_recyclerview) == listOf("earlier", "hello bob", "hi back") }
        // A message from an id 1000 above Bob's belongs to another conversation. It is stored
        // under that id, but the open chat stays at three messages.
        push(msg(bob.id + 1000, me.id, "elsewhere")); idle()
        assertEquals(1, store.getConversation("${bob.id + 1000}", null).size)
        assertEquals(3, a.messageList.size)
    }

    @Test fun chatTabListsLatestConversationsWithUnreadCountsAndOpensTheChat() {
        AppContactService(app).upsert(Contact("Fay", null, null, bob.id + 1))
        // The short sleeps give the messages distinct send times, so "two" is Bob's latest and the
        // message to Fay is the latest overall.
        store.sendMessage(msg(bob.id, me.id, "one")); Thread.sleep(2)
        store.sendMessage(msg(bob.id, me.id, "two")); Thread.sleep(2)
        store.sendMessage(msg(me.id, bob.id + 1, "to fay"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup(); val host = screen.get()
        // The fragment is hosted in a plain AppCompatActivity, so no app activity's setup runs
        // around it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatHomeScreenFragment()).commitNow(); idle()
        val pager = host.findViewById<ViewPager>(R.id.viewPagerChat)
        assertEquals(3, pager.adapter!!.count)
        val rv = host.findViewById<RecyclerView>(R.id.chatHomeRecyclerview)
        until("conversations") { rv.adapter?.itemCount == 2 }
        // Hidden views read as "", so a row with no unread messages shows an empty count instead
        // of stale text.
        fun t(r: View, id: Int) = r.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else "" }
        fun shown() = Jobs.rows(rv).map { r -> listOf(t(r, R.id.smReceivers), t(r, R.id.message), t(r, R.id.unreadSmsCount)) }
        val fay = listOf("Fay", "to fay", "")
        // Fay's row comes first because "to fay" is newer. Bob's row shows his latest message and
        // 2 unread. Fay's count is empty because Me sent that message.
        assertEquals(listOf(fay, listOf("Bob", "two", "2")), shown())
        tap(Jobs.rows(rv)[1])
        val next = shadowOf(host).nextStartedActivity
        assertEquals(NewChatConversationActivity::class.java.name, next.component!!.className)
        assertEquals(c.userId, (next.getSerializableExtra("CONTACT") as Contact).userId)
        // back from the chat, Bob's messages are read; one he sends while the tab is open moves his row to the top
        screen.pause().stop(); val chat = Robolectric.buildActivity(NewChatConversationActivity::class.java, next).setup()
        until("chat read") { chat.get().messageList.size == 2 }
        chat.pause().stop().destroy(); screen.restart().resume()
        until("back from the chat") { shown() == listOf(fay, listOf("Bob", "two", "")) }
        push(msg(bob.id, me.id, "three"))
        // One message after the read marks puts Bob's row back on top with an unread count of 1.
        until("new message") { shown() == listOf(listOf("Bob", "three", "1"), fay) }
    }

    @Test fun longPressForwardsAMessageToAFriendPickedFromTheServerList() {
        // Ivy is a friend of Me, and Bob befriends Me. The picker's list therefore holds two
        // friends.
        val ivy = Jobs.user("Ivy"); Jobs.befriend(me, ivy); Jobs.befriend(bob, me)
        store.sendMessage(msg(bob.id, me.id, "look at this"))
        val a = chat()
        until("conversation") { a.messageList.size == 1 }
        Jobs.rows(a.chat_conversation_recyclerview)[0].performLongClick()
        val picker = open(ShareMessageToFriendActivity::class.java, shadowOf(a).nextStartedActivity)
        val rv = picker.findViewById<RecyclerView>(R.id.ContactAllFriendsRV)
        until("friends") { rv.adapter?.itemCount == 2 }
        // The lowercase-insensitive match keeps only Ivy for the query "IV".
        picker.type(R.id.searchView, "IV"); idle()
        assertEquals(listOf("Ivy Test"), Jobs.rows(rv).map { it.findViewById<TextView>(R.id.tvFriendName).text.toString() })
        tap(rv.getChildAt(0))
        assertTrue(picker.isFinishing)
        // Picking a friend closes the list and opens the selector with the forwarded text already
        // filled in.
        val sel = open(AttachmentSelectorActivity::class.java, shadowOf(picker).nextStartedActivity)
        assertEquals("look at this", sel.messageText.text.toString())
        tap(sel.sendButton)
        assertEquals("look at this", store.getConversation("${ivy.id}", null).last().message)
        assertEquals(NewChatConversationActivity::class.java.name, shadowOf(sel).nextStartedActivity.component!!.className)
    }

    /**
     * Every query returns the same two images, whatever its arguments. The "_data" column gives
     * their file paths.
     */
    private class Media : ContentProvider() { // the device's picture store
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id", "_display_name", "_data")).apply { addRow(arrayOf(1, "a.jpg", "/sdcard/a.jpg")); addRow(arrayOf(2, "b.jpg", "/sdcard/b.jpg")) }
        override fun getType(u: Uri): String? = null
        override fun insert(u: Uri, v: ContentValues?): Uri? = null
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test fun attachmentMenuSendsADocumentAlbumImagesAndALocation() {
        val doc = File(Environment.getExternalStorageDirectory(), "docs/report.pdf").apply { parentFile!!.mkdirs(); writeText("pdf") }
        // Registered under the "media" authority, so queries to the device's media store reach
        // this provider.
        ShadowContentResolver.registerProviderInternal("media", Media())
        val a = chat()
        a.click(R.id.attachmentMediaImg)
        val menu = a.menuKeyboard.getPopup().contentView.findViewById<RecyclerView>(R.id.rvMenu)
        tap(Jobs.row(menu, "Document"))
        pick(a, AttachMenuDocActivity::class.java) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO) // asked for first
            val r = shadowOf(it).lastRequestedPermission
            // IntArray(2) is two zeros, which is PERMISSION_GRANTED for both requested
            // permissions.
            it.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, IntArray(2))
            val rv = it.findViewById<RecyclerView>(R.id.docRecyclerView)
            until("documents") { rv.adapter?.itemCount == 1 }
            tap(Jobs.rows(rv)[0])
            it.click(R.id.sendBtn)
            // Confirms the dialog that sending the document opens.
            Jobs.yes()
        }
        until("document sent") { a.messageList.size == 1 }
        assertEquals(doc.absolutePath, store.getConversation(c.userId, null).last().filePaths[0])

        a.click(R.id.attachmentMediaImg); tap(Jobs.row(menu, "Gallery"))
        pick(a, BrowseAlbumAct::class.java) {
            val rv = it.findViewById<RecyclerView>(R.id.recyclerView)
            until("album") { rv.adapter?.itemCount == 2 }
            // The first image is tapped through Jobs.rows and the second through the view at child
            // index 1. Both end up selected.
            tap(Jobs.rows(rv)[0]); tap(rv.getChildAt(1))
            it.click(R.id.fab)
        }
        until("images sent") { a.messageList.size == 3 }
        // drop(1) skips the document. The set allows the two images to be stored in either order.
        assertEquals(setOf("/sdcard/a.jpg", "/sdcard/b.jpg"), store.getConversation(c.userId, null).drop(1).map { it.filePaths[0] }.toSet())

        a.click(R.id.attachmentMediaImg); tap(Jobs.row(menu, "Location"))
        pick(a, AttachmentMenuLocationActivity::class.java) {
            shadowOf(it.getSystemService(android.location.LocationManager::class.java)).simulateLocation(
                android.location.Location("network").apply { latitude = 48.5; longitude = 2.25 }); idle()
            it.click(R.id.sendBtn)
        }
        // The location is sent as message text ending in the simulated coordinates.
        assertTrue(store.getConversation(c.userId, null).last().message.endsWith("48.5,2.25"))

        // a tap on an attachment opens the image viewer with it
        tap(Jobs.rows(a.chat_conversation_recyclerview)[1])
        val viewer = shadowOf(a).nextStartedActivity
        assertEquals(ChatImageActivity::class.java.name, viewer.component!!.className)
        // Only the tapped image is passed to the viewer, not every attachment in the chat.
        assertEquals(1, viewer.getStringArrayListExtra("URL_ARRAY_LIST")!!.size)
        assertTrue(open(ChatImageActivity::class.java, viewer).findViewById<android.widget.ImageView>(R.id.postImage).drawable != null)
    }
}
