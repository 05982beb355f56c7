/*
 * Data access for the NPK calculator tables, built on one RoomDatabase. The constructor prepares
 * insertion, deletion and update adapters plus three shared statements. Each write wraps one
 * adapter or statement call in its own transaction, and the fertilizer upserts nest insert and
 * update inside an outer one. Reads query focus_crop or selected_crop_npk either once or as
 * LiveData that reruns when the table changes. The public relation loaders fill caller-supplied
 * key-to-list maps in place, split large key sets into chunks, and chain from scheduled inputs to
 * their scheduled fertilizers and on to fertilizer rows.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import com.lanrotro.plantix.data.database.room.entities.FertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity;
import com.lanrotro.plantix.data.database.room.entities.NpkData;
import com.lanrotro.plantix.data.database.room.entities.ScheduleInputData;
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerData;
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity;
import com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity;
import com.lanrotro.plantix.data.database.room.entities.SeasonalInputData;
import com.lanrotro.plantix.data.database.room.entities.SelectedCropNpkEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Every field is created once in the constructor and shared by all calls. __db is also used
 * directly by FertilizerSchemeCallable, which opens its own transaction on it and calls the
 * relation loaders below.
 */
public final class NpkCalculatorDao_Impl extends NpkCalculatorDao {
            public final RoomDatabase __db;
            public final EntityInsertionAdapter<FertilizerEntity> __insertionAdapterOfFertilizerEntity;
            public final EntityInsertionAdapter<FertilizerSchemeEntity> __insertionAdapterOfFertilizerSchemeEntity;
            public final EntityInsertionAdapter<SeasonalFertilizerEntity> __insertionAdapterOfSeasonalFertilizerEntity;
            public final EntityInsertionAdapter<ScheduledInputEntity> __insertionAdapterOfScheduledInputEntity;
            public final EntityInsertionAdapter<ScheduledFertilizerEntity> __insertionAdapterOfScheduledFertilizerEntity;
            public final EntityInsertionAdapter<SelectedCropNpkEntity> __insertionAdapterOfSelectedCropNpkEntity;
            public final EntityDeletionOrUpdateAdapter<FertilizerEntity> __deletionAdapterOfFertilizerEntity;
            public final EntityDeletionOrUpdateAdapter<FertilizerEntity> __updateAdapterOfFertilizerEntity;
            /**
             * Shared statements are compiled once and handed out through acquire and release. Each
             * method binds all of its parameters again after acquire, because a reused statement
             * keeps its old bindings.
             */
            public final SharedSQLiteStatement __preparedStmtOfDeleteSelectedNpkValues;
            public final SharedSQLiteStatement __preparedStmtOfUpdateSelectionOnScheme;
            public final SharedSQLiteStatement __preparedStmtOfClearSelectionOnScheme;
            public NpkCalculatorDao_Impl(@NonNull final RoomDatabase __db) {
              super();
              this.__db = __db;
              // OR IGNORE leaves an existing row with the same key untouched, and the insert then
              // reports -1. The single-entity upsert relies on that -1 to decide whether to update
              // instead.
              this.__insertionAdapterOfFertilizerEntity = new EntityInsertionAdapter<FertilizerEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      return "INSERT OR IGNORE INTO `fertilizer` (`id`,`name`) VALUES (?,?)";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final FertilizerEntity value) {
                      // The Android statement API does not accept null in bindString, so a null
                      // field is bound as SQL NULL explicitly. The same pattern appears in every
                      // bind and query below.
                      if (value.fertilizerId == null) {
                        stmt.bindNull(1);
                      } else {
                        stmt.bindString(1, value.fertilizerId);
                      }
                      if (value.name == null) {
                        stmt.bindNull(2);
                      } else {
                        stmt.bindString(2, value.name);
                      }
                    }
                  };
              this.__insertionAdapterOfFertilizerSchemeEntity = new EntityInsertionAdapter<FertilizerSchemeEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      // nullif(?, 0) turns an id of 0 into NULL, so SQLite picks the key when id
                      // is an INTEGER PRIMARY KEY column. A non-zero id is inserted as given.
                      // Under OR FAIL, a clash raises an error instead of overwriting the existing
                      // row.
                      return "INSERT OR FAIL INTO `fertilizer_scheme` (`id`,`selected`,`unit`,`crop_key`) VALUES (nullif(?, 0),?,?,?)";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final FertilizerSchemeEntity value) {
                      stmt.bindLong(1, value.id);
                      // The boolean is stored as 1 or 0, which matches the non-zero test used when
                      // schemes are read back.
                      final int _tmp = value.selected ? 1 : 0;
                      stmt.bindLong(2, _tmp);
                      if (value.unit == null) {
                        stmt.bindNull(3);
                      } else {
                        stmt.bindString(3, value.unit);
                      }
                      if (value.cropKey == null) {
                        stmt.bindNull(4);
                      } else {
                        stmt.bindString(4, value.cropKey);
                      }
                    }
                  };
              this.__insertionAdapterOfSeasonalFertilizerEntity = new EntityInsertionAdapter<SeasonalFertilizerEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      // Same zero-id rule as schemes. scheme_id is the column the seasonal
                      // relation loader selects by, so it links each row to a fertilizer_scheme
                      // id.
                      return "INSERT OR FAIL INTO `fertilizer_seasonal` (`id`,`scheme_id`,`fertilizer_id`,`amount`) VALUES (nullif(?, 0),?,?,?)";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final SeasonalFertilizerEntity value) {
                      stmt.bindLong(1, value.id);
                      stmt.bindLong(2, value.schemeId);
                      if (value.fertilizerId == null) {
                        stmt.bindNull(3);
                      } else {
                        stmt.bindString(3, value.fertilizerId);
                      }
                      stmt.bindDouble(4, value.amount);
                    }
                  };
              this.__insertionAdapterOfScheduledInputEntity = new EntityInsertionAdapter<ScheduledInputEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      // The scheduled-input loader selects these rows by scheme_id. Their own id
                      // is the value fertilizer_scheduled rows refer to through input_id.
                      return "INSERT OR FAIL INTO `scheduled_input` (`id`,`scheme_id`,`week`) VALUES (nullif(?, 0),?,?)";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final ScheduledInputEntity value) {
                      stmt.bindLong(1, value.id);
                      stmt.bindLong(2, value.schemeId);
                      stmt.bindLong(3, value.week);
                    }
                  };
              this.__insertionAdapterOfScheduledFertilizerEntity = new EntityInsertionAdapter<ScheduledFertilizerEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      // The scheduled-fertilizer loader selects by input_id, so this column ties
                      // each row to a scheduled_input id. fertilizer_id in turn is looked up in
                      // the fertilizer table.
                      return "INSERT OR FAIL INTO `fertilizer_scheduled` (`id`,`input_id`,`fertilizer_id`,`amount`) VALUES (nullif(?, 0),?,?,?)";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final ScheduledFertilizerEntity value) {
                      stmt.bindLong(1, value.id);
                      stmt.bindLong(2, value.inputId);
                      if (value.fertilizerId == null) {
                        stmt.bindNull(3);
                      } else {
                        stmt.bindString(3, value.fertilizerId);
                      }
                      stmt.bindDouble(4, value.amount);
                    }
                  };
              this.__insertionAdapterOfSelectedCropNpkEntity = new EntityInsertionAdapter<SelectedCropNpkEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      // OR REPLACE removes a row that conflicts on a unique key before inserting.
                      // If crop_key is that key, saving a crop again overwrites its three values
                      // instead of failing.
                      return "INSERT OR REPLACE INTO `selected_crop_npk` (`crop_key`,`nitrogen_value`,`phosphorus_value`,`potassium_value`) VALUES (?,?,?,?)";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final SelectedCropNpkEntity value) {
                      if (value.cropKey == null) {
                        stmt.bindNull(1);
                      } else {
                        stmt.bindString(1, value.cropKey);
                      }
                      stmt.bindLong(2, value.nitrogenValue);
                      stmt.bindLong(3, value.phosphorusValue);
                      stmt.bindLong(4, value.potassiumValue);
                    }
                  };
              this.__deletionAdapterOfFertilizerEntity = new EntityDeletionOrUpdateAdapter<FertilizerEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      // Rows are matched by id only. With a null fertilizerId the condition
                      // becomes id = NULL, which matches no row in SQL, so nothing is deleted.
                      return "DELETE FROM `fertilizer` WHERE `id` = ?";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final FertilizerEntity value) {
                      if (value.fertilizerId == null) {
                        stmt.bindNull(1);
                      } else {
                        stmt.bindString(1, value.fertilizerId);
                      }
                    }
                  };
              this.__updateAdapterOfFertilizerEntity = new EntityDeletionOrUpdateAdapter<FertilizerEntity>(__db) {
                    @Override
                    @NonNull
                    public String createQuery() {
                      // The id is bound both to SET and to WHERE, so this rewrites the name of the
                      // row with the same id and can never change an id. OR ABORT undoes just this
                      // statement on a constraint error.
                      return "UPDATE OR ABORT `fertilizer` SET `id` = ?,`name` = ? WHERE `id` = ?";
                    }

                    @Override
                    public void bind(@NonNull final FrameworkSQLiteStatement stmt,
                        @NonNull final FertilizerEntity value) {
                      if (value.fertilizerId == null) {
                        stmt.bindNull(1);
                      } else {
                        stmt.bindString(1, value.fertilizerId);
                      }
                      if (value.name == null) {
                        stmt.bindNull(2);
                      } else {
                        stmt.bindString(2, value.name);
                      }
                      if (value.fertilizerId == null) {
                        stmt.bindNull(3);
                      } else {
                        stmt.bindString(3, value.fertilizerId);
                      }
                    }
                  };
              this.__preparedStmtOfDeleteSelectedNpkValues = new SharedSQLiteStatement(__db) {
                    @NonNull
                    public String createQuery() {
                      // A null crop key compares as crop_key = NULL, which matches nothing, so the
                      // call then deletes no row.
                      final String _query = "DELETE FROM selected_crop_npk WHERE crop_key = ?";
                      return _query;
                    }
                  };
              this.__preparedStmtOfUpdateSelectionOnScheme = new SharedSQLiteStatement(__db) {
                    @NonNull
                    public String createQuery() {
                      // Parameter 1 chooses the scheme and parameter 2 the crop. For crop "rice"
                      // and id 5, rice's scheme 5 gets selected = 1 and every other rice scheme
                      // gets 0. Schemes of other crops are not touched.
                      final String _query = "UPDATE fertilizer_scheme SET selected = CASE id WHEN ? THEN 1 ELSE 0 END WHERE crop_key = ?";
                      return _query;
                    }
                  };
              this.__preparedStmtOfClearSelectionOnScheme = new SharedSQLiteStatement(__db) {
                    @NonNull
                    public String createQuery() {
                      // Sets selected to 0 for every scheme of the crop without choosing a new
                      // one. A null key matches no row.
                      final String _query = "UPDATE fertilizer_scheme SET selected = 0 WHERE crop_key = ?";
                      return _query;
                    }
                  };
            }

            @Override
            public long insert(final FertilizerEntity item) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // Returns the new row id, or -1 when OR IGNORE skipped the row because its id
                // already exists.
                final long _result = __insertionAdapterOfFertilizerEntity.insertAndReturnId(item);
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public List<Long> insert(final List<FertilizerEntity> items) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // One result per item in input order, with -1 for each item skipped by OR IGNORE.
                // All items share this transaction.
                final List<Long> _result = __insertionAdapterOfFertilizerEntity.insertAndReturnIdsList(items);
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public long insertScheme(final FertilizerSchemeEntity scheme) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // With an id of 0, the returned value is the key SQLite assigned to the new
                // scheme.
                final long _result = __insertionAdapterOfFertilizerSchemeEntity.insertAndReturnId(scheme);
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void insertSeasonalList(final List<SeasonalFertilizerEntity> items) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // The whole list is inserted under one transaction. If any item fails under OR
                // FAIL, the exception skips setTransactionSuccessful and none of the batch is
                // committed.
                __insertionAdapterOfSeasonalFertilizerEntity.insert(items);
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public long insertScheduledInput(final ScheduledInputEntity scheduledInputEntity) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // Returns the row id of the new scheduled_input row.
                final long _result = __insertionAdapterOfScheduledInputEntity.insertAndReturnId(scheduledInputEntity);
                __db.setTransactionSuccessful();
                return _result;
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void insertScheduledFertilizers(
                final List<ScheduledFertilizerEntity> scheduledFertilizerEntity) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // Same all-or-nothing rule as the seasonal batch: one failing item leaves the
                // whole list uncommitted.
                __insertionAdapterOfScheduledFertilizerEntity.insert(scheduledFertilizerEntity);
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void delete(final FertilizerEntity item) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // Deletes by id through the deletion adapter.
                __deletionAdapterOfFertilizerEntity.handle(item);
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void delete(final List<FertilizerEntity> items) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // Each item is deleted by id in turn under the single transaction, so the whole
                // batch commits or none of it does.
                __deletionAdapterOfFertilizerEntity.handleMultiple(items);
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void update(final FertilizerEntity item) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // Updates the row whose id equals the entity's fertilizerId. If no row matches,
                // nothing changes and no error is raised.
                __updateAdapterOfFertilizerEntity.handle(item);
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void update(final List<FertilizerEntity> items) {
              __db.assertNotSuspendingTransaction();
              __db.beginTransaction();
              try {
                // Every item is updated under one transaction, so the batch commits together.
                __updateAdapterOfFertilizerEntity.handleMultiple(items);
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void upsert(final FertilizerEntity entity) {
              // The outer transaction makes the insert-then-update pair atomic. insert and update
              // each begin a transaction that nests inside this one, and only this outer
              // endTransaction can commit.
              __db.beginTransaction();
              try {
                // The insert is ignored on conflict (-1), so the existing row is updated instead.
                if (insert(entity) == -1L) {
                  update(entity);
                }
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void upsert(final List<FertilizerEntity> entities) {
              __db.beginTransaction();
              try {
                // The list case runs the superclass implementation, and all of its work happens
                // inside this transaction.
                super.upsert(entities);
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
              }
            }

            @Override
            public void deleteSelectedNpkValues(final String cropKey) {
              __db.assertNotSuspendingTransaction();
              // The shared compiled statement is acquired and bound before the transaction starts.
              // It is released after endTransaction in the finally, so it goes back for reuse even
              // when execution throws.
              final FrameworkSQLiteStatement _stmt = __preparedStmtOfDeleteSelectedNpkValues.acquire();
              int _argIndex = 1;
              if (cropKey == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindString(_argIndex, cropKey);
              }
              __db.beginTransaction();
              try {
                // The count of deleted rows is returned by executeUpdateDelete and not used.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
                __preparedStmtOfDeleteSelectedNpkValues.release(_stmt);
              }
            }

            @Override
            public void updateSelectionOnScheme(final String cropKey, final int selectedId) {
              __db.assertNotSuspendingTransaction();
              final FrameworkSQLiteStatement _stmt = __preparedStmtOfUpdateSelectionOnScheme.acquire();
              int _argIndex = 1;
              // Binding order follows the SQL: index 1 is the CASE value (the scheme to select)
              // and index 2 is the crop in the WHERE clause.
              _stmt.bindLong(_argIndex, selectedId);
              _argIndex = 2;
              if (cropKey == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindString(_argIndex, cropKey);
              }
              __db.beginTransaction();
              try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
                __preparedStmtOfUpdateSelectionOnScheme.release(_stmt);
              }
            }

            @Override
            public void clearSelectionOnScheme(final String cropKey) {
              __db.assertNotSuspendingTransaction();
              final FrameworkSQLiteStatement _stmt = __preparedStmtOfClearSelectionOnScheme.acquire();
              int _argIndex = 1;
              if (cropKey == null) {
                _stmt.bindNull(_argIndex);
              } else {
                _stmt.bindString(_argIndex, cropKey);
              }
              __db.beginTransaction();
              try {
                // Affects only rows of the given crop. Calling it for a crop with no schemes
                // changes nothing.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
              } finally {
                __db.endTransaction();
                __preparedStmtOfClearSelectionOnScheme.release(_stmt);
              }
            }

            @Override
            public LiveData<NpkData> getDefaultNpkValues(final String cropKey) {
              // Rows with all three values zero are skipped. For example, (0, 0, 0) is filtered
              // out while (0, 12, 0) is kept, so a crop with only zero defaults yields null.
              final String _sql = "SELECT nitrogen_value, phosphorus_value, potassium_value FROM focus_crop WHERE crop_key = ? AND NOT (nitrogen_value == 0 AND phosphorus_value == 0 AND potassium_value == 0)";
              // Taken from Room's query pool with one bind slot. It is bound once here and reused
              // by every rerun of the LiveData callable.
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
              int _argIndex = 1;
              if (cropKey == null) {
                _statement.bindNull(_argIndex);
              } else {
                _statement.bindString(_argIndex, cropKey);
              }
              // The LiveData reruns the callable whenever the focus_crop table is reported as
              // changed. The false flag runs the query outside a transaction.
              return __db.getInvalidationTracker().createLiveData(new String[] {"focus_crop"}, false, new Callable<NpkData>() {
                @Override
                public NpkData call() throws Exception {
                  final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                  try {
                    final int _cursorIndexOfNitrogenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nitrogen_value");
                    final int _cursorIndexOfPhosphorusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "phosphorus_value");
                    final int _cursorIndexOfPotassiumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "potassium_value");
                    final NpkData _result;
                    // Only the first matching row is read. No match produces null, which becomes
                    // the LiveData's value.
                    if (_cursor.moveToFirst()) {
                      _result = new com.lanrotro.plantix.data.database.room.entities.NpkData();
                      _result.nitrogenValue = _cursor.getInt(_cursorIndexOfNitrogenValue);
                      _result.phosphorusValue = _cursor.getInt(_cursorIndexOfPhosphorusValue);
                      _result.potassiumValue = _cursor.getInt(_cursorIndexOfPotassiumValue);
                    } else {
                      _result = null;
                    }
                    return _result;
                  } finally {
                    _cursor.close();
                  }
                }

                // The query is released when the callable is finalized rather than after call(),
                // because each rerun needs the same bound statement.
                @Override
                protected void finalize() {
                  _statement.release();
                }
              });
            }

            @Override
            public NpkData getDefaultNpkValuesSync(final String cropKey) {
              final String _sql = "SELECT nitrogen_value, phosphorus_value, potassium_value FROM focus_crop WHERE crop_key = ? AND NOT (nitrogen_value == 0 AND phosphorus_value == 0 AND potassium_value == 0)";
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
              int _argIndex = 1;
              if (cropKey == null) {
                _statement.bindNull(_argIndex);
              } else {
                _statement.bindString(_argIndex, cropKey);
              }
              __db.assertNotSuspendingTransaction();
              // Runs once on the calling thread, so the query is released in the finally right
              // after the cursor closes.
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                final int _cursorIndexOfNitrogenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nitrogen_value");
                final int _cursorIndexOfPhosphorusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "phosphorus_value");
                final int _cursorIndexOfPotassiumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "potassium_value");
                final NpkData _result;
                if (_cursor.moveToFirst()) {
                  _result = new com.lanrotro.plantix.data.database.room.entities.NpkData();
                  _result.nitrogenValue = _cursor.getInt(_cursorIndexOfNitrogenValue);
                  _result.phosphorusValue = _cursor.getInt(_cursorIndexOfPhosphorusValue);
                  _result.potassiumValue = _cursor.getInt(_cursorIndexOfPotassiumValue);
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
            public LiveData<NpkData> getSelectedNpkValues(final String cropKey) {
              // Unlike the default-value queries, this one has no zero filter, so stored (0, 0, 0)
              // values are returned as they are.
              final String _sql = "SELECT nitrogen_value, phosphorus_value, potassium_value FROM selected_crop_npk WHERE crop_key = ?";
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
              int _argIndex = 1;
              if (cropKey == null) {
                _statement.bindNull(_argIndex);
              } else {
                _statement.bindString(_argIndex, cropKey);
              }
              // Observes selected_crop_npk, so the replacing insert and deleteSelectedNpkValues
              // both lead to a fresh value for observers of that crop.
              return __db.getInvalidationTracker().createLiveData(new String[] {"selected_crop_npk"}, false, new Callable<NpkData>() {
                @Override
                public NpkData call() throws Exception {
                  final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                  try {
                    final int _cursorIndexOfNitrogenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nitrogen_value");
                    final int _cursorIndexOfPhosphorusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "phosphorus_value");
                    final int _cursorIndexOfPotassiumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "potassium_value");
                    final NpkData _result;
                    if (_cursor.moveToFirst()) {
                      _result = new com.lanrotro.plantix.data.database.room.entities.NpkData();
                      _result.nitrogenValue = _cursor.getInt(_cursorIndexOfNitrogenValue);
                      _result.phosphorusValue = _cursor.getInt(_cursorIndexOfPhosphorusValue);
                      _result.potassiumValue = _cursor.getInt(_cursorIndexOfPotassiumValue);
                    } else {
                      _result = null;
                    }
                    return _result;
                  } finally {
                    _cursor.close();
                  }
                }

                @Override
                protected void finalize() {
                  _statement.release();
                }
              });
            }

            @Override
            public NpkData getSelectedNpkValuesSync(final String cropKey) {
              final String _sql = "SELECT nitrogen_value, phosphorus_value, potassium_value FROM selected_crop_npk WHERE crop_key = ?";
              final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
              int _argIndex = 1;
              if (cropKey == null) {
                _statement.bindNull(_argIndex);
              } else {
                _statement.bindString(_argIndex, cropKey);
              }
              __db.assertNotSuspendingTransaction();
              final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
              try {
                final int _cursorIndexOfNitrogenValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nitrogen_value");
                final int _cursorIndexOfPhosphorusValue = CursorUtil.getColumnIndexOrThrow(_cursor, "phosphorus_value");
                final int _cursorIndexOfPotassiumValue = CursorUtil.getColumnIndexOrThrow(_cursor, "potassium_value");
                final NpkData _result;
                // Same mapping as the LiveData version: only the first row is used, and null is
                // returned when the crop has no saved values.
                if (_cursor.moveToFirst()) {
                  _result = new com.lanrotro.plantix.data.database.room.entities.NpkData();
                  _result.nitrogenValue = _cursor.getInt(_cursorIndexOfNitrogenValue);
                  _result.phosphorusValue = _cursor.getInt(_cursorIndexOfPhosphorusValue);
                  _result.potassiumValue = _cursor.getInt(_cursorIndexOfPotassiumValue);
                } else {
                  _result = null;
                }
                return _result;
              } finally {
                _cursor.close();
                _statement.release();
              }
            }

            /**
             * For each key of _map, appends the fertilizer rows with that id to the key's list.
             * Keys without a matching row keep their lists as passed in, usually empty. The
             * scheduled and seasonal loaders call this with the fertilizer ids they collected.
             */
            public final void __fetchRelationshipfertilizerAscomRobPlantixDataDatabaseRoomEntitiesFertilizerEntity(final ArrayMap<String, ArrayList<FertilizerEntity>> _map) {
              final Set<String> __mapKeySet = _map.keySet();
              // An empty key set would produce an IN () with nothing to bind, so the method
              // returns with nothing to do.
              if (__mapKeySet.isEmpty()) {
                return;
              }
              // Too many keys for one query's bind parameters: fetch in chunks.
              if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // Each chunk stores the same list objects as _map, so filling a chunk fills the
                // caller's lists. For example, if the limit were 3, seven keys would run as chunks
                // of 3 and 3 from inside the loop, then a final chunk of 1 after it.
                ArrayMap<String, ArrayList<FertilizerEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<FertilizerEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while (_mapIndex < _limit) {
                  _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                  _mapIndex++;
                  _tmpIndex++;
                  if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipfertilizerAscomRobPlantixDataDatabaseRoomEntitiesFertilizerEntity(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<FertilizerEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                  }
                }
                // Sends the partial last chunk. When the key count is an exact multiple of the
                // limit, this counter is 0 and no extra call is made.
                if(_tmpIndex > 0) {
                  __fetchRelationshipfertilizerAscomRobPlantixDataDatabaseRoomEntitiesFertilizerEntity(_tmpInnerMap);
                }
                // The chunked calls have already filled every list, so this level must not run the
                // single query below.
                return;
              }
              // Builds one placeholder per key; three keys give IN (?,?,?).
              final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
              _stringBuilder.append("SELECT `id`,`name` FROM `fertilizer` WHERE `id` IN (");
              final int _inputSize = __mapKeySet.size();
              StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
              _stringBuilder.append(")");
              final String _sql = _stringBuilder.toString();
              final int _argCount = 0 + _inputSize;
              final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
              int _argIndex = 1;
              // Keys are bound in key-set order. The order does not matter for IN, but each key
              // takes exactly one slot, matching _argCount.
              for (String _item : __mapKeySet) {
                if (_item == null) {
                  _stmt.bindNull(_argIndex);
                } else {
                  _stmt.bindString(_argIndex, _item);
                }
                _argIndex ++;
              }
              final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
              try {
                // If the result has no id column, no row can be matched to a key, so the method
                // returns and leaves every list unchanged.
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
                if (_itemKeyIndex == -1) {
                  return;
                }
                final int _cursorIndexOfFertilizerId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                while(_cursor.moveToNext()) {
                  if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    // The row is added only to the list of its exact id string. Rows whose id has
                    // no list in the map are skipped.
                    final ArrayList<FertilizerEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                      final FertilizerEntity _item_1 = new com.lanrotro.plantix.data.database.room.entities.FertilizerEntity();
                      // A column that is absent from the result leaves the field at its default
                      // instead of throwing.
                      if (_cursorIndexOfFertilizerId != -1) {
                        _item_1.fertilizerId = _cursor.getString(_cursorIndexOfFertilizerId);
                      }
                      if (_cursorIndexOfName != -1) {
                        _item_1.name = _cursor.getString(_cursorIndexOfName);
                      }
                      _tmpRelation.add(_item_1);
                    }
                  }
                }
              } finally {
                _cursor.close();
              }
            }

            /**
             * Loads fertilizer_scheduled rows for the given scheduled_input ids. Each row becomes
             * a ScheduledFertilizerData appended to the list under its input_id, and carries the
             * fertilizer rows matching its fertilizer_id.
             */
            public final void __fetchRelationshipfertilizerScheduledAscomRobPlantixDataDatabaseRoomEntitiesScheduledFertilizerData(
                final LongSparseArray<ArrayList<ScheduledFertilizerData>> _map) {
              if (_map.isEmpty()) {
                return;
              }
              // Too many keys for one query's bind parameters: fetch in chunks.
              if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                // Same chunking as the fertilizer loader, but over a LongSparseArray. keyAt and
                // valueAt walk the keys in ascending order, and the shared lists are filled in
                // place.
                LongSparseArray<ArrayList<ScheduledFertilizerData>> _tmpInnerMap = new LongSparseArray<ArrayList<ScheduledFertilizerData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while (_mapIndex < _limit) {
                  _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                  _mapIndex++;
                  _tmpIndex++;
                  if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipfertilizerScheduledAscomRobPlantixDataDatabaseRoomEntitiesScheduledFertilizerData(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ScheduledFertilizerData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                  }
                }
                if(_tmpIndex > 0) {
                  __fetchRelationshipfertilizerScheduledAscomRobPlantixDataDatabaseRoomEntitiesScheduledFertilizerData(_tmpInnerMap);
                }
                return;
              }
              final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
              _stringBuilder.append("SELECT `id`,`input_id`,`fertilizer_id`,`amount` FROM `fertilizer_scheduled` WHERE `input_id` IN (");
              final int _inputSize = _map.size();
              StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
              _stringBuilder.append(")");
              final String _sql = _stringBuilder.toString();
              final int _argCount = 0 + _inputSize;
              final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
              int _argIndex = 1;
              // Binds each long key by position, so the argument count equals _map.size().
              for (int i = 0; i < _map.size(); i++) {
                final long _item = _map.keyAt(i);
                _stmt.bindLong(_argIndex, _item);
                _argIndex ++;
              }
              final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
              try {
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "input_id");
                if (_itemKeyIndex == -1) {
                  return;
                }
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfInputId = CursorUtil.getColumnIndex(_cursor, "input_id");
                final int _cursorIndexOfFertilizerId = CursorUtil.getColumnIndex(_cursor, "fertilizer_id");
                final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
                // First pass: gathers every distinct fertilizer_id into a map of empty lists. One
                // fertilizer query per chunk can then fill them, instead of one query per row.
                final ArrayMap<String, ArrayList<FertilizerEntity>> _collectionFertilizer = new ArrayMap<String, ArrayList<FertilizerEntity>>();
                while (_cursor.moveToNext()) {
                  if (!_cursor.isNull(_cursorIndexOfFertilizerId)) {
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfFertilizerId);
                    ArrayList<FertilizerEntity> _tmpFertilizerEntitiesRelation = _collectionFertilizer.get(_tmpKey_1);
                    if (_tmpFertilizerEntitiesRelation == null) {
                      _tmpFertilizerEntitiesRelation = new ArrayList<FertilizerEntity>();
                      _collectionFertilizer.put(_tmpKey_1, _tmpFertilizerEntitiesRelation);
                    }
                  }
                }
                // Rewinds so that the second pass can read the same rows again after the
                // fertilizer lookup.
                _cursor.moveToPosition(-1);
                // After this call, each collected fertilizer_id maps to the fertilizer rows with
                // that id.
                __fetchRelationshipfertilizerAscomRobPlantixDataDatabaseRoomEntitiesFertilizerEntity(_collectionFertilizer);
                while(_cursor.moveToNext()) {
                  if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows whose input_id is not a requested key are skipped. The query only
                    // returns requested ids, so this lookup normally succeeds.
                    final ArrayList<ScheduledFertilizerData> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                      final ScheduledFertilizerEntity _tmpEntity;
                      // An entity is built when any present column holds a value. Columns missing
                      // from the result leave their fields at defaults.
                      if (_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)
                          || _cursorIndexOfInputId != -1 && !_cursor.isNull(_cursorIndexOfInputId)
                          || _cursorIndexOfFertilizerId != -1 && !_cursor.isNull(_cursorIndexOfFertilizerId)
                          || _cursorIndexOfAmount != -1 && !_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmpEntity = new com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity();
                        if (_cursorIndexOfId != -1) {
                          _tmpEntity.id = _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursorIndexOfInputId != -1) {
                          _tmpEntity.inputId = _cursor.getInt(_cursorIndexOfInputId);
                        }
                        if (_cursorIndexOfFertilizerId != -1) {
                          _tmpEntity.fertilizerId = _cursor.getString(_cursorIndexOfFertilizerId);
                        }
                        if (_cursorIndexOfAmount != -1) {
                          _tmpEntity.amount = _cursor.getDouble(_cursorIndexOfAmount);
                        }
                      } else {
                        _tmpEntity = null;
                      }
                      final ArrayList<FertilizerEntity> _tmpFertilizerEntitiesRelation_1;
                      // Rows with the same fertilizer_id receive the same list object from
                      // _collectionFertilizer. A null fertilizer_id gets a fresh empty list below.
                      if (!_cursor.isNull(_cursorIndexOfFertilizerId)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfFertilizerId);
                        _tmpFertilizerEntitiesRelation_1 = _collectionFertilizer.get(_tmpKey_2);
                      } else {
                        _tmpFertilizerEntitiesRelation_1 = null;
                      }
                      final ScheduledFertilizerData _item_1 = new com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerData();
                      _item_1.entity = _tmpEntity;
                      // The fertilizer list is never null, which keeps ScheduledFertilizerData
                      // consumers free of null checks.
                      _item_1.fertilizer = _tmpFertilizerEntitiesRelation_1 != null ? _tmpFertilizerEntitiesRelation_1 : new ArrayList<FertilizerEntity>();
                      _tmpRelation.add(_item_1);
                    }
                  }
                }
              } finally {
                _cursor.close();
              }
            }

            /**
             * Loads fertilizer_seasonal rows for the given scheme ids. Each row becomes a
             * SeasonalInputData appended to the list under its scheme_id, together with the
             * fertilizer rows matching its fertilizer_id.
             */
            public final void __fetchRelationshipfertilizerSeasonalAscomRobPlantixDataDatabaseRoomEntitiesSeasonalInputData(
                final LongSparseArray<ArrayList<SeasonalInputData>> _map) {
              if (_map.isEmpty()) {
                return;
              }
              // Too many keys for one query's bind parameters: fetch in chunks.
              if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                LongSparseArray<ArrayList<SeasonalInputData>> _tmpInnerMap = new LongSparseArray<ArrayList<SeasonalInputData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while (_mapIndex < _limit) {
                  _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                  _mapIndex++;
                  _tmpIndex++;
                  if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipfertilizerSeasonalAscomRobPlantixDataDatabaseRoomEntitiesSeasonalInputData(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<SeasonalInputData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                  }
                }
                if(_tmpIndex > 0) {
                  __fetchRelationshipfertilizerSeasonalAscomRobPlantixDataDatabaseRoomEntitiesSeasonalInputData(_tmpInnerMap);
                }
                return;
              }
              final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
              // Selects by scheme_id, the key that FertilizerSchemeCallable's maps use.
              _stringBuilder.append("SELECT `id`,`scheme_id`,`fertilizer_id`,`amount` FROM `fertilizer_seasonal` WHERE `scheme_id` IN (");
              final int _inputSize = _map.size();
              StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
              _stringBuilder.append(")");
              final String _sql = _stringBuilder.toString();
              final int _argCount = 0 + _inputSize;
              final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
              int _argIndex = 1;
              for (int i = 0; i < _map.size(); i++) {
                final long _item = _map.keyAt(i);
                _stmt.bindLong(_argIndex, _item);
                _argIndex ++;
              }
              final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
              try {
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scheme_id");
                if (_itemKeyIndex == -1) {
                  return;
                }
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndex(_cursor, "scheme_id");
                final int _cursorIndexOfFertilizerId = CursorUtil.getColumnIndex(_cursor, "fertilizer_id");
                final int _cursorIndexOfAmount = CursorUtil.getColumnIndex(_cursor, "amount");
                // First pass over the result: the distinct fertilizer ids become empty lists that
                // the fertilizer loader fills after the rewind.
                final ArrayMap<String, ArrayList<FertilizerEntity>> _collectionFertilizer = new ArrayMap<String, ArrayList<FertilizerEntity>>();
                while (_cursor.moveToNext()) {
                  if (!_cursor.isNull(_cursorIndexOfFertilizerId)) {
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfFertilizerId);
                    ArrayList<FertilizerEntity> _tmpFertilizerEntitiesRelation = _collectionFertilizer.get(_tmpKey_1);
                    if (_tmpFertilizerEntitiesRelation == null) {
                      _tmpFertilizerEntitiesRelation = new ArrayList<FertilizerEntity>();
                      _collectionFertilizer.put(_tmpKey_1, _tmpFertilizerEntitiesRelation);
                    }
                  }
                }
                _cursor.moveToPosition(-1);
                __fetchRelationshipfertilizerAscomRobPlantixDataDatabaseRoomEntitiesFertilizerEntity(_collectionFertilizer);
                while(_cursor.moveToNext()) {
                  if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Each matching row is appended in result order to the list of its scheme. A
                    // scheme with no seasonal rows keeps the empty list it was given.
                    final ArrayList<SeasonalInputData> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                      final SeasonalFertilizerEntity _tmpEntity;
                      if (_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)
                          || _cursorIndexOfSchemeId != -1 && !_cursor.isNull(_cursorIndexOfSchemeId)
                          || _cursorIndexOfFertilizerId != -1 && !_cursor.isNull(_cursorIndexOfFertilizerId)
                          || _cursorIndexOfAmount != -1 && !_cursor.isNull(_cursorIndexOfAmount)) {
                        _tmpEntity = new com.lanrotro.plantix.data.database.room.entities.SeasonalFertilizerEntity();
                        if (_cursorIndexOfId != -1) {
                          _tmpEntity.id = _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursorIndexOfSchemeId != -1) {
                          _tmpEntity.schemeId = _cursor.getInt(_cursorIndexOfSchemeId);
                        }
                        if (_cursorIndexOfFertilizerId != -1) {
                          _tmpEntity.fertilizerId = _cursor.getString(_cursorIndexOfFertilizerId);
                        }
                        if (_cursorIndexOfAmount != -1) {
                          _tmpEntity.amount = _cursor.getDouble(_cursorIndexOfAmount);
                        }
                      } else {
                        _tmpEntity = null;
                      }
                      final ArrayList<FertilizerEntity> _tmpFertilizerEntitiesRelation_1;
                      // As in the scheduled loader, rows sharing a fertilizer_id share one list
                      // object. A null id gets a new empty list.
                      if (!_cursor.isNull(_cursorIndexOfFertilizerId)) {
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfFertilizerId);
                        _tmpFertilizerEntitiesRelation_1 = _collectionFertilizer.get(_tmpKey_2);
                      } else {
                        _tmpFertilizerEntitiesRelation_1 = null;
                      }
                      final SeasonalInputData _item_1 = new com.lanrotro.plantix.data.database.room.entities.SeasonalInputData();
                      _item_1.entity = _tmpEntity;
                      _item_1.fertilizer = _tmpFertilizerEntitiesRelation_1 != null ? _tmpFertilizerEntitiesRelation_1 : new ArrayList<FertilizerEntity>();
                      _tmpRelation.add(_item_1);
                    }
                  }
                }
              } finally {
                _cursor.close();
              }
            }

            /**
             * Loads scheduled_input rows for the given scheme ids and appends a ScheduleInputData
             * per row to its scheme's list. Each one carries the fertilizer_scheduled data found
             * under that input's own id. This adds a third query level above the
             * scheduled-fertilizer and fertilizer loaders.
             */
            public final void __fetchRelationshipscheduledInputAscomRobPlantixDataDatabaseRoomEntitiesScheduleInputData(
                final LongSparseArray<ArrayList<ScheduleInputData>> _map) {
              if (_map.isEmpty()) {
                return;
              }
              // Too many keys for one query's bind parameters: fetch in chunks.
              if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                LongSparseArray<ArrayList<ScheduleInputData>> _tmpInnerMap = new LongSparseArray<ArrayList<ScheduleInputData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                int _tmpIndex = 0;
                int _mapIndex = 0;
                final int _limit = _map.size();
                while (_mapIndex < _limit) {
                  _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                  _mapIndex++;
                  _tmpIndex++;
                  if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
                    __fetchRelationshipscheduledInputAscomRobPlantixDataDatabaseRoomEntitiesScheduleInputData(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<ArrayList<ScheduleInputData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
                    _tmpIndex = 0;
                  }
                }
                if(_tmpIndex > 0) {
                  __fetchRelationshipscheduledInputAscomRobPlantixDataDatabaseRoomEntitiesScheduleInputData(_tmpInnerMap);
                }
                return;
              }
              final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
              // The week column is read into ScheduledInputEntity.week.
              _stringBuilder.append("SELECT `id`,`scheme_id`,`week` FROM `scheduled_input` WHERE `scheme_id` IN (");
              final int _inputSize = _map.size();
              StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
              _stringBuilder.append(")");
              final String _sql = _stringBuilder.toString();
              final int _argCount = 0 + _inputSize;
              final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
              int _argIndex = 1;
              for (int i = 0; i < _map.size(); i++) {
                final long _item = _map.keyAt(i);
                _stmt.bindLong(_argIndex, _item);
                _argIndex ++;
              }
              final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
              try {
                final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "scheme_id");
                if (_itemKeyIndex == -1) {
                  return;
                }
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndex(_cursor, "scheme_id");
                final int _cursorIndexOfWeek = CursorUtil.getColumnIndex(_cursor, "week");
                // Keyed by scheduled_input id, the value fertilizer_scheduled.input_id refers to,
                // not by scheme_id like _map.
                final LongSparseArray<ArrayList<ScheduledFertilizerData>> _collectionFertilizerData = new LongSparseArray<ArrayList<ScheduledFertilizerData>>();
                while (_cursor.moveToNext()) {
                  if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                    ArrayList<ScheduledFertilizerData> _tmpScheduledFertilizerDataRelation = _collectionFertilizerData.get(_tmpKey_1);
                    if (_tmpScheduledFertilizerDataRelation == null) {
                      _tmpScheduledFertilizerDataRelation = new ArrayList<ScheduledFertilizerData>();
                      _collectionFertilizerData.put(_tmpKey_1, _tmpScheduledFertilizerDataRelation);
                    }
                  }
                }
                _cursor.moveToPosition(-1);
                // This call runs its own fertilizer lookup in turn, so one call here can issue
                // queries on three tables for each chunk of keys.
                __fetchRelationshipfertilizerScheduledAscomRobPlantixDataDatabaseRoomEntitiesScheduledFertilizerData(_collectionFertilizerData);
                while(_cursor.moveToNext()) {
                  if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows are grouped under their scheme_id. Several inputs of the same scheme
                    // are appended to that scheme's list in result order.
                    final ArrayList<ScheduleInputData> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                      final ScheduledInputEntity _tmpEntity;
                      if (_cursorIndexOfId != -1 && !_cursor.isNull(_cursorIndexOfId)
                          || _cursorIndexOfSchemeId != -1 && !_cursor.isNull(_cursorIndexOfSchemeId)
                          || _cursorIndexOfWeek != -1 && !_cursor.isNull(_cursorIndexOfWeek)) {
                        _tmpEntity = new com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity();
                        if (_cursorIndexOfId != -1) {
                          _tmpEntity.id = _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursorIndexOfSchemeId != -1) {
                          _tmpEntity.schemeId = _cursor.getInt(_cursorIndexOfSchemeId);
                        }
                        if (_cursorIndexOfWeek != -1) {
                          _tmpEntity.week = _cursor.getInt(_cursorIndexOfWeek);
                        }
                      } else {
                        _tmpEntity = null;
                      }
                      final ArrayList<ScheduledFertilizerData> _tmpScheduledFertilizerDataRelation_1;
                      // Looks up the scheduled fertilizers gathered for this input's id. A null id
                      // gives a fresh empty list rather than null.
                      if (!_cursor.isNull(_cursorIndexOfId)) {
                        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        _tmpScheduledFertilizerDataRelation_1 = _collectionFertilizerData.get(_tmpKey_2);
                      } else {
                        _tmpScheduledFertilizerDataRelation_1 = null;
                      }
                      final ScheduleInputData _item_1 = new com.lanrotro.plantix.data.database.room.entities.ScheduleInputData();
                      _item_1.entity = _tmpEntity;
                      _item_1.fertilizerDataList = _tmpScheduledFertilizerDataRelation_1 != null ? _tmpScheduledFertilizerDataRelation_1 : new ArrayList<ScheduledFertilizerData>();
                      _tmpRelation.add(_item_1);
                    }
                  }
                }
              } finally {
                _cursor.close();
              }
            }
}
