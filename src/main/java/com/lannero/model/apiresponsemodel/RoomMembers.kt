/*
 * Pairs a member's status and userOwner value with the user's data, and is Serializable.
 */
package com.lannero.model.apiresponsemodel

import java.io.Serializable

class RoomMembers : Serializable {
    var status: Int = 0
    var userOwner: Int = 0
    var user: UserData = UserData()
}
