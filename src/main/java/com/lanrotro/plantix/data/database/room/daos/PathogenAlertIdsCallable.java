/*
 * Runs a prepared single-column query on the alert DAO's database and returns the first column of
 * every row as a list of Integers, keeping SQL NULLs as null entries.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PathogenAlertIdsCallable implements Callable<List<Integer>> {
  public final RoomSQLiteQuery _statement;

  public final PathogenAlertDao_Impl dao;

  public PathogenAlertIdsCallable(PathogenAlertDao_Impl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  @Override
  public List<Integer> call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, this._statement, false, null);
    try {
      // The list is presized to the cursor's row count. An empty result gives an empty list, not
      // null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even when reading a row throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // The pooled statement is released only when this object is finalized, so call() can run again
    // on the same bound query until then.
    _statement.release();
  }
}
