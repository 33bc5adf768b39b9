/*
 * Hosts the liked-post list screens and turns the back button and the menu into listener calls.
 * Menu items are only dispatched; what select all and unlike act on is up to the listeners.
 * Fragments replace each other in the container rather than being hidden.
 */
package com.lannero.view.viewclasses

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.lannero.R

/**
 * Liked posts: back button, a menu (select all, unlike) and the container the list or the
 * per-date sub list is shown in.
 */
class PostILikedView(inflater: LayoutInflater, parent: ViewGroup?) : BasePostILiked() {

    private val imgBack: ImageView
    private val imgMenu: ImageView

    init {
        val rootView: View = inflater.inflate(R.layout.activity_post_i_liked, parent, false)
        setRootView(rootView)

        imgBack = findViewById(R.id.imgBack)
        imgMenu = findViewById(R.id.imgMenu)

        imgBack.setOnClickListener { handleBackAction() }
        imgMenu.setOnClickListener {
            val popupMenu = PopupMenu(context, imgMenu)
            // The menu reuses the notification screen's layout, with its ClearAll item hidden.
            popupMenu.menuInflater.inflate(R.menu.notification_menu, popupMenu.menu)
            popupMenu.menu.findItem(R.id.ClearAll).isVisible = false
            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.selectAll -> listeners.forEach { it.selectAllPressed() }
                    // The delete item of that menu is what triggers an unlike here.
                    R.id.delete -> listeners.forEach { it.dislikePressed() }
                }
                // Returning true marks every item click as handled, including items that match no
                // branch.
                true
            }
            popupMenu.show()
        }
    }

    override fun activePostILikedListView() {
        imgMenu.visibility = View.VISIBLE
    }

    /**
     * Both the list and the per-date sub list show the menu, so switching between them never hides
     * it.
     */
    override fun activePostILikedSubListView() {
        imgMenu.visibility = View.VISIBLE
    }

    override fun handleBackAction() {
        listeners.forEach { it.onBackPressed() }
    }

    override fun showFragment(fragmentManager: FragmentManager, fragment: Fragment, pop: Boolean) {
        if (pop) {
            fragmentManager.popBackStack()
        }
        // replace destroys the previous fragment's view and adds no back-stack entry, so with pop
        // the entry removed is one that some earlier transaction added.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
