/*
 * Robolectric tests for the home feed, my profile tab in DashboardActivity and another user's
 * profile in FriendProfileActivity, run against the Jobs stub server. Each test starts from
 * Jobs.fresh() with Dana signed in. feed() seeds a room of seven posts by another user, opens the
 * home view and stores home and view, which the feed helpers need afterwards. profile() and
 * friend() open a ProfileFragment whose room pages are reached through page(). The tag suffix
 * makes room and post names specific to this instance, so title and caption matches find only what
 * the test created.
 */
package com.lannero

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lannero.Jobs.call
import com.lannero.Jobs.idle
import com.lannero.Jobs.nextScreen
import com.lannero.Jobs.until
import com.lannero.controller.activity.DashboardActivity
import com.lannero.controller.activity.EditPostActivity
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.controller.activity.NewChatConversationActivity
import com.lannero.controller.adapters.GGNativeAdAdapter
import com.lannero.controller.adapters.LatestPostsListAdapter
import com.lannero.util.DialogUtils
import com.lannero.util.PasswordEncryptDecrypt
import com.lannero.util.SharedPreferencesUtil
import com.lannero.view.fragment.HomeFragment
import com.lannero.view.fragment.ItemListDialogFragment
import com.lannero.view.fragment.JoinedRoomsFragment
import com.lannero.view.fragment.PrivateRoomsFragment
import com.lannero.view.fragment.ProfileFragment
import com.lannero.view.fragment.SocialRoomsFragment
import com.lannero.view.viewclasses.HomeScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.robolectric.shadows.ShadowToast

