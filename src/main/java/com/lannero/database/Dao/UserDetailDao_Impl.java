/*
 * Holds one prepared SQL operation per DAO method, all built in the constructor against the same
 * RoomDatabase. Writes run the matching adapter or shared statement inside a transaction of their
 * own. Reads turn each cursor row into an entity through readUserDetailEntity.
 * bindUserDetailEntity fills the 13 column slots for both inserts and the update, so its order is
 * tied to their column lists. Delete and update find rows by userId, not by id.
 */
package com.lannero.database.Dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannero.database.Entity.UserDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO implementation for UserDetailEntity, whose primary key is userId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDetailDao_Impl implements UserDetailDao {
  private final RoomDatabase __db;

  // Plain insert: a row that clashes on a key makes the statement abort, so insert throws rather
  // than overwrite.
  private final EntityInsertionAdapter<UserDetailEntity> __insertionAdapterOfUserDetailEntity;

  // Used by insertAll: a row that clashes on a key or unique column is removed and the new row is
  // written in its place.
  private final EntityInsertionAdapter<UserDetailEntity> __insertionAdapterOfUserDetailEntity_1;

  // Deletes by userId only; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<UserDetailEntity> __deletionAdapterOfUserDetailEntity;

  // Matches on userId, and writes the entity's id as an ordinary column, so the id can change too.
  private final EntityDeletionOrUpdateAdapter<UserDetailEntity> __updateAdapterOfUserDetailEntity;

  // Each use must pair acquire with release, as the finally blocks below do.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAble;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public UserDetailDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetailEntity = new EntityInsertionAdapter<UserDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `UserDetailEntity` (`id`,`userId`,`userName`,`first_name`,`last_name`,`gender`,`dob`,`phone_no`,`language`,`country`,`file`,`verfied`,`biography`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserDetailEntity entity) {
        bindUserDetailEntity(statement, entity);
      }
    };
    this.__insertionAdapterOfUserDetailEntity_1 = new EntityInsertionAdapter<UserDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `UserDetailEntity` (`id`,`userId`,`userName`,`first_name`,`last_name`,`gender`,`dob`,`phone_no`,`language`,`country`,`file`,`verfied`,`biography`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserDetailEntity entity) {
        bindUserDetailEntity(statement, entity);
      }
    };
    this.__deletionAdapterOfUserDetailEntity = new EntityDeletionOrUpdateAdapter<UserDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `UserDetailEntity` WHERE `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserDetailEntity entity) {
        statement.bindLong(1, entity.getUserId());
      }
    };
    this.__updateAdapterOfUserDetailEntity = new EntityDeletionOrUpdateAdapter<UserDetailEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `UserDetailEntity` SET `id` = ?,`userId` = ?,`userName` = ?,`first_name` = ?,`last_name` = ?,`gender` = ?,`dob` = ?,`phone_no` = ?,`language` = ?,`country` = ?,`file` = ?,`verfied` = ?,`biography` = ? WHERE `userId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserDetailEntity entity) {
        bindUserDetailEntity(statement, entity);
        // Slot 14 is the WHERE placeholder after the 13 SET values, so an entity updates the rows
        // that hold its own userId.
        statement.bindLong(14, entity.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAble = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from UserDetailEntity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "delete from UserDetailEntity where userId  = ?";
        return _query;
      }
    };
  }

  // Slot n must stay column n of the insert and update column lists; for example, slot 11 is file
  // and slot 12 is verfied.
  private static void bindUserDetailEntity(@NonNull final SupportSQLiteStatement statement,
      @NonNull final UserDetailEntity entity) {
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getUserId());
    // bindString rejects null, so userName through country, and biography, must be non-null before
    // any insert or update.
    statement.bindString(3, entity.getUserName());
    statement.bindString(4, entity.getFirst_name());
    statement.bindString(5, entity.getLast_name());
    statement.bindString(6, entity.getGender());
    statement.bindString(7, entity.getDob());
    statement.bindString(8, entity.getPhone_no());
    statement.bindString(9, entity.getLanguage());
    statement.bindString(10, entity.getCountry());
    // A null file is stored as SQL NULL, and readUserDetailEntity turns it back into null.
    if (entity.getFile() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getFile());
    }
    // SQLite has no boolean type, so verfied is stored as 1 or 0 and read back as true for any
    // non-zero value.
    final int _tmp = entity.getVerfied() ? 1 : 0;
    statement.bindLong(12, _tmp);
    statement.bindString(13, entity.getBiography());
  }

  @Override
  public void insert(final UserDetailEntity userDetail) {
    // Throws when called from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    // If an exception is thrown, setTransactionSuccessful is skipped, and endTransaction in
    // finally then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDetailEntity.insert(userDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<UserDetailEntity> userDetailArray) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so a failure part way through leaves none of them written.
      __insertionAdapterOfUserDetailEntity_1.insert(userDetailArray);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UserDetailEntity userDetailEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so deleting a userId that is not stored passes
      // silently.
      __deletionAdapterOfUserDetailEntity.handle(userDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UserDetailEntity goal) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // When no row holds the entity's userId, nothing changes and no error is raised.
      __updateAdapterOfUserDetailEntity.handle(goal);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAble() {
    __db.assertNotSuspendingTransaction();
    // Deletes every row of the table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAble.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAble.release(_stmt);
    }
  }

  @Override
  public void deleteByUserId(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    int _argIndex = 1;
    // The argument is bound before the try, and the statement is released in the outer finally
    // only after the transaction ends.
    _stmt.bindLong(_argIndex, userId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public List<UserDetailEntity> getAllData() {
    final String _sql = "select * from UserDetailEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally, and release returns the query object to its pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; an empty table gives an empty list, never null.
      final List<UserDetailEntity> _result = new ArrayList<UserDetailEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readUserDetailEntity(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserDetailEntity getUserDetail() {
    // Null when the table is empty. There is no ORDER BY, so when several rows exist, SQLite
    // decides which one comes back.
    final String _sql = "select * from UserDetailEntity limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final UserDetailEntity _result;
      if (_cursor.moveToFirst()) {
        _result = readUserDetailEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps the cursor's current row. Columns are found by name, so a column missing from the query
  // throws IllegalArgumentException.
  private static UserDetailEntity readUserDetailEntity(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
    final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
    final int _cursorIndexOfPhoneNo = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_no");
    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
    final int _cursorIndexOfFile = CursorUtil.getColumnIndexOrThrow(_cursor, "file");
    final int _cursorIndexOfVerfied = CursorUtil.getColumnIndexOrThrow(_cursor, "verfied");
    final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
    final UserDetailEntity _item = new UserDetailEntity();
    _item.setId(_cursor.getInt(_cursorIndexOfId));
    _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
    _item.setUserName(_cursor.getString(_cursorIndexOfUserName));
    _item.setFirst_name(_cursor.getString(_cursorIndexOfFirstName));
    _item.setLast_name(_cursor.getString(_cursorIndexOfLastName));
    _item.setGender(_cursor.getString(_cursorIndexOfGender));
    _item.setDob(_cursor.getString(_cursorIndexOfDob));
    _item.setPhone_no(_cursor.getString(_cursorIndexOfPhoneNo));
    _item.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
    _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
    final String _tmpFile;
    if (_cursor.isNull(_cursorIndexOfFile)) {
      _tmpFile = null;
    } else {
      _tmpFile = _cursor.getString(_cursorIndexOfFile);
    }
    _item.setFile(_tmpFile);
    final int _tmp = _cursor.getInt(_cursorIndexOfVerfied);
    _item.setVerfied(_tmp != 0);
    _item.setBiography(_cursor.getString(_cursorIndexOfBiography));
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No TypeConverters are needed, because every column maps to an int, a string or 0/1.
    return Collections.emptyList();
  }
}
