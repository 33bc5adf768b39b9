/*
 * Shows a short toast for a failed API call: a localized generic message when the failure is null,
 * or the raw string only while ApiConsts.DEBUG is set; other types show nothing.
 */
package com.lannero.view.viewclasses

import android.widget.Toast
import com.lannero.R
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts

internal fun showApiFailure(homeView: HomeScreenView, respFail: Any?) {
    when (respFail) {
        null -> Toast.makeText(
            LanneRoApplication.getInstance(),
            homeView.context.resources.getString(R.string.something_went_wrong),
            Toast.LENGTH_SHORT
        ).show()
        is String -> if (ApiConsts.DEBUG) {
            Toast.makeText(LanneRoApplication.getInstance(), respFail, Toast.LENGTH_SHORT).show()
        }
    }
}
