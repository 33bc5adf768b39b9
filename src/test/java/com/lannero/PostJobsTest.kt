/*
 * Robolectric tests that drive the post screens against the stub server held by Jobs. Each test
 * starts from Jobs.fresh(), then builds users, rooms, posts, comments and likes through Jobs
 * helpers or direct endpoint calls. It opens a screen with the intent extras that screen reads,
 * taps views, and polls with until until the server's stored records and the visible rows agree.
 * Many tests also check the result intent a screen hands back. ILikedListAdapter keeps static
 * state (loadCompleted, itemTypeUpdate) between tests, so several liked-post tests clear
 * loadCompleted before opening the screen.
 */
package com.lannero

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.applozic.mobicommons.json.GsonUtils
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
import com.lannero.controller.adapters.ILikedListAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.view.fragment.PostEditCommentFragment
import com.lannero.view.fragment.PostSubCommentsFragment
import com.smarteist.autoimageslider.SliderView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import stubserver.Cm
import java.util.Calendar

/** Create, edit and share posts; comments, replies and likes; media viewer; posts I liked. */
@RunWith(RobolectricTestRunner::class)
class PostJobsTest {
    /**
     * Runs before every test, so no users, rooms or posts carry over. The storage and camera
     * permissions are granted on the app's shadow so the screens see them as already held.
     */
    @Before fun setUp() {
        Jobs.fresh()
        shadowOf(Jobs.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA)
    }

    /** The view with this id outside list rows (rows reuse the ids). */
    private fun outside(v: View, id: Int): View? = when {
        // Searches depth first and gives up at any RecyclerView. A fragment that repeats an id
        // inside its rows, such as tvPostReply in PostSubCommentsFragment, therefore yields its
        // own bar's view and never a row's.
        v.id == id -> v
        v is RecyclerView -> null
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { outside(v.getChildAt(it), id) }
        else -> null
    }
    /**
     * Fetches post p from the stub server's /post/{id} as user u and returns its "details" object
     * as JSON text, which is the form the post screens read from "postItemData".
     */
    private fun postJson(u: Jobs.User, p: Int) = call("/post/$p", mapOf<String, Any>(), u.token).asJsonObject.getAsJsonObject("details").toString()
    /**
     * Returns the live comment list of the post's first detail on the server. Tests read it and
     * replaceAll on it, and the !! fails the test if the post is missing.
     */
    private fun comments(p: Int) = server.posts[p]!!.details[0].comments
    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * The first click has an empty description and must only set the field error. The mention then
     * goes through the real popup, and the test waits for both the stored post and a "tagged" note
     * addressed to Kim.
     */
    @Test fun createPostWithAMentionPostsIntoTheRoomAndNotifiesTheTaggedUser() {
        val a = Jobs.signIn(Jobs.user("Amy")); val b = Jobs.user("Kim")
        val room = Jobs.room(a, "Bakery", 0); val rid = room.get("id").asInt
        val act = open(CreatePostActivity::class.java, Intent().putExtra("isSocialRoomPost", 3).putExtra("isSelectedRoomId", rid).putExtra("roomData", room.toString()))
        act.click(R.id.postBtnCreatePostAct)
        assertEquals("Post Description required", act.findViewById<EditText>(R.id.postDescEdtCreatePostAct).error.toString())
        // The autocomplete is created some time after the screen opens, and typing before it
        // exists would not open a popup.
        until("mentions") { act.mentionsAutocomplete != null }
        val t = act.findViewById<EditText>(R.id.postDescEdtCreatePostAct)
        t.setText("Fresh bread "); t.setSelection(t.text.length)
        // "@Ki" is inserted at the cursor rather than set as whole text, so the watcher sees a
        // mention being typed.
        t.text.insert(t.selectionEnd, "@Ki"); idle()
        assertTrue("mention popup open", act.mentionsAutocomplete!!.isPopupShowing())
        // The popup window is a private field, so it is read by reflection to reach the list it
        // shows.
        val pop = act.mentionsAutocomplete!!.javaClass.getDeclaredField("popup").apply { isAccessible = true }.get(act.mentionsAutocomplete) as PopupWindow
        tap(row(pop.contentView as RecyclerView, "Kim Test"))
        assertTrue(t.text.startsWith("Fresh bread @KimTest"))
        act.click(R.id.postBtnCreatePostAct)
        // Both conditions are polled together because the post and the notification are written by
        // separate server calls.
        until("posted") { server.posts.values.any { it.room == rid } && server.notes.any { it.get("to").asString.contains(b.id.toString()) && it.toString().contains("tagged") } }
        assertTrue(server.posts.values.first { it.room == rid }.details[0].data.startsWith("Fresh bread @KimTest"))
    }

