/*
 * Room DAO for NotificationDetailEntity: it reads all rows or one row, inserts one row or a batch,
 * updates or deletes a given row, and clears the table or the rows matching one request id.
 */
package com.lannero.database.Dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lannero.database.Entity.NotificationDetailEntity

@Dao
interface NotificationDetailDao {
   @Query("select * from NotificationDetailEntity")
    fun getAllData() : MutableList<NotificationDetailEntity>

    @Query("delete from NotificationDetailEntity")
    fun deleteAble()

    @Query("delete from NotificationDetailEntity where userFriendRequestId  = :userId")
    fun deleteByUserId(userId: Int)

    /**
     * With limit 1 and no order by, this returns whichever row SQLite yields first, or null when
     * the table is empty.
     */
    @Query("select * from NotificationDetailEntity limit 1")
    fun getUserDetail() : NotificationDetailEntity?

    @Insert
    fun insert(userDetail: NotificationDetailEntity)

    /**
     * REPLACE removes a stored row with the same key and inserts the new one, so the batch does
     * not abort on duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(userDetailArray :MutableList<NotificationDetailEntity>)

    @Delete
    fun delete(userDetailEntity: NotificationDetailEntity)

    @Update
    fun update(goal: NotificationDetailEntity)
}
