package com.lannero

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lannero.database.DatabaseClient
import com.lannero.database.Entity.UserDetailEntity
import com.lannero.util.SharedPreferencesUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/** What the job tests share: the stub server, users made through its HTTP API, a signed-in app, and waits that run
 *  the main looper while the network answers. Call [fresh] in each test's @Before. */
object Jobs {
    val server: StubServer by lazy {
        System.setProperty("java.vm.name", "Dalvik") // Retrofit answers on the main looper, as on a device
        StubServer.start(0).also { System.setProperty("lannero.base.url", it.baseUrl) }
    }
    private val http = OkHttpClient()
    private var n = 0
    val app get() = RuntimeEnvironment.getApplication()

    /** Each Robolectric test has a new application: the database singleton must follow it. */
    fun fresh() {
        server
        DatabaseClient::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        app.contentResolver.acquireContentProviderClient("com.lannero.com.squareup.picasso")?.close() // a device starts it with the app
    }

    class User(val id: Int, val name: String, val token: String, val first: String)

    fun call(path: String, body: Any? = null, token: String? = null, method: String = if (body == null) "GET" else "POST"): JsonElement {
        val rb = (body as? String ?: Gson().toJson(body ?: emptyMap<String, Any>())).toRequestBody("application/json".toMediaType())
        val rq = Request.Builder().url(server.baseUrl + path).apply {
            if (token != null) header("Authorization", "Bearer $token")
            if (method == "GET") get() else method(method, rb)
        }.build()
        http.newCall(rq).execute().use { return JsonParser.parseString(it.body!!.string()) }
    }

    /** Uploads a small picture as the app's uploads do; returns its file id. */
    fun media(u: User, path: String = "/upload/room/upload"): Int {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "pic.png", ByteArray(64) { it.toByte() }.toRequestBody("image/png".toMediaType())).build()
        val rq = Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer ${u.token}").post(body).build()
        http.newCall(rq).execute().use { val j = JsonParser.parseString(it.body!!.string()); return if (j.isJsonObject && j.asJsonObject.has("fileId")) j.asJsonObject.get("fileId").asInt else server.users[u.id]!!.file }
    }

    /** A new account with a profile and a photo. */
    fun user(first: String): User {
        val name = "${first.lowercase()}${++n}_${System.nanoTime()}@x.org"
        call("/createuser", mapOf("userName" to name, "password" to "pw"))
        val j = call("/signin", mapOf("userName" to name, "password" to "pw")).asJsonObject
        val u = User(j.get("id").asInt, name, j.get("token").asString, first)
        call("/saveprofile", mapOf("id" to u.id, "first_name" to first, "last_name" to "Test", "country" to "France", "first_login" to true), u.token)
        media(u, "/upload/profile/photo")
        return u
    }

    /** Leaves the app signed in as u, as SignInActivity does (preferences and the local user row). */
    fun signIn(u: User): User {
        SharedPreferencesUtil(app).apply {
            setStringPreferences("token", u.token); setIntPreferences("id", u.id); setStringPreferences("UserEmailId", u.name)
            setStringPreferences("FIRST_NAME", u.first); setStringPreferences("LAST_NAME", "Test"); setStringPreferences("USER_NAME", "${u.first} Test")
        }
        val row = UserDetailEntity().apply { userId = u.id; userName = u.name; first_name = u.first; last_name = "Test"; country = "France" }
        Thread { DatabaseClient.getInstance(app).appDatabase.userDetailDao().insert(row) }.apply { start(); join() }
        return u
    }

    fun befriend(a: User, b: User) {
        call("/sendfrndrequest", mapOf("friendUser" to mapOf("id" to b.id)), a.token)
        val req = server.friends.values.last { it.a == a.id && it.b == b.id }
        call("/friendrequest/${req.id}/2", "{}", b.token)
    }

    fun room(owner: User, name: String, typeId: Int = 1): JsonObject =
        call("/createroom", mapOf("name" to name, "description" to "about $name", "typeId" to typeId.toString(), "visible" to true,
            "room_image_id" to mapOf("fileId" to media(owner))), owner.token).asJsonObject

    fun post(u: User, roomId: Int, text: String): JsonObject =
        call("/createpost", mapOf("room_id" to mapOf("id" to roomId.toString()), "post_details" to listOf(mapOf("post_type" to 1, "post_data" to text))), u.token).asJsonObject

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds; fails after 30 s. The server's thread may be changing what cond reads. */
    fun until(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!run { idle(); try { cond() } catch (e: ConcurrentModificationException) { false } }) { if (System.currentTimeMillis() > end) fail("timed out: $what"); Thread.sleep(20) }
    }

    fun <T : Activity> open(c: Class<T>, i: Intent = Intent()): T = Robolectric.buildActivity(c, i.setClass(app, c)).setup().get().also { idle() }
    /** Turns the screen: a is rebuilt from its saved state, its fragments too, as a device does; returns the new activity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> recreate(a: T): T =
        (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(a)) as ActivityController<T>).recreate().get().also { idle() }
    fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    fun Activity.click(id: Int) = tap(findViewById(id))
    /** Taps v as a user does: scrolls it into view, then a touch down and up at its centre on its laid-out window
     *  (an activity's or a dialog's), so a hidden, zero-sized, off-screen or covered view gets no tap. */
    fun tap(v: View) {
        v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true); idle()
        val at = IntArray(2).also { v.getLocationInWindow(it) }; val x = at[0] + v.width / 2f; val y = at[1] + v.height / 2f
        val d = v.rootView
        if (!v.isShown || v.width == 0 || v.height == 0 || x < 0 || y < 0 || x >= d.width || y >= d.height)
            fail("${runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("$v")} can't be tapped: shown ${v.isShown}, ${v.width}x${v.height} at $x,$y")
        val t = SystemClock.uptimeMillis()
        for (a in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) MotionEvent.obtain(t, t, a, x, y, 0).also { d.dispatchTouchEvent(it); it.recycle() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration().toLong())) // a list clicks its row once the press has shown
    }
    /** Taps tab i and lets the pager slide to its page, as a device does while it draws each frame (Robolectric draws none). */
    fun tab(tabs: TabLayout, i: Int, pager: ViewPager) {
        tap(tabs.getTabAt(i)!!.view)
        until("page $i") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); pager.computeScroll(); pager.scrollX == i * pager.width }
    }
    fun nextScreen(): Intent { var i: Intent? = null; until("next screen") { i = shadowOf(app).nextStartedActivity; i != null }; return i!! }
    /** The rows a list shows as laid out in its window. */
    fun rows(rv: RecyclerView): List<View> { idle(); return (0 until rv.childCount).map { rv.getChildAt(it) } }
    fun texts(v: View): String = when (v) { is TextView -> v.text.toString(); is ViewGroup -> (0 until v.childCount).joinToString("|") { texts(v.getChildAt(it)) }; else -> "" }
    fun row(rv: RecyclerView, t: String) = rows(rv).first { t in texts(it) }
    /** Answers yes to the dialog shown last. */
    fun yes() = tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))
    fun toast(text: String) = until("toast $text (last: ${ShadowToast.getTextOfLatestToast()})") { ShadowToast.showedToast(text) }
}
