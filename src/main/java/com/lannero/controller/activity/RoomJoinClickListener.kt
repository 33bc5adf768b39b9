/*
 * A click listener that joins a room on an IO coroutine. It takes the room id from the launching
 * intent for chat links, or from the room detail model otherwise.
 */
package com.lannero.controller.activity

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomJoinClickListener(private val activity: RoomProfileActivity) : View.OnClickListener{
    override fun onClick(view: View) {
        CoroutineScope(Dispatchers.IO).launch{
            if (activity.isFromChatLink) {
                val bundle = activity.intent.extras
                activity.roomId = bundle!!.getString("isSelectedRoomId", "")
                activity.joinRoomAPI(view, activity.roomId.toInt())
            } else {
                // In this branch, both joined flags are set before the join request is sent, not
                // after it answers.
                activity.roomDetailModelIntent!!.loginUserMemeber = true
                activity.isRoomJoin = true
                activity.joinRoomAPI(view, activity.roomDetailModelIntent!!.id)
            }
        }

    }

}
