/*
 * Drives the dashboard sections. The view reports taps through BaseDashboard.Listener. Each show
 * method records a tag, marks that section active in the view and has the view show the matching
 * fragment through the given FragmentManager. Create-room instead navigates to a separate screen
 * and leaves the tag as it was. bindView must supply all four fragments before onStart. The tag
 * stays "NONE" until the first section is shown, and getCurrentFragmentTag exposes it to callers.
 */
package com.lannero.controller.viewcontroller

import android.util.Log
import androidx.fragment.app.FragmentManager
import com.lannero.helpers.ToastsHelper
import com.lannero.util.ScreenNavigator
import com.lannero.view.fragment.ChatHomeScreenFragment
import com.lannero.view.fragment.HomeFragment
import com.lannero.view.fragment.ProfileFragment
import com.lannero.view.fragment.QuantBrowserFragment
import com.lannero.view.viewclasses.BaseDashboard
import com.lannero.view.viewclasses.DashboardView

class DashboardController( private val fragmentManager: FragmentManager,
                           private val navigator: ScreenNavigator,
                            private val toastsHelper: ToastsHelper) : BaseDashboard.Listener {

    /**
     * Holds "NONE" or one of the four tags set below, always the tag of the last section shown
     * through this controller.
     */
    private var currentFragmentTag = "NONE"
    private lateinit var viewMvc: DashboardView

    private lateinit var homeFragment: HomeFragment
    private lateinit var quantBrowserFragment: QuantBrowserFragment
    private lateinit var chatHomeFragment: ChatHomeScreenFragment
    private lateinit var profileFragment: ProfileFragment

    fun bindView(viewMvc: DashboardView,
                 homeFragment: HomeFragment,
                 quantBrowserFragment: QuantBrowserFragment,
                 chatHomeFragment: ChatHomeScreenFragment,
                 profileFragment: ProfileFragment) {

        this.viewMvc = viewMvc
        this.homeFragment = homeFragment
        this.quantBrowserFragment = quantBrowserFragment
        this.chatHomeFragment = chatHomeFragment
        this.profileFragment = profileFragment
    }

    fun onStart() {
        viewMvc.registerListener(this)
    }

    fun onStop() {
        viewMvc.unregisterListener(this)
    }

    fun getCurrentFragmentTag(): String {
        return currentFragmentTag
    }

    override fun showHomeView() {
        currentFragmentTag = "homeFragment"
        viewMvc.activeHomeView()
        viewMvc.showFragment(fragmentManager, homeFragment)
    }

    override fun showQuantView() {
        currentFragmentTag = "quantBrowserFragment"
        viewMvc.activeQuantView()
        viewMvc.showFragment(fragmentManager, quantBrowserFragment)
    }

    override fun showCreateRoomView() {
        // currentFragmentTag is not changed here, because no dashboard fragment replaces the
        // current one.
        navigator.toCreateSocialRoomScreen()//For Screen navigation

    }

    override fun showChatView() {
        currentFragmentTag = "chatHomeFragment"
        viewMvc.activeChatView()
        viewMvc.showFragment(fragmentManager, chatHomeFragment)
    }

    override fun showProfileView() {
        currentFragmentTag = "profileFragment"
        viewMvc.activeProfileView()
        viewMvc.showFragment(fragmentManager, profileFragment)
    }

    /**
     * Scrolls the home fragment's latest-posts list back to its first item. If the home view is
     * null, the !! throws; that exception, like any other, is logged under the tag "exception" and
     * not rethrown.
     */
    override fun dispatchInformations() {
        try {
                homeFragment.viewMvc!!.listLatestPosts.scrollToPosition(0)

        }catch (e : Exception) {
            Log.e("exception", e.toString());
        }
    }
}
