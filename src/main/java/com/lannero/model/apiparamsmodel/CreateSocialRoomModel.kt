/*
 * Mutable room parameters; typeId starts as "1" and the image reference stays null until set.
 */
package com.lannero.model.apiparamsmodel

class CreateSocialRoomModel {
    var room_image_id: MediaIdModel? = null
    var visible: Boolean = false
    var name: String = ""
    var typeId: String = "1"
    var description: String = ""
    var id:String = ""
}
