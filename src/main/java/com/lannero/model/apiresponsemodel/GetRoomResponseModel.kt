/*
 * A server reply that wraps one room; room starts as an empty RoomIdModel rather than null.
 */
package com.lannero.model.apiresponsemodel

class GetRoomResponseModel {
    var room: GetRoomAllPostResponseModel.RoomIdModel = GetRoomAllPostResponseModel.RoomIdModel()
}
