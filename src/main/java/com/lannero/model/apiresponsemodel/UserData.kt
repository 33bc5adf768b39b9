package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

/**
 * file starts null, unlike UserModel's empty MediaIdModel default.
 */
class UserData {
    var id: Int = 0
    var first_name: String = ""
    var last_name: String = ""
    var file: MediaIdModel? = null
}
