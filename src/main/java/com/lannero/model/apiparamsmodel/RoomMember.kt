/*
 * Immutable wrapper nesting a single User, used as each element of AddRoomMamber's member list.
 */
package com.lannero.model.apiparamsmodel

data class RoomMember(
    val user: User
)
