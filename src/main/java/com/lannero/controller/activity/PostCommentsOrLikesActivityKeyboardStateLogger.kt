/*
 * Logs emoji keyboard open and close events through Timber at error level and does nothing else.
 */
package com.lannero.controller.activity

import hani.momanii.supernova_emoji_library.Actions.EmojIconActions
import timber.log.Timber

class PostCommentsOrLikesActivityKeyboardStateLogger: EmojIconActions.KeyboardListener{
    override fun onKeyboardOpen() {
        Timber.e("Keyboard opened!")
    }

    override fun onKeyboardClose() {
        Timber.e("Keyboard closed")
    }
}
