/*
 * Handles the result of a request to remove a member, for a room profile screen. A RoomDetailModel
 * response marks the user as not joined and swaps the joined label for the join-now label on the
 * main thread. A failure may show a toast.
 */
package com.lannero.controller.activity

import android.view.View
import android.widget.Toast
import com.lannero.R
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RemoveMemberApiCallback(private val activity: RoomProfileActivity) : CommonApiResponseInterface{
    override fun onApiResponse(respSuccess: Any?) {
        if (respSuccess is RoomDetailModel) {
            // The flag changes before the launched view swap runs. Any other response type changes
            // nothing.
            activity.isRoomJoin = false
            CoroutineScope(Dispatchers.Main).launch {
                activity.tvJoined!!.visibility = View.GONE
                activity.tvJoinednow!!.visibility = View.VISIBLE
            }

        }    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // A null failure shows a generic message. A string is shown only when ApiConsts.DEBUG
            // is on, and any other failure shows nothing.
            if (respFail == null) {
                Toast.makeText(
                    LanneRoApplication.instance,
                    activity.resources.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (respFail is String && ApiConsts.DEBUG) {
                Toast.makeText(
                    LanneRoApplication.instance,
                    respFail,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
