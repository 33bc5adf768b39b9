/*
 * Carries a Boolean details value with error code, details, message and type fields.
 */
package com.lannero.model

data class AdsVideoLikeDisLikeModel(
    var details: Boolean,
    var errorCode: Int,
    var errorDetails: String,
    var errorMessage: Any,
    var errorType: Any
)
