/*
 * Robolectric tests that drive the room screens end to end: creating and editing a room, the room
 * profile with its posts, joining and leaving, sharing, member approval, room media and deleting
 * rooms. Each test seeds users, rooms and posts through Jobs helpers or direct server calls with a
 * user's token, then opens an activity with the Intent extras that screen reads. It then taps
 * views and polls with until until both the fake server maps (rooms, posts, media, notes) and the
 * views reach the expected state. Tests share the server object and the SharedPreferences read
 * through prefs, and every test starts from setUp.
 */
package com.lannero

import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannero.Jobs.call
import com.lannero.Jobs.click
import com.lannero.Jobs.idle
import com.lannero.Jobs.open
import com.lannero.Jobs.row
import com.lannero.Jobs.rows
import com.lannero.Jobs.texts
import com.lannero.Jobs.yes
import com.lannero.Jobs.server
import com.lannero.Jobs.tap
import com.lannero.Jobs.type
import com.lannero.Jobs.until
import com.lannero.controller.activity.*
import com.lannero.controller.activity.NewUi.Activities.CreatePostActivity
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.util.DialogUtils
import com.lannero.view.fragment.RoomListViewDialog
import com.lannero.view.fragment.SkipUserListViewDialog
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Create/edit a room, room profile, members, media, delete rooms. */
@RunWith(RobolectricTestRunner::class)
class RoomJobsTest {
    /**
     * Read through a getter on each use, so it always returns whatever application Jobs currently
     * holds.
     */
    private val app get() = Jobs.app
    /**
     * A new SharedPreferencesUtil is built on each access; the values read come from the app's
     * stored preferences, not from this object.
     */
    private val prefs get() = SharedPreferencesUtil(app)

    /**
     * Runs before every test, so each test begins after Jobs.fresh and with storage and camera
     * permissions already granted.
     */
    @Before fun setUp() {
        Jobs.fresh()
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
    }

    /**
     * The nanoTime suffix gives each call its own file path; the file holds 64 bytes, 0 through
     * 63, so the picker result points at a real, non-empty file.
     */
    private fun image() = File(app.cacheDir, "pic${System.nanoTime()}.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
    /**
     * Returns the first room in the map's iteration order with that exact name, or null when none
     * matches.
     */
    private fun named(n: String) = server.rooms.values.firstOrNull { it.name == n }
    /**
     * Keyed by user id; in these tests a value of 1 follows a request to join a private room, 2
     * follows joining or approval, and 3 follows a rejection. The !! throws if the room id is
     * gone.
     */
    private fun members(r: Int) = server.rooms[r]!!.members
    /**
     * Asks the server for the room's detail as the given user, with an empty body, so owner-only
     * fields reflect that user's token.
     */
    private fun detail(u: Jobs.User, r: Int) = call("/getroompostbyroomid?roomId=$r", mapOf<String, Any>(), u.token).asJsonObject
    /**
     * Passes only the "room" object of that detail as a JSON string, at list position "0" and not
     * in preview mode.
     */
    private fun profile(u: Jobs.User, r: Int) = open(RoomProfileActivity::class.java, Intent().putExtra("identifier", detail(u, r).getAsJsonObject("room").toString())
        .putExtra("postItemPosition", "0").putExtra("is_Preview_Screen", false))
    /**
     * Opens the create screen for a room that is neither social nor private.
     */
    private fun creating() = open(CreateSocialRoomActivity::class.java, Intent().putExtra("isSocialRoom", false).putExtra("isPrivateRoom", false))

    /**
     * The checks run in order: the image is required before the name, so a description alone
     * yields the image toast, and an image without a name sets the name field's error.
     */
    @Test fun createRoomWithImageThenGoesOnToTheFirstPost() {
        Jobs.signIn(Jobs.user("Ann"))
        val act = creating()
        assertFalse(listOf(R.id.btnOk, R.id.edtPostDescription, R.id.imgPostCameraRLayout).any { act.findViewById<View>(it).isShown }) // the code hides the post part
        act.type(R.id.edtRoomDescription, "Trails and tips")
        act.click(R.id.btnDone)
        Jobs.toast("Room image required")
        act.click(R.id.imgImageContentRLayout)
        // Answers the picker launched by the previous click with one path under "paths", as if the
        // user had picked that file.
        shadowOf(act).receiveResult(Jobs.nextScreen(), Activity.RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(image().path)))
        act.click(R.id.btnDone)
        assertEquals("RoomName required", act.findViewById<EditText>(R.id.edtSocialRoomName).error.toString())
        act.type(R.id.edtSocialRoomName, "Hikers")
        act.click(R.id.btnDone)
        // Read right after the last click, so it is the screen started by a successful create.
        val next = Jobs.nextScreen()
        val r = named("Hikers")!!
        assertEquals("Trails and tips", r.description); assertEquals(0, r.typeId); assertTrue(r.visible)
        assertTrue(r.image in server.media)
        assertEquals(CreatePostActivity::class.java.name, next.component!!.className)
        // The post screen is told it is posting into a room through an int extra of 4 and the new
        // room id as a string.
        assertEquals(4, next.getIntExtra("isSocialRoomPost", 0))
        assertEquals(r.id.toString(), next.getStringExtra("isSelectedRoomId"))
    }

