/*
 * Play Core update-info listener for SplashActivity: when an update is available it shows the
 * activity's update dialog, and otherwise it calls jump to continue.
 */
package com.lannero.controller.activity.NewUi.Activities

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.lannero.controller.activity.SplashActivity
import com.google.android.play.core.install.model.UpdateAvailability

internal class SplashUpdateCheck(private val activity: SplashActivity) : (AppUpdateInfo) -> Unit {
    override fun invoke(info: AppUpdateInfo) {
        // Every other availability state, including an update already in progress or an unknown
        // state, takes the jump branch.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            activity.updateAlertDialog()

        } else {
            activity.jump()
        }
    }
}
