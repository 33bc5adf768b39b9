/*
 * Base fragment that gives subclasses a lazily built ControllerCompositionRoot, made from the
 * application's composition root and the host activity, plus shortcuts to the LanneRoApplication
 * and its mGlobalConfig. Every accessor calls requireActivity, so it throws if the fragment is not
 * attached.
 */
package com.lannero.view.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.lannero.controller.viewcontroller.ControllerCompositionRoot
import com.lannero.util.LanneRoApplication
import com.lannero.util.agora.EngineConfig

open class LanneRoFragment : Fragment() {
    private var controllerCompositionRoot: ControllerCompositionRoot? = null

    protected val compositionRoot: ControllerCompositionRoot
        get() {
            // The root is built on first access and then reused for this fragment instance, so it
            // keeps the activity that hosted the fragment at that moment.
            if (controllerCompositionRoot == null) {
                val compositionRoot =
                    (requireActivity().application as LanneRoApplication).compositionRoot
                controllerCompositionRoot =
                    ControllerCompositionRoot(compositionRoot, requireActivity() as AppCompatActivity)
            }
            return controllerCompositionRoot as ControllerCompositionRoot
        }

    fun config(): EngineConfig? {
        return application().mGlobalConfig
    }

    fun application(): LanneRoApplication {
        return requireActivity().application as LanneRoApplication
    }
}
