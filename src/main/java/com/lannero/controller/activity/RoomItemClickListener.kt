/*
 * Reacts to a room picked from the joined-rooms list by closing the dialog and opening
 * EditPostActivity, with the post and the chosen room passed as Gson-serialized extras.
 */
package com.lannero.controller.activity

import com.applozic.mobicommons.json.GsonUtils
import com.lannero.controller.adapters.JoinedRoomsAdapter
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import android.content.Intent

class RoomItemClickListener(private val callRoomsApi: CallRoomsCallback) : JoinedRoomsAdapter.RecyclerViewItemClickListener {

    override fun clickOnItem(roomDetailModel: RoomDetailModel) {
        callRoomsApi.activity.customDialog?.dismiss()
        // The post comes from the CallRoomsCallback's data, not from the clicked item.
        var postDetail =
            GsonUtils.getJsonFromObject(callRoomsApi.data, GetRoomAllPostResponseModel.postData::class.java)
        val selectRoom =
            GsonUtils.getJsonFromObject(roomDetailModel, RoomDetailModel::class.java)
        val i = Intent(callRoomsApi.activity, EditPostActivity::class.java)
        i.putExtra("postItemData", postDetail)
        i.putExtra("postPreview", 1)
        i.putExtra("roomData", selectRoom)
        // The position is passed as the string "0", while postPreview is passed as the integer 1.
        i.putExtra("postItemPosition", "0")
        // The result comes back to the activity under request code 101.
        callRoomsApi.activity.startActivityForResult(i, 101)
    }
}
