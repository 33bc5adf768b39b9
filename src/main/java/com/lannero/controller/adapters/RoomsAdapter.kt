/*
 * Shows a list of RoomDetailModel items in a RecyclerView, one item_list_room row per room, with
 * its name, member count and image. Glide loads the room image into a rounded target from AppUtil.
 * Row taps go to the RecyclerViewItemClickListener. updateList and updateRoomList swap in a new
 * backing list and redraw every row.
 */
package com.lannero.controller.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import java.util.ArrayList

class RoomsAdapter(
    private val contextF: Context,
    private var roomDatumModels: ArrayList<RoomDetailModel>,
    internal var recyclerViewItemClickListener: RecyclerViewItemClickListener
) : RecyclerView.Adapter<RoomsAdapter.RoomsViewHolder>() {

    val appUtil: AppUtil
    var roomsModels: ArrayList<RoomDetailModel>?

    init {
        appUtil = AppUtil()
        // roomsModels holds the constructor's list. The update methods replace only
        // roomDatumModels, so getRoomlist keeps returning this first list.
        this.roomsModels = roomDatumModels
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_list_room, parent, false)
        return RoomsViewHolder(v)
    }


    override fun onBindViewHolder(holder: RoomsViewHolder, @SuppressLint("RecyclerView") position: Int) {

        holder.mView.tag = position.toString()

        // INVISIBLE hides the share icon but keeps its space in the row layout.
        holder.imgShare.visibility = View.INVISIBLE
        holder.tvRoomTitle.text = roomDatumModels[position].name
        // For example, a members_count of 3 shows "3 Members".
        holder.tvMembersCount.text = roomDatumModels[position].members_count.toString() + " Members"
        // With an image id, Glide loads its fileName with a corner radius of 10 and falls back to
        // the default picture on error. If no rounded target is returned, no load starts.
        if (roomDatumModels[position].room_image_id != null) {
            appUtil.getRoundedImageTarget(contextF, holder.imgUserProfilePic, 10F)?.let {
                Glide
                    .with(contextF)
                    .asBitmap()
                    .error(R.drawable.default_user_profile)
                    .load(roomDatumModels[position].room_image_id?.fileName)
                    .centerCrop()
                    .into(it)
            }
        } else {
            holder.imgUserProfilePic.setImageResource(R.drawable.default_user_profile)
        }

        holder.mView.setOnClickListener {
            val itemPosition = holder.mView.tag.toString().toInt()
            // The listener gets the model and the position captured when this row was bound.
            recyclerViewItemClickListener.clickOnItem(roomDatumModels[position], position)
        }
    }



    override fun getItemCount(): Int {
        return roomDatumModels.size
    }

    inner class RoomsViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        val imgUserProfilePic = itemView.findViewById(R.id.imgUserProfilePic) as ImageView
        val tvRoomTitle = itemView.findViewById(R.id.tvRoomTitle) as TextView
        val tvMembersCount = itemView.findViewById(R.id.tvMembersCount) as TextView
        val imgShare = itemView.findViewById(R.id.imgShare) as ImageView

    }

    fun updateList(list: ArrayList<RoomDetailModel>) {
        roomDatumModels = list
        // notifyDataSetChanged rebinds all visible rows, because no per-item change is reported.
        notifyDataSetChanged()
    }

    fun getItemlist(): ArrayList<RoomDetailModel> {
        return roomDatumModels
    }

    interface RecyclerViewItemClickListener {
        fun clickOnItem(roomDetailModel: RoomDetailModel, position: Int)
    }

    fun updateRoomList(list: java.util.ArrayList<RoomDetailModel>) {
        roomDatumModels = list
        notifyDataSetChanged()
    }

    fun getRoomlist(): ArrayList<RoomDetailModel>? {
        return roomsModels
    }
}