    @Test fun editPostSavesTheTextAndGivesTheEditedPostBack() {
        val a = Jobs.signIn(Jobs.user("Cal"))
        val rid = Jobs.room(a, "Notes", 0).get("id").asInt
        val pid = Jobs.post(a, rid, "draft text").get("id").asInt
        val act = open(EditPostActivity::class.java, Intent().putExtra("postItemData", postJson(a, pid)).putExtra("postPreview", 0)
            .putExtra("postoldarray", "").putExtra("postItemPosition", "3"))
        assertEquals("draft text", text(act, R.id.edtPostDescription))
        act.type(R.id.edtPostDescription, "final text")
        act.click(R.id.btnPost)
        until("saved") { act.isFinishing }
        // The check uses the detail of type 1 and startsWith, so anything the screen appends after
        // the text does not break it.
        assertTrue(server.posts[pid]!!.details.first { it.type == 1 }.data.startsWith("final text"))
        val res = shadowOf(act).resultIntent
        assertEquals("3", res.getStringExtra("postItemPosition"))
        // The returned postData is parsed back into the app's model to prove that the edited post,
        // not a stale copy, is handed to the caller.
        val back = GsonUtils.getObjectFromJson(res.getStringExtra("postData"), GetRoomAllPostResponseModel.postData::class.java) as GetRoomAllPostResponseModel.postData
        assertEquals(pid, back.id)
        assertTrue(back.post_details.first { it.post_type == 1 }.post_data.startsWith("final text"))
    }

    /**
     * With postPreview 1 the edit screen shares instead of editing: the text is locked, media
     * picking is hidden, and posting creates a post in the target room whose shared field points
     * at the original.
     */
    @Test fun sharePostPutsItIntoTheOtherRoom() {
        val a = Jobs.signIn(Jobs.user("Dan"))
        val r1 = Jobs.room(a, "From", 0).get("id").asInt
        val to = Jobs.room(a, "To", 1); val r2 = to.get("id").asInt
        val pid = Jobs.post(a, r1, "worth sharing").get("id").asInt
        val act = open(EditPostActivity::class.java, Intent().putExtra("postItemData", postJson(a, pid)).putExtra("postPreview", 1)
            .putExtra("roomData", to.toString()).putExtra("postItemPosition", "0"))
        assertFalse(act.findViewById<EditText>(R.id.edtPostDescription).isEnabled)
        assertFalse("no media picking when sharing", act.findViewById<View>(R.id.imgPostCameraRLayout).isShown)
        act.click(R.id.btnPost)
        until("shared") { act.isFinishing }
        assertTrue(server.posts.values.any { it.room == r2 && it.shared == pid })
        assertEquals("0", shadowOf(act).resultIntent.getStringExtra("postItemPosition"))
    }

