/*
 * Holds an error code, message and one comment's details, all defaulted.
 */
package com.lannero.model.apiresponsemodel

class PostEditCommentModel {
    var errorCode = 0
    var errorMessage = ""

    var details = GetRoomAllPostResponseModel.CommentsModel()


}
