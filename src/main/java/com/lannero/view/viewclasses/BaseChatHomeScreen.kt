/*
 * Observable view base whose listeners receive video-call and voice-call action events.
 */
package com.lannero.view.viewclasses

abstract class BaseChatHomeScreen : BaseObservable<BaseChatHomeScreen.Listener> () {
    interface Listener {
        fun onVideoCallAction()
        fun onVoiceCallAction()
    }

}
