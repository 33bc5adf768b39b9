/*
 * A server reply with an error code and message; details starts as an empty UserModel rather than
 * null.
 */
package com.lannero.model.apiresponsemodel

/**
 * details is the saved profile, with the token the request was sent with.
 */
class SaveProfileResponseModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
    var details: UserModel = UserModel()
}
