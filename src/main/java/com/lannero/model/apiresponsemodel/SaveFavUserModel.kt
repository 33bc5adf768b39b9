/*
 * Holds two favourite flags and the friend user, referenced only by id.
 */
package com.lannero.model.apiresponsemodel

class SaveFavUserModel {

    var favFlagFavUser: Int = 0
    var favFlagUser: Int = 0
    var friendUser: friendUserId = friendUserId()

    class friendUserId {
        var id: Int = 0
    }
}
