/*
 * Mutable parameter holder carrying an old and a new password, both starting empty.
 */
package com.lannero.model.apiparamsmodel

class ChangePasswordModel {
    var oldPassword:String=""
    var newPassword:String=""
}
