/*
 * Shows a fixed "View not created" toast through its held Context.
 */
package com.lannero.helpers

import android.content.Context

import com.lannero.util.showToast

class ToastsHelper(private val context: Context) {
    fun showViewNotCreated() = context.showToast("View not created")
}
