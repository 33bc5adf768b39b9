/*
 * Holds the fields of a token: app id, user id, channel name, certificate and an expiry kept as a
 * string.
 */
package com.lannero.model

class AgoraTokenModel {

    var appId: String = ""
    var uid: Int = 0
    var channelName: String = ""
    var appCertificate: String = ""
    var expirationTimeInSeconds: String = ""
}
