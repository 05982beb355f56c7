/*
 * Room implementation of SadeCropPathogensDao for sade_crop_pathogen, whose rows are identified by
 * the pair of crop_key and pathogen_id. The constructor prepares insert, delete, update and
 * delete-all statements once. Each single-entity or list write wraps one of those statements in
 * its own transaction. upsert and the list update nest those calls inside an outer transaction, so
 * the combined steps commit or roll back together. get returns LiveData that re-runs its query
 * whenever the table is invalidated.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.lanrotro.plantix.data.database.room.entities.SadeCropPathogenEntity;

import java.util.List;
import java.util.concurrent.Callable;

public final class SadeCropPathogensDao_Impl extends SadeCropPathogensDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SadeCropPathogenEntity> __insertionAdapterOfSadeCropPathogenEntity;

  public final EntityDeletionOrUpdateAdapter<SadeCropPathogenEntity> __deletionAdapterOfSadeCropPathogenEntity;

  public final EntityDeletionOrUpdateAdapter<SadeCropPathogenEntity> __updateAdapterOfSadeCropPathogenEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SadeCropPathogensDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSadeCropPathogenEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing one is skipped rather than raising an error. The
        // insert methods report -1 as the id of each skipped row.
        return "INSERT OR IGNORE INTO `sade_crop_pathogen` (`crop_key`,`pathogen_id`) VALUES (?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, Object o) {
        SadeCropPathogenEntity value = (SadeCropPathogenEntity) o;
        if (value.cropKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cropKey);
        }
        stmt.bindLong(2, value.pathogenId);
      }
    };
    this.__deletionAdapterOfSadeCropPathogenEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Both columns must match, so deleting an entity removes only that exact crop-pathogen
        // pair.
        return "DELETE FROM `sade_crop_pathogen` WHERE `crop_key` = ? AND `pathogen_id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, Object o) {
        SadeCropPathogenEntity value = (SadeCropPathogenEntity) o;
        if (value.cropKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cropKey);
        }
        stmt.bindLong(2, value.pathogenId);
      }
    };
    this.__updateAdapterOfSadeCropPathogenEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // The SET values and the WHERE key come from the same entity fields, so the row is located
        // by its current crop_key and pathogen_id.
        return "UPDATE OR ABORT `sade_crop_pathogen` SET `crop_key` = ?,`pathogen_id` = ? WHERE `crop_key` = ? AND `pathogen_id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, Object o) {
        SadeCropPathogenEntity value = (SadeCropPathogenEntity) o;
        if (value.cropKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.cropKey);
        }
        stmt.bindLong(2, value.pathogenId);
        if (value.cropKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cropKey);
        }
        stmt.bindLong(4, value.pathogenId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Reused by SadeCropPathogensDao.update(List) to empty the table before the new list is
        // inserted.
        final String _query = "DELETE FROM sade_crop_pathogen";
        return _query;
      }
    };
  }

  @Override
  public void delete(final SadeCropPathogenEntity entity) {
    // Fails if a suspending transaction is active, so this blocking write is kept out of coroutine
    // transactions.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSadeCropPathogenEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<SadeCropPathogenEntity> get(final String cropKey, final int pathogenId) {
    final String _sql = "SELECT * FROM sade_crop_pathogen WHERE crop_key == ? AND pathogen_id == ?";
    // The query is taken from a pool and sized for two arguments. It stays bound for the life of
    // the LiveData and goes back to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null cropKey binds SQL NULL. Because crop_key == NULL matches no row, the LiveData then
    // emits null.
    if (cropKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cropKey);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, pathogenId);
    // Observes only sade_crop_pathogen. The false flag means the query is not run inside a
    // transaction, and each invalidation of the table re-runs call().
    return __db.mInvalidationTracker.createLiveData(new String[]{"sade_crop_pathogen"}, false, new Callable<SadeCropPathogenEntity>() {
      @Override
      public SadeCropPathogenEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCropKey = CursorUtil.getColumnIndexOrThrow(_cursor, "crop_key");
          final int _cursorIndexOfPathogenId = CursorUtil.getColumnIndexOrThrow(_cursor, "pathogen_id");
          final SadeCropPathogenEntity _result;
          // Only the first row is read. With no match, the emitted value is null.
          if(_cursor.moveToFirst()) {
            final String _tmpCropKey;
            _tmpCropKey = _cursor.getString(_cursorIndexOfCropKey);
            final int _tmpPathogenId;
            _tmpPathogenId = _cursor.getInt(_cursorIndexOfPathogenId);
            _result = new SadeCropPathogenEntity(_tmpCropKey,_tmpPathogenId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final SadeCropPathogenEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when the pair already existed and the insert was ignored.
      final long _result = __insertionAdapterOfSadeCropPathogenEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SadeCropPathogenEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSadeCropPathogenEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final SadeCropPathogenEntity entity) {
    // No assertNotSuspendingTransaction here, because the nested insert and update each perform
    // that check themselves.
    __db.beginTransaction();
    try {
      // Insert is ignored on conflict (returns -1), so fall back to an update.
      if (insert(entity) == -1L) {
        // The outer transaction makes the ignored insert and this update commit as one unit; an
        // exception in either rolls both back.
        update(entity);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<SadeCropPathogenEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSadeCropPathogenEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<SadeCropPathogenEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Ids come back in input order, with -1 for each pair that was already stored.
      final List<Long> _result = __insertionAdapterOfSadeCropPathogenEntity.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<SadeCropPathogenEntity> sadeCropPathogenEntities) {
    __db.beginTransaction();
    try {
      // Runs the inherited delete-all-then-insert inside this outer transaction, so a failed
      // insert also rolls back the emptied table.
      SadeCropPathogensDao_Impl.super.update(sadeCropPathogenEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(final List<SadeCropPathogenEntity> entities) {
    __db.beginTransaction();
    try {
      // Delegates to the inherited list upsert and wraps it in one transaction, so the whole list
      // commits or fails together.
      SadeCropPathogensDao_Impl.super.upsert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
