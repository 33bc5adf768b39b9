/*
 * Room entity for one notification row, also Serializable so it can go through Java object
 * streams.
 */
package com.lannero.database.Entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
class NotificationDetailEntity : Serializable {
    /**
     * With autoGenerate, Room treats an id of 0 as unset, so each insert of a new object gets a
     * fresh id from SQLite.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var friendUserRequestType: Int=0
    var friendUserRequestId: Int=0
    var friendUserName: String= ""
    var friendUserMessage : String=""
    var notificationTime :String=""
    var profileImage: String?=""
    var Username: String= ""
    var userId: String= ""
    var userFriendRequestId: String= ""
    var status: Int= 1
    var roomId: Int=0
    var typeId: Int=0
    var readMe: Int=0
    var commentId: Int=0
    var postId: Int=0
    var postDetailId: Int=0

}
