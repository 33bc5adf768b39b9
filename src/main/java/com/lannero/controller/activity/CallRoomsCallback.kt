/*
 * Handles the Retrofit result of the joined-rooms request made from PostCommentsOrLikesActivity.
 * On a successful response it keeps only rooms whose typeId is 1, stores them on the activity and
 * opens a RoomListViewDialog listing them. A RoomItemClickListener wrapping this callback handles
 * room clicks, so the post data held here is still reachable when a room is picked. A transport
 * failure shows a generic toast, and a non-successful HTTP response shows nothing.
 */
package com.lannero.controller.activity

import android.widget.Toast
import com.lannero.R
import com.lannero.controller.adapters.JoinedRoomsAdapter
import com.lannero.model.PostJoinedRoomModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.view.fragment.RoomListViewDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CallRoomsCallback(val activity: PostCommentsOrLikesActivity, val data : GetRoomAllPostResponseModel.postData) : Callback<PostJoinedRoomModel>
{
    override fun onResponse(call: Call<PostJoinedRoomModel>, response: Response<PostJoinedRoomModel>)
    {
        Timber.d(response.body().toString())
        Timber.d(response.message().toString())

        if (response.isSuccessful)
        {
            Timber.d(response.body().toString())

            val myRooms = response.body()!!.details
            // Replaces the activity's joined list on every response, and the adapter below reads
            // that field; an empty filtered result still opens an empty dialog.
            activity.joined = myRooms.filter { it.typeId == 1 }

            if (response.body() is PostJoinedRoomModel)
            {
                val roomsSearchListAdapter =
                        JoinedRoomsAdapter(activity, activity.joined!!, RoomItemClickListener(this))

                activity.customDialog = RoomListViewDialog(activity, roomsSearchListAdapter,2)
                activity.customDialog!!.show()
                activity.customDialog!!.setCanceledOnTouchOutside(true)
            }


        }
    }

    override fun onFailure(call: Call<PostJoinedRoomModel>, t: Throwable)
    {
        Toast.makeText(activity, activity.resources.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
        call.cancel()
    }
}
