/*
 * Describes what a user report points at: a reason with id and text, plus room, user and post
 * references, each starting as an empty object so none is null.
 */
package com.lannero.model

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel

class APIUserReportDetailModel {
    class ReportReason {
        var id: Int = 0
        var reason: String = ""
    }

    class RoomId {
        var id: Int = 0
    }

    var reportReason: ReportReason = ReportReason()
    var room: RoomId = RoomId()
    var user: UserId = UserId()
    var post: GetRoomAllPostResponseModel.postData =
        GetRoomAllPostResponseModel.postData()

    class UserId {
        var id: Int = 0
    }
}
