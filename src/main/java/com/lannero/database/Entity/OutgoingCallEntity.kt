/*
 * Room entity for one outgoing call, stored one row per id.
 */
package com.lannero.database.Entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class OutgoingCallEntity : Serializable {
    /**
     * There is no autoGenerate here, so inserts that leave id at 0 collide on the key.
     */
    @PrimaryKey
    var id: Int = 0
    var callUserName: String= ""
    var callUsertime : String=""
    var callUserStatus :String=""
    var callUserprofileImage: String?=""
}
