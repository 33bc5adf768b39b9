/*
 * Report response whose details nest the reported user and small room, post and reason holders,
 * each created by default so none starts null.
 */
package com.lannero.model.apiresponsemodel

class APIReportDetailsModel {

    var errorCode : Int = 0
    var errorMessage : String =""
    var details = detailsModel ()

    class detailsModel {

        var reportedUser = UserProfileModel()
        var room = RoomId ()
        var post = PostId ()
        var reportReason = ReportReason ()
    }

    class RoomId {

        var id : Int =0
    }

    class PostId {

        var id : Int =0
        var reason : String =""
    }

    class ReportReason {

        var id : Int =0
        var reason : String =""
    }
}
