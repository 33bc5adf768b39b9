/*
 * Backs an Android list view in which each entry shows a room's image and name from a list of
 * RoomDetailModel. getCount follows the list size, and getView inflates a fresh row for every call
 * and fills it. getItem and getItemId return null and 0 for every position.
 */
package com.lannero.controller.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lannero.R
import com.lannero.model.apiresponsemodel.RoomDetailModel
import com.lannero.util.AppUtil
import java.util.ArrayList

/**
 * The list is stored as given; getCount dereferences it with !!, so a null list throws as soon as
 * the view asks for the count.
 */
class SocialPrivateRoomPostAdapter(val context: Context, RoomsDetailList: ArrayList<RoomDetailModel>?) : BaseAdapter() {
    val RoomsDetailList: ArrayList<RoomDetailModel>? = RoomsDetailList
    var inflter: LayoutInflater? = LayoutInflater.from(context)
    var appUtil = AppUtil()

    override fun getCount(): Int {
        return this.RoomsDetailList!!.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val inflater = LayoutInflater.from(this.context)
        // A new row is inflated on every call without a parent, so convertView is never reused.
        val contactView = inflater!!.inflate(R.layout.item_social_private_post_room, null)

        val roomImage: ImageView = contactView!!.findViewById(R.id.profileRoomImg)
        val roomName: TextView = contactView.findViewById(R.id.tvRoomName)
        // The image is loaded only when room_image_id is present; otherwise the freshly inflated
        // row keeps the layout's own image.
        if (RoomsDetailList!![position].room_image_id != null) {
            // Loading goes ahead only when AppUtil returns a rounded target; Glide then loads the
            // file name into roomImage, center-cropped, with the default profile drawable on
            // error.
            appUtil.getRoundedImageTarget(context, roomImage, 10f)
                ?.let {
                    Glide.with(this.context!!)
                        .asBitmap()
                        .error(R.drawable.default_user_profile)
                        .load(RoomsDetailList!![position].room_image_id!!.fileName)
                        .centerCrop()
                        .into(roomImage)
                }
        }


        // The name is set whether or not an image was loaded.
        roomName.text = RoomsDetailList[position].name

        return contactView
    }
}
