/*
 * Defines the SQLite schema for three tables (user details, notifications and phone calls) and
 * connects it to Room's open, migration and change-tracking machinery. createOpenHelper wraps a
 * delegate in a RoomOpenHelper. On a fresh file it runs createAllTables; after migrations it
 * checks each table against the layouts in validateMigration; on every open it runs onOpen, which
 * stores the database and starts the invalidation tracker over the same three table names.
 * clearAllTables empties all three tables in one transaction and then compacts the file. Each DAO
 * getter creates its DAO lazily, keeps that one instance for all threads and binds it to this
 * database object.
 */
package com.lannero.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lannero.database.Dao.NotificationDetailDao;
import com.lannero.database.Dao.NotificationDetailDao_Impl;
import com.lannero.database.Dao.PhoneCallDetailDao;
import com.lannero.database.Dao.PhoneCallDetailDao_Impl;
import com.lannero.database.Dao.UserDetailDao;
import com.lannero.database.Dao.UserDetailDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached DAO instance. It is volatile so that the unsynchronized null check in the getter sees a
  // fully constructed object published by another thread.
  private volatile UserDetailDao _userDetailDao;

  private volatile NotificationDetailDao _notificationDetailDao;

  private volatile PhoneCallDetailDao _phoneCallDetailDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) declares schema version 2. The two strings after the delegate are the hashes
    // RoomOpenHelper compares with the value stored in room_master_table to decide whether the
    // file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // userId, not id, is the primary key here, so a second row with the same userId conflicts.
        // id is only a NOT NULL integer and gets no automatic value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDetailEntity` (`id` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userName` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `gender` TEXT NOT NULL, `dob` TEXT NOT NULL, `phone_no` TEXT NOT NULL, `language` TEXT NOT NULL, `country` TEXT NOT NULL, `file` TEXT, `verfied` INTEGER NOT NULL, `biography` TEXT NOT NULL, PRIMARY KEY(`userId`))");
        // id is AUTOINCREMENT, so SQLite assigns increasing ids and does not reuse them after
        // deletes. userId is TEXT in this table but INTEGER in UserDetailEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationDetailEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `friendUserRequestType` INTEGER NOT NULL, `friendUserRequestId` INTEGER NOT NULL, `friendUserName` TEXT NOT NULL, `friendUserMessage` TEXT NOT NULL, `notificationTime` TEXT NOT NULL, `profileImage` TEXT, `Username` TEXT NOT NULL, `userId` TEXT NOT NULL, `userFriendRequestId` TEXT NOT NULL, `status` INTEGER NOT NULL, `roomId` INTEGER NOT NULL, `typeId` INTEGER NOT NULL, `readMe` INTEGER NOT NULL, `commentId` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `postDetailId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneCallEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `callType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `userName` TEXT NOT NULL, `time` TEXT NOT NULL, `profileImage` TEXT)");
        // Keeps the schema hash in one fixed row. INSERT OR REPLACE leaves exactly one row however
        // often this runs, and the value must equal the first hash string passed to RoomOpenHelper
        // below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"7cc833cd584df734a1ec78431e7792af\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables and leaves room_master_table in place, so the stored
        // hash is overwritten rather than duplicated when createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `UserDetailEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `NotificationDetailEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `PhoneCallEntity`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds callbacks added when the database was built and may be null if none
        // were added. They are called in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be assigned before the tracker is initialised and before user callbacks
        // run, so code reached from those callbacks works against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what TableInfo.read finds
        // in the migrated file. The first table that differs stops the check with an exception
        // listing both layouts, and the later tables are not checked. The map capacity equals the
        // column count.
        final HashMap<String, TableInfo.Column> _columnsUserDetailEntity = new HashMap<String, TableInfo.Column>(13);
        // The last argument is the primary-key position: 1 for the single key column userId, 0 for
        // every other column.
        _columnsUserDetailEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsUserDetailEntity.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsUserDetailEntity.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsUserDetailEntity.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0));
        _columnsUserDetailEntity.put("last_name", new TableInfo.Column("last_name", "TEXT", true, 0));
        _columnsUserDetailEntity.put("gender", new TableInfo.Column("gender", "TEXT", true, 0));
        _columnsUserDetailEntity.put("dob", new TableInfo.Column("dob", "TEXT", true, 0));
        _columnsUserDetailEntity.put("phone_no", new TableInfo.Column("phone_no", "TEXT", true, 0));
        _columnsUserDetailEntity.put("language", new TableInfo.Column("language", "TEXT", true, 0));
        _columnsUserDetailEntity.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        _columnsUserDetailEntity.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsUserDetailEntity.put("verfied", new TableInfo.Column("verfied", "INTEGER", true, 0));
        _columnsUserDetailEntity.put("biography", new TableInfo.Column("biography", "TEXT", true, 0));
        // The expected layout has no foreign keys or indices, so a migration that adds an index
        // also makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserDetailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserDetailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserDetailEntity = new TableInfo("UserDetailEntity", _columnsUserDetailEntity, _foreignKeysUserDetailEntity, _indicesUserDetailEntity);
        final TableInfo _existingUserDetailEntity = TableInfo.read(_db, "UserDetailEntity");
        // For example, if a migration leaves `file` declared NOT NULL, the column read back has
        // notNull true where false is expected, equals returns false and opening the database
        // throws.
        if (! _infoUserDetailEntity.equals(_existingUserDetailEntity)) {
          throw new IllegalStateException("Migration didn't properly handle UserDetailEntity(com.lannero.database.Entity.UserDetailEntity).\n"
                  + " Expected:\n" + _infoUserDetailEntity + "\n"
                  + " Found:\n" + _existingUserDetailEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationDetailEntity = new HashMap<String, TableInfo.Column>(17);
        // Position 1 marks id as the sole primary key, matching the AUTOINCREMENT column in
        // createAllTables.
        _columnsNotificationDetailEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsNotificationDetailEntity.put("friendUserRequestType", new TableInfo.Column("friendUserRequestType", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("friendUserRequestId", new TableInfo.Column("friendUserRequestId", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("friendUserName", new TableInfo.Column("friendUserName", "TEXT", true, 0));
        _columnsNotificationDetailEntity.put("friendUserMessage", new TableInfo.Column("friendUserMessage", "TEXT", true, 0));
        _columnsNotificationDetailEntity.put("notificationTime", new TableInfo.Column("notificationTime", "TEXT", true, 0));
        _columnsNotificationDetailEntity.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0));
        _columnsNotificationDetailEntity.put("Username", new TableInfo.Column("Username", "TEXT", true, 0));
        _columnsNotificationDetailEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsNotificationDetailEntity.put("userFriendRequestId", new TableInfo.Column("userFriendRequestId", "TEXT", true, 0));
        _columnsNotificationDetailEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("typeId", new TableInfo.Column("typeId", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("readMe", new TableInfo.Column("readMe", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("commentId", new TableInfo.Column("commentId", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("postId", new TableInfo.Column("postId", "INTEGER", true, 0));
        _columnsNotificationDetailEntity.put("postDetailId", new TableInfo.Column("postDetailId", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationDetailEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationDetailEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationDetailEntity = new TableInfo("NotificationDetailEntity", _columnsNotificationDetailEntity, _foreignKeysNotificationDetailEntity, _indicesNotificationDetailEntity);
        final TableInfo _existingNotificationDetailEntity = TableInfo.read(_db, "NotificationDetailEntity");
        if (! _infoNotificationDetailEntity.equals(_existingNotificationDetailEntity)) {
          throw new IllegalStateException("Migration didn't properly handle NotificationDetailEntity(com.lannero.database.Entity.NotificationDetailEntity).\n"
                  + " Expected:\n" + _infoNotificationDetailEntity + "\n"
                  + " Found:\n" + _existingNotificationDetailEntity);
        }
        // The same check for the call table: seven columns, id as primary key, and profileImage as
        // the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsPhoneCallEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsPhoneCallEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPhoneCallEntity.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsPhoneCallEntity.put("callType", new TableInfo.Column("callType", "INTEGER", true, 0));
        _columnsPhoneCallEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsPhoneCallEntity.put("userName", new TableInfo.Column("userName", "TEXT", true, 0));
        _columnsPhoneCallEntity.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsPhoneCallEntity.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoneCallEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoneCallEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPhoneCallEntity = new TableInfo("PhoneCallEntity", _columnsPhoneCallEntity, _foreignKeysPhoneCallEntity, _indicesPhoneCallEntity);
        final TableInfo _existingPhoneCallEntity = TableInfo.read(_db, "PhoneCallEntity");
        if (! _infoPhoneCallEntity.equals(_existingPhoneCallEntity)) {
          throw new IllegalStateException("Migration didn't properly handle PhoneCallEntity(com.lannero.database.Entity.PhoneCallEntity).\n"
                  + " Expected:\n" + _infoPhoneCallEntity + "\n"
                  + " Found:\n" + _existingPhoneCallEntity);
        }
      }
    }, "7cc833cd584df734a1ec78431e7792af", "514605a416dffc09976757df5edf661e");
    // The configuration carries the context, the file name and the RoomOpenHelper callback. The
    // factory from the Room configuration decides which SQLite implementation backs the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The table names must match those in createAllTables exactly, or observers of a misnamed
    // table are never notified of writes to it.
    return new InvalidationTracker(this, "UserDetailEntity","NotificationDetailEntity","PhoneCallEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because deleting every row and vacuuming block until
    // the disk work finishes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all. Without setTransactionSuccessful,
      // endTransaction rolls them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserDetailEntity`");
      _db.execSQL("DELETE FROM `NotificationDetailEntity`");
      _db.execSQL("DELETE FROM `PhoneCallEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed even when a delete throws. The
      // checkpoint and VACUUM below run in that case too.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // immediately because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped when an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDetailDao userDetailDao() {
    // Double-checked locking. The fast path avoids the lock once the DAO exists, and the second
    // check inside synchronized(this) stops two threads that both saw null from building two
    // instances.
    if (_userDetailDao != null) {
      return _userDetailDao;
    } else {
      synchronized(this) {
        if(_userDetailDao == null) {
          _userDetailDao = new UserDetailDao_Impl(this);
        }
        return _userDetailDao;
      }
    }
  }

  @Override
  public NotificationDetailDao notificationDetailDao() {
    // Same lazy, locked creation as userDetailDao, using the same lock object.
    if (_notificationDetailDao != null) {
      return _notificationDetailDao;
    } else {
      synchronized(this) {
        if(_notificationDetailDao == null) {
          _notificationDetailDao = new NotificationDetailDao_Impl(this);
        }
        return _notificationDetailDao;
      }
    }
  }

  @Override
  public PhoneCallDetailDao phoneCallDetailDao() {
    // Same lazy, locked creation. All three getters share the lock on this, so creating one DAO
    // briefly blocks creation of the others.
    if (_phoneCallDetailDao != null) {
      return _phoneCallDetailDao;
    } else {
      synchronized(this) {
        if(_phoneCallDetailDao == null) {
          _phoneCallDetailDao = new PhoneCallDetailDao_Impl(this);
        }
        return _phoneCallDetailDao;
      }
    }
  }
}
