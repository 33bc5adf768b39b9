/*
 * Shows users from a LanneRoFriendData list, each with a rounded profile picture and a name.
 * Pictures are loaded with Picasso. For each row, onBindViewHolder either loads the user's picture
 * or shows the default drawable. LiveUserViewHolder holds the two views it fills, and the adapter
 * has no click handling.
 */
package com.lannero.controller.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lannero.R
import com.lannero.helpers.RoundedTransformation
import com.lannero.model.apiresponsemodel.LanneRoFriendData
import com.squareup.picasso.Picasso

class LiveUserListAdapter(
    private val liveUsersList : List<LanneRoFriendData>
) : RecyclerView.Adapter<LiveUserListAdapter.LiveUserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LiveUserViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_live_user, parent, false)
        return LiveUserViewHolder(view)
    }

    override fun getItemCount(): Int {
        return liveUsersList.size
    }

    override fun onBindViewHolder(holder: LiveUserViewHolder, position: Int) {
        val item = liveUsersList[position]
        // The image view is only loaded when first_login is true. Otherwise it shows the default picture.
        if (item.first_login){
            // A null file or a blank fileName falls back to the default picture instead of
            // starting a load.
            if (item.file != null && item.file!!.fileName.isNotBlank()){
                // fit() sizes the decode to the view, and centerCrop fills it.
                // RoundedTransformation(10, 0) rounds the corners, and the default drawable shows
                // while the request is pending.
                Picasso.get().load(item.file!!.fileName).fit().centerCrop().placeholder(R.drawable.default_user_profile)
                    .transform(RoundedTransformation(10, 0)).into(holder.imgProfilePicture)
            }else{
                holder.imgProfilePicture.setImageResource(R.drawable.default_user_profile)
            }
        }else{
            // Cancels any request still running from an earlier bind of this recycled view, so a
            // late result cannot replace the default picture.
            Picasso.get().cancelRequest(holder.imgProfilePicture)
            holder.imgProfilePicture.setImageResource(R.drawable.default_user_profile)
        }
        // Joins the two names with one space, so "Ann" and "Lee" give "Ann Lee", which is seven
        // characters.
        val name = "${item.first_name} ${item.last_name}"
        // A name longer than five characters gets "..." appended, so "Ann Lee" is shown as "Ann
        // Lee...". "Al Li" has exactly five characters and is shown unchanged.
        if (name.length > 5){
            holder.userName.text = "${name}..."
        }else{
            holder.userName.text = name
        }

    }

    /**
     * Looks up both child views once, when the row is created.
     */
    inner class LiveUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        var imgProfilePicture: ImageView = itemView.findViewById(R.id.imgProfilePicture)
        var userName: TextView = itemView.findViewById(R.id.userName)


    }

}
