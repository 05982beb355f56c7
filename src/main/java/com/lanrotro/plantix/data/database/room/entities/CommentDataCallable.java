/*
 * Loads one comment with its image and text-link lists from a query supplied by the caller, as a
 * Callable that can be run later or on another thread. call() mirrors
 * CommentDao_Impl.getCommentDataSync: inside a transaction on the DAO's database it gathers
 * comment keys in a first cursor pass, has the DAO's two relationship fetchers fill the lists,
 * then builds a CommentData from the first row only. The statement stays bound across calls and is
 * released in finalize, so the same callable can be called repeatedly.
 */
package com.lanrotro.plantix.data.database.room.entities;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CommentDataCallable implements Callable<CommentData> {

  /**
   * Holds the caller's SQL and bound arguments; it must select every comment column, because each
   * one is looked up with getColumnIndexOrThrow, which throws on a missing column.
   */
  public final RoomSQLiteQuery statement;

  public final CommentDao_Impl dao;

  public CommentDataCallable(CommentDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public CommentData call() throws Exception {
    // The transaction makes the comment row and its child rows come from one consistent read; it
    // ends in the outer finally whether or not the read succeeds.
    dao.__db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(dao.__db, this.statement, true, null);
      final Cursor _cursor_1;

      try {
        _cursor_1 = _cursor;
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
        // Key-to-list maps that the fetchers fill in place; each distinct non-null key gets
        // exactly one empty list in each map.
        final ArrayMap<String, ArrayList<CommentImageEntity>> _collectionimageEntities = new ArrayMap<String, ArrayList<CommentImageEntity>>();
        final ArrayMap<String, ArrayList<CommentTextLinkEntity>> _collectiontextLinkEntities = new ArrayMap<String, ArrayList<CommentTextLinkEntity>>();
        while (_cursor_1.moveToNext()) {
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey;
            _tmpKey = _cursor_1.getString(_cursorIndexOfKey);
            if (_collectionimageEntities.get(_tmpKey) == null) {
              _collectionimageEntities.put(_tmpKey, new ArrayList<CommentImageEntity>());
            }
          }
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey_1;
            _tmpKey_1 = _cursor_1.getString(_cursorIndexOfKey);
            if (_collectiontextLinkEntities.get(_tmpKey_1) == null) {
              _collectiontextLinkEntities.put(_tmpKey_1, new ArrayList<CommentTextLinkEntity>());
            }
          }
        }
        // Rewind so that moveToFirst below starts again from the first row after the key pass.
        _cursor_1.moveToPosition(-1);
        // Both fetchers run before any result is built, because the lists looked up afterwards are
        // only complete once they return.
        dao.__fetchRelationshipcommentImageAscomRobPlantixDataDatabaseRoomEntitiesCommentImageEntity(_collectionimageEntities);
        dao.__fetchRelationshipcommentTextLinkAscomRobPlantixDataDatabaseRoomEntitiesCommentTextLinkEntity(_collectiontextLinkEntities);
        final CommentData _result;
        // No row gives a null result; rows past the first are only used to collect keys.
        if (_cursor_1.moveToFirst()) {
          final CommentEntity _tmpComment;
          // A row whose columns are all NULL yields a CommentData with a null comment but empty
          // lists.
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
            // Counts, flags and timestamps are read without null checks, so a NULL in any of them
            // reads as 0.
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
            // Set after construction, since the constructor has no parameters for these two
            // columns.
            _tmpComment.parentCommentKey = _cursor_1.getString(_cursorIndexOfParentCommentKey);
            _tmpComment.subCommentCount = _cursor_1.getInt(_cursorIndexOfSubCommentCtn);
          }  else  {
            _tmpComment = null;
          }
          ArrayList<CommentImageEntity> _tmpImageEntitiesCollection = null;
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey_3;
            _tmpKey_3 = _cursor_1.getString(_cursorIndexOfKey);
            _tmpImageEntitiesCollection = _collectionimageEntities.get(_tmpKey_3);
          }
          // A missing list becomes an empty one, so the result's lists are never null.
          if (_tmpImageEntitiesCollection == null) {
            _tmpImageEntitiesCollection = new ArrayList<CommentImageEntity>();
          }
          ArrayList<CommentTextLinkEntity> _tmpTextLinkEntitiesCollection = null;
          if (!_cursor_1.isNull(_cursorIndexOfKey)) {
            final String _tmpKey_4;
            _tmpKey_4 = _cursor_1.getString(_cursorIndexOfKey);
            _tmpTextLinkEntitiesCollection = _collectiontextLinkEntities.get(_tmpKey_4);
          }
          if (_tmpTextLinkEntitiesCollection == null) {
            _tmpTextLinkEntitiesCollection = new ArrayList<CommentTextLinkEntity>();
          }
          _result = new CommentData();
          _result.comment = _tmpComment;
          _result.imageEntities = _tmpImageEntitiesCollection;
          _result.textLinkEntities = _tmpTextLinkEntitiesCollection;
        }  else  {
          _result = null;
        }
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // Only the cursor is closed here; the statement is kept so the callable can run again.
        _cursor.close();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }

  @Override
  public void finalize() {
    // Releasing the query returns it to Room's shared query pool once this callable is collected.
    statement.release();
  }
}
