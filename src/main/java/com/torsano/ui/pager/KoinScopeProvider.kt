package com.torsano.ui.pager

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves a [Scope] from the Koin scope of [callbacks], passing the given parameters; the qualifier is not used. */
internal class KoinScopeProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Scope> {
    /**
     * Each call looks the scope up again from the Koin scope of callbacks, so nothing is cached
     * here and every invocation repeats the resolution.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Scope = callbacks.getKoinScope().get<Scope>(
        qualifier = null,
        parameters = parameters,
    )
}
