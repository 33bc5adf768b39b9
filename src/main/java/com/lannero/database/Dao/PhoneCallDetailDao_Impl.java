/*
 * Persists and reads PhoneCallEntity rows through Room, built like the notification DAO above.
 * Adapters are created once in the constructor, each write runs in a transaction that commits only
 * if the write returns normally, and getAllData maps every row by column name. A single insert
 * fails on an id already stored, while a list insert replaces such rows. deleteAble() empties the
 * table with one statement.
 */
package com.lannero.database.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannero.database.Entity.PhoneCallEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhoneCallDetailDao_Impl implements PhoneCallDetailDao {
  private final RoomDatabase __db;

  // Used by insert(); OR ABORT makes a duplicate id throw instead of overwriting.
  private final EntityInsertionAdapter<PhoneCallEntity> __insertionAdapterOfPhoneCallEntity;

  // Used by insertAll(); identical binding but with the OR REPLACE conflict rule.
  private final EntityInsertionAdapter<PhoneCallEntity> __insertionAdapterOfPhoneCallEntity_1;

  private final EntityDeletionOrUpdateAdapter<PhoneCallEntity> __deletionAdapterOfPhoneCallEntity;

  private final EntityDeletionOrUpdateAdapter<PhoneCallEntity> __updateAdapterOfPhoneCallEntity;

  // Shared statement for deleteAble(), reused across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAble;

  public PhoneCallDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneCallEntity = new EntityInsertionAdapter<PhoneCallEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders in column order, filled by index in bind(). nullif(?, 0) sends an id
        // of 0 as NULL so the database can assign one; any other id is written as given.
        return "INSERT OR ABORT INTO `PhoneCallEntity`(`id`,`userId`,`callType`,`type`,`userName`,`time`,`profileImage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneCallEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getCallType());
        stmt.bindLong(4, value.getType());
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileImage());
        }
      }
    };
    this.__insertionAdapterOfPhoneCallEntity_1 = new EntityInsertionAdapter<PhoneCallEntity>(__db) {
      @Override
      public String createQuery() {
        // insertAll: a row whose id is already stored replaces it.
        return "INSERT OR REPLACE INTO `PhoneCallEntity`(`id`,`userId`,`callType`,`type`,`userName`,`time`,`profileImage`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneCallEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getCallType());
        stmt.bindLong(4, value.getType());
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileImage());
        }
      }
    };
    this.__deletionAdapterOfPhoneCallEntity = new EntityDeletionOrUpdateAdapter<PhoneCallEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone; an id with no row deletes nothing.
        return "DELETE FROM `PhoneCallEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneCallEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPhoneCallEntity = new EntityDeletionOrUpdateAdapter<PhoneCallEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow the insert order and 8 is the WHERE id; a constraint failure
        // aborts the statement.
        return "UPDATE OR ABORT `PhoneCallEntity` SET `id` = ?,`userId` = ?,`callType` = ?,`type` = ?,`userName` = ?,`time` = ?,`profileImage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneCallEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getCallType());
        stmt.bindLong(4, value.getType());
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileImage());
        }
        // Bound with the same id as placeholder 1, so update() never changes a row's id.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAble = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PhoneCallEntity";
        return _query;
      }
    };
  }

  @Override
  public void insert(PhoneCallEntity callEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneCallEntity.insert(callEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<PhoneCallEntity> userEntityList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneCallEntity_1.insert(userEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PhoneCallEntity callEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPhoneCallEntity.handle(callEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PhoneCallEntity callEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPhoneCallEntity.handle(callEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAble() {
    // Taken before the try so that release() in finally always gets the statement acquired here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAble.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; the count it returns is not used, so an empty table still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAble.release(_stmt);
    }
  }

  @Override
  public List<PhoneCallEntity> getAllData() {
    // Unordered, so the list follows SQLite's row order.
    final String _sql = "SELECT * FROM PhoneCallEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are found by name once; a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfCallType = _cursor.getColumnIndexOrThrow("callType");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final int _cursorIndexOfProfileImage = _cursor.getColumnIndexOrThrow("profileImage");
      // Presized from the row count; an empty table returns an empty list.
      final List<PhoneCallEntity> _result = new ArrayList<PhoneCallEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhoneCallEntity _item;
        _item = new PhoneCallEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final int _tmpCallType;
        _tmpCallType = _cursor.getInt(_cursorIndexOfCallType);
        _item.setCallType(_tmpCallType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        _item.setUserName(_tmpUserName);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final String _tmpProfileImage;
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        _item.setProfileImage(_tmpProfileImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
