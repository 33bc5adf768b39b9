/*
 * Wraps an error code and message with a list of friend entries that starts out empty.
 */
package com.lannero.model

import com.lannero.model.apiresponsemodel.LanneRoFriendData

class AllLanneRoFriendsModel {
    var errorCode: Int = 0
    var errorMessage: String = ""
    var details: ArrayList<LanneRoFriendData> = ArrayList()
}
