/*
 * View base whose listeners receive back presses, with handleBackAction as entry point.
 */
package com.lannero.view.viewclasses

abstract class BasePostILikedList : BaseObservable<BasePostILikedList.Listener>() {

    interface Listener {
        fun onBackPressed()
    }

    abstract fun handleBackAction()
}
