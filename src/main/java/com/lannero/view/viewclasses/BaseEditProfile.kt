/*
 * View base for profile editing. Listeners get a back event or a save event carrying eight profile
 * text values, gender through aboutMe, while implementations expose handleSaveAction and
 * handleBackAction as entry points.
 */
package com.lannero.view.viewclasses

abstract class BaseEditProfile : BaseObservable<BaseEditProfile.Listener>() {

    interface Listener {
        fun onBackPressed()

        fun onSaveClicked(
            gender: String,
            bio: String,
            firstName: String,
            lastName: String,
            emailID: String,
            language: String,
            country: String,
            aboutMe: String
        )
    }

    abstract fun handleSaveAction()
    abstract fun handleBackAction()


}
