/*
 * Opens the room profile through appUtil for postItemPosition and roomData; !! throws if either is
 * null.
 */
package com.lannero.controller.activity

import android.view.View

class RoomProfileClickListenerTwo(private val activity: PostCommentsOrLikesActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.apply {
            appUtil!!.gotoRoomProfile(activity, postItemPosition, roomData!!)
        }
    }
}
