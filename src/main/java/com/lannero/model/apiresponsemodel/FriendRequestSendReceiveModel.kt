/*
 * Holds an error code and message plus a list of request entries, each with both parties, a
 * creation time, two ids and two favourite flags.
 */
package com.lannero.model.apiresponsemodel

import java.util.ArrayList

class FriendRequestSendReceiveModel {

    var errorCode: Int = 0
    var errorMessage: String = ""

    var details: ArrayList<detailsModel> = ArrayList()


    class detailsModel {


        var user: LanneRoFriendData = LanneRoFriendData()

        var friendUser: LanneRoFriendData = LanneRoFriendData()


        var createdAt: Long = 0L
        var requestId: Int = 0
        var id: Int = 0
        var favFlagUser: Int = 0
        var favFlagFavUser: Int = 0


    }


}
