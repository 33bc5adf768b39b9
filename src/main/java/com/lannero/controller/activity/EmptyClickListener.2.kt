package com.lannero.controller.activity

import android.view.View

// Click listener that does nothing
 object EmptyClickListener : View.OnClickListener {
    /**
     * Left empty so a click is accepted but has no effect.
     */
    override fun onClick(p0: View?) {

    }
}
