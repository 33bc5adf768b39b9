package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

/**
 * Mirrors LanneRoFriendData but with camelCase firstName and lastName, so properties don't copy
 * across by name.
 */
class LanneRoProfileFriendData {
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
    var file :MediaIdModel?= null
    var firstName = ""
    var lastName = ""
    var status: Int = 0
    var roomsVisible: Boolean = false
    var verfied: Boolean = false
    var first_login: Boolean = false
}
