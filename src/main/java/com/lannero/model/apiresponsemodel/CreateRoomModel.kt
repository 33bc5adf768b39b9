/*
 * Mutable room record with counts, status, type id, owning user, texts and media; visible starts
 * true.
 */
package com.lannero.model.apiresponsemodel

import com.lannero.model.apiparamsmodel.MediaIdModel

class CreateRoomModel {

    var comment_count: Int = 0
    var cover_image_id =null
    var id: Int = 0
    var members_count : Int =0
    var status : Int =0
    var typeId : Int =0
    var user = UserModel ()
    var name : String =""
    var description : String =""
    var visible : Boolean =  true

    var room_image_id = MediaIdModel ()
    var tagline : String =""

    /**
     * Both timestamps start at the same fixed Long value rather than zero.
     */
    var created_at : Long = 1601010089900
    var updated_at : Long =1601010089900
}
