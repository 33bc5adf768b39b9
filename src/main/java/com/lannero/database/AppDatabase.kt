/*
 * Declares the Room database with three entity tables at schema version 2 and exposes one DAO per
 * table. MIGRATION_1_2 moves a version 1 file to version 2 by adding columns. Its @JvmField
 * annotation makes it a plain static field for Java callers.
 */
package com.lannero.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.lannero.database.Dao.NotificationDetailDao
import com.lannero.database.Dao.PhoneCallDetailDao
import com.lannero.database.Dao.UserDetailDao
import com.lannero.database.Entity.NotificationDetailEntity
import com.lannero.database.Entity.PhoneCallEntity
import com.lannero.database.Entity.UserDetailEntity

/**
 * Room derives the expected tables and columns from these three entity classes. A stored file at
 * an older version has to be brought up to version 2 by a Migration such as MIGRATION_1_2.
 */
@Database(
        entities = arrayOf(
                UserDetailEntity::class,
                NotificationDetailEntity::class,
                PhoneCallEntity::class
        ),version = 2)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDetailDao(): UserDetailDao
    abstract fun notificationDetailDao() : NotificationDetailDao
    abstract fun phoneCallDetailDao() : PhoneCallDetailDao

    companion object {
        @JvmField
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            // Adds the four version 2 columns of NotificationDetailEntity: readMe, commentId,
            // postId and postDetailId. Rows that already exist get 0 in each of them.
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL together with DEFAULT 0 lets ALTER TABLE add the column to a table that
                // already holds rows, because SQLite rejects an added NOT NULL column that has no
                // default.
                database.execSQL("ALTER TABLE NotificationDetailEntity ADD COLUMN readMe INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE NotificationDetailEntity ADD COLUMN commentId INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE NotificationDetailEntity ADD COLUMN postId INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE NotificationDetailEntity ADD COLUMN postDetailId INTEGER NOT NULL DEFAULT 0")
            }
        }
    }
}