    /**
     * Edit mode fills the form from the "editroomData" JSON. Saving finishes the screen with
     * reloadPostList set to 1.
     */
    @Test fun editRoomSavesTheNewNameAndAsksTheRoomToReload() {
        val a = Jobs.signIn(Jobs.user("Cid"))
        val room = Jobs.room(a, "Old name", 0)
        val act = open(CreateSocialRoomActivity::class.java, Intent().putExtra("isEdit", true).putExtra("editroomData", room.toString()))
        assertEquals("Old name", act.findViewById<EditText>(R.id.edtSocialRoomName).text.toString())
        act.type(R.id.edtSocialRoomName, "New name")
        act.click(R.id.btnDone)
        // Saving is asynchronous, so the server check can only follow the finish.
        until("saved") { act.isFinishing }
        assertEquals("New name", server.rooms[room.get("id").asInt]!!.name)
        assertEquals(1, shadowOf(act).resultIntent.getIntExtra("reloadPostList", 0))
    }

    /**
     * Unlike a direct create, which leaves the room visible, publishing from the preview stores it
     * with visible false.
     */
    @Test fun previewThenPublishCreatesTheRoomHidden() {
        Jobs.signIn(Jobs.user("Dee"))
        val act = creating()
        act.type(R.id.edtSocialRoomName, "Open club"); act.type(R.id.edtRoomDescription, "all welcome")
        act.click(R.id.imgImageContentRLayout)
        shadowOf(act).receiveResult(Jobs.nextScreen(), Activity.RESULT_OK, Intent().putStringArrayListExtra("paths", arrayListOf(image().path)))
        act.click(R.id.btnPreview)
        val preview = Jobs.nextScreen()
        assertEquals(RoomProfileActivity::class.java.name, preview.component!!.className)
        // The preview intent is opened as given, so the profile renders from the unsaved form
        // data.
        val p = open(RoomProfileActivity::class.java, preview)
        assertFalse(listOf(R.id.cardViewGrid, R.id.joinedRoomLayout).any { p.findViewById<View>(it).isShown }) // no posts or members yet
        assertEquals("Open club", p.findViewById<TextView>(R.id.tvRoomTitle).text.toString())
        // The owner line shows the signed-in user's full name, built from the first name given to
        // Jobs.user plus "Test".
        assertEquals("Dee Test", p.findViewById<TextView>(R.id.userName).text.toString())
        p.click(R.id.btnPublish)
        val next = Jobs.nextScreen()
        val r = named("Open club")!!
        assertEquals(0, r.typeId); assertFalse(r.visible)
        assertTrue(r.image in server.media)
        assertEquals(CreatePostActivity::class.java.name, next.component!!.className)
        assertEquals(r.id.toString(), next.getStringExtra("isSelectedRoomId"))
    }

