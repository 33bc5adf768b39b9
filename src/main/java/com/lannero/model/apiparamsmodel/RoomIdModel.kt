/*
 * Mutable wrapper holding one string id; RoomPostModel uses it as the room reference.
 */
package com.lannero.model.apiparamsmodel

class RoomIdModel {
    var id: String = ""
}
