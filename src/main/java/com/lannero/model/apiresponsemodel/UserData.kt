/*
 * A small Serializable user record with an id, snake_case names and a file that defaults to null.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel
import java.io.Serializable

class UserData : Serializable {
    var id: Int = 0
    var first_name: String = ""
    var last_name: String = ""
    var file: MediaIdModel? = null
}
