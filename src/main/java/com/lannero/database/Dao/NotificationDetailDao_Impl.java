/*
 * Stores and reads NotificationDetailEntity rows in a Room database through one RoomDatabase
 * handle. The constructor builds one adapter or shared statement per kind of write: two inserts
 * that differ only in how they treat an id already stored, a delete by id, an update by id, a
 * delete by userFriendRequestId and a delete of every row. Each public write wraps its call in a
 * transaction that commits only if the call returns normally. The two reads run plain SELECT
 * queries outside any transaction and copy each row into a new entity by column name. No method
 * depends on another having run first.
 */
package com.lannero.database.Dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lannero.database.Entity.NotificationDetailEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDetailDao_Impl implements NotificationDetailDao {
  // Database that every adapter and query below is bound to; its beginTransaction and
  // endTransaction calls bracket each write.
  private final RoomDatabase __db;

  // Single-row insert used by insert(); its OR ABORT rule makes a row whose id is already stored
  // fail instead of overwriting it.
  private final EntityInsertionAdapter<NotificationDetailEntity> __insertionAdapterOfNotificationDetailEntity;

  // List insert used by insertAll(); same column list and binding as the field above, with only
  // the conflict rule different.
  private final EntityInsertionAdapter<NotificationDetailEntity> __insertionAdapterOfNotificationDetailEntity_1;

  // Deletes by primary key only; used by delete().
  private final EntityDeletionOrUpdateAdapter<NotificationDetailEntity> __deletionAdapterOfNotificationDetailEntity;

  // Rewrites every column of the row matched by id; used by update().
  private final EntityDeletionOrUpdateAdapter<NotificationDetailEntity> __updateAdapterOfNotificationDetailEntity;

  // Reusable compiled statement for deleteByUserId(), acquired and released around each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  // Reusable statement that empties the table; used by deleteAble().
  private final SharedSQLiteStatement __preparedStmtOfDeleteAble;

  public NotificationDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationDetailEntity = new EntityInsertionAdapter<NotificationDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders in column order, which bind() must fill by the same index.
        // nullif(?, 0) sends an id of 0 as NULL, so a new entity whose id was never set lets the
        // database assign one when id is an integer primary key, while any other id, for example
        // 12, is written as 12.
        return "INSERT OR ABORT INTO `NotificationDetailEntity`(`id`,`friendUserRequestType`,`friendUserRequestId`,`friendUserName`,`friendUserMessage`,`notificationTime`,`profileImage`,`Username`,`userId`,`userFriendRequestId`,`status`,`roomId`,`typeId`,`readMe`,`commentId`,`postId`,`postDetailId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationDetailEntity value) {
        // The raw id goes in here; the nullif in the query decides whether 0 becomes NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFriendUserRequestType());
        stmt.bindLong(3, value.getFriendUserRequestId());
        if (value.getFriendUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFriendUserName());
        }
        if (value.getFriendUserMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendUserMessage());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotificationTime());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileImage());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        if (value.getUserFriendRequestId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserFriendRequestId());
        }
        // Columns 11 to 17 are ints and are written unchanged.
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getRoomId());
        stmt.bindLong(13, value.getTypeId());
        stmt.bindLong(14, value.getReadMe());
        stmt.bindLong(15, value.getCommentId());
        stmt.bindLong(16, value.getPostId());
        stmt.bindLong(17, value.getPostDetailId());
      }
    };
    this.__insertionAdapterOfNotificationDetailEntity_1 = new EntityInsertionAdapter<NotificationDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // insertAll: a row whose id is already stored replaces it.
        return "INSERT OR REPLACE INTO `NotificationDetailEntity`(`id`,`friendUserRequestType`,`friendUserRequestId`,`friendUserName`,`friendUserMessage`,`notificationTime`,`profileImage`,`Username`,`userId`,`userFriendRequestId`,`status`,`roomId`,`typeId`,`readMe`,`commentId`,`postId`,`postDetailId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationDetailEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFriendUserRequestType());
        stmt.bindLong(3, value.getFriendUserRequestId());
        if (value.getFriendUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFriendUserName());
        }
        if (value.getFriendUserMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendUserMessage());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotificationTime());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileImage());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        if (value.getUserFriendRequestId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserFriendRequestId());
        }
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getRoomId());
        stmt.bindLong(13, value.getTypeId());
        stmt.bindLong(14, value.getReadMe());
        stmt.bindLong(15, value.getCommentId());
        stmt.bindLong(16, value.getPostId());
        stmt.bindLong(17, value.getPostDetailId());
      }
    };
    this.__deletionAdapterOfNotificationDetailEntity = new EntityDeletionOrUpdateAdapter<NotificationDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed entity is used, so its other fields may hold anything; if no
        // row has that id, the table is unchanged.
        return "DELETE FROM `NotificationDetailEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationDetailEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationDetailEntity = new EntityDeletionOrUpdateAdapter<NotificationDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders: 1 to 17 set the columns in the same order as the inserts, and 18
        // is the WHERE id. OR ABORT makes a constraint failure abort the statement. An id with no
        // stored row updates nothing and raises no error.
        return "UPDATE OR ABORT `NotificationDetailEntity` SET `id` = ?,`friendUserRequestType` = ?,`friendUserRequestId` = ?,`friendUserName` = ?,`friendUserMessage` = ?,`notificationTime` = ?,`profileImage` = ?,`Username` = ?,`userId` = ?,`userFriendRequestId` = ?,`status` = ?,`roomId` = ?,`typeId` = ?,`readMe` = ?,`commentId` = ?,`postId` = ?,`postDetailId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationDetailEntity value) {
        // Index n holds the nth SET column, following the same order the inserts use.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFriendUserRequestType());
        stmt.bindLong(3, value.getFriendUserRequestId());
        if (value.getFriendUserName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFriendUserName());
        }
        if (value.getFriendUserMessage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFriendUserMessage());
        }
        if (value.getNotificationTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotificationTime());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProfileImage());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUsername());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUserId());
        }
        if (value.getUserFriendRequestId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserFriendRequestId());
        }
        stmt.bindLong(11, value.getStatus());
        stmt.bindLong(12, value.getRoomId());
        stmt.bindLong(13, value.getTypeId());
        stmt.bindLong(14, value.getReadMe());
        stmt.bindLong(15, value.getCommentId());
        stmt.bindLong(16, value.getPostId());
        stmt.bindLong(17, value.getPostDetailId());
        // The same id fills both SET id and the WHERE clause, so the row keeps its id; an entity
        // with id 7 rewrites only row 7.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose userFriendRequestId equals the bound value. No match leaves the
        // table unchanged.
        final String _query = "delete from NotificationDetailEntity where userFriendRequestId  = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAble = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes.
        final String _query = "DELETE FROM NotificationDetailEntity";
        return _query;
      }
    };
  }

  // Inserts one row under OR ABORT. If the adapter throws, setTransactionSuccessful is skipped and
  // endTransaction in finally rolls the insert back before the exception reaches the caller.
  @Override
  public void insert(NotificationDetailEntity notificationDetailEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationDetailEntity.insert(notificationDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The list is written atomically. If binding or writing any element throws, the commit is
  // skipped and endTransaction discards the rows already written from this list.
  @Override
  public void insertAll(List<NotificationDetailEntity> userEntityList) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. A row whose id is stored already replaces it, and
      // an empty list writes nothing.
      __insertionAdapterOfNotificationDetailEntity_1.insert(userEntityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the entity's id inside a transaction; a failure rolls back through the
  // finally block the same way as in insert().
  @Override
  public void delete(NotificationDetailEntity notificationDetailEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfNotificationDetailEntity.handle(notificationDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all fields of the entity over the row that has its id, in one transaction; nothing
  // changes if no row has that id.
  @Override
  public void update(NotificationDetailEntity notificationDetailEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNotificationDetailEntity.handle(notificationDetailEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUserId(int startDate) {
    // Taken before the try, so the finally block runs only once a statement is held. release()
    // there hands it back so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int argument fills the single parameter, the value that userFriendRequestId is
      // compared with.
      _stmt.bindLong(_argIndex, startDate);
      // The returned row count is ignored, so deleting zero rows still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserId.release(_stmt);
    }
  }

  @Override
  public void deleteAble() {
    // Acquired outside the try for the same reason as in deleteByUserId(), and released in finally
    // after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAble.acquire();
    __db.beginTransaction();
    try {
      // On an empty table this changes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAble.release(_stmt);
    }
  }

  @Override
  public List<NotificationDetailEntity> getAllData() {
    // With no ORDER BY, the list follows whatever row order SQLite returns.
    final String _sql = "SELECT * FROM NotificationDetailEntity";
    // The query has no arguments; release() in finally gives the pooled query object back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside any transaction started here.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are found once by name before the loop, so the column order of SELECT * does not
      // matter. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFriendUserRequestType = _cursor.getColumnIndexOrThrow("friendUserRequestType");
      final int _cursorIndexOfFriendUserRequestId = _cursor.getColumnIndexOrThrow("friendUserRequestId");
      final int _cursorIndexOfFriendUserName = _cursor.getColumnIndexOrThrow("friendUserName");
      final int _cursorIndexOfFriendUserMessage = _cursor.getColumnIndexOrThrow("friendUserMessage");
      final int _cursorIndexOfNotificationTime = _cursor.getColumnIndexOrThrow("notificationTime");
      final int _cursorIndexOfProfileImage = _cursor.getColumnIndexOrThrow("profileImage");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("Username");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserFriendRequestId = _cursor.getColumnIndexOrThrow("userFriendRequestId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfReadMe = _cursor.getColumnIndexOrThrow("readMe");
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfPostDetailId = _cursor.getColumnIndexOrThrow("postDetailId");
      // Presized from the row count; an empty table gives an empty list, never null.
      final List<NotificationDetailEntity> _result = new ArrayList<NotificationDetailEntity>(_cursor.getCount());
      // Each row becomes a fresh entity, filled through its setters in the same field order as the
      // insert binding.
      while(_cursor.moveToNext()) {
        final NotificationDetailEntity _item;
        _item = new NotificationDetailEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpFriendUserRequestType;
        _tmpFriendUserRequestType = _cursor.getInt(_cursorIndexOfFriendUserRequestType);
        _item.setFriendUserRequestType(_tmpFriendUserRequestType);
        final int _tmpFriendUserRequestId;
        _tmpFriendUserRequestId = _cursor.getInt(_cursorIndexOfFriendUserRequestId);
        _item.setFriendUserRequestId(_tmpFriendUserRequestId);
        final String _tmpFriendUserName;
        _tmpFriendUserName = _cursor.getString(_cursorIndexOfFriendUserName);
        _item.setFriendUserName(_tmpFriendUserName);
        final String _tmpFriendUserMessage;
        _tmpFriendUserMessage = _cursor.getString(_cursorIndexOfFriendUserMessage);
        _item.setFriendUserMessage(_tmpFriendUserMessage);
        final String _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        _item.setNotificationTime(_tmpNotificationTime);
        final String _tmpProfileImage;
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        _item.setProfileImage(_tmpProfileImage);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpUserFriendRequestId;
        _tmpUserFriendRequestId = _cursor.getString(_cursorIndexOfUserFriendRequestId);
        _item.setUserFriendRequestId(_tmpUserFriendRequestId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _item.setRoomId(_tmpRoomId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _item.setTypeId(_tmpTypeId);
        final int _tmpReadMe;
        _tmpReadMe = _cursor.getInt(_cursorIndexOfReadMe);
        _item.setReadMe(_tmpReadMe);
        final int _tmpCommentId;
        _tmpCommentId = _cursor.getInt(_cursorIndexOfCommentId);
        _item.setCommentId(_tmpCommentId);
        final int _tmpPostId;
        _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
        _item.setPostId(_tmpPostId);
        final int _tmpPostDetailId;
        _tmpPostDetailId = _cursor.getInt(_cursorIndexOfPostDetailId);
        _item.setPostDetailId(_tmpPostDetailId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs after the return value is built and also when mapping throws, freeing the cursor and
      // then the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null when the table is empty; otherwise it maps the single row the query yields, field
  // by field, just as getAllData maps each row.
  @Override
  public NotificationDetailEntity getUserDetail() {
    // Unfiltered and unordered, limited to one row.
    final String _sql = "select * from NotificationDetailEntity limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFriendUserRequestType = _cursor.getColumnIndexOrThrow("friendUserRequestType");
      final int _cursorIndexOfFriendUserRequestId = _cursor.getColumnIndexOrThrow("friendUserRequestId");
      final int _cursorIndexOfFriendUserName = _cursor.getColumnIndexOrThrow("friendUserName");
      final int _cursorIndexOfFriendUserMessage = _cursor.getColumnIndexOrThrow("friendUserMessage");
      final int _cursorIndexOfNotificationTime = _cursor.getColumnIndexOrThrow("notificationTime");
      final int _cursorIndexOfProfileImage = _cursor.getColumnIndexOrThrow("profileImage");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("Username");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfUserFriendRequestId = _cursor.getColumnIndexOrThrow("userFriendRequestId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfRoomId = _cursor.getColumnIndexOrThrow("roomId");
      final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("typeId");
      final int _cursorIndexOfReadMe = _cursor.getColumnIndexOrThrow("readMe");
      final int _cursorIndexOfCommentId = _cursor.getColumnIndexOrThrow("commentId");
      final int _cursorIndexOfPostId = _cursor.getColumnIndexOrThrow("postId");
      final int _cursorIndexOfPostDetailId = _cursor.getColumnIndexOrThrow("postDetailId");
      final NotificationDetailEntity _result;
      // moveToFirst fails only when the query found no row, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new NotificationDetailEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpFriendUserRequestType;
        _tmpFriendUserRequestType = _cursor.getInt(_cursorIndexOfFriendUserRequestType);
        _result.setFriendUserRequestType(_tmpFriendUserRequestType);
        final int _tmpFriendUserRequestId;
        _tmpFriendUserRequestId = _cursor.getInt(_cursorIndexOfFriendUserRequestId);
        _result.setFriendUserRequestId(_tmpFriendUserRequestId);
        final String _tmpFriendUserName;
        _tmpFriendUserName = _cursor.getString(_cursorIndexOfFriendUserName);
        _result.setFriendUserName(_tmpFriendUserName);
        final String _tmpFriendUserMessage;
        _tmpFriendUserMessage = _cursor.getString(_cursorIndexOfFriendUserMessage);
        _result.setFriendUserMessage(_tmpFriendUserMessage);
        final String _tmpNotificationTime;
        _tmpNotificationTime = _cursor.getString(_cursorIndexOfNotificationTime);
        _result.setNotificationTime(_tmpNotificationTime);
        final String _tmpProfileImage;
        _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        _result.setProfileImage(_tmpProfileImage);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.setUsername(_tmpUsername);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpUserFriendRequestId;
        _tmpUserFriendRequestId = _cursor.getString(_cursorIndexOfUserFriendRequestId);
        _result.setUserFriendRequestId(_tmpUserFriendRequestId);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final int _tmpRoomId;
        _tmpRoomId = _cursor.getInt(_cursorIndexOfRoomId);
        _result.setRoomId(_tmpRoomId);
        final int _tmpTypeId;
        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
        _result.setTypeId(_tmpTypeId);
        final int _tmpReadMe;
        _tmpReadMe = _cursor.getInt(_cursorIndexOfReadMe);
        _result.setReadMe(_tmpReadMe);
        final int _tmpCommentId;
        _tmpCommentId = _cursor.getInt(_cursorIndexOfCommentId);
        _result.setCommentId(_tmpCommentId);
        final int _tmpPostId;
        _tmpPostId = _cursor.getInt(_cursorIndexOfPostId);
        _result.setPostId(_tmpPostId);
        final int _tmpPostDetailId;
        _tmpPostDetailId = _cursor.getInt(_cursorIndexOfPostDetailId);
        _result.setPostDetailId(_tmpPostDetailId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query on both the return path and the exception path.
      _cursor.close();
      _statement.release();
    }
  }
}
