/*
 * Carries a blocked flag as an Int together with the friend user's id.
 */
package com.lannero.model.apiresponsemodel

class FriendBlockModel {
    var blocked: Int = 0

    var friendUser: friendUserId = friendUserId()

    class friendUserId {
        var id: Int = 0
    }


}
