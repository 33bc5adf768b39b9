/*
 * Holds a notification's integer type, message and name, all empty or zero by default.
 */
package com.lannero.model

class NotificationModel {
    var type: Int = 0
    var message: String = ""
    var name: String = ""
}
