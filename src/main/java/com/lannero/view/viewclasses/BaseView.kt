package com.lannero.view.viewclasses

import android.content.Context
import android.view.View

import com.lannero.util.interfaces.ViewManageInterface

abstract class BaseView : ViewManageInterface {

    /**
     * lateinit: getRootView, findViewById and context all throw until a subclass calls
     * setRootView, so call it first in init.
     */
    private lateinit var rootView: View

    override fun getRootView(): View {
        return rootView
    }

    protected fun setRootView(rootView: View) {
        this.rootView = rootView
    }

    protected fun <T : View> findViewById(id: Int): T {
        return getRootView().findViewById(id)
    }

    protected val context: Context
        get() = getRootView().context


}
