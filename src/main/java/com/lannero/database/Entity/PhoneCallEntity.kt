/*
 * A row of the call history in Room. An id left at 0 gets a new value on insert, and the class is
 * Serializable so it can travel in an Intent.
 */
package com.lannero.database.Entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class PhoneCallEntity : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var userId: String = ""
    var callType: Int = 0
    /**
     * 0 voice call, 1 video call.
     */
    var type: Int = 0
    var userName: String = ""
    var time: String = ""
    var profileImage: String? = ""
}
