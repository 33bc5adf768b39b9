/*
 * Wraps Koin's activity view-model lookup in a no-argument function, so resolving
 * StoryPagerViewModel waits until invoke runs; the owner producer and parameters go to Koin
 * unchanged.
 */
package com.torsano.ui.pager

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import kotlin.jvm.functions.Function0
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [StoryPagerViewModel] for [callbacks] using the given owner and parameters; the qualifier is not used. */
internal class StoryPagerViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    val ownerProducer: () -> ViewModelOwner,
    val parameters: ParametersDefinition?,
) : Function0<StoryPagerViewModel> {
    /**
     * The caller must pass a ComponentActivity as callbacks, or this cast throws
     * ClassCastException; the null qualifier makes Koin look up the unqualified definition.
     */
    override fun invoke(): StoryPagerViewModel = (callbacks as ComponentActivity).getViewModel(
        null,
        ownerProducer,
        parameters,
    )
}
