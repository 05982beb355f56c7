/*
 * Reads a single vote row into a CommentVoteEntity from a query supplied by the caller, as a
 * Callable that runs without a transaction. It returns null when the query yields no row and
 * ignores any row past the first. The statement is released in finalize rather than after each
 * call, so the callable can be run again.
 */
package com.lanrotro.plantix.data.database.room.entities;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class CommentVoteCallable implements Callable<CommentVoteEntity> {

  public final RoomSQLiteQuery statement;

  public final CommentDao_Impl dao;

  public CommentVoteCallable(CommentDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public CommentVoteEntity call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, this.statement, false, null);
    final Cursor _cursor_1;

    try {
      _cursor_1 = _cursor;
      // All five vote columns must be in the result, since getColumnIndexOrThrow throws when one
      // is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor_1, "id");
      final int _cursorIndexOfCommentKey = CursorUtil.getColumnIndexOrThrow(_cursor_1, "comment_key");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor_1, "user_id");
      final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor_1, "vote");
      final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor_1, "synced_at");
      final CommentVoteEntity _result;
      if (_cursor_1.moveToFirst()) {
        final String _tmpCommentKey;
        _tmpCommentKey = _cursor_1.getString(_cursorIndexOfCommentKey);
        final String _tmpUserId;
        _tmpUserId = _cursor_1.getString(_cursorIndexOfUserId);
        final int _tmpVote;
        _tmpVote = _cursor_1.getInt(_cursorIndexOfVote);
        final long _tmpSyncedAt;
        _tmpSyncedAt = _cursor_1.getLong(_cursorIndexOfSyncedAt);
        _result = new CommentVoteEntity(_tmpCommentKey,_tmpUserId,_tmpVote,_tmpSyncedAt);
        // The id is assigned after construction because the constructor takes only the other four
        // values; it is read as an int.
        _result.id = _cursor_1.getInt(_cursorIndexOfId);
      }  else  {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    statement.release();
  }
}
