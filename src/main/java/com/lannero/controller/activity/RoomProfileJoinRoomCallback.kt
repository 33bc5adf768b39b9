/*
 * Handles the result of a room-join request for RoomProfileActivity: a response typed
 * APIErrorModel marks the room joined and swaps the joined labels, while a failure may show a
 * toast, with all view work posted to the main dispatcher.
 */
package com.lannero.controller.activity

import android.view.View
import android.widget.Toast
import com.lannero.R
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomProfileJoinRoomCallback(
    private val activity: RoomProfileActivity
) : CommonApiResponseInterface {

    override fun onApiResponse(respSuccess: Any?) {
        // Any other response type, null included, leaves the activity unchanged.
        if (respSuccess is APIErrorModel) {
            activity.isRoomJoin = true
            CoroutineScope(Dispatchers.Main).launch {
                // tvJoined and tvJoinednow must already be set, or the !! throws inside the
                // coroutine.
                activity.tvJoined!!.setVisibility(View.VISIBLE)
                activity.tvJoinednow!!.setVisibility(View.GONE)
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // A null failure shows the generic message; a String shows only when ApiConsts.DEBUG
            // is set; any other value shows nothing.
            if (respFail == null) {
                Toast.makeText(
                    LanneRoApplication.instance,
                    activity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (respFail is String && ApiConsts.DEBUG) {
                Toast.makeText(LanneRoApplication.instance, respFail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
