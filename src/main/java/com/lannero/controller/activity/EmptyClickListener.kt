/*
 * Provides one shared click listener whose clicks do nothing at all.
 */
package com.lannero.controller.activity

import android.view.View

object EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
