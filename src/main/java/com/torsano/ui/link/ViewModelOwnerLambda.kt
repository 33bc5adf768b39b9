/*
 * Builds Koin's ViewModelOwner from the callbacks on each call. The store-owner cast throws if it
 * fails, and a missing saved-state owner becomes null.
 */
package com.torsano.ui.link

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelOwnerLambda(private val callbacks: ComponentCallbacks):()-> ViewModelOwner {
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(
            callbacks as ViewModelStoreOwner,
            callbacks as? SavedStateRegistryOwner
        )

}
