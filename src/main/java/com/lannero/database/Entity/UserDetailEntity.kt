/*
 * Room entity holding one user's profile fields, also Serializable for Java object streams.
 */
package com.lannero.database.Entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class UserDetailEntity : Serializable {
    var id : Int=0
    /**
     * The key is userId, not id, so id is an ordinary column and update and delete match rows by
     * userId.
     */
    @PrimaryKey
    var userId : Int=0
    var userName: String=""
    var first_name : String=""
    var last_name: String=""
    var gender:String = ""
    var dob :String= ""
    var phone_no :String= ""
    var language :String= ""
    var country :String= ""
    var file : String?=""
    var verfied : Boolean= false
    var biography :String= ""
}
