/*
 * View base for a liked-posts screen that switches between a list view and a sub-list view.
 * Listeners receive back, navigation, select-all and dislike events.
 */
package com.lannero.view.viewclasses

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class BasePostILiked : BaseObservable<BasePostILiked.Listener>() {

    interface Listener {
        fun onBackPressed()

        fun showPostILikedListView()

        /**
         * dateSelected is a nullable Long, so callers may open the sub-list with no date.
         */
        fun showPostILikedSubListView(dateSelected: Long?)

        fun selectAllPressed()

        fun dislikePressed()
    }

    abstract fun activePostILikedListView()
    abstract fun activePostILikedSubListView()
    abstract fun handleBackAction()
    /**
     * pop defaults to false; its effect is decided by each implementation.
     */
    abstract fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, pop: Boolean = false)

}
