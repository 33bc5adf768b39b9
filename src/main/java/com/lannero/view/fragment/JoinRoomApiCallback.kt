/*
 * Handles the reply to a room-join request made from the home feed. When the success value is an
 * APIErrorModel, it refreshes one feed row with the post it was given. Failures show a toast
 * instead. All view and toast work is launched on the main dispatcher.
 */
package com.lannero.view.fragment

import android.view.View
import android.widget.Toast
import com.lannero.R
import com.lannero.model.apiresponsemodel.APIErrorModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JoinRoomApiCallback internal constructor(
    private val fragment: HomeFragment, private val continuation: Continuation<*>?,
    private val mRoomIdModel: Ref.ObjectRef<*>, private val view: View, val data: GetRoomAllPostResponseModel.postData
) : CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        // Only an APIErrorModel success value triggers the row refresh; any other value, including
        // null, does nothing.
        if (respSuccess is APIErrorModel) {
            CoroutineScope(Dispatchers.Main).launch {
                // The view's tag must print as a decimal integer, so a tag of 3 refreshes row 3;
                // any other tag makes toInt throw NumberFormatException.
                fragment.viewMvc?.updateItem(view.tag.toString().toInt(),data)
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // A null failure shows the generic message, a String is shown only when
            // ApiConsts.DEBUG is set, and any other type shows no toast.
            when (respFail) {
                null -> {
                    Toast.makeText(
                        LanneRoApplication.getInstance(),
                        fragment.resources.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                is String -> {
                    if (ApiConsts.DEBUG) {
                        Toast.makeText(
                            LanneRoApplication.getInstance(),
                            respFail, Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }
}
