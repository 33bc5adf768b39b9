/*
 * Mutable post request: a room id wrapper plus a growable list of PostDetailModel entries.
 */
package com.lannero.model.apiparamsmodel

class RoomPostModel {
    var room_id: RoomIdModel = RoomIdModel()
    var post_details: ArrayList<PostDetailModel> = ArrayList()
}
