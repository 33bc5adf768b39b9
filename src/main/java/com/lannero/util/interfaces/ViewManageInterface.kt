/*
 * Exposes the root View of the implementing UI component.
 */
package com.lannero.util.interfaces

import android.view.View

interface ViewManageInterface {
    val rootView: View
}
