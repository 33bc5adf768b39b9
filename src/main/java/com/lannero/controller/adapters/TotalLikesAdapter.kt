/*
 * Shows the people who liked a post as a scrolling list, reusing the joined-rooms row layout. Each
 * bind hides the accept, reject and accept-reject container views, shows the liker's name, and
 * loads the liker's picture with Glide, center-cropped with rounded corners and falling back to a
 * default profile drawable on error. Rows are read from the given list by position and its size is
 * the row count, so the adapter must be notified whenever that list changes.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lannero.R
import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel
import com.lannero.util.AppUtil

import java.util.ArrayList

class TotalLikesAdapter(val context: Context, private val totallikes: ArrayList<GetRoomAllPostResponseModel.LikesModel>) :
        RecyclerView.Adapter<TotalLikesAdapter.JoinedRoomsViewHolder>() {

    val appUtil:AppUtil = AppUtil()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JoinedRoomsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_joined_layout, parent, false)
        return JoinedRoomsViewHolder(view)
    }

    override fun onBindViewHolder(holder: JoinedRoomsViewHolder, position: Int) {
        //hide unwanted views
        holder.tvAccept.visibility = View.GONE
        holder.tvReject.visibility = View.GONE
        holder.acceptRejectLayout.visibility = View.GONE
        // First and last names are joined with no space, so "Ann" and "Lee" give "AnnLee".
        holder.tvPostTitle.text = totallikes[position].commentBy.first_name+totallikes[position].commentBy.last_name

        Glide.with(context)
                .load(totallikes[position].commentBy.file.fileName)
                .transform(CenterCrop(), RoundedCorners(25))
                .error(R.drawable.default_user_profile)
                .into(holder.imgProfilePicture)
    }

    override fun getItemCount(): Int = totallikes.size

    /**
     * This is an inner class, so each holder keeps a reference to the adapter; imgActionDelete is
     * found here but onBindViewHolder never changes it.
     */
    inner class JoinedRoomsViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {

        val imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
        val imgActionDelete: ImageView = itemView.findViewById(R.id.imgActionDelete)
        val tvPostTitle: TextView = itemView.findViewById(R.id.tvPostTitle)
        val tvAccept: TextView = itemView.findViewById(R.id.tvAccept)
        val tvReject: TextView = itemView.findViewById(R.id.tvReject)
        val acceptRejectLayout: LinearLayout = itemView.findViewById(R.id.acceptRejectLayout)

    }
}
