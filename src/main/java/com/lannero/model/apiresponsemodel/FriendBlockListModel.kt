/*
 * Holds an error code and message plus a list of entries, each pairing a user with a friend user
 * that share one shape of id, file and names.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

import java.util.ArrayList

class FriendBlockListModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
    var details: ArrayList<detailsModel> = ArrayList()

    class detailsModel {
        var user: UserData = UserData()
        var friendUser: FriendData = FriendData()
    }

    class UserData {
        var id: Int = 0
        /**
         * File stays null when absent, while the name fields start as empty strings.
         */
        var file: MediaIdModel? = null
        var first_name: String = ""
        var last_name: String = ""
    }

    class FriendData {
        var id: Int = 0
        var file: MediaIdModel? = null
        var first_name: String = ""
        var last_name: String = ""
    }
}
