/*
 * Pairs a list of ad video details with the response's error fields.
 */
package com.lannero.model.apiresponsemodel

data class AdsVideosResponseModel(
    var details: List<AdsVideoDetailModel>,
    var errorCode: Int,
    var errorDetails: String,
    var errorMessage: Any,
    var errorType: Any
)
