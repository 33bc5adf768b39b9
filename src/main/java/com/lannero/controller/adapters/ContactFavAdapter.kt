/*
 * Shows a list of favourite contacts, each row with a name, a star button and a rounded photo.
 * Tapping a row opens FriendProfileActivity with the contact's id. Tapping the star passes that
 * contact to FavUserClickListener and then removes it from the list. The ArrayList is the caller's
 * own instance, not a copy, so the removal also changes the caller's list. The list must be
 * non-null by the time the RecyclerView first asks for the item count.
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
import com.lannero.R
import com.lannero.controller.activity.FriendProfileActivity
import com.lannero.model.ContactModel
import com.lannero.util.AppUtil

/**
 * The list is declared nullable but dereferenced with !!, so a null list throws
 * NullPointerException on the first count or bind.
 */
class ContactFavAdapter(
    private val context: Context,
    private val friendFavListModel: ArrayList<ContactModel>?,
    private val listener: FavUserClickListener
) :
    RecyclerView.Adapter<ContactFavAdapter.ViewHolder>() {


    val appUtil = AppUtil()




    /**
     * Receives the contact whose star was tapped, before that contact is removed from the list.
     */
    interface FavUserClickListener {
        fun onItemClick(item: ContactModel)
    }

    /**
     * Looks up the three views of contact_fav_item once, so rebinding a recycled row reuses them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewName: TextView = itemView.findViewById(R.id.tvFriendName)
        val image: ImageView = itemView.findViewById(R.id.favtbtn)
        val ivFriendImage: ImageView = itemView.findViewById(R.id.ivFriendImage)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.contact_fav_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textViewName.text = friendFavListModel!!.get(position).contactName

        // Needs no !!, because the !! on the previous statement smart-casts the list to non-null.
        var data = friendFavListModel.get(position)
        holder.itemView.setOnClickListener { v ->
            var i = Intent(context, FriendProfileActivity::class.java)
            // The id is sent as a String, so the profile screen must read the "id" extra as a
            // string.
            i.putExtra("id",data.id.toString())
            context.startActivity(i)
        }


            // A 1 in either flag shows the filled star. There is no else branch, so otherwise the
            // star keeps the layout's drawable or the one left from an earlier bind of this
            // recycled holder.
            if(data.favFlagFavUser==1){
                holder.image.setImageResource(R.drawable.ic_filled_star)
            }else if(data.favFlagUser==1){
                holder.image.setImageResource(R.drawable.ic_filled_star)
            }


        // Uses the position captured when the row was bound. The listener is called first and the
        // item is removed afterwards.
        holder.image.setOnClickListener {
            listener.onItemClick(friendFavListModel.get(position))
            friendFavListModel.removeAt(position)
        }



        // If no rounded target is returned, no photo is requested. A failed load shows
        // default_user_profile.
        val target = appUtil.getRoundedImageTarget(this.context, holder.ivFriendImage, 10f)
        if (target != null) {
            Glide.with(this.context)
                .asBitmap()
                .error(R.drawable.default_user_profile)
                .load(friendFavListModel.get(position).contactPhotoUri)
                .centerCrop()
                .into(target)
        }

    }

    override fun getItemCount(): Int {

        return friendFavListModel!!.size

    }
}
