/*
 * Wraps an error code and message with a list of room details.
 */
package com.lannero.model

import com.lannero.model.apiresponsemodel.RoomDetailModel

class PostJoinedRoomModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var details: ArrayList<RoomDetailModel>
}
