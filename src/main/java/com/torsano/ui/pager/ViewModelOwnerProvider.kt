package com.torsano.ui.pager

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner

/** Builds a [ViewModelOwner] from [callbacks], with saved state only when it supports it. */
internal class ViewModelOwnerProvider(
    private val callbacks: ComponentCallbacks,
) : Function0<ViewModelOwner> {
    /**
     * Throws ClassCastException unless callbacks is a ViewModelStoreOwner; an owner without
     * saved-state support simply passes null.
     */
    override fun invoke(): ViewModelOwner = ViewModelOwner.from(
        callbacks as ViewModelStoreOwner,
        callbacks as? SavedStateRegistryOwner
    )
}
