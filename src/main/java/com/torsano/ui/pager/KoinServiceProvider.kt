package com.torsano.ui.pager

import android.content.ComponentCallbacks
import prefs.PrefsService
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves [PrefsService] from the Koin scope of [callbacks]; qualifier and parameters are not used. */
internal class KoinServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: ParametersDefinition?,
) : Function0<PrefsService> {
    /**
     * Each invocation repeats the lookup in the Koin scope of callbacks, so the result always
     * comes from that scope at call time.
     */
    override fun invoke(): PrefsService = callbacks.getKoinScope().get<PrefsService>(
        qualifier = null,
        parameters = null,
    )
}
