/*
 * Retrofit callback for the joined-rooms request made from RoomProfileActivity while a post is
 * being shared. On a successful reply it stores the rooms with typeId 1 in activity.joined and
 * lists them in a RoomListViewDialog. Picking a room serializes the post and that room to JSON and
 * opens EditPostActivity for a result. A network failure or an unsuccessful status shows a generic
 * error toast.
 */
package com.lannero.controller.activity

import android.content.Intent
import android.view.View
import android.widget.Toast

import com.applozic.mobicommons.json.GsonUtils
import com.lannero.R
import com.lannero.controller.adapters.JoinedRoomsAdapter
import com.lannero.model.PostJoinedRoomModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.DialogUtils
import com.lannero.view.fragment.RoomListViewDialog

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class RoomsApiCallback constructor(private val activity: RoomProfileActivity, private val data: GetRoomAllPostResponseModel.postData, private val mView: View) : Callback<PostJoinedRoomModel> {

    override fun onFailure(call: Call<PostJoinedRoomModel>, t: Throwable?) {

        Toast.makeText(activity, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        // The call is cancelled once its failure has been reported.
        call.cancel()
    }

    override fun onResponse(call: Call<PostJoinedRoomModel>, response: Response<PostJoinedRoomModel>) {
        Timber.d("" + response.body())
        Timber.d("" + response.message())

        if (response.isSuccessful) {
            Timber.d("" + response.body())

            // Closes the shared DialogUtils dialog, if one is open, before the room list is shown.
            if (DialogUtils.dialog != null) {
                DialogUtils.dialog!!.dismiss()
            }

            // The !! throws if a successful reply has no body. Only rooms with typeId 1 are
            // offered.
            activity.joined = response.body()!!.details.filter {
                it.typeId == 1
            }

            if (response.body() is PostJoinedRoomModel) {

                activity.customDialog = RoomListViewDialog(activity, JoinedRoomsAdapter(activity, activity.joined!!, object : JoinedRoomsAdapter.RecyclerViewItemClickListener {

                    override fun clickOnItem(roomDetailModel: RoomDetailModel) {

                        if (activity.customDialog != null) {
                            activity.customDialog!!.dismiss()
                        }
                        // The post and the chosen room are passed as JSON strings made by
                        // GsonUtils. EditPostActivity receives them under "postItemData" and
                        // "roomData".
                        val presidentsListAsJsonString = GsonUtils.getJsonFromObject(data, GetRoomAllPostResponseModel.postData::class.java)
                        val roomAsJsonString = GsonUtils.getJsonFromObject(roomDetailModel, RoomDetailModel::class.java)
                        val mIntent = Intent(activity, EditPostActivity::class.java)
                        mIntent.putExtra("postItemData", presidentsListAsJsonString)
                        mIntent.putExtra("postPreview", 1)
                        mIntent.putExtra("roomData", roomAsJsonString)
                        // The post position is the tag of the view given to this callback, passed
                        // as text.
                        mIntent.putExtra("postItemPosition", mView.getTag().toString())
                        // Request code 101 identifies this edit when the activity receives the
                        // result.
                        activity.startActivityForResult(mIntent, 101)
                        activity.customDialog!!.dismiss()
                    }
                }), 2)
                activity.customDialog!!.show()
                activity.customDialog!!.setCanceledOnTouchOutside(true)
            } else {
                DialogUtils.showShareDialogView()
            }
        } else {
            // Closes the shared dialog on a non-2xx status as well, so it does not stay open
            // behind the error toast.
            if (DialogUtils.dialog != null) {
                DialogUtils.dialog!!.dismiss()
            }
            Toast.makeText(activity, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        }
    }


}
