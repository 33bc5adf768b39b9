/*
 * A server reply read only for its error code and message.
 */
package com.lannero.model.apiresponsemodel

class APIErrorModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
}
