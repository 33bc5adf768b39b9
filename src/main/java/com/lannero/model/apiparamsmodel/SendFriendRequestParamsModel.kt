/*
 * Mutable holder nesting the friend user's integer id, which starts at 0.
 */
package com.lannero.model.apiparamsmodel

class SendFriendRequestParamsModel {
    class IdModel {
        var id:Int=0
    }
    var friendUser=IdModel()
}
