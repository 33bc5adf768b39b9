/*
 * Room DAO for UserDetailEntity rows keyed by userId: it offers a full read, a single-row read,
 * insert, batch replace, update, delete, and clearing either all rows or one userId.
 */
package com.lannero.database.Dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lannero.database.Entity.UserDetailEntity

@Dao
interface UserDetailDao {
   @Query("select * from UserDetailEntity")
    fun getAllData() : MutableList<UserDetailEntity>

    @Query("delete from UserDetailEntity")
    fun deleteAble()

    @Query("delete from UserDetailEntity where userId  = :userId")
    fun deleteByUserId(userId: Int)

    @Query("select * from UserDetailEntity limit 1")
    fun getUserDetail() : UserDetailEntity?

    @Insert
    fun insert(userDetail: UserDetailEntity)

    /**
     * With REPLACE, a user whose userId is already stored is overwritten, whereas the plain insert
     * would abort on the duplicate key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(userDetailArray :MutableList<UserDetailEntity>)

    @Delete
    fun delete(userDetailEntity: UserDetailEntity)

    @Update
    fun update(goal: UserDetailEntity)
}
