/*
 * Loads the fertilizer schemes returned by the bound query and attaches each scheme's scheduled
 * inputs and seasonal fertilizers. All of this happens inside one transaction on the DAO's
 * database. A first pass over the cursor puts each distinct scheme id into two maps of empty
 * lists. The DAO's bulk relation loaders then fill those lists in place, and a second pass over
 * the rewound cursor builds one FertilizerSchemeData per row. The statement belongs to this object
 * and is released only at finalization, so call() can run more than once with the same bindings.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeData;
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class FertilizerSchemeCallable implements Callable<List<FertilizerSchemeData> > {
          public final NpkCalculatorDao_Impl dao;
          public final RoomSQLiteQuery statement;

          public FertilizerSchemeCallable(NpkCalculatorDao_Impl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
          }

          @Override
          public List<FertilizerSchemeData> call() throws Exception {
            // Both the scheme rows and the related rows that the loaders read are covered by this
            // transaction. It commits only when setTransactionSuccessful is reached, so any
            // exception ends it without a commit.
            this.dao.__db.beginTransaction();
            try {
              Cursor cursor = DBUtil.query(this.dao.__db, this.statement, true, null);
              try {
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                int unitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unit");
                int cropKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_key");
                // Both maps are keyed by scheme id. The lists the loaders fill are the same
                // objects later placed in the result, so no copying happens.
                LongSparseArray scheduledInputsBySchemeId = new LongSparseArray();
                LongSparseArray seasonalInputsBySchemeId = new LongSparseArray();
                // Collect the scheme ids, then load both relations in bulk.
                while (cursor.moveToNext()) {
                  // A row with a null id gets no map entry and later receives empty lists. A
                  // repeated id keeps the first list because of the get check, so rows that share
                  // an id share its lists.
                  if (!cursor.isNull(idIndex)) {
                    long schemeId = cursor.getLong(idIndex);
                    if (scheduledInputsBySchemeId.get(schemeId) == null) {
                      scheduledInputsBySchemeId.put(schemeId, new ArrayList());
                    }
                  }
                  if (!cursor.isNull(idIndex)) {
                    long schemeId = cursor.getLong(idIndex);
                    if (seasonalInputsBySchemeId.get(schemeId) == null) {
                      seasonalInputsBySchemeId.put(schemeId, new ArrayList());
                    }
                  }
                }
                // Rewinds to before the first row so that the second loop's moveToNext starts
                // again at row 0.
                cursor.moveToPosition(-1);
                this.dao.__fetchRelationshipscheduledInputAscomRobPlantixDataDatabaseRoomEntitiesScheduleInputData(scheduledInputsBySchemeId);
                this.dao.__fetchRelationshipfertilizerSeasonalAscomRobPlantixDataDatabaseRoomEntitiesSeasonalInputData(seasonalInputsBySchemeId);
                ArrayList schemes = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    FertilizerSchemeEntity fertilizerSchemeEntity = null;
                    // The entity stays null only when all four columns are null. Otherwise it is
                    // built from whatever the row holds.
                    if (!(cursor.isNull(idIndex) && cursor.isNull(selectedIndex) && cursor.isNull(unitIndex) && cursor.isNull(cropKeyIndex))) {
                    fertilizerSchemeEntity = new FertilizerSchemeEntity();
                    fertilizerSchemeEntity.id = cursor.getInt(idIndex);
                    // Any non-zero stored value counts as selected: 1 gives true and 0 gives
                    // false.
                    boolean selected = true;
                    if (cursor.getInt(selectedIndex) == 0) {
                        selected = false;
                    }
                    fertilizerSchemeEntity.selected = selected;
                    fertilizerSchemeEntity.unit = cursor.getString(unitIndex);
                    fertilizerSchemeEntity.cropKey = cursor.getString(cropKeyIndex);
                    }
                    // Uses the list the loader filled for this scheme id. The empty-list fallback
                    // covers a null id, so neither relation field is ever null.
                    ArrayList scheduledFertilizers = (ArrayList) (!cursor.isNull(idIndex) ? scheduledInputsBySchemeId.get(cursor.getLong(idIndex)) : null);
                    if (scheduledFertilizers == null) {
                      scheduledFertilizers = new ArrayList();
                    }
                    ArrayList seasonalFertilizers = (ArrayList) (!cursor.isNull(idIndex) ? seasonalInputsBySchemeId.get(cursor.getLong(idIndex)) : null);
                    if (seasonalFertilizers == null) {
                      seasonalFertilizers = new ArrayList();
                    }
                    FertilizerSchemeData fertilizerSchemeData = new FertilizerSchemeData();
                    fertilizerSchemeData.schemeEntity = fertilizerSchemeEntity;
                    fertilizerSchemeData.scheduledFertilizers = scheduledFertilizers;
                    fertilizerSchemeData.seasonalFertilizerEntities = seasonalFertilizers;
                    schemes.add(fertilizerSchemeData);
                }
                // The transaction is marked successful only after both loops finish, so a failure
                // while building the list leaves it uncommitted.
                this.dao.__db.setTransactionSuccessful();
                return schemes;
              } finally {
                cursor.close();
              }
            } finally {
              this.dao.__db.endTransaction();
            }
          }

          @Override
          public void finalize() {
            this.statement.release();
          }
}
