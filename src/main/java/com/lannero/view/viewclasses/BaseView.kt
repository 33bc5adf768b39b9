/*
 * Holds a screen's root View and resolves child views and the Context from it; subclasses call
 * setRootView first.
 */
package com.lannero.view.viewclasses

import android.content.Context
import android.view.View

import com.lannero.util.interfaces.ViewManageInterface

abstract class BaseView : ViewManageInterface {

    /**
     * lateinit: reading rootView, context or findViewById before setRootView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRootView: View

    override val rootView: View
        get() = mRootView

    protected fun setRootView(rootView: View) {
        this.mRootView = rootView
    }

    /**
     * T is inferred from the target type at each call site.
     */
    protected fun <T : View> findViewById(id: Int): T {
        return rootView.findViewById(id)
    }

    val context: Context
        get() = rootView.context


}
