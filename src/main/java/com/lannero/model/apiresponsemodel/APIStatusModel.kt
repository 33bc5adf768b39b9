/*
 * A server reply that carries only an error code and its message.
 */
package com.lannero.model.apiresponsemodel

class APIStatusModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
}
