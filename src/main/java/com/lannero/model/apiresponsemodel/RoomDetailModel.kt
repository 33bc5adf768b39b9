/*
 * Holds a room's details and member list; it is Serializable, so serializing it also serializes
 * user, room_image_id and each RoomMembers entry.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel
import com.lannero.model.apiparamsmodel.UserProfileParamsModel

import java.io.Serializable

class RoomDetailModel : Serializable {
    /**
     * Timestamps stay null until set.
     */
    var created_at: Long? = null
    var id: Int = 0
    var isExpand: Boolean = false
    var media_count: Int = 0
    var members_count: Int = 0
    var status: Int = 0
    var typeId: Int = 0
    var updated_at: Long? = null
    var user: UserProfileParamsModel = UserProfileParamsModel()
    var name: String = ""
    var description: String = ""
    var visible: Boolean = true
    var room_image_id: MediaIdModel = MediaIdModel()
    var tagline: String = ""
    /**
     * Nullable Boolean starting at false, so callers must treat null as a separate case.
     */
    var loginUserMemeber: Boolean? = false
    var roomMembers: ArrayList<RoomMembers> = ArrayList()
}
