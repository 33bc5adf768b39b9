/*
 * Constructing the helper registers it as the listener of both the menu grid and the edit text.
 * show places the popup, and the two callbacks let the edit text reach it and close it.
 */
package com.lannero.helpers

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.lannero.controller.adapters.GridMenuAdapter
import com.lannero.databinding.MenuSoftKeyboardBinding

/**
 * The chat's attachment menu (menu_soft_keyboard) in a popup at the bottom of the screen. A menu
 * tap closes it, and so does Back in the message field.
 */
class SoftKeyBoardPopupHelper(context: Context, private val rootView: View, editText: MenuEditText) :
    GridMenuAdapter.GridMenuListener, MenuEditText.PopupListener {

    private val binding = MenuSoftKeyboardBinding.inflate(LayoutInflater.from(context))
    /**
     * The last argument makes the popup focusable, so it takes touches and keys away from the
     * window beneath.
     */
    private val popup = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

    init {
        binding.rvMenu.addMenuClickListener(this)
        // This replaces any earlier popupListener of editText, so the field talks to the last
        // helper built for it.
        editText.popupListener = this
    }

    fun show() {
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

    override fun getPopup(): PopupWindow = popup

    override fun dismissPopup() {
        popup.dismiss()
    }
}
