/*
 * Mutable holder of account, profile and device fields, marked Serializable for Java
 * serialization; every property has a default, so a fresh instance holds empty strings, zero and
 * false.
 */
package com.lannero.model.apiparamsmodel

import java.io.Serializable

class UserProfileParamsModel : Serializable {

    var first_login = false
    var id = 0
    var verfied: Boolean = false

    var userName: String = ""
    var password: String = ""
    var token: String = ""
    var email: String =""
    var first_name: String = ""
    var last_name : String = ""
    var gender: String =""
    var dob: String =""
    /**
     * Unlike the other strings, this starts as ten zeros rather than empty.
     */
    var phone_no:String ="0000000000"
    var language: String = ""
    var country : String =""
    var biography:String=""

    var image : String =""
    var gcm_id:String=""
    var device_type: String =""
    var deviceId: String =""
    var appVersion:String=""
    var platform: String =""
    var deviceName: String =""
    var deviceVersion: String =""
    var location : String =""
    var fb_id: String =""
    var google_id : String =""
    var type: String=""

    /**
     * Defaults to a new MediaIdModel, so it is never null.
     */
    var file: MediaIdModel = MediaIdModel()
}