    /**
     * Fin is not the owner, so the profile starts with the join button shown and the joined marker
     * hidden.
     */
    @Test fun roomProfileListsPostsAndJoinsAndLeaves() {
        val a = Jobs.user("Eva"); val b = Jobs.user("Fin")
        val rid = Jobs.room(a, "Cooking", 0).get("id").asInt
        Jobs.post(a, rid, "first recipe"); Jobs.post(a, rid, "second recipe")
        Jobs.signIn(b)
        val p = profile(b, rid)
        val rv = p.findViewById<RecyclerView>(R.id.listLatestPosts)
        until("posts") { rv.adapter?.itemCount == 2 }
        assertEquals("Cooking", p.findViewById<TextView>(R.id.tvRoomTitle).text.toString())
        assertEquals(View.GONE, p.findViewById<View>(R.id.tvJoined).visibility)
        p.click(R.id.tvJoinednow)
        // Both conditions are needed: the server status and the swapped buttons update separately.
        until("joined") { members(rid)[b.id] == 2 && p.findViewById<View>(R.id.tvJoinednow).visibility == View.GONE }
        // Leaving asks for confirmation, and yes() accepts it.
        p.click(R.id.tvJoined); yes()
        until("left") { b.id !in members(rid) && p.findViewById<View>(R.id.tvJoinednow).visibility == View.VISIBLE }
        assertEquals(View.GONE, p.findViewById<View>(R.id.tvJoined).visibility)
        p.onBackPressed()
        // The default here is true, so reading false proves the screen set isRoomJoined to false
        // when going back.
        assertFalse(shadowOf(p).resultIntent.getBooleanExtra("isRoomJoined", true))
    }

    /**
     * A room made with 1 as its third argument is private, so a join becomes a pending request
     * (status 1) and the owner gets a room_join_request note.
     */
    @Test fun joiningAPrivateRoomAsksTheOwnerForApproval() {
        val a = Jobs.user("Gus"); val b = Jobs.user("Hal")
        val rid = Jobs.room(a, "Closed", 1).get("id").asInt
        Jobs.signIn(b)
        val p = profile(b, rid)
        p.click(R.id.tvJoinednow)
        // The owner id is compared as a string because the note stores "to" that way.
        until("asked") { members(rid)[b.id] == 1 }
        assertTrue(server.notes.any { it.get("kind").asString == "room_join_request" && it.get("to").asString == a.id.toString() })
        // Edit and share stay hidden for a non-owner, even after asking to join.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.imgEdit, R.id.imgShare).map { p.findViewById<View>(it).visibility })
        Jobs.signIn(a)
        val o = profile(a, rid)
        until("owner's controls") { listOf(R.id.imgEdit, R.id.imgShare).all { o.findViewById<View>(it).visibility == View.VISIBLE } }
    }

    /**
     * The like is stored as a comment of type 2 on the post's first detail, and the shown count
     * goes to "1".
     */
    @Test fun roomProfileLikesSharesDeletesAndShowsPostsAsAGrid() {
        val a = Jobs.signIn(Jobs.user("Ida"))
        val rid = Jobs.room(a, "Garden", 0).get("id").asInt
        val other = Jobs.room(a, "Orchard", 0).get("id").asInt
        val p1 = Jobs.post(a, rid, "tulips").get("id").asInt
        Jobs.post(a, rid, "roses")
        val p = profile(a, rid)
        val rv = p.findViewById<RecyclerView>(R.id.listLatestPosts)
        until("posts") { rv.adapter?.itemCount == 2 }
        tap(row(rv, "tulips").findViewById<View>(R.id.postLikedRLayout))
        until("liked") { server.posts[p1]!!.details[0].comments.any { it.type == 2 } && row(rv, "tulips").findViewById<TextView>(R.id.tvCountLike).text.toString() == "1" }
        tap(row(rv, "tulips").findViewById<View>(R.id.postShareRLayout))
        // Choosing the room option in the share dialog opens a list of rooms to share the post
        // into.
        tap(DialogUtils.dialog!!.findViewById<View>(R.id.createSocialRoom))
        until("rooms") { (ShadowDialog.getLatestDialog() as? RoomListViewDialog)?.isShowing == true }
        val rooms = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
        // The room the post already belongs to must not be offered as a target.
        assertFalse(rows(rooms).any { "Garden" in texts(it) })
        tap(row(rooms, "Orchard"))
        val edit = Jobs.nextScreen()
        assertEquals(EditPostActivity::class.java.name, edit.component!!.className)
        assertEquals(1, edit.getIntExtra("postPreview", 0))
        // A plain substring check on the room JSON: it only has to contain the chosen room's id.
        assertTrue(edit.getStringExtra("roomData")!!.contains("\"id\":$other"))
        tap(row(rv, "tulips").findViewById<View>(R.id.imgDelete)); yes()
        // Deletion needs a confirmation; after it both the server and the list drop the post,
        // leaving one row.
        until("deleted") { p1 !in server.posts && rv.adapter?.itemCount == 1 }
        p.click(R.id.cardViewGrid)
        // The grid button swaps the list's layout manager in place.
        assertTrue(rv.layoutManager is GridLayoutManager)
    }

