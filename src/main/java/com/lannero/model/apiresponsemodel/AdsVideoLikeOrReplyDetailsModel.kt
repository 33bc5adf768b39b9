/*
 * Pairs an id and a UserModel with a Boolean liked flag.
 */
package com.lannero.model.apiresponsemodel

data class AdsVideoLikeOrReplyDetailsModel(
    var id: Int,
    var liked: Boolean,
    var user: UserModel
)
