/*
 * Response with error fields, old and new passwords, and a nested user.
 */
package com.lannero.model.apiresponsemodel

class ChangePasswordResponseModel {

    var errorCode : Int =0
    var errorMessage : String =""
    var oldPassword : String =""
    var newPassword : String =""

    var user = UserModel ()
}
