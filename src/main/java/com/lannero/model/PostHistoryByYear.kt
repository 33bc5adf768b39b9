/*
 * Holds row state: a nullable date, up to two posts, a selection flag and a separate collapsed
 * flag for each post slot.
 */
package com.lannero.model

import com.lannero.model.apiresponsemodel.GetRoomAllPostResponseModel

data class PostHistoryByYear(
    var isSelected:Boolean = false,
    var mDate:Long? = null,
    var mPostLikeOne: GetRoomAllPostResponseModel.postData? = null,
    var mPostLikeTwo:GetRoomAllPostResponseModel.postData? = null,
    var isCollapsed1:Boolean = false,
    var isCollapsed2:Boolean = false

)