/** The home feed, my profile tab, another user's profile. */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Set only by feed(). Tests that touch home or view must call feed() first.
     */
    private lateinit var me: Jobs.User
    private lateinit var home: HomeFragment
    private lateinit var view: HomeScreenView
    /**
     * Six digits of the nano clock, used as a suffix on names.
     */
    private val tag = "${System.nanoTime() % 1000000}"

    @Before fun setUp() {
        Jobs.fresh()
        me = Jobs.signIn(Jobs.user("Dana"))
    }

    /**
     * The two boolean extras choose whether the dashboard opens on the home view or on the profile
     * view.
     */
    private fun dash(profile: Boolean) = Jobs.open(DashboardActivity::class.java,
        Intent().putExtra("isDashboardHomeView", !profile).putExtra("isDashboardProfileView", profile))
    /**
     * Reads only laid-out children, and skips any that have no tvRoomTitle, so rows still off
     * screen are not listed.
     */
    private fun titles(list: RecyclerView) = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvRoomTitle)?.text?.toString() }
    private fun rv(f: Fragment, id: Int): RecyclerView = f.requireView().findViewById(id)
    /**
     * Selects tab i through Jobs.tab and returns the first child fragment of type T. The type must
     * be reified for the is check.
     */
    private inline fun <reified T> ProfileFragment.page(i: Int): Fragment {
        Jobs.tab(requireView().findViewById(R.id.tabsRooms), i, requireView().findViewById(R.id.viewPagerRooms))
        return childFragmentManager.fragments.first { it is T }
    }
    /**
     * Sends the add-member body as raw JSON with the joining user's own token.
     */
    private fun join(u: Jobs.User, room: Int) = call("/addmember", """{"room":{"id":$room},"roomMembers":[{"user":{"id":${u.id}}}]}""", u.token)
    /**
     * Waits until the title appears, then taps the first row with exactly that title.
     */
    private fun pick(list: RecyclerView, title: String) {
        until("row $title") { title in titles(list) }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvRoomTitle)?.text?.toString() == title }.let(Jobs::tap)
    }

    /**
     * Null entries in the adapter are dropped, and each post yields the data of its first detail.
     */
    private fun captions() = view.postsAdapter!!.getAll().filterNotNull().map { it.post_details[0].post_data }
    /**
     * Posts p0 to p6 are created in order, so the newest, p6, comes first in the feed. The room id
     * is returned for tests that need it.
     */
    private fun feed(): Int {
        val other = Jobs.user("Olga")
        val room = Jobs.room(other, "Ski club $tag", 0).get("id").asInt
        for (i in 0..6) Jobs.post(other, room, "p$i-$tag")
        home = dash(false).supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        view = home.viewMvc!!
        until("first page") { captions().size >= 5 } // the rows fit on screen, so the next page may follow at once
        return room
    }
    /**
     * Advances the main looper by 20 ms so pending layout frames run.
     */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the list lays out on frames
    /**
     * Polls with frames until the adapter position has a bound view holder, then casts it to the
     * post row type.
     */
    private fun row(i: Int): LatestPostsListAdapter.PostsViewHolder {
        until("row $i") { frames(); view.listLatestPosts.findViewHolderForAdapterPosition(i) != null }
        return view.listLatestPosts.findViewHolderForAdapterPosition(i) as LatestPostsListAdapter.PostsViewHolder
    }

    /**
     * The first page shows p6 down to p2. Scrolling to the last item then brings in p1 and p0, for
     * all seven.
     */
    @Test fun feedPagesLiveUsersAndListGrid() {
        feed()
        assertEquals((6 downTo 2).map { "p$it-$tag" }, captions().take(5))
        assertTrue(view.listLatestPosts.adapter is GGNativeAdAdapter)
        assertEquals("Ski club $tag", row(0).tvPostTitle.text.toString())
        view.listLatestPosts.scrollToPosition(view.listLatestPosts.adapter!!.itemCount - 1)
        val all = (6 downTo 0).map { "p$it-$tag" }
        until("second page") { frames(); captions().take(7) == all }
        // The expected live-user count is taken from the same endpoint the screen uses.
        val people = call("/skipuser/norequest", token = me.token).asJsonObject.getAsJsonArray("details").size()
        until("live users") { view.liveUserListAdapter?.itemCount == people }
        // Switches to grid and then back to list. Each time, the layout manager and the adapter's
        // flag must agree, the ad adapter must still wrap the list, and no post may be lost.
        for (grid in listOf(true, false)) {
            Jobs.tap(if (grid) view.gridinLatestPosts else view.listinLatestPosts)
            assertEquals(grid to grid, (view.listLatestPosts.layoutManager is GridLayoutManager) to view.postsAdapter!!.isViewListOrGrid)
            // A wrapped count above the number of posts shows that ad items were inserted between
            // them.
            assertTrue(view.listLatestPosts.adapter is GGNativeAdAdapter && view.listLatestPosts.adapter!!.itemCount > captions().size)
            assertEquals(all, captions().take(7))
        }
    }

    @Test fun roomSearchListsRoomsOrSaysNone() {
        feed()
        val box = view.rootView.findViewById<EditText>(R.id.txtsearch)
        // The query is lower case while the room is "Ski club …", so exactly one hit shows the
        // search ignores case.
        box.setText("ski club $tag")
        Jobs.tap(view.rootView.findViewById(R.id.imgSearchView))
        until("search result") { view.contactAllRoomRV!!.adapter?.itemCount == 1 }
        box.setText("no such room $tag")
        Jobs.tap(view.rootView.findViewById(R.id.imgSearchView))
        // Waits for the "no record" toast, and then the result list must be empty.
        Jobs.toast(Jobs.app.getString(R.string.No_Record_Found))
        assertEquals(0, view.contactAllRoomRV!!.adapter!!.itemCount)
    }

    @Test fun likeAndJoinActOnTheServer() {
        val room = feed()
        val postId = view.postsAdapter!!.getAll()[0]!!.id
        Jobs.tap(row(0).postLikedRLayout)
        until("like counted") { view.postsAdapter!!.getAll()[0]!!.totalLikes == 1 }
        // The like is checked both in the adapter and on the server.
        assertEquals(1, call("/post/$postId", token = me.token).asJsonObject.getAsJsonObject("details").get("totalLikes").asInt)
        until("row redrawn") { row(0).tvCountLike.text.toString() == "1" }
        Jobs.tap(row(0).tvJoinNow)
        until("joined") { call("/getroompostbyroomid?roomId=$room", token = me.token).asJsonObject.getAsJsonObject("room").get("loginUserMemeber").asBoolean }
        idle()
        // idle lets the row redraw before the join button is expected to be gone.
        assertEquals(View.GONE, row(0).tvJoinNow.visibility)
    }

    /**
     * The share dialog offers my rooms or my friends. Picking a room opens EditPostActivity with
     * that room's JSON, and picking a friend opens a chat whose extra is the share-link string
     * followed by the post id.
     */
    @Test fun shareIntoMyRoomOrAFriendsChat() {
        val mine = Jobs.room(me, "My room $tag", 0).get("id").asInt
        val fred = Jobs.user("Fred$tag")
        // Fred is made a friend so he appears in the friends picker.
        Jobs.befriend(me, fred)
        feed()
        val postId = view.postsAdapter!!.getAll()[0]!!.id
        Jobs.tap(row(0).postShareRLayout)
        Jobs.tap(DialogUtils.dialog!!.findViewById(R.id.createSocialRoom))
        until("my rooms") { home.customDialog?.isShowing == true }
        pick(home.customDialog!!.findViewById(R.id.recycler_view), "My room $tag")
        val edit = nextScreen()
        assertEquals(EditPostActivity::class.java.name, edit.component!!.className)
        assertTrue(edit.getStringExtra("roomData")!!.contains("\"id\":$mine"))
        Jobs.tap(row(0).postShareRLayout)
        Jobs.tap(DialogUtils.dialog!!.findViewById(R.id.icContactLayout))
        until("friends") { home.customUserDialog?.isShowing == true }
        pick(home.customUserDialog!!.findViewById(R.id.recycler_view), "Fred$tag Test")
        val chat = nextScreen()
        assertEquals(NewChatConversationActivity::class.java.name, chat.component!!.className)
        assertEquals(Jobs.app.getString(R.string.sharepostlink) + postId, chat.getStringExtra("ShareRoomToChat"))
    }

    @Test fun anExpiredTokenIsRenewedAndTheFeedLoads() {
        val prefs = SharedPreferencesUtil(Jobs.app)
        // An encrypted password and a device id are stored so the app can sign in again. The stale
        // token must then be replaced while the feed loads.
        prefs.setStringPreferences("Password_Encrypted", PasswordEncryptDecrypt.encrypt("pw"))
        prefs.setStringPreferences("deviceId", "device")
        prefs.setStringPreferences("token", "expired")
        feed()
        assertTrue(prefs.getStringPreferences("token") != "expired")
    }

    private fun profile() = dash(true).supportFragmentManager.fragments.first { it is ProfileFragment } as ProfileFragment

    @Test fun socialPrivateAndJoinedPagesListMyRooms() {
        Jobs.room(me, "S-$tag", 0); Jobs.room(me, "P-$tag", 1)
        join(me, Jobs.room(Jobs.user("Bea"), "J-$tag", 0).get("id").asInt)
        val pf = profile()
        val tabs = pf.requireView().findViewById<TabLayout>(R.id.tabsRooms)
        assertEquals(listOf("Social Rooms", "Private Rooms", "Joined Rooms"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        until("header") { pf.requireView().findViewById<TextView>(R.id.tvProfileName).text.toString() == "Dana Test" }
        // "France" comes from the stub server's user data.
        assertEquals("France", pf.requireView().findViewById<TextView>(R.id.tvProfileLocation).text.toString())
        until("social rooms") { titles(rv(pf.page<SocialRoomsFragment>(0), R.id.listRoomsRecyclerView)) == listOf("S-$tag") }
        until("private rooms") { titles(rv(pf.page<PrivateRoomsFragment>(1), R.id.listRoomsRecyclerView)) == listOf("P-$tag") }
        until("joined rooms") { titles(rv(pf.page<JoinedRoomsFragment>(2), R.id.ContactsHomeRV)) == listOf("J-$tag") }
    }

    @Test fun aJoinedSocialRoomBelowThePrivateOnesOpensItself() {
        val bea = Jobs.user("Bea")
        // The private room is created first, so the joined social room sits below it in the list.
        val ids = listOf(Jobs.room(bea, "JP-$tag", 1), Jobs.room(bea, "JS-$tag", 0)).map { it.get("id").asInt }
        // Dana is added to both rooms by writing into the server's members map directly.
        ids.forEach { Jobs.server.rooms[it]!!.members[me.id] = 2 }
        pick(rv(profile().page<JoinedRoomsFragment>(2), R.id.ContactsHomeRV), "JS-$tag")
        // The opened screen's "identifier" extra is room JSON, and its id must be the social
        // room's.
        assertEquals(ids[1], com.google.gson.JsonParser.parseString(nextScreen().getStringExtra("identifier")).asJsonObject.get("id").asInt)
    }

    @Test fun sharingARoomSendsItToTheUser() {
        val mine = Jobs.room(me, "S-$tag", 0).get("id").asInt
        val bea = Jobs.user("Bea$tag")
        Jobs.user("Cy") // the picker is built only when there are at least two people to offer
        val list = rv(profile().page<SocialRoomsFragment>(0), R.id.listRoomsRecyclerView)
        until("social rooms") { titles(list) == listOf("S-$tag") }
        Jobs.tap(list.getChildAt(0).findViewById(R.id.imgShare))
        Jobs.tap(DialogUtils.dialog!!.findViewById(R.id.icContactLayout))
        until("people") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.contact_search) != null }
        val people = ShadowDialog.getLatestDialog()
        people.findViewById<EditText>(R.id.contact_search).setText("Bea$tag")
        pick(people.findViewById(R.id.recycler_view), "Bea$tag Test")
        Jobs.yes()
        // The check is synchronized on the server while reading notes. It passes once Bea has a
        // note of type "12" whose postId is the shared room's id.
        until("the room reaches Bea") { synchronized(Jobs.server) { Jobs.server.notes.any { n -> n.get("to").asString == "${bea.id}" &&
            n.getAsJsonObject("payload").getAsJsonObject("dataPass").let { it.get("type").asString == "12" && it.get("postId").asString == "$mine" } } } }
    }

    /**
     * The "id" extra is put as an Int or as a String, depending on what the caller passes.
     */
    private fun friend(id: Any) = Jobs.open(FriendProfileActivity::class.java, Intent().apply { if (id is Int) putExtra("id", id) else putExtra("id", "$id") })
        .supportFragmentManager.fragments.first { it is ProfileFragment } as ProfileFragment

    /**
     * Both forms of the id must give the same profile: no edit button, and only Bea's social room,
     * not Dana's.
     */
    @Test fun theOtherUsersRoomsWhetherTheIdIsAnIntOrAString() {
        val bea = Jobs.user("Bea")
        Jobs.room(bea, "BS-$tag", 0); Jobs.room(me, "Mine-$tag", 0)
        for (id in listOf<Any>(bea.id, "${bea.id}")) {
            val pf = friend(id)
            assertEquals(View.GONE, pf.requireView().findViewById<View>(R.id.imgEditProfile).visibility)
            until("Bea's rooms") { titles(rv(pf.page<SocialRoomsFragment>(0), R.id.listRoomsRecyclerView)) == listOf("BS-$tag") }
        }
    }

    @Test fun askingToJoinAPrivateRoomSendsARequest() {
        val bea = Jobs.user("Bea")
        // The private room is made through /createroom with typeId "1" and visible false.
        val priv = call("/createroom", mapOf("name" to "BP-$tag", "typeId" to "1", "visible" to false), bea.token).asJsonObject.get("id").asInt
        val list = rv(friend(bea.id).page<PrivateRoomsFragment>(1), R.id.listRoomsRecyclerView)
        until("Bea's private room") { titles(list) == listOf("BP-$tag") }
        Jobs.tap(list.getChildAt(0).findViewById(R.id.imgAdd))
        Jobs.toast("Join request sent")
        // After the tap Dana's membership entry in that room is 1.
        assertEquals(1, Jobs.server.rooms[priv]!!.members[me.id])
    }

    /**
     * With isSeeJoinedRooms off, the joined page shows its notice text and no rooms. With it on,
     * it lists the room Bea joined.
     */
    @Test fun joinedRoomsShowOnlyWhenSeeingThemIsOn() {
        val bea = Jobs.user("Bea")
        join(bea, Jobs.room(Jobs.user("Cy"), "CJ-$tag", 0).get("id").asInt)
        for (on in listOf(false, true)) {
            SharedPreferencesUtil(Jobs.app).setBooleanPreferences("isSeeJoinedRooms", on)
            val joined = friend(bea.id).page<JoinedRoomsFragment>(2)
            if (on) until("Bea's joined rooms") { titles(rv(joined, R.id.ContactsHomeRV)) == listOf("CJ-$tag") }
            else assertEquals(View.VISIBLE to 0, joined.requireView().findViewById<View>(R.id.roomvisibletext).visibility to (rv(joined, R.id.ContactsHomeRV).adapter?.itemCount ?: 0))
        }
    }

    /**
     * Every page is checked once before and once after the activity is recreated. The report sheet
     * is then opened and recreated as well, and must still be found by its tag and send the
     * report.
     */
    @Test fun aTurnedFriendsProfileStillListsTheRoomsAndReportsTheFriend() {
        val bea = Jobs.user("Bea")
        Jobs.room(bea, "BS-$tag", 0)
        call("/createroom", mapOf("name" to "BP-$tag", "typeId" to "1", "visible" to false), bea.token)
        join(bea, Jobs.room(Jobs.user("Cy"), "CJ-$tag", 0).get("id").asInt)
        SharedPreferencesUtil(Jobs.app).setBooleanPreferences("isSeeJoinedRooms", true)
        var act = Jobs.open(FriendProfileActivity::class.java, Intent().putExtra("id", "${bea.id}"))
        for (turn in listOf(false, true)) {
            if (turn) act = Jobs.recreate(act)
            val pf = act.supportFragmentManager.fragments.first { it is ProfileFragment } as ProfileFragment
            until("Bea's social rooms") { titles(rv(pf.page<SocialRoomsFragment>(0), R.id.listRoomsRecyclerView)) == listOf("BS-$tag") }
            until("Bea's private rooms") { titles(rv(pf.page<PrivateRoomsFragment>(1), R.id.listRoomsRecyclerView)) == listOf("BP-$tag") }
            until("Bea's joined rooms") { titles(rv(pf.page<JoinedRoomsFragment>(2), R.id.ContactsHomeRV)) == listOf("CJ-$tag") }
        }
        Jobs.tap(act.findViewById(R.id.imgmore))
        act = Jobs.recreate(act)
        val reasons = (act.supportFragmentManager.findFragmentByTag("ModalBottomSheet") as ItemListDialogFragment).requireView().findViewById<RecyclerView>(R.id.bottomrecyclerview)
        // The reasons list must reach seven items. The second one is tapped, and the report must
        // name Bea.
        until("reasons") { reasons.adapter?.itemCount == 7 }
        Jobs.tap(Jobs.rows(reasons)[1].findViewById(R.id.text))
        until("Bea reported") { synchronized(Jobs.server) { Jobs.server.reports.any { it.getAsJsonObject("report").getAsJsonObject("user")?.get("id")?.asInt == bea.id } } }
    }
}
