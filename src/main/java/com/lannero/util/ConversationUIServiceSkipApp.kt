/*
 * Bridges the chat SDK's callback handler to the chat list fragment and ties it to the fragment's
 * lifecycle. The handler is registered in onResume and unregistered in onPause. Its replies come
 * back through onSuccess and onError and are passed on to the fragment.
 */
package com.lannero.util

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.applozic.mobicomkit.listners.AlCallback
import com.applozic.mobicomkit.uiwidgets.conversation.ConversationCallbackHandler
import com.lannero.view.fragment.ChatHomeFragmentNew

/**
 * The chat list's link to the chat SDK: while the list is resumed it takes the SDK's conversation
 * events, hands each new message to the list's addMessage and any other event to the callback (the
 * list). The list makes one in onCreate and again in onCreateView; only the one it keeps listens.
 */
class ConversationUIServiceSkipApp(fragmentActivity: FragmentActivity?, private val callback: ChatHomeFragmentNew) :
    AlCallback, DefaultLifecycleObserver {
    private val events = ConversationCallbackHandler(fragmentActivity, this)

    init {
        callback.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Both instances observe the same fragment. The identity check stops the discarded one
        // from registering, so the SDK sends events through only the kept one.
        if (callback.conversationUIService === this) events.registerUICallback()
    }

    override fun onPause(owner: LifecycleOwner) = events.unregisterUICallbacks()

    override fun onSuccess(response: Any?) {
        val event = response as? ConversationCallbackHandler.CallbackEvent
        // A response that is not a CallbackEvent gives a null event, so it takes the else branch
        // and reaches callback.onSuccess unchanged.
        if (event?.action == "EVENT_MESSAGE_ADDED") callback.addMessage(event.message) else callback.onSuccess(response)
    }

    override fun onError(error: Any?) = callback.onError(error)
}
