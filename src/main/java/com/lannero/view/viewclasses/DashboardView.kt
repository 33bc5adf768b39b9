/*
 * Wires the bottom bar's taps to listener calls and shows the tab state that the controller sets.
 * The tab icons' selected state is both the look of the bar and what showHomeView reads to decide
 * which call to make, so the controller must call the matching activeX method whenever it switches
 * tabs. Fragments are swapped by hiding and showing, so every tab that was ever opened stays added
 * to the container. Create room has no selector and no active state.
 */
package com.lannero.view.viewclasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lannero.R

/**
 * The dashboard: a fragment container above the bottom bar (Home, Quant, create room, Chat,
 * Profile). Taps are passed to the listeners; the controller decides what is shown.
 */
class DashboardView(inflater: LayoutInflater, parent: ViewGroup?) : BaseDashboard() {

    private val linearItemHome: LinearLayout
    private val linearItemQuant: LinearLayout
    private val linearItemChat: LinearLayout
    private val linearItemProfile: LinearLayout
    private val imgCreateRoom: ImageView
    private val viewHomeSelector: View
    private val viewQuantSelector: View
    private val viewChatSelector: View
    private val viewProfileSelector: View
    private val imgHomeIcon: ImageView
    private val imgQuantIcon: ImageView
    private val imgChatIcon: ImageView
    private val imgProfileIcon: ImageView
    /**
     * This is public so the controller can reach the badge; showUnreadCount sets both its text and
     * its visibility.
     */
    val unreadCount: TextView

    init {
        // The layout is inflated without attaching it, so the view can be placed by whoever takes
        // the root view.
        val rootView: View = inflater.inflate(R.layout.layout_dashboard, parent, false)
        setRootView(rootView)

        linearItemHome = findViewById(R.id.linearItemHome)
        linearItemQuant = findViewById(R.id.linearItemQuant)
        linearItemChat = findViewById(R.id.linearItemChat)
        linearItemProfile = findViewById(R.id.linearItemProfile)
        imgCreateRoom = findViewById(R.id.imgCreateRoom)
        viewHomeSelector = findViewById(R.id.viewHomeSelector)
        viewQuantSelector = findViewById(R.id.viewQuantSelector)
        viewChatSelector = findViewById(R.id.viewChatSelector)
        viewProfileSelector = findViewById(R.id.viewProfileSelector)
        imgHomeIcon = findViewById(R.id.imgHomeIcon)
        imgQuantIcon = findViewById(R.id.imgQuantIcon)
        imgChatIcon = findViewById(R.id.imgChatIcon)
        imgProfileIcon = findViewById(R.id.imgProfileIcon)
        unreadCount = findViewById(R.id.unreadCount)

        // Taps go through this class's own show methods, so the dispatch logic in showHomeView
        // also applies to taps.
        linearItemHome.setOnClickListener { showHomeView() }
        linearItemQuant.setOnClickListener { showQuantView() }
        imgCreateRoom.setOnClickListener { showCreateRoomView() }
        linearItemChat.setOnClickListener { showChatView() }
        linearItemProfile.setOnClickListener { showProfileView() }
    }

    override fun showHomeView() {
        // A tap on Home while Home is shown scrolls the feed back to the top.
        if (imgHomeIcon.isSelected) {
            // When Home is already the active tab, listeners get dispatchInformations instead of
            // showHomeView.
            listeners.forEach { it.dispatchInformations() }
        } else {
            listeners.forEach { it.showHomeView() }
        }
    }

    override fun showQuantView() {
        listeners.forEach { it.showQuantView() }
    }

    override fun showCreateRoomView() {
        listeners.forEach { it.showCreateRoomView() }
    }

    override fun showChatView() {
        listeners.forEach { it.showChatView() }
    }

    override fun showProfileView() {
        listeners.forEach { it.showProfileView() }
    }

    /**
     * The activeX methods only change the bar's look; they never call listeners.
     */
    override fun activeHomeView() {
        setActive(imgHomeIcon, viewHomeSelector)
    }

    override fun activeQuantView() {
        setActive(imgQuantIcon, viewQuantSelector)
    }

    override fun activeChatView() {
        setActive(imgChatIcon, viewChatSelector)
    }

    override fun activeProfileView() {
        setActive(imgProfileIcon, viewProfileSelector)
    }

    /**
     * Exactly one icon ends up selected and one selector visible. Selectors are made INVISIBLE
     * rather than GONE, so the bar's layout does not shift between tabs.
     */
    private fun setActive(icon: ImageView, selector: View) {
        for (i in listOf(imgHomeIcon, imgQuantIcon, imgChatIcon, imgProfileIcon)) {
            i.isSelected = i == icon
        }
        for (v in listOf(viewHomeSelector, viewQuantSelector, viewChatSelector, viewProfileSelector)) {
            v.visibility = if (v == selector) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Shows the fragment in the container and hides the other tabs, which keep their state; with
     * pop, the back stack is popped first.
     */
    override fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, pop: Boolean) {
        if (pop) {
            // The pop is only scheduled and runs when the manager next executes its pending
            // actions, before the transaction below.
            fragmentManager.popBackStack()
        }
        val transaction = fragmentManager.beginTransaction()
        // Only fragments in R.id.container are hidden; fragments attached elsewhere in this
        // manager are left alone.
        for (shown in fragmentManager.fragments) {
            if (shown != fragment && shown.id == R.id.container) transaction.hide(shown)
        }
        // An already added fragment is shown again with its state kept. Adding it a second time
        // would throw.
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.container, fragment)
        // commit is asynchronous; the switch takes effect when the manager next executes its
        // pending transactions.
        transaction.commit()
    }

    /**
     * The chat's unread count on the Chat tab; hidden when there is none.
     */
    fun showUnreadCount(count: Int) {
        // A count of zero or less still sets the text but hides the badge.
        unreadCount.text = count.toString()
        unreadCount.visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
