/*
 * Declares the contract for a dashboard view with five sections: home, quant, create-room, chat
 * and profile. Listeners receive requests for each section plus dispatchInformations.
 * Implementations provide a show method for every section, an active method for four of them
 * (create-room has none), and showFragment to place a fragment.
 */
package com.lannero.view.viewclasses

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class BaseDashboard : BaseObservable<BaseDashboard.Listener>() {
    interface Listener {
        fun dispatchInformations()

        fun showHomeView()

        fun showQuantView()

        fun showCreateRoomView()

        fun showChatView()

        fun showProfileView()
    }

    abstract fun showHomeView()

    abstract fun showQuantView()

    abstract fun showCreateRoomView()

    abstract fun showChatView()

    abstract fun showProfileView()

    abstract fun activeHomeView()

    abstract fun activeQuantView()

    abstract fun activeChatView()

    abstract fun activeProfileView()

    /**
     * pop defaults to false, so callers may omit it; what it does is left to each implementation.
     */
    abstract fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, pop: Boolean = false)
}
