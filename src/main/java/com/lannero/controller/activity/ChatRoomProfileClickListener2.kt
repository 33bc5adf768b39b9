package com.lannero.controller.activity

import android.view.View

class ChatRoomProfileClickListener2(private val owner: PostdataFromChatResponseHandler) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // Behaves the same as ChatRoomProfileClickListener, so roomData must be set first.
        owner.activity.appUtil!!.gotoRoomProfile(
            owner.activity,
            owner.activity.postItemPosition,
            owner.activity.roomData!!
        )
    }
}
