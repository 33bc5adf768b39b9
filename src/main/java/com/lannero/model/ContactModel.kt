/*
 * Holds one contact's nullable name, number, email and photo fields, each starting as an empty
 * string, plus flags for email and app membership.
 */
package com.lannero.model

class ContactModel {
    var contactName: String? = ""
    var contactNumber: String? = ""
    var contactEmailAddress: String? = ""
    var isEmail: Boolean = false
    var isLanneRoUser: Boolean = false
    var isLanneRoFriends: Boolean = false
    var contactPhotoUri: String? = ""
    var chatUserId: String? = ""
    var id: Int = 0
    var favFlagFavUser: Int = 0
    var favFlagUser: Int = 0
    var first_login: Boolean = false
}