    /**
     * The ids are taken from the adapter's list before and after the switch, so any reordering by
     * the grid would fail the test.
     */
    @Test fun gridShowsThePostsInTheOrderOfTheList() {
        val a = Jobs.signIn(Jobs.user("Sol"))
        val rid = Jobs.room(a, "Walks", 0).get("id").asInt
        Jobs.post(a, rid, "first walk"); Jobs.post(a, rid, "second walk")
        val p = profile(a, rid)
        until("posts") { p.findViewById<RecyclerView>(R.id.listLatestPosts).adapter?.itemCount == 2 }
        val order = p.postsAdapter.postDetailList.map { it.id }
        p.click(R.id.cardViewGrid)
        assertEquals(order, p.postsAdapter.postDetailList.map { it.id })
    }

    /**
     * Forty repetitions of "long " make a 200-character caption, long enough to show the read-more
     * link.
     */
    @Test fun readMoreOpensALongCaptionAfterSwitchingToTheGrid() {
        val a = Jobs.signIn(Jobs.user("Ivo"))
        val rid = Jobs.room(a, "Essays", 0).get("id").asInt
        Jobs.post(a, rid, "long ".repeat(40))
        val p = profile(a, rid)
        val rv = p.findViewById<RecyclerView>(R.id.listLatestPosts)
        until("posts") { rv.adapter?.itemCount == 1 }
        p.click(R.id.cardViewGrid)
        val row = rows(rv)[0]
        tap(row.findViewById(R.id.readmore))
        // Read more removes the line limit by setting maxLines to Integer.MAX_VALUE and relabels
        // the link to read_less.
        assertEquals(Integer.MAX_VALUE, row.findViewById<TextView>(R.id.tvPostCaption).maxLines)
        assertEquals(app.getString(R.string.read_less), row.findViewById<TextView>(R.id.readmore).text.toString())
    }

