/*
 * Binds each room post to an image slider. The post's details, except those of type 1, become
 * slides, which are handed to PostSliderAdapter with the room name. Each kept detail's post_data
 * is added twice: once as the title of a new PostDataModel marked not deleted, and once as a plain
 * string. The two lists passed to the slider therefore have the same length and order.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.model.PostDataModel
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.smarteist.autoimageslider.SliderView

class RoomMediaAdapter(
        val context: Context,
        val roomMediaList: ArrayList<GetRoomAllPostResponseModel.postData>
) : RecyclerView.Adapter<RoomMediaAdapter.RoomsMediaViewHolder>() {
    inner class RoomsMediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val postImage: SliderView = itemView.findViewById(R.id.postImage)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsMediaViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.room_media_layout, parent, false)
        return RoomsMediaViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RoomsMediaViewHolder, position: Int) {

        val mListImage: ArrayList<String> = ArrayList()
        val mDataList: ArrayList<PostDataModel> = ArrayList()
        // Rows whose post has no details get an empty slider adapter.
        if (roomMediaList[position].post_details.size > 0) {

            // For details with types 1, 2 and 1, only the middle one is kept, giving one-entry
            // lists.
            for (i in 0 until roomMediaList[position].post_details.size) {

                // post type 1 is left out of the slider
                if (roomMediaList[position].post_details[i].post_type != 1) {
                    var postDataModel = PostDataModel()
                    postDataModel.title = roomMediaList[position].post_details[i].post_data
                    postDataModel.isDeleted = false
                    mListImage.add(roomMediaList[position].post_details[i].post_data)
                    mDataList.add(postDataModel)
                }


            }


            // This branch needs room_id to be present, while the empty branch below falls back to
            // an empty name.
            holder.postImage.setSliderAdapter(PostSliderAdapter(context, mDataList, mListImage, roomMediaList[position].room_id!!.name))
            // Infinite scrolling is turned off only here; the empty branch does not set it.
            holder.postImage.setInfiniteAdapterEnabled(false)

        } else {
            // Both lists are still empty here, so the slider gets an adapter with no entries.
            holder.postImage.setSliderAdapter(PostSliderAdapter(context, mDataList, mListImage, roomMediaList[position].room_id?.name ?: ""))
        }


    }

    override fun getItemCount(): Int {
        return roomMediaList.size
    }
}
