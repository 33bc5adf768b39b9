/*
 * Turns the result of a room-list request for one post into UI on the main thread. A non-empty
 * list loses the room the post is already in. It is then narrowed to rooms whose owner id equals
 * userId, and those rooms are shown in a RoomListViewDialog kept on the activity. Choosing a room
 * closes that dialog and opens EditPostActivity with the post and room as JSON, expecting a result
 * for request code 101. Empty, null or non-list responses, and every failure, fall back to
 * DialogUtils.showShareDialogView; failures also toast a message.
 */
package com.lannero.controller.activity

import android.content.Intent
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
 * userId is read through its element when the response arrives, not when the listener is built;
 * type is only passed on to RoomListViewDialog.
 */
class RoomApiResponseListener constructor(
    private val activity: PostCommentsOrLikesActivity,
    private val continuation: Continuation<*>?,
    private val type:Int,
    private val userId: Ref.IntRef,
    private val dataObject: GetRoomAllPostResponseModel.postData
) : CommonApiResponseInterface {

    override fun onApiResponse(respSuccess: Any?) {
        // Dialogs, adapters and toasts are touched below, so the body runs on Dispatchers.Main
        // whichever thread delivers the response.
        CoroutineScope(Dispatchers.Main).launch {
            if(respSuccess!=null){
                if(respSuccess is ArrayList<*>){
                    if (respSuccess.size > 0) {
                        // Closes the dialog held by DialogUtils before the room list is shown in
                        // its place.
                        if (DialogUtils.dialog != null)
                            DialogUtils.dialog!!.dismiss()
                        val roomList = respSuccess as ArrayList<RoomDetailModel>
                        // Looks for the post's current room by id; only the first match is removed
                        // from the response list.
                        val roomExists = roomList.find { it.id == dataObject.room_id.id }

                        if(roomExists!=null){
                            roomList.remove(roomExists)
                        }
                        val filteredRoomList = ArrayList<RoomDetailModel>()
                        // Ids are compared as strings, so an element of 42 keeps a room whose
                        // user.id prints as 42. The filtered list can end up empty even when the
                        // response was not, and the dialog is still built from it.
                        for(item in roomList){
                            if(userId.element.toString() == item.user.id.toString()){
                                filteredRoomList.add(item)
                            }
                        }

                        var mAdapter: RoomsAdapter
                        mAdapter = RoomsAdapter(activity, filteredRoomList,
                            object : RoomsAdapter.RecyclerViewItemClickListener {
                                override fun clickOnItem(
                                    roomDetailModel: RoomDetailModel,
                                    position: Int
                                ) {
                                    // Closes the room list dialog stored on the activity before
                                    // moving to the edit screen.
                                    if(activity.customDialog!=null)
                                        activity.customDialog?.dismiss()
                                    val postDetailData: String = GsonUtils.getJsonFromObject(
                                        dataObject,
                                        GetRoomAllPostResponseModel.postData::class.java
                                    )
                                    val roomData: String = GsonUtils.getJsonFromObject(
                                        roomDetailModel,
                                        RoomDetailModel::class.java
                                    )
                                    // Passes the post and the chosen room as JSON, postPreview as
                                    // 1 and the position as the string "0". The edit result comes
                                    // back to the activity under request code 101.
                                    val intent = Intent(activity, EditPostActivity::class.java)
                                    intent.putExtra("postItemData", postDetailData)
                                    intent.putExtra("postPreview", 1)
                                    intent.putExtra("roomData", roomData)
                                    intent.putExtra("postItemPosition", "0")
                                    activity.startActivityForResult(intent, 101)
                                }
                            })
                        // Kept on the activity so the click handler above can dismiss it later.
                        activity.customDialog =
                            RoomListViewDialog(activity, mAdapter, type)
                        activity.customDialog!!.show()
                        activity.customDialog!!.setCanceledOnTouchOutside(true)

                    } else {
                        // No rooms came back, so the share dialog view is shown instead.
                        DialogUtils.showShareDialogView()
                    }
                }else{
                    DialogUtils.showShareDialogView()
                }
            }else{
                DialogUtils.showShareDialogView()
            }
        }
    }

    override fun onApiFailure(respFail: Any?) {
        CoroutineScope(Dispatchers.Main).launch{
            // The share dialog view is shown before any toast. The raw failure text appears only
            // when it is a String and ApiConsts.DEBUG is set. Otherwise the localized
            // something_went_wrong message is used.
            DialogUtils.showShareDialogView()
            if (respFail == null) {
                Toast.makeText(
                    LanneRoApplication.instance,
                    activity.resources?.getString(R.string.something_went_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            } else {

                if(respFail is String){
                    if (ApiConsts.DEBUG) {
                        Toast.makeText(
                            LanneRoApplication.instance,
                            respFail,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            LanneRoApplication.instance,
                            activity.resources?.getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }else{
                    Toast.makeText(
                        LanneRoApplication.instance,
                        activity.resources?.getString(R.string.something_went_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }




}
