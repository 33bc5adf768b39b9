/*
 * Shows rooms as rows with a name, a member count and a rounded room image, and passes a tapped
 * room's model to RecyclerViewItemClickListener. onCreateViewHolder inflates the row layout, and
 * RoomsViewHolder looks up the row's child views once. onBindViewHolder then fills them from the
 * list entry at the bound position.
 */
package com.lannero.controller.adapters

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

class JoinedRoomsAdapter(
    private val contextF: Context,
    private val roomdetail: List<RoomDetailModel>,
    internal var recyclerViewItemClickListener: RecyclerViewItemClickListener
) : RecyclerView.Adapter<JoinedRoomsAdapter.RoomsViewHolder>() {

    val appUtil = AppUtil()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomsViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_list_room, parent, false)
        return RoomsViewHolder(v)
    }

    override fun onBindViewHolder(holder: RoomsViewHolder, position: Int) {

        holder.mView.tag = position.toString()
        // INVISIBLE rather than GONE, so the share icon is never shown but still keeps its space
        // in the row.
        holder.imgShare.visibility = View.INVISIBLE
        holder.tvRoomTitle.text = roomdetail[position].name
        // For example, a members_count of 12 is shown as "12 Members".
        holder.tvMembersCount.text = roomdetail[position].members_count.toString() + " Members"

        if (roomdetail[position].room_image_id != null) {
            // Corners are rounded with a radius of 10. If getRoundedImageTarget returns null, no
            // load starts.
            val target =
                appUtil.getRoundedImageTarget(contextF, holder.imgUserProfilePic, 10.toFloat())
            if (target != null) {
                // Glide loads the image's fileName as a center-cropped bitmap and falls back to
                // the default profile drawable if the load fails.
                Glide.with(contextF).asBitmap().error(R.drawable.default_user_profile)
                    .load(roomdetail[position].room_image_id?.fileName).centerCrop()
                    .into(target)
            }
        } else {
            // Setting the default drawable here also replaces any room image left on a recycled
            // row.
            holder.imgUserProfilePic.setImageResource(R.drawable.default_user_profile)
        }

        holder.mView.setOnClickListener {
            val pos = (holder.mView.tag).toString().toInt()
            // The listener receives the whole RoomDetailModel for this row, not an index.
            recyclerViewItemClickListener.clickOnItem(roomdetail[position])

        }
    }

    override fun getItemCount(): Int {
        return roomdetail.size
    }

    /**
     * Finds the row's child views once for each inflated row, so binding does not search the
     * layout again.
     */
    inner class RoomsViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val mView: View = v
        val imgUserProfilePic: ImageView
        val tvRoomTitle: TextView
        val tvMembersCount: TextView
        val imgShare: ImageView

        init {

            imgUserProfilePic = itemView.findViewById(R.id.imgUserProfilePic)
            tvRoomTitle = itemView.findViewById(R.id.tvRoomTitle)
            tvMembersCount = itemView.findViewById(R.id.tvMembersCount)
            imgShare = itemView.findViewById(R.id.imgShare)
        }
    }

    /**
     * Callback that receives the model of the tapped room.
     */
    interface RecyclerViewItemClickListener {

        fun clickOnItem(roomDetailModel: RoomDetailModel)
    }

}
