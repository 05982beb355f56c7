/*
 * Room data-access implementation for the pathogen_alert table. The constructor builds two objects
 * from one shared RoomDatabase: an insertion adapter that writes whole alert rows, and a reusable
 * statement that deletes rows by sync time. PathogenAlertIdsCallable reads the public __db field
 * to run its own queries against the same database.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.lanrotro.plantix.data.database.room.entities.PathogenAlertEntity;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PathogenAlertDao_Impl extends PathogenAlertDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PathogenAlertEntity> __insertionAdapterOfPathogenAlertEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNotSyncedSince;

  public PathogenAlertDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPathogenAlertEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // If a row conflicts with an existing key, it replaces the stored row instead of raising
        // an error.
        return "INSERT OR REPLACE INTO `pathogen_alert` (`pathogen_id`,`count`,`severity`,`name`,`image`,`synced_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement stmt, Object o) {
        PathogenAlertEntity value = (PathogenAlertEntity) o;
        // Placeholders are 1-based and follow the column order in the query. The entity field
        // defaultImage fills the image column in slot 5.
        stmt.bindLong(1, value.pathogenId);
        stmt.bindLong(2, value.count);
        stmt.bindLong(3, value.severity);
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.defaultImage == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.defaultImage);
        }
        stmt.bindLong(6, value.syncedAt);
      }
    };
    this.__preparedStmtOfDeleteNotSyncedSince = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every alert whose synced_at is below the bound cutoff. With a cutoff of 1000, a
        // row synced at 999 is deleted and a row synced at 1000 is kept.
        final String _query = "DELETE FROM pathogen_alert WHERE synced_at < ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
  }
}
