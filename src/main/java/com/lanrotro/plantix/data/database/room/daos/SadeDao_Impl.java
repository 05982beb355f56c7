/*
 * Implements the Room DAO for the sade_config and sade_order tables; config reads only ever look
 * at the row with id 1. The constructor builds two insertion adapters and two shared delete
 * statements on one RoomDatabase. Each write method runs one of them inside its own transaction,
 * which commits only if no exception escapes. Reads either map a cursor row straight away or hand
 * a Callable to the invalidation tracker, whose LiveData re-runs the query whenever the named
 * table changes. Those Callables keep their query until they are finalized instead of releasing it
 * after one run.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.lanrotro.plantix.data.database.room.entities.SadeConfigEntity;
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;

import java.util.concurrent.Callable;

public final class SadeDao_Impl extends SadeDao {
    /**
     * Database that every statement here runs on; the Callable classes in this package also read
     * this field directly to open their cursors.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<SadeConfigEntity> __insertionAdapterOfSadeConfigEntity;

    public final EntityInsertionAdapter<SadeOrderEntity> __insertionAdapterOfSadeOrderEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAllLastOrders;

    public final SharedSQLiteStatement __preparedStmtOfDeleteSadeConfig;

    public SadeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSadeConfigEntity = new EntityInsertionAdapter<SadeConfigEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with the new config is removed and the new
                // values are written, instead of the insert failing.
                return "INSERT OR REPLACE INTO `sade_config` (`id`,`is_sade_active`,`latitude`,`longitude`,`sync_state`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, SadeConfigEntity value) {
                stmt.bindLong(1, value.id);
                // SQLite has no boolean type, so the flag is stored as 1 or 0; the read methods
                // turn any non-zero value back into true.
                final int _tmp = value.isSadeActive ? 1 : 0;
                stmt.bindLong(2, _tmp);
                stmt.bindDouble(3, value.latitude);
                stmt.bindDouble(4, value.longitude);
                stmt.bindLong(5, value.syncState);
            }
        };
        this.__insertionAdapterOfSadeOrderEntity = new EntityInsertionAdapter<SadeOrderEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0
                // is not stored with the literal key 0. OR ABORT makes a conflicting row fail the
                // insert with an exception instead of replacing it.
                return "INSERT OR ABORT INTO `sade_order` (`id`,`retailer_name`,`retailer_shop_front_image`,`retailer_phone_number`,`crop_key`,`pathogen_id`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, SadeOrderEntity value) {
                stmt.bindLong(1, value.id);
                // Null string fields are bound as SQL NULL explicitly rather than passed to
                // bindString; the same pattern repeats for the next three columns.
                if (value.retailerName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.retailerName);
                }
                if (value.retailerShopFrontImageUrl == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.retailerShopFrontImageUrl);
                }
                if (value.retailerPhoneNumber == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.retailerPhoneNumber);
                }
                if (value.cropKey == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.cropKey);
                }
                stmt.bindLong(6, value.pathogenId);
                stmt.bindLong(7, value.createdAt);
            }
        };
        // Shared statements compile their SQL once and are lent out by acquire and handed back by
        // release. Each delete method must therefore release its statement in finally so the next
        // call can reuse it.
        this.__preparedStmtOfDeleteAllLastOrders = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sade_order";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSadeConfig = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sade_config";
                return _query;
            }
        };
    }

    @Override
    public void insertSadeConfig(final SadeConfigEntity config) {
        __db.assertNotSuspendingTransaction();
        // The explicit transaction means an exception from the adapter skips
        // setTransactionSuccessful, so endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSadeConfigEntity.insert(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<SadeConfigEntity> getSadeConfig() {
        // Only the row with id 1 is read; when it does not exist the Callable returns null and the
        // LiveData emits null.
        final String _sql = "SELECT * FROM sade_config WHERE id == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches sade_config and re-runs this Callable after each change to that
        // table, so the statement must outlive a single call. That is why it is released in
        // finalize and not after the query.
        return __db.mInvalidationTracker.createLiveData(new String[] {"sade_config"}, false, new Callable<SadeConfigEntity>() {
            @Override
            public SadeConfigEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are resolved by name, so the column order of SELECT * does not
                    // matter, but a missing column throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsSadeActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sade_active");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
                    final SadeConfigEntity _result;
                    if(_cursor.moveToFirst()) {
                        final boolean _tmpIsSadeActive;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSadeActive);
                        _tmpIsSadeActive = _tmp != 0;
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final int _tmpSyncState;
                        _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                        // The constructor takes no id, so the key is copied onto the result after
                        // construction.
                        _result = new SadeConfigEntity(_tmpIsSadeActive,_tmpLatitude,_tmpLongitude,_tmpSyncState);
                        _result.id = _cursor.getInt(_cursorIndexOfId);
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
    public SadeConfigEntity getSadeConfigSync() {
        // Blocking twin of getSadeConfig with the same query and mapping. Here the statement is
        // used once, so it is released in finally together with the cursor.
        final String _sql = "SELECT * FROM sade_config WHERE id == 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsSadeActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_sade_active");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_state");
            final SadeConfigEntity _result;
            if(_cursor.moveToFirst()) {
                final boolean _tmpIsSadeActive;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSadeActive);
                _tmpIsSadeActive = _tmp != 0;
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final int _tmpSyncState;
                _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                _result = new SadeConfigEntity(_tmpIsSadeActive,_tmpLatitude,_tmpLongitude,_tmpSyncState);
                _result.id = _cursor.getInt(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteSadeConfig() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens and handed back only after
        // the transaction ends, in finally, so it returns to reuse even when the delete throws.
        final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteSadeConfig.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSadeConfig.release(_stmt);
        }
    }

    @Override
    public void insertOrder(final SadeOrderEntity order) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If OR ABORT rejects the row, the exception leaves the transaction unmarked and
            // endTransaction rolls it back.
            __insertionAdapterOfSadeOrderEntity.insert(order);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllLastOrders() {
        // Clears every row of sade_order with no filter, inside its own transaction.
        __db.assertNotSuspendingTransaction();
        final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteAllLastOrders.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllLastOrders.release(_stmt);
        }
    }

    @Override
    public LiveData<SadeOrderEntity> getSadeOrder(final int orderId) {
        final String _sql = "SELECT * FROM sade_order WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The order id fills the query's single parameter. If no row has that id, the LiveData
        // emits null.
        _statement.bindLong(1, orderId);
        // From here on SadeOrderCallable owns _statement and releases it only when finalized; the
        // tracker re-runs it after every change to sade_order.
        return __db.getInvalidationTracker().createLiveData(new String[] {"sade_order"}, false, new SadeOrderCallable(this, _statement));
    }
}
