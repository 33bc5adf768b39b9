/*
 * Pairs a data payload holding a post id, title, message, token and profile image with a request
 * listing target user ids. Both properties start as fresh instances.
 */
package com.lannero.model.apiparamsmodel

class PushNotificationModel {
    class dataPassModel {
        var type: String = ""
        var postId: String = ""
        var title: String = ""
        var message: String = ""
        var token: String = ""
        var userProfileImage : String = ""
    }

    var dataPass:dataPassModel= dataPassModel()

    class notificationRequestdata {
        var userId: List<String> = listOf()
    }

    var notificationRequest: notificationRequestdata = notificationRequestdata()

}
