/*
 * Observable view base whose listeners are told when a conversation is clicked.
 */
package com.lannero.view.viewclasses

abstract class BaseChatConversation : BaseObservable<BaseChatConversation.Listener>() {

    interface Listener {
        fun onChatConversationClicked()
    }

}
