/*
 * Describes one chat message: its sender, time, text and an optional image, with a feed type
 * worked out from whether an image uri is set.
 */
package com.lannero.model

import android.net.Uri

class ChatConversationModel {
    var image: Int = 0
    var audio: Int = 11
    var mediaType: Int = 11
    var userId: Int = 11
    var userName: String = ""

    var timeStamp: Long = 11

    var isMe: Boolean = true
    var message: String = ""

    val FEED_IS_COMMENT: Int = 1
    val FEED_IS_IMAGE: Int = 2
    val FEED_IS_ALBUM: Int = 3

    var imageUri: Uri? = null

    var imagePath: String = ""

    /**
     * Returns FEED_IS_IMAGE when imageUri is non-null and FEED_IS_COMMENT otherwise; imagePath has
     * no effect on the result.
     */
    fun getFeedType(): Int {
        return if (imageUri != null) FEED_IS_IMAGE else if (imageUri != null) FEED_IS_ALBUM else FEED_IS_COMMENT
    }
}
