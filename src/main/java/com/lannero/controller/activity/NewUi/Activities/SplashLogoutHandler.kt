/*
 * Applozic logout listener whose success and failure callbacks both do nothing, so logout outcomes
 * are ignored.
 */
package com.lannero.controller.activity.NewUi.Activities

import android.content.Context
import com.applozic.mobicomkit.listners.AlLogoutHandler

internal class SplashLogoutHandler : AlLogoutHandler {
    override fun onSuccess(context: Context) {
    }

    override fun onFailure(e: Exception) {

    }
}
