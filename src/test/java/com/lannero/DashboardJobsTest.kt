/*
 * Drives the dashboard activity against the stub server. Each test signs in a new account through
 * Jobs, then opens DashboardActivity with intent extras that choose the home or the profile view.
 * The tests tap views and read which fragment the container shows and which bottom icons are
 * selected. Screens the dashboard launches are checked only through the next started intent, never
 * opened. The Qwant tests call the browser's WebViewClient directly and read Robolectric's WebView
 * shadow, which records loads without fetching anything.
 */
package com.lannero

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference
import com.applozic.mobicomkit.api.conversation.Message
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService
import com.lannero.Jobs.app
import com.lannero.Jobs.click
import com.lannero.Jobs.nextScreen
import com.lannero.controller.activity.CreateSocialRoomActivity
import com.lannero.controller.activity.DashboardActivity
import com.lannero.controller.activity.DrawerActivity
import com.lannero.controller.activity.FriendRequestTabActivity
import com.lannero.controller.activity.NewUi.Activities.QwantBrowserActivity
import com.lannero.controller.activity.NotificationActivity
import com.lannero.view.fragment.QuantBrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The dashboard and the Qwant tab. */
@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest {
    /**
     * The account signed in for the current test; setUp makes a new one each time, so ids never
     * carry over between tests.
     */
    private lateinit var me: Jobs.User

    /**
     * Order matters here. fresh resets the database singleton before signIn writes the local user
     * row through it. The chat SDK's user id can only be set once the server has issued the
     * account's id.
     */
    @Before fun setUp() {
        Jobs.fresh()
        me = Jobs.signIn(Jobs.user("Dana"))
        MobiComUserPreference.getInstance(app).userId = "${me.id}" // the chat SDK keeps its user for the process: each test sets its own
    }

    /**
     * Opens the dashboard with exactly one of the two view extras true: home by default, profile
     * when asked. The more block runs last on the intent, so a test can add push extras; e.g. dash
     * { putExtra("tagActivity", true) } opens home with that flag too.
     */
    private fun dash(profile: Boolean = false, more: Intent.() -> Unit = {}) = Jobs.open(DashboardActivity::class.java,
        Intent().putExtra("isDashboardHomeView", !profile).putExtra("isDashboardProfileView", profile).apply(more))
    /**
     * Simple class names of the visible fragments in the container, so an assertion shows at once
     * which tab is on screen; hidden fragments still held by the manager are left out.
     */
    private fun DashboardActivity.shown() = supportFragmentManager.fragments.filter { it.id == R.id.container && it.isVisible }.map { it.javaClass.simpleName }
    /**
     * Which of the four bottom icons are selected; a correct tab switch leaves exactly one.
     */
    private fun DashboardActivity.selected() = listOf(R.id.imgHomeIcon, R.id.imgQuantIcon, R.id.imgChatIcon, R.id.imgProfileIcon).filter { findViewById<View>(it).isSelected }

    @Test fun tabsBadgeCreateRoomDrawerAndBell() {
        // Two messages go straight into the chat SDK's local database, addressed to the signed-in
        // id set in setUp, so the badge can count 2 without any network.
        for (t in listOf("hi", "there")) MessageDatabaseService(app).sendMessage(Message().apply { from = "f"; to = "${me.id}"; message = t })
        val a = dash()
        val badge = a.findViewById<TextView>(R.id.unreadCount)
        assertEquals(View.VISIBLE to "2", badge.visibility to badge.text.toString())
        assertEquals(listOf("HomeFragment") to listOf(R.id.imgHomeIcon), a.shown() to a.selected())
        a.click(R.id.imgCreateRoom)
        assertEquals(CreateSocialRoomActivity::class.java.name, nextScreen().component!!.className)
        a.click(R.id.imgDrawer)
        assertEquals(DrawerActivity::class.java.name, nextScreen().component!!.className)
        a.click(R.id.imgNotifications)
        assertEquals(NotificationActivity::class.java.name, nextScreen().component!!.className)
        // The home fragment instance is kept so the last check can prove that, after cycling
        // through every tab, home is shown again rather than rebuilt.
        val home = a.supportFragmentManager.fragments.first { it.isVisible && it.id == R.id.container }
        // Each tab in turn, ending back on home: a click must show that tab's one fragment and
        // select only its icon.
        for ((tab, icon, f) in listOf(Triple(R.id.linearItemQuant, R.id.imgQuantIcon, "QuantBrowserFragment"),
                Triple(R.id.linearItemChat, R.id.imgChatIcon, "ChatHomeScreenFragment"),
                Triple(R.id.linearItemProfile, R.id.imgProfileIcon, "ProfileFragment"), Triple(R.id.linearItemHome, R.id.imgHomeIcon, "HomeFragment"))) {
            a.click(tab)
            assertEquals(listOf(f) to listOf(icon), a.shown() to a.selected())
        }
        assertTrue(home === a.supportFragmentManager.fragments.first { it.isVisible && it.id == R.id.container })
    }

    /**
     * A profile-view intent opens on the profile tab, and with no stored messages the badge stays
     * hidden. The two push extras are checked only by the screen each one launches.
     */
    @Test fun profileExtraAndPushExtras() {
        val a = dash(profile = true)
        assertEquals(listOf("ProfileFragment") to listOf(R.id.imgProfileIcon), a.shown() to a.selected())
        assertEquals(View.GONE, a.findViewById<View>(R.id.unreadCount).visibility)
        dash { putExtra("FriendRequestTabActivity", true) }
        assertEquals(FriendRequestTabActivity::class.java.name, nextScreen().component!!.className)
        dash { putExtra("tagActivity", true) }
        assertEquals(NotificationActivity::class.java.name, nextScreen().component!!.className)
    }

    /**
     * A main-frame GET with a user gesture and no headers, just enough for
     * shouldOverrideUrlLoading to read its URL.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * The tab starts on the search home page. The fragment's client takes a search link into the
     * same WebView and returns true, shows the URL in the address field when the page starts, and
     * its back button empties that field.
     */
    @Test fun qwantTabSearchesInPlace() {
        val a = dash()
        a.click(R.id.linearItemQuant)
        val f = a.supportFragmentManager.fragments.first { it is QuantBrowserFragment } as QuantBrowserFragment
        val web = shadowOf(f.webView)
        assertEquals("https://lite.qwant.com/", web.lastLoadedUrl)
        val q = "https://lite.qwant.com/?q=ski"
        assertTrue(web.webViewClient.shouldOverrideUrlLoading(f.webView, request(q)))
        assertEquals(q, web.lastLoadedUrl)
        web.webViewClient.onPageStarted(f.webView, q, null)
        assertEquals(q, f.pageurl.text.toString())
        Jobs.tap(f.backButton)
        assertEquals("", f.pageurl.text.toString())
    }

    /**
     * A link passed in the intent is loaded and shown in the address field; with no active
     * network, the same intent loads nothing and shows a dialog instead.
     */
    @Test fun aSearchLinkOpensItsResultsButNotOffline() {
        val link = "https://lite.qwant.com/?q=ski+club"
        val a = Jobs.open(QwantBrowserActivity::class.java, Intent().putExtra("QwantBrowserLink", link))
        assertEquals(link, shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(link, a.findViewById<EditText>(R.id.pageurl).text.toString())
        // A null active network makes the connectivity shadow report offline, which only the
        // second activity, opened after this, sees.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val b = Jobs.open(QwantBrowserActivity::class.java, Intent().putExtra("QwantBrowserLink", link))
        assertNull(shadowOf(b.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
