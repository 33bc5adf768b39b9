/*
 * Edit text that lets the back key close an attached popup before the keyboard reacts. On back key
 * release, if popupListener supplies a PopupWindow that is showing, it is dismissed and the event
 * consumed.
 */
package com.lannero.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.PopupWindow

import hani.momanii.supernova_emoji_library.Helper.EmojiconEditText

class MenuEditText : EmojiconEditText {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the release is checked, so the back press itself still passes through to super.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            popupListener?.getPopup()?.apply {
                if (isShowing) {
                    dismiss()
                    return true
                }
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    var popupListener: PopupListener? = null

    interface PopupListener {
        fun getPopup(): PopupWindow
    }
}
