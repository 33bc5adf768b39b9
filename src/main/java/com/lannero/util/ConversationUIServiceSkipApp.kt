package com.lannero.util

import androidx.fragment.app.FragmentActivity

import com.applozic.mobicomkit.listners.AlCallback

/**
 * The chat list's link to the chat SDK: holds the screen's activity and the callback (the chat
 * list) that the SDK's conversation events go to.
 */
class ConversationUIServiceSkipApp(val fragmentActivity: FragmentActivity?, val callback: AlCallback)
