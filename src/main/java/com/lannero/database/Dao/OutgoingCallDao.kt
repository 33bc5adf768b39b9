/*
 * Room DAO that only inserts OutgoingCallEntity rows, one at a time.
 */
package com.lannero.database.Dao

import androidx.room.Dao
import androidx.room.Insert
import com.lannero.database.Entity.OutgoingCallEntity

@Dao
interface OutgoingCallDao {
    @Insert
    fun insert(userDetails: OutgoingCallEntity)
}
