/*
 * Room DAO over PhoneCallEntity: it lists or clears every row, inserts one row or a batch, and
 * updates or deletes a single row matched by its primary key.
 */
package com.lannero.database.Dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lannero.database.Entity.PhoneCallEntity

@Dao
interface PhoneCallDetailDao {
    @Query("select * from PhoneCallEntity")
    fun getAllData(): MutableList<PhoneCallEntity>

    @Query("delete from PhoneCallEntity")
    fun deleteAble()


    @Insert
    fun insert(callDetail: PhoneCallEntity)

    /**
     * REPLACE overwrites batch rows whose key already exists instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(callDetailArray: MutableList<PhoneCallEntity>)

    @Delete
    fun delete(phoneCallEntity: PhoneCallEntity)

    @Update
    fun update(phoneCallEntity: PhoneCallEntity)

}
