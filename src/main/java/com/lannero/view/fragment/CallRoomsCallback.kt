/*
 * Handles the reply to a joined-rooms request made for one post, and turns it into a room picker
 * on the HomeFragment. Only rooms with typeId 1 are kept, and they are stored in the fragment's
 * joined field. If none are left, a message is shown; otherwise a RoomListViewDialog replaces the
 * fragment's customDialog. Tapping a room sends the post and that room, serialized as JSON, to
 * EditPostActivity for a result. Every reply or failure first dismisses the shared DialogUtils
 * progress dialog.
 */
package com.lannero.view.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.activity.EditPostActivity
import com.lannero.controller.adapters.JoinedRoomsAdapter
import com.lannero.model.PostJoinedRoomModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.DialogUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Holds the fragment to update, the post to be edited and the clicked view; mView.tag must be
 * non-null, because its string is sent as the post position.
 */
class CallRoomsCallback(
    val fragment: HomeFragment,
    val data: GetRoomAllPostResponseModel.postData,
    val mView: View
) : Callback<PostJoinedRoomModel> {

    override fun onResponse(
        call: Call<PostJoinedRoomModel>,
        response: Response<PostJoinedRoomModel>
    ) {

        Timber.d(response.body().toString())
        Timber.d(response.message().toString())
        // Any response dismisses the shared progress dialog; only a successful response builds
        // the room list.
        DialogUtils.dialog?.dismiss()
        if (response.isSuccessful) {
            Timber.d(response.body().toString())

            // Keep only the rooms of type 1 (joined rooms)
            val list: List<RoomDetailModel> = response.body()!!.details.filter {
                it.typeId == 1
            }
            // The list is written to the fragment, and the adapter reads it back from there; the
            // filter result is never null, so the null test below only satisfies the field's
            // nullable type.
            fragment.joined = list

            // Example: details with typeIds 1, 2 and 1 leave two rooms and open the picker, while
            // details with only typeId 2 leave an empty list and show the not_joined_rooms
            // message.
            if (fragment.joined == null || fragment.joined!!.isEmpty()) {
                fragment.appUtil.showDialogWithTitleMessage(
                    fragment.context!!, fragment.context!!.getString(R.string.not_joined_rooms)
                )
            } else if (response.body() is PostJoinedRoomModel) {
                val adapter = JoinedRoomsAdapter(
                    fragment.context!!,
                    fragment.joined!!,
                    object : JoinedRoomsAdapter.RecyclerViewItemClickListener {

                        // Closes the picker first, then packs the post, the room, preview flag 1
                        // and the view's tag into the intent; the result returns to the fragment
                        // under request code 101.
                        override fun clickOnItem(roomDetailModel: RoomDetailModel) {
                            fragment.customDialog?.dismiss()
                            val jsonData = GsonUtils.getJsonFromObject(
                                data,
                                GetRoomAllPostResponseModel.postData::class.java
                            )
                            val jsonRoom = GsonUtils.getJsonFromObject(
                                roomDetailModel,
                                RoomDetailModel::class.java
                            )
                            val editIntent = Intent(fragment.mcontext, EditPostActivity::class.java)
                            editIntent.putExtra("postItemData", jsonData)
                            editIntent.putExtra("postPreview", 1)
                            editIntent.putExtra("roomData", jsonRoom)
                            editIntent.putExtra("postItemPosition", mView.tag.toString())
                            fragment.startActivityForResult(editIntent, 101)
                        }
                    }
                )
                // Overwrites any dialog already held in customDialog, so the click handler above
                // dismisses this new picker.
                fragment.customDialog = RoomListViewDialog(
                    fragment.context!!,
                    adapter,
                    2
                )
                fragment.customDialog!!.show()
                // Lets a tap outside the picker close it without choosing a room.
                fragment.customDialog!!.setCanceledOnTouchOutside(true)
            }
        } else {
            // A non-2xx reply builds nothing and only shows the generic error toast.
            Toast.makeText(fragment.context!!, fragment.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Network or conversion errors end here; the context is cast to Activity before the toast is
     * shown.
     */
    override fun onFailure(call: Call<PostJoinedRoomModel>, t: Throwable) {
        DialogUtils.dialog?.dismiss()
        Toast.makeText((fragment.context as Activity?)!!, fragment.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        call.cancel()
    }
}
