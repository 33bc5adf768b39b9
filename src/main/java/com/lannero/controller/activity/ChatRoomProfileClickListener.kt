/*
 * Click listener that opens the room profile through owner.activity's appUtil, passing its post
 * item position and room data; it throws if either is null.
 */
package com.lannero.controller.activity

import android.view.View

class ChatRoomProfileClickListener(private val owner: PostdataFromChatResponseHandler) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        owner.activity.appUtil!!.gotoRoomProfile(
            owner.activity,
            owner.activity.postItemPosition,
            owner.activity.roomData!!
        )
    }
}
