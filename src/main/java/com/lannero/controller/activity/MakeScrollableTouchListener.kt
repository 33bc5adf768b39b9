/*
 * Lets the post description scroll inside a scrolling parent. Every touch stops the parent from
 * intercepting it. On lift, the parent may intercept again and the field gets a click. Returning
 * false keeps the view's normal touch handling.
 */
package com.lannero.controller.activity

import android.view.MotionEvent
import android.view.View

import com.hendraanggrian.appcompat.widget.SocialAutoCompleteTextView

class MakeScrollableTouchListener(private val edtPostDescription: SocialAutoCompleteTextView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        v.parent.requestDisallowInterceptTouchEvent(true)
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                v.parent.requestDisallowInterceptTouchEvent(false)
                edtPostDescription.performClick()
            }
        }
        return false
    }
}
