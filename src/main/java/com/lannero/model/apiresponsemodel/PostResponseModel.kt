/*
 * Describes one post with its author, room and detail entries, nesting a RoomIdModel that mirrors
 * the room's own fields.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel
import com.lannero.model.apiparamsmodel.PostDetailModel

class PostResponseModel {
    var id: Int = 0
    var posted_by: UserModel? = null
    var room_id: RoomIdModel = RoomIdModel()
    /**
     * Timestamps default to a fixed non-null Long, unlike RoomDetailModel's nullable ones.
     */
    var created_at = 1601010089900L
    var updated_at = 1601010089900L
    var post_details: ArrayList<PostDetailModel> = ArrayList()

    class RoomIdModel {
        var comment_count: Int = 0
        // Typed as Void?, which has no instances, so this can only ever hold null.
        var cover_image_id: Void? = null
        var id: Int = 0
        var members_count: Int = 0
        var status: Int = 0
        var typeId: Int = 0
        var user = UserModel()
        var name: String = ""
        var description: String = ""
        var visible: Boolean = true
        var room_image_id: MediaIdModel = MediaIdModel()
        var tagline: String = ""
        var created_at = 1601010089900L
        var updated_at = 1601010089900L
    }
}
