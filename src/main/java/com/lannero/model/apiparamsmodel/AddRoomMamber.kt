/*
 * Immutable parameter bundle pairing one Room with a list of RoomMember entries.
 */
package com.lannero.model.apiparamsmodel

data class AddRoomMamber(
    val room: Room,
    val roomMembers: List<RoomMember>
)
