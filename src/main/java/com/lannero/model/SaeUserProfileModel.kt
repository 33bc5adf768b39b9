/*
 * Mutable user profile record whose eighteen properties are all strings that start empty, so a
 * fresh instance holds no nulls and callers fill fields by assignment.
 */
package com.lannero.model

class SaeUserProfileModel {
    var id:String=""
    var userName: String = ""
    var email: String = ""
    var first_name: String = ""
    var last_name: String = ""
    var gender: String = ""
    var dob: String = ""
    var phone_no: String = ""
    var language: String = ""
    var country: String = ""
    var biography: String = ""
    var image: String = ""
    var gcm_id: String = ""
    var device_type: String = ""
    var device_id: String = ""
    var fb_id: String = ""
    var google_id: String = ""
    var type: String = ""
}
