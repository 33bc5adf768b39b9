/*
 * Pairs two nested mutable records: a request carrying title, message, token and a growable list
 * of target user ids, and a data payload with call and profile fields. Both properties are built
 * eagerly, so neither is ever null.
 */
package com.lannero.model.apiparamsmodel

class NotificationParamsModel {

    class dataPassModel {
        var type: String = ""
        var call_id: String = ""
        var title: String = ""
        var message: String = ""
        var token: String = ""
        var userProfileImage : String = ""
        var callUserId : String = ""
    }

    class notificationRequestdata {
        var title: String = ""
        var message: String = ""
        var token: String = ""
        var userId:ArrayList<String> = ArrayList()
    }

    var notificationRequest: notificationRequestdata = notificationRequestdata()
    var dataPass: dataPassModel = dataPassModel()
}
