/*
 * Favourites response where each entry pairs two integer flags with a user and a friend, whose
 * classes hold the same four fields.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

class FavUserListModel {

    var errorCode : Int =0
    var errorMessage : String =""

    var details  : ArrayList<detailsModel> = ArrayList ()

    class detailsModel {

        var favFlagFavUser : Int =0
        var favFlagUser : Int =0
        var user  = UserData ()
        var friendUser = FriendData ()
    }

    class UserData {
        /**
         * Nullable here, unlike the profile model's file, so callers must handle a missing image.
         */
        var file : MediaIdModel? = null
        var id : Int =0
        var first_name : String =""
        var last_name : String =""
    }

    class FriendData {

        var file : MediaIdModel? = null
        var id : Int =0
        var first_name : String =""
        var last_name : String =""
    }
}
