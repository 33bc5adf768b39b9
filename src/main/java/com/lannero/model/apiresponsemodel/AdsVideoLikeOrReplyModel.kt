/*
 * Wraps an AdsVideoLikeOrReplyDetailsModel as details, beside error code, details, message and
 * type fields.
 */
package com.lannero.model.apiresponsemodel

data class AdsVideoLikeOrReplyModel(
    var details: AdsVideoLikeOrReplyDetailsModel,
    var errorCode: Int,
    var errorDetails: String,
    var errorMessage: Any,
    var errorType: Any
)
