/*
 * Room's implementation of DeepLinkDao, built around one RoomDatabase. Prepared adapters supply
 * the SQL and bind entity fields for insert, delete and update, and a shared statement serves
 * setDone. Each insert, delete, update and setDone asserts it is not in a suspending transaction,
 * runs inside its own transaction and commits only after the adapter call returns, so a failure
 * rolls that write back. The upsert methods reuse insert and update inside one enclosing
 * transaction.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrotro.plantix.data.database.room.entities.DeepLinkEntity;

import java.util.List;

@SuppressWarnings("unchecked")
public final class DeepLinkDao_Impl extends DeepLinkDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<DeepLinkEntity> __insertionAdapterOfDeepLinkEntity;

  public final EntityDeletionOrUpdateAdapter<DeepLinkEntity> __deletionAdapterOfDeepLinkEntity;

  public final EntityDeletionOrUpdateAdapter<DeepLinkEntity> __updateAdapterOfDeepLinkEntity;

  public final SharedSQLiteStatement __preparedStmtOfSetDone;

  public DeepLinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeepLinkEntity = new EntityInsertionAdapter<DeepLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, leaving the id to the database. OR IGNORE skips a
        // conflicting row, and the adapter then reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `deep_link` (`id`,`link`,`type`,`done`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeepLinkEntity value) {
        stmt.bindLong(1, value.id);
        if (value.link == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.link);
        }
        stmt.bindLong(3, value.type);
        final int _tmp;
        // The boolean is written as 1 or 0, matching how the readers decode done.
        _tmp = value.isDone ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.createdAt);
      }
    };
    this.__deletionAdapterOfDeepLinkEntity = new EntityDeletionOrUpdateAdapter<DeepLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone, so only the entity's id field matters.
        return "DELETE FROM `deep_link` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeepLinkEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfDeepLinkEntity = new EntityDeletionOrUpdateAdapter<DeepLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // Binds id twice, once as the new value and once as the WHERE key, so the row keeps its id
        // and every other column is overwritten from the entity. A missing row updates nothing and
        // raises no error.
        return "UPDATE OR ABORT `deep_link` SET `id` = ?,`link` = ?,`type` = ?,`done` = ?,`created_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeepLinkEntity value) {
        stmt.bindLong(1, value.id);
        if (value.link == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.link);
        }
        stmt.bindLong(3, value.type);
        final int _tmp;
        _tmp = value.isDone ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.createdAt);
        stmt.bindLong(6, value.id);
      }
    };
    // One compiled statement is shared by all setDone calls; acquire hands it out and release
    // returns it.
    this.__preparedStmtOfSetDone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE deep_link SET done = 1 WHERE link = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(DeepLinkEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDeepLinkEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DeepLinkEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeepLinkEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(List<DeepLinkEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDeepLinkEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(List<DeepLinkEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfDeepLinkEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DeepLinkEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDeepLinkEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setDone(String link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDone.acquire();
    int _argIndex = 1;
    // A null link binds NULL, and since NULL never equals anything in SQL, no row changes.
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse even when the update
      // throws.
      __preparedStmtOfSetDone.release(_stmt);
    }
  }

  @Override
  public void update(List<DeepLinkEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDeepLinkEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(DeepLinkEntity item) {
    __db.beginTransaction();
    try {
      // Because insert ignores conflicts, -1 means the row already exists and the entity is
      // written by update instead; both steps share this transaction.
      if (insert(item) == -1L) {
        update(item);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsert(List<DeepLinkEntity> list) {
    __db.beginTransaction();
    try {
      // BaseDao's list upsert already carries @Transaction. The explicit transaction here makes
      // its insert and update commit together.
      super.upsert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
