/*
 * A server reply with an error code, its message and the friend's user record, which is null when
 * absent.
 */
package com.lannero.model.apiresponsemodel

class FriendProfileModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
    var details: UserModel? = null
}
