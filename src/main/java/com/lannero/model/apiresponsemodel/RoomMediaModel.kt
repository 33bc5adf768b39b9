/*
 * Holds a paged list of room posts with an error code and message.
 */
package com.lannero.model.apiresponsemodel

class RoomMediaModel {
    var errorCode = 0
    var errorMessage = ""

    var details: detail = detail()

    class detail {
        // Declared lateinit, so reading it before assignment throws
        // UninitializedPropertyAccessException.
        lateinit var content: ArrayList<GetRoomAllPostResponseModel.postData>
        var numberOfElements: Int = 0
        var totalElements: Int = 0
        var totalPages: Int = 0
    }
}
