/*
 * Maps comment rows, and their image, text-link and vote rows, between SQLite and entity objects
 * through Room. The constructor prepares one adapter or shared statement for each kind of write.
 * Each public write method binds its arguments, runs inside a transaction on __db and commits only
 * if the work returns without throwing. getCommentDataSync reads one comment, then calls the two
 * relationship fetchers to fill its image and text-link lists from keys gathered in a first pass
 * over the cursor. The upsert, upsertCommentVote and pruneAndInsert overrides wrap the superclass
 * logic in one transaction, so all of its steps commit or roll back together.
 */
package com.lanrotro.plantix.data.database.room.entities;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CommentDao_Impl extends CommentDao {
  /**
   * The database that every adapter and shared statement below is bound to; CommentDataCallable
   * and CommentVoteCallable also reach it through this field.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CommentEntity> __insertionAdapterOfCommentEntity;

  public final EntityInsertionAdapter<CommentEntity> __insertionAdapterOfCommentEntity_1;

  public final EntityInsertionAdapter<CommentImageEntity> __insertionAdapterOfCommentImageEntity;

  public final EntityInsertionAdapter<CommentTextLinkEntity> __insertionAdapterOfCommentTextLinkEntity;

  public final EntityInsertionAdapter<CommentVoteEntity> __insertionAdapterOfCommentVoteEntity;

  public final EntityDeletionOrUpdateAdapter<CommentEntity> __deletionAdapterOfCommentEntity;

  public final EntityDeletionOrUpdateAdapter<CommentEntity> __updateAdapterOfCommentEntity;

  /**
   * Shared statements are compiled once and reused. Each caller acquires one, binds it, runs it
   * and releases it in a finally block so the next call can reuse the same compiled statement.
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCommentNotSyncedSince;

  public final SharedSQLiteStatement __preparedStmtOfDeleteCommentVotesNotSyncedSince;

  public final SharedSQLiteStatement __preparedStmtOfUpdateCommentVote;

  public final SharedSQLiteStatement __preparedStmtOfSetAsAnswer;

  public final SharedSQLiteStatement __preparedStmtOfDeletePlaceholderImages;

  public CommentDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Plain insert for comments: OR IGNORE leaves an existing row with the same key untouched, and
    // insertAndReturnId then yields -1 instead of a row id, which the single-comment upsert tests
    // for.
    this.__insertionAdapterOfCommentEntity = new EntityInsertionAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `comment` (`key`,`creator_uid`,`post_key`,`parent_comment_key`,`text`,`upvote_ctn`,`downvote_ctn`,`view_ctn`,`sub_comment_ctn`,`is_answer`,`deleted`,`created_at`,`synced_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, CommentEntity value) {
        // String columns are bound as SQL NULL when the field is null, because the Android
        // statement's bindString rejects a null value.
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.creator == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.creator);
        }
        if (value.postKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.postKey);
        }
        if (value.parentCommentKey == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentCommentKey);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        // Counters and timestamps are bound as 64-bit integers; positions 6 to 13 must follow the
        // column order listed in the query text above, or values land in the wrong columns.
        stmt.bindLong(6, value.upvoteCount);
        stmt.bindLong(7, value.downvoteCount);
        stmt.bindLong(8, value.viewCount);
        stmt.bindLong(9, value.subCommentCount);
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0 and read back by treating any
        // nonzero value as true.
        _tmp = value.isAnswer ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.createdAt);
        stmt.bindLong(13, value.syncedAt);
      }
    };
    // Same 13-column binding as the adapter above, but OR REPLACE deletes any row with a
    // conflicting key and writes this one in its place, so every stored column takes the entity's
    // value.
    this.__insertionAdapterOfCommentEntity_1 = new EntityInsertionAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `comment` (`key`,`creator_uid`,`post_key`,`parent_comment_key`,`text`,`upvote_ctn`,`downvote_ctn`,`view_ctn`,`sub_comment_ctn`,`is_answer`,`deleted`,`created_at`,`synced_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, CommentEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.creator == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.creator);
        }
        if (value.postKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.postKey);
        }
        if (value.parentCommentKey == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentCommentKey);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        stmt.bindLong(6, value.upvoteCount);
        stmt.bindLong(7, value.downvoteCount);
        stmt.bindLong(8, value.viewCount);
        stmt.bindLong(9, value.subCommentCount);
        final int _tmp;
        _tmp = value.isAnswer ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.createdAt);
        stmt.bindLong(13, value.syncedAt);
      }
    };
    // Image rows are written with OR REPLACE, so saving an image whose key already exists
    // overwrites the old row; the position is bound as a floating-point value, not an integer.
    this.__insertionAdapterOfCommentImageEntity = new EntityInsertionAdapter<CommentImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `comment_image` (`key`,`comment_key`,`position`,`url`,`is_placeholder`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, CommentImageEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.commentKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.commentKey);
        }
        stmt.bindDouble(3, value.position);
        if (value.url == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.url);
        }
        final int _tmp;
        _tmp = value.isPlaceholder ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // Text-link rows are also written with OR REPLACE; the item type and the start and end offsets
    // are bound as integers after the four string columns.
    this.__insertionAdapterOfCommentTextLinkEntity = new EntityInsertionAdapter<CommentTextLinkEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `comment_text_link` (`key`,`comment_key`,`text`,`item_id`,`item_type`,`start`,`end`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, CommentTextLinkEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.commentKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.commentKey);
        }
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.itemId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.itemId);
        }
        stmt.bindLong(5, value.itemType);
        stmt.bindLong(6, value.start);
        stmt.bindLong(7, value.end);
      }
    };
    this.__insertionAdapterOfCommentVoteEntity = new EntityInsertionAdapter<CommentVoteEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a vote whose id field is still 0 is stored without
        // an explicit id; OR IGNORE skips any vote that conflicts with an existing row instead of
        // failing.
        return "INSERT OR IGNORE INTO `comment_vote` (`id`,`comment_key`,`user_id`,`vote`,`synced_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, CommentVoteEntity value) {
        stmt.bindLong(1, value.id);
        if (value.commentKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.commentKey);
        }
        if (value.userId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userId);
        }
        stmt.bindLong(4, value.vote);
        stmt.bindLong(5, value.syncedAt);
      }
    };
    // Deletion matches by key alone; every other field of the passed entity is ignored, so a stale
    // copy of a comment still deletes the stored row.
    this.__deletionAdapterOfCommentEntity = new EntityDeletionOrUpdateAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `comment` WHERE `key` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, CommentEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
      }
    };
    this.__updateAdapterOfCommentEntity = new EntityDeletionOrUpdateAdapter<CommentEntity>(__db) {
      @Override
      public String createQuery() {
        // The key is bound twice, as the new value at position 1 and in the WHERE clause at
        // position 14, so a row is found and rewritten under its own key. OR ABORT makes a
        // constraint violation undo this statement's changes and throw.
        return "UPDATE OR ABORT `comment` SET `key` = ?,`creator_uid` = ?,`post_key` = ?,`parent_comment_key` = ?,`text` = ?,`upvote_ctn` = ?,`downvote_ctn` = ?,`view_ctn` = ?,`sub_comment_ctn` = ?,`is_answer` = ?,`deleted` = ?,`created_at` = ?,`synced_at` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, CommentEntity value) {
        if (value.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.key);
        }
        if (value.creator == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.creator);
        }
        if (value.postKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.postKey);
        }
        if (value.parentCommentKey == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentCommentKey);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        stmt.bindLong(6, value.upvoteCount);
        stmt.bindLong(7, value.downvoteCount);
        stmt.bindLong(8, value.viewCount);
        stmt.bindLong(9, value.subCommentCount);
        final int _tmp;
        _tmp = value.isAnswer ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDeleted ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        stmt.bindLong(12, value.createdAt);
        stmt.bindLong(13, value.syncedAt);
        // Position 14 feeds the WHERE clause; an entity with a null key matches no row, because
        // NULL never compares equal in SQL.
        if (value.key == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.key);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM comment WHERE `key` == ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCommentNotSyncedSince = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Strict less-than: with a timestamp of 100, a row synced at 99 is removed and one synced
        // at exactly 100 is kept.
        final String _query = "DELETE FROM comment WHERE synced_at < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCommentVotesNotSyncedSince = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same cutoff rule as the comment purge, applied to the vote table instead.
        final String _query = "DELETE FROM comment_vote WHERE synced_at < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentVote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the vote and sync time of every vote row matching the given comment and user
        // pair; with no matching row it changes nothing rather than inserting one.
        final String _query = "UPDATE comment_vote SET vote = ?, synced_at = ? WHERE comment_key = ? AND user_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAsAnswer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the flag to 1 on the comment whose key equals the first argument and to 0 on every
        // other comment of the post given by the second argument.
        final String _query = "UPDATE comment SET is_answer = CASE `key`WHEN ? THEN 1 ELSE 0 END WHERE post_key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePlaceholderImages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the placeholder images of one comment; images with is_placeholder 0 stay.
        final String _query = "DELETE FROM comment_image WHERE comment_key == ? AND is_placeholder == 1";
        return _query;
      }
    };
  }

  @Override
  public void delete(final CommentEntity comment) {
    // Room's guard that throws if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the key, so the row is found by key; a comment that is not stored
      // deletes nothing and raises no error.
      __deletionAdapterOfCommentEntity.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<CommentEntity> comments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so either every listed comment is removed or, if one
      // statement throws, none of them is.
      __deletionAdapterOfCommentEntity.handleMultiple(comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCommentNotSyncedSince(final long syncTimestamp) {
    __db.assertNotSuspendingTransaction();
    // The cutoff is bound before the transaction starts; releasing in finally returns the shared
    // statement for reuse even when the delete throws.
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteCommentNotSyncedSince.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommentNotSyncedSince.release(_stmt);
    }
  }

  @Override
  public void deleteCommentVotesNotSyncedSince(final long syncTimestamp) {
    __db.assertNotSuspendingTransaction();
    // Works like the comment purge above, but on its own shared statement, so the two purges never
    // compete for one compiled statement.
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteCommentVotesNotSyncedSince.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, syncTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCommentVotesNotSyncedSince.release(_stmt);
    }
  }

  @Override
  public CommentData getCommentDataSync(final String key) {
    final String _sql = "SELECT * FROM comment WHERE `key` == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which no row's key equals, so the query returns no row and the method
    // returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    // The comment query and both relationship queries run in one transaction, so the child lists
    // match the comment row they are attached to.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final Cursor _cursor_1 = _cursor;
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor_1, "key");
        final int _cursorIndexOfCreatorUid = CursorUtil.getColumnIndexOrThrow(_cursor_1, "creator_uid");
        final int _cursorIndexOfPostKey = CursorUtil.getColumnIndexOrThrow(_cursor_1, "post_key");
        final int _cursorIndexOfParentCommentKey = CursorUtil.getColumnIndexOrThrow(_cursor_1, "parent_comment_key");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor_1, "text");
        final int _cursorIndexOfUpvoteCtn = CursorUtil.getColumnIndexOrThrow(_cursor_1, "upvote_ctn");
        final int _cursorIndexOfDownvoteCtn = CursorUtil.getColumnIndexOrThrow(_cursor_1, "downvote_ctn");
        final int _cursorIndexOfViewCtn = CursorUtil.getColumnIndexOrThrow(_cursor_1, "view_ctn");
        final int _cursorIndexOfSubCommentCtn = CursorUtil.getColumnIndexOrThrow(_cursor_1, "sub_comment_ctn");
        final int _cursorIndexOfIsAnswer = CursorUtil.getColumnIndexOrThrow(_cursor_1, "is_answer");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor_1, "deleted");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor_1, "created_at");
        final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor_1, "synced_at");
        // Maps from comment key to a child list; the first cursor pass only creates empty lists,
        // and the two fetchers then fill those same lists in place.
        final ArrayMap<String, ArrayList<CommentImageEntity>> _collectionimageEntities = new ArrayMap<String, ArrayList<CommentImageEntity>>();
        final ArrayMap<String, ArrayList<CommentTextLinkEntity>> _collectiontextLinkEntities = new ArrayMap<String, ArrayList<CommentTextLinkEntity>>();
        // First pass over every row: each non-null key gets one entry in both maps, and a repeated
        // key reuses its existing list.
        while (_cursor_1.moveToNext()) {
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey;
            _tmpKey = _cursor_1.getString(_cursorIndexOfKey);
            ArrayList<CommentImageEntity> _tmpImageEntitiesCollection = _collectionimageEntities.get(_tmpKey);
            if (_tmpImageEntitiesCollection == null) {
              _tmpImageEntitiesCollection = new ArrayList<CommentImageEntity>();
              _collectionimageEntities.put(_tmpKey, _tmpImageEntitiesCollection);
            }
          }
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor_1.getString(_cursorIndexOfKey);
            ArrayList<CommentTextLinkEntity> _tmpTextLinkEntitiesCollection = _collectiontextLinkEntities.get(_tmpKey_1);
            if (_tmpTextLinkEntitiesCollection == null) {
              _tmpTextLinkEntitiesCollection = new ArrayList<CommentTextLinkEntity>();
              _collectiontextLinkEntities.put(_tmpKey_1, _tmpTextLinkEntitiesCollection);
            }
          }
        }
        // Rewind before reading, since the first pass left the cursor past the last row.
        _cursor_1.moveToPosition(-1);
        // Both fetchers must run before the second pass, because the lists taken from the maps
        // below are only complete after them.
        __fetchRelationshipcommentImageAscomRobPlantixDataDatabaseRoomEntitiesCommentImageEntity(_collectionimageEntities);
        __fetchRelationshipcommentTextLinkAscomRobPlantixDataDatabaseRoomEntitiesCommentTextLinkEntity(_collectiontextLinkEntities);
        final CommentData _result;
        // Only the first row becomes a result; with no row the method returns null, not an empty
        // CommentData.
        if (_cursor_1.moveToFirst()) {
          final CommentEntity _tmpComment;
          // The entity is built unless every column is NULL; in that case comment stays null while
          // the two lists are still set.
          if (!(_cursor_1.isNull(_cursorIndexOfKey) && _cursor_1.isNull(_cursorIndexOfCreatorUid) && _cursor_1.isNull(_cursorIndexOfPostKey) && _cursor_1.isNull(_cursorIndexOfParentCommentKey) && _cursor_1.isNull(_cursorIndexOfText) && _cursor_1.isNull(_cursorIndexOfUpvoteCtn) && _cursor_1.isNull(_cursorIndexOfDownvoteCtn) && _cursor_1.isNull(_cursorIndexOfViewCtn) && _cursor_1.isNull(_cursorIndexOfSubCommentCtn) && _cursor_1.isNull(_cursorIndexOfIsAnswer) && _cursor_1.isNull(_cursorIndexOfDeleted) && _cursor_1.isNull(_cursorIndexOfCreatedAt) && _cursor_1.isNull(_cursorIndexOfSyncedAt))) {
            final String _tmpKey_2;
            if (_cursor_1.isNull(_cursorIndexOfKey)) {
              _tmpKey_2 = null;
            } else {
              _tmpKey_2 = _cursor_1.getString(_cursorIndexOfKey);
            }
            final String _tmpCreator;
            if (_cursor_1.isNull(_cursorIndexOfCreatorUid)) {
              _tmpCreator = null;
            } else {
              _tmpCreator = _cursor_1.getString(_cursorIndexOfCreatorUid);
            }
            final String _tmpPostKey;
            if (_cursor_1.isNull(_cursorIndexOfPostKey)) {
              _tmpPostKey = null;
            } else {
              _tmpPostKey = _cursor_1.getString(_cursorIndexOfPostKey);
            }
            final String _tmpText;
            if (_cursor_1.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor_1.getString(_cursorIndexOfText);
            }
            final int _tmpUpvoteCount;
            // Counts, flags and timestamps are read without null checks, so a NULL in one of these
            // columns reads as 0.
            _tmpUpvoteCount = _cursor_1.getInt(_cursorIndexOfUpvoteCtn);
            final int _tmpDownvoteCount;
            _tmpDownvoteCount = _cursor_1.getInt(_cursorIndexOfDownvoteCtn);
            final int _tmpViewCount;
            _tmpViewCount = _cursor_1.getInt(_cursorIndexOfViewCtn);
            final boolean _tmpIsAnswer;
            final int _tmp;
            _tmp = _cursor_1.getInt(_cursorIndexOfIsAnswer);
            _tmpIsAnswer = _tmp != 0;
            final boolean _tmpIsDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor_1.getInt(_cursorIndexOfDeleted);
            _tmpIsDeleted = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor_1.getLong(_cursorIndexOfCreatedAt);
            final long _tmpSyncedAt;
            _tmpSyncedAt = _cursor_1.getLong(_cursorIndexOfSyncedAt);
            _tmpComment = new CommentEntity(_tmpKey_2,_tmpCreator,_tmpPostKey,_tmpText,_tmpUpvoteCount,_tmpDownvoteCount,_tmpViewCount,_tmpIsAnswer,_tmpIsDeleted,_tmpCreatedAt,_tmpSyncedAt);
            // These two fields are assigned after construction because the constructor takes no
            // parameters for them.
            _tmpComment.parentCommentKey = _cursor_1.getString(_cursorIndexOfParentCommentKey);
            _tmpComment.subCommentCount = _cursor_1.getInt(_cursorIndexOfSubCommentCtn);
          }  else  {
            _tmpComment = null;
          }
          ArrayList<CommentImageEntity> _tmpImageEntitiesCollection_1 = null;
          // Take the lists the fetchers filled; a comment with two images and one link gets a list
          // of two and a list of one.
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey_3;
            _tmpKey_3 = _cursor_1.getString(_cursorIndexOfKey);
            _tmpImageEntitiesCollection_1 = _collectionimageEntities.get(_tmpKey_3);
          }
          // A null key or a key without an entry falls back to a fresh empty list, so the result's
          // lists are never null.
          if (_tmpImageEntitiesCollection_1 == null) {
            _tmpImageEntitiesCollection_1 = new ArrayList<CommentImageEntity>();
          }
          ArrayList<CommentTextLinkEntity> _tmpTextLinkEntitiesCollection_1 = null;
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey_4;
            _tmpKey_4 = _cursor_1.getString(_cursorIndexOfKey);
            _tmpTextLinkEntitiesCollection_1 = _collectiontextLinkEntities.get(_tmpKey_4);
          }
          if (_tmpTextLinkEntitiesCollection_1 == null) {
            _tmpTextLinkEntitiesCollection_1 = new ArrayList<CommentTextLinkEntity>();
          }
          _result = new CommentData();
          _result.comment = _tmpComment;
          _result.imageEntities = _tmpImageEntitiesCollection_1;
          _result.textLinkEntities = _tmpTextLinkEntitiesCollection_1;
        }  else  {
          _result = null;
        }
        // The transaction is marked successful before returning; the cursor and query are freed in
        // the inner finally and the transaction ends in the outer one.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final CommentEntity comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because its key already
      // exists.
      long _result = __insertionAdapterOfCommentEntity.insertAndReturnId(comment);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<CommentEntity> comments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order, with -1 for each comment that was skipped as a duplicate;
      // for three comments where the second exists, the middle entry is -1.
      List<Long> _result = __insertionAdapterOfCommentEntity.insertAndReturnIdsList(comments);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final CommentEntity comment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row whose key equals comment.key; if no such row exists nothing changes and no
      // error is raised.
      __updateAdapterOfCommentEntity.handle(comment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<CommentEntity> comments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each comment is updated in turn inside this one transaction, so a failure on any of them
      // undoes the earlier updates.
      __updateAdapterOfCommentEntity.handleMultiple(comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String key) {
    __db.assertNotSuspendingTransaction();
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and `key == NULL` is never true in SQL, so delete(null) removes
    // nothing.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void upsert(final List<CommentEntity> comments) {
    // The superclass logic runs inside this transaction, so all of its inserts and updates commit
    // or roll back as one unit.
    __db.beginTransaction();
    try {
      super.upsert(comments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final CommentEntity comment) {
    // insert and update each open their own transaction, nested inside this one; when a nested
    // Android transaction ends without success, the outer one rolls back as well.
    __db.beginTransaction();
    try {
      // The insert ignores conflicts, so an existing row is updated instead.
      if (insert(comment) == -1L) {
        update(comment);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertCommentVote(final CommentVoteEntity commentVoteEntity) {
    // Whatever the superclass does to store the vote is applied inside this single transaction.
    __db.beginTransaction();
    try {
      super.upsertCommentVote(commentVoteEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setAsAnswers(final String postId, final List<String> answerIds) {
    __db.assertNotSuspendingTransaction();
    // The SQL is rebuilt on each call because the IN list needs one placeholder per answer id.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE comment SET is_answer = CASE WHEN `key` IN (");
    // answerIds must not be null, since size() and iteration are called on it. An empty list
    // yields `IN ()`, which SQLite treats as false, so every comment of the post is cleared.
    final int _inputSize = answerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") THEN 1 ELSE 0 END WHERE post_key = "); _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final FrameworkSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : answerIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The post id follows all answer placeholders: with answer ids [a, b], those take positions 1
    // and 2 and the post id takes position 3.
    _argIndex = 1 + _inputSize;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    __db.beginTransaction();
    try {
      // Every comment of the post is rewritten: keys in the list get 1 and all others get 0, so
      // earlier answers missing from the list lose the flag.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void pruneAndInsert(final CommentEntity comment,
      final List<CommentImageEntity> imageEntities,
      final List<CommentTextLinkEntity> textLinkEntities) {
    __db.beginTransaction();
    try {
      // Whatever the superclass does with the comment and its image and link lists is committed as
      // one unit, or rolled back entirely if it throws.
      super.pruneAndInsert(comment, imageEntities, textLinkEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public final void __fetchRelationshipcommentImageAscomRobPlantixDataDatabaseRoomEntitiesCommentImageEntity(
      final ArrayMap<String, ArrayList<CommentImageEntity>> _map) {
    // Fills each list in _map with the image rows whose comment_key equals its key. It opens no
    // transaction itself; both shown callers run it inside theirs.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks to stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunk maps hold the same list objects as _map, so rows added in a recursive call land in
      // the caller's lists. With a limit of N and 2N+5 keys, the calls run with N, N and 5 keys.
      ArrayMap<String, ArrayList<CommentImageEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<CommentImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcommentImageAscomRobPlantixDataDatabaseRoomEntitiesCommentImageEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CommentImageEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipcommentImageAscomRobPlantixDataDatabaseRoomEntitiesCommentImageEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per key: three keys give `IN (?,?,?)`, bound in the key set's
    // iteration order.
    _stringBuilder.append("SELECT `key`,`comment_key`,`position`,`url`,`is_placeholder` FROM `comment_image` WHERE `comment_key` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "comment_key");
      // Without a comment_key column, rows cannot be matched to lists, so nothing is added; the
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The other columns are looked up leniently: a missing column yields null, 0 or false for
      // its field instead of throwing.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfCommentKey = CursorUtil.getColumnIndex(_cursor, "comment_key");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
      final int _cursorIndexOfIsPlaceholder = CursorUtil.getColumnIndex(_cursor, "is_placeholder");
      while (_cursor.moveToNext()) {
        // Rows with a null comment_key, or whose key has no list in _map, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CommentImageEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CommentImageEntity _item_1;
            final String _tmpKey_1;
            if (_cursorIndexOfKey == -1) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpCommentKey;
            if (_cursorIndexOfCommentKey == -1) {
              _tmpCommentKey = null;
            } else {
              _tmpCommentKey = _cursor.getString(_cursorIndexOfCommentKey);
            }
            final double _tmpPosition;
            if (_cursorIndexOfPosition == -1) {
              _tmpPosition = 0;
            } else {
              _tmpPosition = _cursor.getDouble(_cursorIndexOfPosition);
            }
            final String _tmpUrl;
            if (_cursorIndexOfUrl == -1) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpIsPlaceholder;
            if (_cursorIndexOfIsPlaceholder == -1) {
              _tmpIsPlaceholder = false;
            } else {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsPlaceholder);
              _tmpIsPlaceholder = _tmp != 0;
            }
            _item_1 = new CommentImageEntity(_tmpKey_1,_tmpCommentKey,_tmpPosition,_tmpUrl,_tmpIsPlaceholder);
            // Images are appended in cursor order; the query sets no ORDER BY, so this order
            // follows SQLite's row order, not the position column.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  public final void __fetchRelationshipcommentTextLinkAscomRobPlantixDataDatabaseRoomEntitiesCommentTextLinkEntity(
      final ArrayMap<String, ArrayList<CommentTextLinkEntity>> _map) {
    // Works like the image fetcher, filling each list in _map with the comment_text_link rows
    // whose comment_key matches its key.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Split large key sets into chunks to stay within SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // As with images, the chunk maps share the outer lists, so the results of each chunked call
      // fill _map directly.
      ArrayMap<String, ArrayList<CommentTextLinkEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<CommentTextLinkEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcommentTextLinkAscomRobPlantixDataDatabaseRoomEntitiesCommentTextLinkEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<CommentTextLinkEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipcommentTextLinkAscomRobPlantixDataDatabaseRoomEntitiesCommentTextLinkEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects all seven link columns; one placeholder is bound per comment key, so three keys give
    // three bound arguments.
    _stringBuilder.append("SELECT `key`,`comment_key`,`text`,`item_id`,`item_type`,`start`,`end` FROM `comment_text_link` WHERE `comment_key` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "comment_key");
      // Without a comment_key column, rows cannot be matched to lists and the lists stay as they
      // were.
      if (_itemKeyIndex == -1) {
        return;
      }
      // A missing column falls back to null for strings and to 0 for item type, start and end.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
      final int _cursorIndexOfCommentKey = CursorUtil.getColumnIndex(_cursor, "comment_key");
      final int _cursorIndexOfText = CursorUtil.getColumnIndex(_cursor, "text");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndex(_cursor, "item_type");
      final int _cursorIndexOfStart = CursorUtil.getColumnIndex(_cursor, "start");
      final int _cursorIndexOfEnd = CursorUtil.getColumnIndex(_cursor, "end");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CommentTextLinkEntity> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final CommentTextLinkEntity _item_1;
            final String _tmpKey_1;
            if (_cursorIndexOfKey == -1) {
              _tmpKey_1 = null;
            } else {
              _tmpKey_1 = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpCommentKey;
            if (_cursorIndexOfCommentKey == -1) {
              _tmpCommentKey = null;
            } else {
              _tmpCommentKey = _cursor.getString(_cursorIndexOfCommentKey);
            }
            final String _tmpText;
            if (_cursorIndexOfText == -1) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpItemId;
            if (_cursorIndexOfItemId == -1) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            }
            final int _tmpItemType;
            if (_cursorIndexOfItemType == -1) {
              _tmpItemType = 0;
            } else {
              _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
            }
            final int _tmpStart;
            if (_cursorIndexOfStart == -1) {
              _tmpStart = 0;
            } else {
              _tmpStart = _cursor.getInt(_cursorIndexOfStart);
            }
            final int _tmpEnd;
            if (_cursorIndexOfEnd == -1) {
              _tmpEnd = 0;
            } else {
              _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
            }
            _item_1 = new CommentTextLinkEntity(_tmpKey_1,_tmpCommentKey,_tmpText,_tmpItemId,_tmpItemType,_tmpStart,_tmpEnd);
            // Links are appended in cursor order; the query does not sort them by start offset.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
