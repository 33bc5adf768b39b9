/*
 * Wraps a single post, reusing GetRoomAllPostResponseModel.postData, with an error code and
 * message.
 */
package com.lannero.model.apiresponsemodel

class PostCommentModel {
    var errorCode: Int = 0
    var errorMessage: String = ""

    var details: GetRoomAllPostResponseModel.postData = GetRoomAllPostResponseModel.postData()


}
