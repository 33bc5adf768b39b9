/*
 * Subclasses supply the popup view and refresh it on each query. dispatchClick passes a chosen
 * item to the clickListener set from inside this module, and does nothing while that listener is
 * null.
 */
package com.lannero.customautocomplete

import android.content.Context
import android.view.View

/**
 * Supplies the popup's view and fills it for each query; a picked item is handed on with
 * dispatchClick.
 */
abstract class AutocompletePresenter<T>(protected val context: Context) {

    internal var clickListener: ((T) -> Unit)? = null

    abstract fun getView(): View

    abstract fun onQuery(query: CharSequence?)

    protected fun dispatchClick(item: T) {
        clickListener?.invoke(item)
    }
}
