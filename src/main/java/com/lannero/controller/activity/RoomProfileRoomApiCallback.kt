/*
 * Turns a room-list response into a picker of the user's own rooms for a post. When the list holds
 * at least one room owned by userId other than the post's current room, it closes any DialogUtils
 * dialog, builds a RoomsAdapter over the filtered rooms and shows it in a RoomListViewDialog kept
 * on activity.customDialog. Choosing a room closes that dialog and starts EditPostActivity with
 * the post and room as JSON. Every other outcome, failures included, reopens the share dialog
 * through DialogUtils, and all work runs in a main-dispatcher coroutine.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.adapters.RoomsAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.DialogUtils
import com.lannero.util.LanneRoApplication
import com.lannero.util.constants.ApiConsts
import com.lannero.util.interfaces.CommonApiResponseInterface
import com.lannero.view.fragment.RoomListViewDialog
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * userId is a shared Ref.IntRef read when the response arrives, so its element's value at that
 * moment is what counts.
 */
class RoomProfileRoomApiCallback(
    private val activity: RoomProfileActivity,
    private val continuation: Continuation<*>?,
    private val type: Int,
    private val userId: Ref.IntRef,
    private val dataObject: GetRoomAllPostResponseModel.postData,
    private val view: View
) : CommonApiResponseInterface {

    override fun onApiResponse(respSuccess: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // Only a list holding the user's own rooms other than the post's current room opens
            // the picker; anything else shows the share dialog instead.
            if (respSuccess is ArrayList<*>) {
                // Example: for rooms A (the post's room, owned) and B (owned by another user),
                // nothing passes, so the share dialog shows instead.
                if ((respSuccess as ArrayList<RoomDetailModel>).any { it.id != dataObject.room_id.id && userId.element.toString() == it.user.id.toString() }) {

                    // The dialog held by DialogUtils is closed before the picker opens.
                    if (DialogUtils.dialog != null) {
                        val dialog = DialogUtils.dialog
                        dialog!!.dismiss()
                    }
                    // This is the same list object as respSuccess, so the removal below also
                    // changes the list the caller passed in.
                    val arrayList = respSuccess as java.util.ArrayList<RoomDetailModel>
                    // The room the post already belongs to is not offered again
                    var profileTobeRemoved: RoomDetailModel? = null
                    // Only the first entry with the post's room id is removed, since the loop
                    // breaks on it.
                    for (j in arrayList.indices) {
                        if (arrayList.get(j).id == dataObject.room_id.id) {
                            profileTobeRemoved =
                                arrayList.get(j)
                            break
                        }
                    }
                    if (profileTobeRemoved != null) {
                        arrayList.remove(profileTobeRemoved)
                    }
                    // filterlist is never empty here, because the any check already found an owned
                    // room whose id differs from the post's room.
                    val filterlist = ArrayList<RoomDetailModel>()
                    for (objModel in arrayList) {
                        // Ids are compared as text, so 42 and "42" match.
                        if (userId.element.toString() == objModel.user.id.toString())
                            filterlist.add(objModel)
                    }
                    val roomAdapter = RoomsAdapter(
                        activity,
                        filterlist,
                        object : RoomsAdapter.RecyclerViewItemClickListener {
                            override fun clickOnItem(roomDetailModel: RoomDetailModel, position: Int) {

                                if (activity.customDialog != null) {
                                    activity.customDialog!!.dismiss()
                                }

                                // The post and the chosen room reach EditPostActivity as JSON
                                // strings, so both models must serialize with Gson.
                                val postItemJSON = GsonUtils.getJsonFromObject(
                                    dataObject,
                                    GetRoomAllPostResponseModel.postData::class.java
                                )

                                val roomData = GsonUtils.getJsonFromObject(
                                    roomDetailModel,
                                    RoomDetailModel::class.java
                                )

                                val i = Intent(activity, EditPostActivity::class.java)
                                i.putExtra("postItemData", postItemJSON)
                                i.putExtra("postPreview", 1)
                                i.putExtra("roomData", roomData)
                                // view.tag must be non-null by the time a room is clicked, since
                                // toString is called on it.
                                i.putExtra("postItemPosition", view.tag.toString())
                                // The result returns to the activity under request code 101.
                                activity.startActivityForResult(i, 101)
                            }
                        }

                    )


                    // Storing the dialog on activity.customDialog lets the item click above
                    // dismiss it.
                    activity.customDialog = RoomListViewDialog(
                        activity,
                        roomAdapter,
                        type
                    )
                    activity.customDialog!!.show()
                    // Tapping outside the picker closes it.
                    activity.customDialog!!.setCanceledOnTouchOutside(true)
                } else {
                    DialogUtils.showShareDialogView()
                    return@launch
                }

            } else {
                DialogUtils.showShareDialogView()
                return@launch
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch {
            // The share dialog is reopened first, whatever the failure value.
            DialogUtils.showShareDialogView()
            // null gives the generic message, a String shows only when ApiConsts.DEBUG is set, and
            // other values show no toast.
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
