/*
 * A server reply that carries an error code, its message and the user after the call.
 */
package com.lannero.model.apiparamsmodel

import com.lannero.model.apiresponsemodel.UserModel

/**
 * details is the user as the server holds it after the call (roomsVisible is read from it).
 */
class APIDetailsObjectModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
    var details: UserModel? = null
}
