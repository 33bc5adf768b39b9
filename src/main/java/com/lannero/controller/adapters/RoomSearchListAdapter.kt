/*
 * Lists room search results in the friend-row layout. Each row shows the room name and a rounded
 * room image, hides the send button, and opens RoomProfileActivity when tapped. The tapped room is
 * passed as Gson JSON under "identifier", with is_Preview_Screen false and isRoomOwnner 1. The
 * constructor accepts a null list, but every use dereferences it with !!, so it must be non-null
 * once the adapter is in use.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.google.gson.Gson
import com.lannero.R
import com.lannero.controller.activity.RoomProfileActivity
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil

class RoomSearchListAdapter(private val context : Context,
                            private val friendBlockListModel: ArrayList<RoomDetailModel>?) :
    RecyclerView.Adapter<RoomSearchListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val friend_name: TextView = itemView.findViewById(R.id.tvFriendName)
        val contactImage: ImageView = itemView.findViewById(R.id.ivFriendImage)
        val sendBtn: TextView = itemView.findViewById(R.id.sendBtn)

    }
    /**
     * One AppUtil instance is shared by every bind to build the image targets.
     */
    val appUtil = AppUtil()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_friend_lannero, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.friend_name.text = friendBlockListModel!![position].name
        // Rows whose room has no image id get the default profile drawable instead of an image load.
        if (friendBlockListModel[position].room_image_id != null) {

            // If no target comes back, no load is started. The returned target is cast to
            // BitmapImageViewTarget, which the bitmap request below loads into.
            val target = appUtil.getRoundedImageTarget(context,holder.contactImage,10f)
            if (target != null) {
                // Loads the room image's file name as a center-cropped bitmap, showing the default
                // picture on error.
                Glide.with(context).asBitmap().error(R.drawable.default_user_profile)
                        .load(friendBlockListModel[position].room_image_id!!.fileName)
                        .centerCrop()
                        .into(target as BitmapImageViewTarget)
            }
        } else {
            // Clearing cancels any load still pending for a recycled view, so it cannot later
            // overwrite the default picture.
            Glide.with(context).clear(holder.contactImage)
            holder.contactImage.setImageResource(R.drawable.default_user_profile)
        }
        holder.sendBtn.visibility = View.GONE

        holder.itemView.setOnClickListener {

            val gson = Gson()
            val intent = Intent(context, RoomProfileActivity::class.java)
            // The whole RoomDetailModel is serialized, so the profile screen receives the room as
            // a JSON string.
            intent.putExtra("identifier", gson.toJson(friendBlockListModel[position]))
            intent.putExtra("is_Preview_Screen", false)
            intent.putExtra("isRoomOwnner", 1)

            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        // A null list throws here when RecyclerView asks for the count.
        return friendBlockListModel!!.size
    }
}
