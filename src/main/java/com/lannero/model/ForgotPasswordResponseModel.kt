/*
 * The server's reply to a password reset: an error code and its message.
 */
package com.lannero.model

class ForgotPasswordResponseModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
}
