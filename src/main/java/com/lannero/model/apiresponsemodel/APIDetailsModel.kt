/*
 * A server reply with an error code, its message and a one-string payload.
 */
package com.lannero.model.apiresponsemodel

/**
 * details carries a single string, e.g. the call token.
 */
class APIDetailsModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
    var details: String = ""
}
