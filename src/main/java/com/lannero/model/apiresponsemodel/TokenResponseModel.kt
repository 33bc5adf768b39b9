/*
 * Wraps a single jwt string, which is empty until a response fills it.
 */
package com.lannero.model.apiresponsemodel

class TokenResponseModel {
    var jwt: String = ""
}
