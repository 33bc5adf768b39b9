package com.lannero.model.apiresponsemodel

/**
 * Fields default to zero or empty objects rather than null.
 */
class RoomMembers {
    var status: Int = 0
    var userOwner: Int = 0
    var user: UserData = UserData()
}
