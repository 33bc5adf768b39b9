/*
 * View base for a profile screen: listeners handle edit and report requests, and
 * showReportFragment takes a FragmentManager plus the friend user id.
 */
package com.lannero.view.viewclasses

import androidx.fragment.app.FragmentManager

abstract class BaseProfile : BaseObservable<BaseProfile.Listener>() {

    interface Listener {
        fun startEditScreen()
        fun reportUser()
    }

    abstract fun showReport()
    abstract fun showReportFragment(fragmentManager: FragmentManager, friendUserId: String)

}