    /**
     * Kay is a friend of Jon and Lou is not, so the same pick leads to a chat for Kay but to a
     * confirmed notification for Lou.
     */
    @Test fun shareRoomSendsToAFriendInChatAndNotifiesAnyoneElse() {
        val a = Jobs.signIn(Jobs.user("Jon")); val b = Jobs.user("Kay"); val c = Jobs.user("Lou")
        Jobs.befriend(a, b)
        val rid = Jobs.room(a, "Chess", 0).get("id").asInt
        val p = profile(a, rid)
        // Reopens the share dialog on each call, so it can run once per recipient.
        val pick = { name: String ->
            p.click(R.id.imgShare)
            assertFalse(p.contactdialog!!.findViewById<View>(R.id.createSocialRoom).isShown) // a room is shared with people only
            tap(p.contactdialog!!.findViewById<View>(R.id.rootLayout))
            until("people") { (ShadowDialog.getLatestDialog() as? SkipUserListViewDialog)?.isShowing == true }
            val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)
            ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.contact_search).setText(name) // it lists every user: look the person up
            until(name) { rows(rv).any { name in texts(it) } }
            tap(row(rv, name))
        }
        pick("Kay Test")
        val chat = Jobs.nextScreen()
        assertEquals(NewChatConversationActivity::class.java.name, chat.component!!.className)
        // The shared chat text carries the room name inside caret markers.
        assertTrue(chat.getStringExtra("ShareRoomToChat")!!.contains("^^Chess^^^"))
        // For a non-friend, the share needs a confirmation and then sends a note to that user.
        pick("Lou Test"); yes()
        until("notified") { server.notes.any { it.get("to").asString.contains(c.id.toString()) && it.toString().contains("Chess") } }
    }

    /**
     * Max and Pat ask to join with their own tokens, so they are pending. Ned is added by the
     * owner Lea, so only the pending rows show accept and reject.
     */
    @Test fun ownerApprovesRejectsAndRemovesMembers() {
        val a = Jobs.user("Lea"); val b = Jobs.user("Max"); val c = Jobs.user("Ned"); val d = Jobs.user("Pat")
        val rid = Jobs.room(a, "Book club", 1).get("id").asInt
        // Each request is sent with the joining user's own token, which makes it a request rather
        // than an owner's addition.
        for (u in listOf(b, d)) call("/addmember", mapOf("room" to mapOf("id" to rid), "roomMembers" to listOf(mapOf("user" to mapOf("id" to u.id)))), u.token)
        call("/addmember", mapOf("room" to mapOf("id" to rid), "roomMembers" to listOf(mapOf("user" to mapOf("id" to c.id)))), a.token)
        Jobs.signIn(a)
        val act = open(JoinedRoomMemberActivity::class.java, Intent().putExtra("roomDetailModelIntent", detail(a, rid).toString()).putExtra("isRoomOwnner", 1))
        val rv = act.findViewById<RecyclerView>(R.id.joinedRoomRecyclerview)
        assertEquals(View.VISIBLE, row(rv, "Max").findViewById<View>(R.id.acceptRejectLayout).visibility)
        assertEquals(View.GONE, row(rv, "Ned").findViewById<View>(R.id.acceptRejectLayout).visibility)
        tap(row(rv, "Max").findViewById<View>(R.id.tvAccept))
        // Approval also sets a result on the screen, which is polled for because it comes back
        // asynchronously.
        until("approved") { members(rid)[b.id] == 2 && shadowOf(act).resultIntent != null }
        assertEquals(1, shadowOf(act).resultIntent.getIntExtra("reloadPostList", 0))
        tap(row(rv, "Pat").findViewById<View>(R.id.tvReject))
        // A rejection keeps the user in the map with status 3 rather than removing them.
        until("rejected") { members(rid)[d.id] == 3 }
        tap(row(rv, "Ned").findViewById<View>(R.id.imgActionDelete)); yes()
        // Removing an existing member takes a confirmation and then drops the user id from the
        // map.
        until("removed") { c.id !in members(rid) }
    }

    /**
     * Of the two posts, only the one with a type 2 detail pointing at a file URL counts as media,
     * so the grid holds one item.
     */
    @Test fun roomMediaShowsThePostsWithMedia() {
        val a = Jobs.signIn(Jobs.user("Quin"))
        val rid = Jobs.room(a, "Photos", 0).get("id").asInt
        Jobs.post(a, rid, "text only")
        call("/createpost", mapOf("room_id" to mapOf("id" to rid.toString()), "post_details" to listOf(mapOf("post_type" to 1, "post_data" to "pic"),
            mapOf("post_type" to 2, "post_data" to server.baseUrl + "/files/1/a.png"))), a.token)
        // The room id is passed as an int extra, unlike the post screen, which receives it as a
        // string.
        val rv = open(RoomMediaActivity::class.java, Intent().putExtra("isSelectedRoomId", rid)).findViewById<RecyclerView>(R.id.RoomMediaRecyclerview)
        until("media") { rv.adapter != null }
        assertEquals(1, rv.adapter!!.itemCount)
        assertTrue(rv.layoutManager is GridLayoutManager)
    }

    /**
     * Rooms of type 0 fill the first tab (two here) and the type 1 room fills the private tab
     * (one).
     */
    @Test fun deleteRoomsRemovesTheRoomAndFlagsTheProfileForReload() {
        val a = Jobs.signIn(Jobs.user("Ray"))
        val r1 = Jobs.room(a, "Keep me", 0).get("id").asInt
        val r2 = Jobs.room(a, "Drop me", 0).get("id").asInt
        val r3 = Jobs.room(a, "Private one", 1).get("id").asInt
        val act = open(DeleteRoomActivity::class.java)
        val rv = act.findViewById<RecyclerView>(R.id.delete_recy)
        until("rooms") { rv.adapter?.itemCount == 2 }
        Thread.sleep(500); idle() // the list is fetched twice (on create, on resume): the second answer must not land after the delete
        tap(row(rv, "Drop me").findViewById<View>(R.id.imgDelete)); yes()
        // Deleting a room from the first tab sets isNewRoomCreated, which is why the flag is part
        // of the wait.
        until("deleted") { r2 !in server.rooms && rv.adapter?.itemCount == 1 && prefs.getBooleanPreferences("isNewRoomCreated") }
        assertTrue(r1 in server.rooms)
        // The flag is cleared so the private deletion below is judged only by isSocialRoomCreate.
        prefs.setBooleanPreferences("isNewRoomCreated", false)
        // Moves to the second tab, where the private list appears.
        Jobs.tab(act.findViewById(R.id.tabLayout), 1, act.findViewById(R.id.viewPager))
        val prv = act.findViewById<RecyclerView>(R.id.delete_private_recycler)
        until("private rooms") { prv?.adapter?.itemCount == 1 }
        tap(rows(prv)[0].findViewById<View>(R.id.imgDelete)); yes()
        until("private deleted, profile to refresh") { r3 !in server.rooms && prefs.getBooleanPreferences("isSocialRoomCreate") }
    }

    /**
     * Stores an encrypted password and a stale token and turns on GPS, so the screen has to sign
     * in again before it can list the private room.
     */
    @Test fun deleteRoomsListsThePrivateRoomAfterANewLoginAndAfterTheScreenTurns() {
        Jobs.room(Jobs.signIn(Jobs.user("Una")), "Den", 1)
        prefs.setStringPreferences("Password_Encrypted", PasswordEncryptDecrypt.encrypt("pw"))
        prefs.setStringPreferences("token", "stale")
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        var act = open(DeleteRoomActivity::class.java)
        // A lambda rather than a value, because act is replaced when the screen is recreated and
        // the lookup must use the current activity.
        val private = { act.findViewById<RecyclerView>(R.id.delete_private_recycler) }
        until("private rooms after the new login") { private()?.adapter != null }
        assertEquals(1, private().adapter!!.itemCount)
        Jobs.tab(act.findViewById(R.id.tabLayout), 1, act.findViewById(R.id.viewPager))
        act = Jobs.recreate(act)
        // After the rotation the private list has to be rebuilt and show "Den" again.
        until("private rooms after the turn") { private()?.let { rv -> rows(rv).any { "Den" in texts(it) } } == true }
    }

    /**
     * The screen is backed out and destroyed before its room requests are answered, and the
     * answers must still be stored without a crash.
     */
    @Test fun leavingDeleteRoomsBeforeItsRoomsArriveIsQuiet() {
        val a = Jobs.signIn(Jobs.user("Vic"))
        Jobs.room(a, "Open", 0); Jobs.room(a, "Den", 1)
        val c = Robolectric.buildActivity(DeleteRoomActivity::class.java)
        // Holds the server's lock through setup, back and destroy, so any server work that takes
        // the same lock waits until the activity is gone.
        synchronized(server) { c.setup(); idle(); c.get().click(R.id.imgBack); c.pause().stop().destroy() } // asked for, then left
        // Both counts reaching 1 shows that the late answers were still handled after the screen
        // closed.
        until("the rooms arrive") { prefs.getIntPreferences("totalSocialRoom") == 1 && prefs.getIntPreferences("totalPrivateRoom") == 1 }
    }
}
