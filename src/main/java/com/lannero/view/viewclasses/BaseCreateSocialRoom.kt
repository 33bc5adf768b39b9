/*
 * Observable view base whose listeners are notified when a back press happens.
 */
package com.lannero.view.viewclasses

abstract class BaseCreateSocialRoom : BaseObservable<BaseCreateSocialRoom.Listener>() {

    interface Listener {
        fun onBackPressed()
    }

}
