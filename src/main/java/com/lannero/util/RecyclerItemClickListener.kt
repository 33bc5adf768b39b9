/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. A GestureDetector
 * sees every event that reaches onInterceptTouchEvent; it reports taps through its return value
 * and long presses through its own callback. Both cases are resolved to the child view under the
 * finger and that child's adapter position.
 */
package com.lannero.util

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerItemClickListener    (context: Context?, recyclerView: RecyclerView, listener: OnItemClickListener?) : RecyclerView.OnItemTouchListener {
    var mListener: OnItemClickListener? = null
    var mGestureDetector:GestureDetector? = null

    init {
        mListener = listener
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // Returning true makes onTouchEvent report true for the finger-up of a tap, and
                // that is what triggers onItemClick below.
                return true
            }
            override fun onLongPress(e: MotionEvent) {
                val childView = recyclerView.findChildViewUnder(e.x, e.y) ?: return
                if (mListener != null) {
                    mListener!!.onItemLongClick(childView, recyclerView.getChildAdapterPosition(childView))
                }
            }
        })
    }

    override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
        val childView = view.findChildViewUnder(e.x, e.y)
        if (mListener != null && mGestureDetector!!.onTouchEvent(e) && childView != null) {
            mListener!!.onItemClick(childView, view.getChildAdapterPosition(childView))
        }
        // Returning false never claims the gesture, so scrolling and the children's own touch
        // handling carry on. The reported position can be RecyclerView.NO_POSITION while the
        // layout is changing.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}


    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)

        fun onItemLongClick(view: View, position: Int)
    }
}
