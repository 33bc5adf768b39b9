/*
 * Supplies a LinkViewModel when invoked, as the initializer of a lazy delegate. It casts the
 * stored callbacks to ComponentActivity, which throws for any other type, and asks Koin with the
 * owner and parameters lambdas.
 */
package com.torsano.ui.link

import android.content.ComponentCallbacks
import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import p1.LinkViewModel

class ViewModelLazyLambda(private val callbacks: ComponentCallbacks, qualifier: Qualifier?, private val owner:()-> ViewModelOwner, private val parameters:()-> ParametersHolder): () -> LinkViewModel  {

     override fun invoke(): LinkViewModel = (callbacks as ComponentActivity).getViewModel(qualifier = null, owner,parameters)
}
