/*
 * Groups one AdsVideoModel with its likes, dislikes and views counts.
 */
package com.lannero.model.apiresponsemodel

data class AdsVideoDetailModel(
    var likesCount: Int,
    var video: AdsVideoModel,
    var viewsCount: Int,
    var disLikesCount: Int
)
