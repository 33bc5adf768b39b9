/*
 * Reacts to the room list returned for a home feed post. If the list holds rooms that the user
 * owns, other than the post's own room, it closes the loading dialog and lists those rooms in a
 * RoomListViewDialog. Tapping a room opens EditPostActivity with the post and the room passed as
 * JSON. Otherwise it shows a no-private-rooms message for type 1, or falls back to the share
 * dialog view. The share dialog view also opens on every failure.
 */
package com.lannero.view.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.activity.EditPostActivity
import com.lannero.controller.adapters.RoomsAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.DialogUtils
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * userId is matched against each room owner's id as text, so an IntRef holding 7 matches an owner
 * id that prints as 7.
 */
class RoomApiCallback internal constructor(
    private val fragment: HomeFragment, private val continuation: Continuation<*>?,
    private val type: Int, private val userId: Ref.IntRef, private val dataObject: GetRoomAllPostResponseModel.postData, private val view: View
) : CommonApiResponseInterface {
    override fun onApiResponse(respSuccess: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            if (respSuccess is ArrayList<*>) {
                // The emptiness check counts only the user's own rooms other than the post's
                // current room, so the dialog opens only when it has rows to show.
                if ((respSuccess as ArrayList<RoomDetailModel>).any { it.id != dataObject.room_id.id && userId.element.toString() == it.user.id.toString() }) {
                    if (DialogUtils.dialog != null) {
                        DialogUtils.dialog!!.dismiss()
                    }
                    // cloneArray is the same list object as respSuccess, not a copy, so the
                    // removal below also changes the received list.
                    val cloneArray: ArrayList<RoomDetailModel> = respSuccess as ArrayList<RoomDetailModel>
                    // Offer only the user's own rooms, without the post's current room
                    val model: RoomDetailModel? = cloneArray.firstOrNull { it.id == dataObject.room_id.id }
                    model?.let {
                        cloneArray.remove(it)
                    }
                    // Example: rooms 5 and 9 belong to user 7, room 12 belongs to user 3, the post
                    // sits in room 5 and userId is 7. Room 5 is removed, and the loop keeps only
                    // room 9.
                    val arList = ArrayList<RoomDetailModel>()
                    for (model in cloneArray) {
                        if (userId.element.toString() == model.user.id.toString()) {
                            arList.add(model)
                        }
                    }
                    // mcontext must be non-null here, otherwise the !! throws before any dialog is
                    // built.
                    val roomsAdapter = RoomsAdapter(
                        fragment.mcontext!!,
                        arList,
                        object : RoomsAdapter.RecyclerViewItemClickListener {
                            override fun clickOnItem(roomDetailModel: RoomDetailModel, position: Int) {

                                // The room list dialog is closed before moving to the edit screen,
                                // so it is not left open behind it.
                                if (fragment.customDialog != null) {
                                    fragment.customDialog!!.dismiss()
                                }

                                val mDataJson = GsonUtils.getJsonFromObject(
                                    dataObject,
                                    GetRoomAllPostResponseModel.postData::class.java
                                )

                                val roomsJson = GsonUtils.getJsonFromObject(
                                    roomDetailModel, RoomDetailModel::class.java
                                )
                                val intent = Intent(fragment.mcontext, EditPostActivity::class.java)
                                intent.putExtra("postItemData", mDataJson)
                                intent.putExtra("postPreview", 1)
                                intent.putExtra("roomData", roomsJson)
                                intent.putExtra("postItemPosition", view.tag.toString())
                                // Request code 101 comes back to the fragment with the activity
                                // result for this edit screen. postItemPosition carries the row
                                // tag as text.
                                fragment.startActivityForResult(
                                    intent,
                                    101
                                )
                            }
                        }
                    )
                    // The new dialog is stored in fragment.customDialog, so the item click above
                    // can dismiss the same instance.
                    fragment.customDialog = RoomListViewDialog(fragment.mcontext!!, roomsAdapter, type)
                    fragment.customDialog!!.show()
                    fragment.customDialog!!.setCanceledOnTouchOutside(true)

                } else {
                    // No other owned room was found. Type 1 closes the loading dialog and explains
                    // that no private rooms exist, while other types go to the share dialog view.
                    if (type == 1) {
                        if (DialogUtils.dialog != null) {
                            DialogUtils.dialog!!.dismiss()
                        }
                        fragment.appUtil.showDialogWithTitleMessage(
                            fragment.context!!,
                            fragment.context!!.getString(R.string.not_created_private_rooms)
                        )
                    } else {
                        DialogUtils.showShareDialogView()
                    }
                }
            } else {
                // A success value that is not an ArrayList also falls back to the share dialog
                // view.
                DialogUtils.showShareDialogView()
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The share dialog view opens for every failure, before any toast. Null shows the
            // generic message, a String appears only with ApiConsts.DEBUG set, and other types
            // show nothing more.
            DialogUtils.showShareDialogView()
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
