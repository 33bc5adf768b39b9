/*
 * Holds one friend's profile as mutable properties with defaults, so an empty instance can be
 * created and filled in; implementing Serializable lets a whole instance go through java.io
 * serialization.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel
import java.io.Serializable

/**
 * Friend record with snake_case first_name and last_name; LanneRoProfileFriendData uses firstName
 * and lastName instead.
 */
class LanneRoFriendData : Serializable {

    var blockUserFlag: Int = 0
    var id: Int = 0
    var userName: String = ""
    var gender: String = ""
    var dob: String = ""
    var language = ""
    var country = ""
    var token:String = ""
    var biography = ""
    var deviceId = ""
    /**
     * The only nullable property here, starting as null, so readers must handle null.
     */
    var file :MediaIdModel?= null
    var first_name = ""
    var last_name = ""
    var first_login: Boolean = false
    var status: Int = 0
    var roomsVisible: Boolean = false
    var verfied: Boolean = false
}