    /**
     * Amy is not needed here. Eli owns the room and Flo is the signed-in user, so every comment
     * and like is checked as Flo's. The steps run in order because each one reuses the comment id
     * cid found after the first comment.
     */
    @Test fun commentsRepliesLikesEditAndDelete() {
        val a = Jobs.user("Eli"); val b = Jobs.signIn(Jobs.user("Flo"))
        val rid = Jobs.room(a, "Talk", 0).get("id").asInt
        val pid = Jobs.post(a, rid, "what do you think?").get("id").asInt
        // Flo joins the room with her own token before the screen opens.
        call("/addmember", mapOf("room" to mapOf("id" to rid), "roomMembers" to listOf(mapOf("user" to mapOf("id" to b.id)))), b.token)
        val act = open(PostCommentsOrLikesActivity::class.java, Intent().putExtra("postItemData", postJson(b, pid))
            .putExtra("postPreview", false).putExtra("postItemPosition", "2"))
        // The screen loads the room owner asynchronously. Acting before that would race its setup.
        until("room") { act.roomOwnerUser != null }
        assertEquals("what do you think?", text(act, R.id.tvPostCaption))
        assertFalse("Publish shows only in the preview", act.findViewById<View>(R.id.btnPublish).isShown)
        val rv = act.findViewById<RecyclerView>(R.id.commentsRecyclerview)
        // Kept as a lambda so the row is looked up again each time, since the list rebinds its
        // views after every reload.
        val great = { row(rv, "great") }
        act.type(R.id.commentText, "great"); act.click(R.id.tvPostReply)
        until("commented") { comments(pid).any { it.type == 1 && it.data == "great" } && rows(rv).any { "great" in texts(it) } }
        val cid = comments(pid).first { it.type == 1 }.id
        assertEquals("", text(act, R.id.commentText))
        // A manual refresh reloads the post, which is what updates the comment count to "1".
        PostCommentsOrLikesActivityRefreshListener(act).onRefresh()
        until("count") { text(act, R.id.tvCountComment) == "1" }
        act.click(R.id.postLikedRLayout)
        // A like on the post is stored as a comment of type 2 by the liker.
        until("post liked") { comments(pid).any { it.type == 2 && it.by == b.id } && text(act, R.id.tvCountLike) == "1" }
        tap(great().findViewById<View>(R.id.imgActionLike))
        until("comment liked") { comments(pid).first { it.id == cid }.likes.singleOrNull()?.by == b.id && "1 Likes" in texts(great()) }
        // Who liked it, right after the like
        tap(great().findViewById<View>(R.id.tvPostTotalLikes))
        // The tap only starts an intent. The test checks its target and then opens
        // TotalLikesActivity itself with that intent.
        val likes = Jobs.nextScreen()
        assertEquals(TotalLikesActivity::class.java.name, likes.component!!.className)
        val lrv = open(TotalLikesActivity::class.java, likes).findViewById<RecyclerView>(R.id.joinedRoomRecyclerview)
        assertEquals(1, lrv.adapter!!.itemCount)
        assertTrue("Flo" in texts(rows(lrv)[0]))
        // a reply, and its like
        tap(great().findViewById<View>(R.id.tvPostReply))
        // The reply fragment is found by the fixed tag "hello" even though the comment here is
        // "great", so the tag does not follow the comment text.
        val sub = act.supportFragmentManager.findFragmentByTag("hello") as PostSubCommentsFragment
        sub.requireView().findViewById<EditText>(R.id.commentText).setText("thanks")
        // outside is used because the reply fragment's rows reuse tvPostReply, and the send button
        // must be the one outside the list.
        tap(outside(sub.requireView(), R.id.tvPostReply)!!)
        until("replied") { comments(pid).first { it.id == cid }.replies.singleOrNull()?.data == "thanks" }
        tap(outside(sub.requireView(), R.id.imgBack)!!)
        until("reply shown") { rows(rv).any { "thanks" in texts(it) } }
        tap(row(rv, "thanks").findViewById<View>(R.id.imgActionLike))
        until("reply liked") { comments(pid).first { it.id == cid }.replies.single().likes.singleOrNull()?.by == b.id }
        // edit, then delete the comment
        until("list") { rows(rv).any { "great" in texts(it) } }
        tap(great().findViewById<View>(R.id.imgActionMore))
        // The popup's item is fired directly through the shadow, and idle lets the edit fragment
        // be added before it is looked up.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.editcomment, 0); idle()
        val edit = act.supportFragmentManager.fragments.filterIsInstance<PostEditCommentFragment>().single()
        edit.requireView().findViewById<EditText>(R.id.EditCommentText).setText("great, really")
        tap(edit.requireView().findViewById<View>(R.id.CommentEditupdate))
        until("edited") { comments(pid).first { it.id == cid }.data == "great, really" && rows(rv).any { "great, really" in texts(it) } }
        tap(great().findViewById<View>(R.id.imgActionMore))
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.deletecomment, 0)
        until("deleted") { comments(pid).none { it.id == cid } }
        // Going back must return the position given at open, "2", along with the updated post
        // data.
        act.onBackPressedList()
        val res = shadowOf(act).resultIntent
        assertEquals("2", res.getStringExtra("postItemPosition"))
        assertNotNull(res.getStringExtra("postData"))
    }

    /**
     * The comment and its reply are created through the server endpoints before the screen opens,
     * so the screen shows them on first load.
     */
    @Test fun editingAReplyShowsTheNewText() {
        val a = Jobs.signIn(Jobs.user("Gus"))
        val rid = Jobs.room(a, "Chat", 0).get("id").asInt
        val pid = Jobs.post(a, rid, "say something").get("id").asInt
        val did = server.posts[pid]!!.details[0].id
        call("/room/$rid/post/$pid/details/$did/comments", mapOf("commentType" to 1, "commentData" to "hello"), a.token)
        val cid = comments(pid).first { it.type == 1 }.id
        call("/room/$rid/post/$pid/details/$did/comment/$cid/add", mapOf("commentData" to "first reply"), a.token)
        val act = open(PostCommentsOrLikesActivity::class.java, Intent().putExtra("postItemData", postJson(a, pid))
            .putExtra("postPreview", false).putExtra("postItemPosition", "0"))
        val rv = act.findViewById<RecyclerView>(R.id.commentsRecyclerview)
        until("comment") { act.roomOwnerUser != null && rows(rv).any { "hello" in texts(it) } }
        tap(row(rv, "hello").findViewById<View>(R.id.tvPostReply))
        val sub = act.supportFragmentManager.findFragmentByTag("hello") as PostSubCommentsFragment
        val srv = sub.requireView().findViewById<RecyclerView>(R.id.commentsRecyclerview)
        until("reply") { rows(srv).any { "first reply" in texts(it) } }
        tap(row(srv, "first reply").findViewById<View>(R.id.imgActionMore))
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.editcomment, 0); idle()
        val edit = act.supportFragmentManager.fragments.filterIsInstance<PostEditCommentFragment>().single()
        edit.requireView().findViewById<EditText>(R.id.EditCommentText).setText("edited reply")
        tap(edit.requireView().findViewById<View>(R.id.CommentEditupdate))
        until("reply edited") { comments(pid).first { it.id == cid }.replies.single().data == "edited reply" && rows(srv).any { "edited reply" in texts(it) } }
    }

    @Test fun mediaViewerShowsThePostMediaAtThePosition() {
        val urls = arrayListOf(server.baseUrl + "/files/1/a.png", server.baseUrl + "/files/2/b.jpg")
        // With two URLs and position 1, the slider must hold two items and start on the second,
        // index 1.
        val slider = open(ImageAndVideoActivity::class.java, Intent().putStringArrayListExtra("URL_ARRAY_LIST", urls).putExtra("position", 1))
            .findViewById<SliderView>(R.id.postImage)
        assertEquals(2, slider.adapter!!.count)
        assertEquals(1, slider.currentItem)
    }

    /**
     * Two liked posts, one in this month and one moved to another month, give two rows. Selecting
     * all and then unticking this month's row deletes only the older like.
     */
    @Test fun postsILikedListsTheMonthAndUnlikesThem() {
        val a = Jobs.signIn(Jobs.user("Gil"))
        val rid = Jobs.room(a, "Likes", 0).get("id").asInt
        val pid = Jobs.post(a, rid, "like me^~T~^[]").get("id").asInt
        val old = Jobs.post(a, rid, "liked before^~T~^[]").get("id").asInt
        // Each post gets a like (commentType 2) from Gil.
        for (p in listOf(pid, old)) call("/room/$rid/post/$p/details/${server.posts[p]!!.details[0].id}/comments", mapOf("commentType" to 2), a.token)
        // The date is kept inside the current year. In March it moves back to February, and in
        // January it moves forward to February instead of into last year.
        val month = Calendar.getInstance().apply { add(Calendar.MONTH, if (get(Calendar.MONTH) == 0) 1 else -1) }.timeInMillis
        comments(old).replaceAll { Cm(it.id, it.type, it.by, it.data, month) } // that like dates from another month of this year
        val act = open(PostILikedActivity::class.java, PostILikedActivity.getIntent(Jobs.app))
        val rv = act.findViewById<RecyclerView>(R.id.recyclerview)
        // both months' rows, and the answer for the year before, which the list asks for once laid out
        until("liked posts") { rows(rv).any { "like me" in texts(it) } && rows(rv).any { "liked before" in texts(it) } && ILikedListAdapter.loadCompleted }
        // Opens the overflow menu and fires the given item, then idles so the result shows.
        val menu = { item: Int -> act.click(R.id.imgMenu); ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0); idle() }
        menu(R.id.selectAll); tap(row(rv, "like me").findViewById<View>(R.id.checkbox)) // all but this month's
        menu(R.id.delete); yes()
        until("unliked, list reloaded") { comments(old).none { it.type == 2 } && rows(rv).none { "liked before" in texts(it) } && rows(rv).any { "like me" in texts(it) } }
        // The like on this month's post must remain, and it must still be exactly one like, by
        // Gil.
        assertEquals(listOf(a.id), comments(pid).filter { it.type == 2 }.map { it.by })
    }

    /**
     * One post is plain text and one is created with only a post_type 2 media detail, so the list
     * must render a post with no caption beside a normal one.
     */
    @Test fun postsILikedShowAPictureOnlyPostAndACaptionWithoutMentions() {
        val a = Jobs.signIn(Jobs.user("Ida"))
        val rid = Jobs.room(a, "Pictures", 0).get("id").asInt
        val plain = Jobs.post(a, rid, "no mentions here").get("id").asInt
        val pic = call("/createpost", mapOf("room_id" to mapOf("id" to rid.toString()),
            "post_details" to listOf(mapOf("post_type" to 2, "post_data" to server.baseUrl + "/files/1/a.png"))), a.token).asJsonObject.get("id").asInt
        for (p in listOf(plain, pic)) call("/room/$rid/post/$p/details/${server.posts[p]!!.details[0].id}/comments", mapOf("commentType" to 2), a.token)
        // Cleared because the flag is static and may still be true from an earlier test.
        ILikedListAdapter.loadCompleted = false
        val rv = open(PostILikedActivity::class.java, PostILikedActivity.getIntent(Jobs.app)).findViewById<RecyclerView>(R.id.recyclerview)
        // Only the plain caption is matched, since the picture post has no text to find.
        until("both liked posts, and the year before asked for") { rows(rv).any { "no mentions here" in texts(it) } && ILikedListAdapter.loadCompleted }
    }

    /**
     * Three liked posts are dated so that June holds two posts in one row and May holds one. The
     * test then checks mention taps, which picture a tap names, and that a reused row view drops
     * its second card.
     */
    @Test fun postsILikedTapsAMentionWithoutAnIdOrAPictureAndShowsNoStaleSecondPostAfterAnUnlike() {
        val a = Jobs.signIn(Jobs.user("Joy")); val b = Jobs.user("Bob")
        val rid = Jobs.room(a, "Pairs", 0).get("id").asInt
        // The bracket after the marker holds only Bob's id, so "@Cat" has no id to open.
        val one = Jobs.post(a, rid, "pair one @Bob @Cat^~T~^[${b.id}]").get("id").asInt // @Cat was typed, not picked: no id
        val two = Jobs.post(a, rid, "pair two @Cat").get("id").asInt
        val solo = Jobs.post(a, rid, "solo").get("id").asInt
        for ((p, m, h) in listOf(Triple(one, Calendar.JUNE, 12), Triple(two, Calendar.JUNE, 11), Triple(solo, Calendar.MAY, 12))) {
            call("/room/$rid/post/$p/details/${server.posts[p]!!.details[0].id}/comments", mapOf("commentType" to 2), a.token)
            // Each like is set to the 15th of the given month in the current year. Hours 12 and 11
            // fix the order of the two June posts.
            val at = Calendar.getInstance().apply { set(Calendar.MONTH, m); set(Calendar.DAY_OF_MONTH, 15); set(Calendar.HOUR_OF_DAY, h) }.timeInMillis
            comments(p).replaceAll { Cm(it.id, it.type, it.by, it.data, at) } // a June row with two posts, then a May row with one
        }
        ILikedListAdapter.loadCompleted = false
        val act = open(PostILikedActivity::class.java, PostILikedActivity.getIntent(Jobs.app))
        val rv = act.findViewById<RecyclerView>(R.id.recyclerview)
        until("both rows") { rows(rv).any { "pair two" in texts(it) } && rows(rv).any { "solo" in texts(it) } && ILikedListAdapter.loadCompleted }
        // Finds "@name" in the caption, takes the single clickable span on its first character and
        // calls its onClick, the same path a real tap takes.
        val mention = { id: Int, name: String -> val t = row(rv, "pair one").findViewById<TextView>(id); val i = t.text.indexOf("@$name")
            (t.text as Spanned).getSpans(i, i + 1, ClickableSpan::class.java).single().onClick(t); idle() } // as a tap on it does
        mention(R.id.tvPostCaption1, "Bob")
        // nextStartedActivity also removes the intent, so the later null check sees only what the
        // @Cat taps started.
        assertEquals(b.id.toString(), shadowOf(Jobs.app).nextStartedActivity.getStringExtra("id"))
        mention(R.id.tvPostCaption1, "Cat"); mention(R.id.tvPostCaption2, "Cat")
        assertNull("a mention without an id opens no profile", shadowOf(Jobs.app).nextStartedActivity)
        // the post screen's answer replaces the post that itemTypeUpdate names, so a tap on a picture must name its post
        tap(row(rv, "pair one").findViewById(R.id.postImage2)); assertEquals(2, ILikedListAdapter.itemTypeUpdate)
        tap(row(rv, "pair one").findViewById(R.id.postImage1)); assertEquals(1, ILikedListAdapter.itemTypeUpdate)
        // Ticking pair one's checkbox selects the June row, which holds both June posts.
        tap(row(rv, "pair one").findViewById<View>(R.id.checkbox))
        act.click(R.id.imgMenu); ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.id.delete, 0); idle(); yes()
        // the May row now takes the June row's view, which showed a second post
        until("June unliked, list reloaded") { rows(rv).let { r -> r.any { "solo" in texts(it) } && r.none { "pair one" in texts(it) } } }
        assertFalse("no second post in the May row", row(rv, "solo").findViewById<View>(R.id.cardLayout2).isShown)
    }

    /**
     * One like is moved a year back. The screen must reach it by requesting further pages, not in
     * its first load.
     */
    @Test fun postsILikedPagesBackToLastYear() {
        val a = Jobs.signIn(Jobs.user("Hal"))
        val rid = Jobs.room(a, "Years", 0).get("id").asInt
        val now = Jobs.post(a, rid, "liked now^~T~^[]").get("id").asInt
        val old = Jobs.post(a, rid, "liked last year^~T~^[]").get("id").asInt
        for (p in listOf(now, old)) call("/room/$rid/post/$p/details/${server.posts[p]!!.details[0].id}/comments", mapOf("commentType" to 2), a.token)
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        comments(old).replaceAll { Cm(it.id, it.type, it.by, it.data, lastYear) }
        ILikedListAdapter.loadCompleted = false // kept from an earlier test: the screen does not reset it
        val rv = open(PostILikedActivity::class.java, PostILikedActivity.getIntent(Jobs.app)).findViewById<RecyclerView>(R.id.recyclerview)
        until("last year's like, reached by paging") { rows(rv).any { "liked last year" in texts(it) } }
    }
}
