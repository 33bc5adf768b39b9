/*
 * Caches the views of one room row in a sticky-headers sectioned list, where it is the item holder
 * placed between section header and footer holders. All lookups run once in init, and each cast
 * needs the inflated layout to hold that id with the matching view type.
 */
package com.lannero.controller.adapters.RVViewHolder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lannero.R

import org.zakariya.stickyheaders.SectioningAdapter

class RVRoomItemViewHolder(val mView: View)
    : SectioningAdapter.ItemViewHolder(mView) {

    val name: TextView
    val image: ImageView
    val imgShare: ImageView
    val tvMembersCount: TextView
    val sharelayout: LinearLayout
    val viewmore: TextView

    init {
        name = mView.findViewById<View>(R.id.tvRoomTitle) as TextView
        image = mView.findViewById<View>(R.id.imgUserProfilePic) as ImageView
        imgShare = mView.findViewById<View>(R.id.imgShare) as ImageView
        tvMembersCount = mView.findViewById<View>(R.id.tvMembersCount) as TextView
        sharelayout = mView.findViewById<View>(R.id.sharelayout) as LinearLayout
        viewmore = mView.findViewById<View>(R.id.viewmore) as TextView
    }
}
