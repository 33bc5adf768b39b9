/*
 * Extends LinearLayoutManager with a PagerSnapHelper and reports page events from three places:
 * child attach and detach, the layout that follows scrollToPosition, and scrolling going idle. The
 * last scroll delta is kept so that a detach can tell which way the list was moving. The snap
 * helper and the attach listener are installed when the RecyclerView attaches, and the listener is
 * removed when it detaches.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that snaps one full page at a time and tells its listener which page is shown.
 */
class ViewPagerLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    private val snapHelper = PagerSnapHelper()
    private var listener: OnViewPagerListener? = null
    private var recyclerView: RecyclerView? = null
    /** Scroll direction of the last move: positive means towards the next page. */
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Fires whenever a child attaches while it is the only child, which is the first page
            // after an empty layout.
            if (listener != null && childCount == 1) listener!!.onInitComplete()
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // A drift of zero counts as forward.
            listener?.onPageRelease(drift >= 0, getPosition(view))
        }
    }

    fun setOnViewPagerListener(listener: OnViewPagerListener) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(attachListener)
        recyclerView = null
    }

    /** A jump to a page (scrollToPosition) selects it too, once it is laid out. */
    private var jumped = false

    override fun scrollToPosition(position: Int) {
        jumped = true
        super.scrollToPosition(position)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Only a layout that follows scrollToPosition reports a selection; any other layout
        // returns here.
        if (!jumped || childCount == 0) return
        jumped = false
        val position = getPosition(getChildAt(0)!!)
        // Posted so the callback runs after the layout pass, not inside it; with 10 items, landing
        // on position 9 reports isBottom as true.
        recyclerView?.post { listener?.onPageSelected(position, position == itemCount - 1) }
    }

    override fun onScrollStateChanged(state: Int) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // No snap view, as with an empty list, means nothing is reported.
            val view = snapHelper.findSnapView(this) ?: return
            val position = getPosition(view)
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // The delta is recorded before scrolling; a positive value means towards later items.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
