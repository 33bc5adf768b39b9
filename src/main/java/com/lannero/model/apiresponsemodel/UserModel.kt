/*
 * Mutable user record in which every property has a default, so it can be built empty and filled
 * one field at a time; unlike UserData it is not Serializable, and file starts as a new
 * MediaIdModel instead of null.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

class UserModel {
    var id: Int = 0
    var userName: String = ""
    var password: String = ""
    var token: String = ""
    var email: String = ""
    var first_name: String = ""
    var last_name: String = ""
    var gender: String = ""
    var dob: String = ""
    /**
     * Defaults to ten zeros rather than an empty string, so an unset phone number still reads as
     * ten digits.
     */
    var phone_no: String = "0000000000"
    var language: String = ""
    var country: String = ""
    var biography: String = ""
    var image: String = ""
    var gcm_id: String = ""
    var device_type: String = ""
    var deviceId: String = ""
    var appVersion: String = ""
    var platform: String = ""
    var deviceName: String = ""
    var deviceVersion: String = ""
    var location = ""
    var fb_id = ""
    var google_id = ""
    var type = ""
    var first_login: Boolean = false
    var status: Int = 0
    var roomsVisible: Boolean = false
    var verfied: Boolean = false
    var file: MediaIdModel? = MediaIdModel()

}
