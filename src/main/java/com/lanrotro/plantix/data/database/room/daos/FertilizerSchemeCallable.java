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

/**
 * Loads schemes together with their scheduled inputs and seasonal fertilizers. The statement must
 * return id, selected, unit and crop_key, or call throws.
 */
public class FertilizerSchemeCallable implements Callable<List<FertilizerSchemeData> > {
          public final NpkCalculatorDao_Impl dao;
          public final RoomSQLiteQuery statement;

          public FertilizerSchemeCallable(NpkCalculatorDao_Impl dao, RoomSQLiteQuery statement) {
            this.dao = dao;
            this.statement = statement;
          }

          @Override
          public List<FertilizerSchemeData> call() throws Exception {
            // One transaction keeps the scheme query and all nested relation queries on one
            // consistent view of the data.
            this.dao.__db.beginTransaction();
            try {
              Cursor query = DBUtil.query(this.dao.__db, this.statement, true, null);
              try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "selected");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "unit");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "crop_key");
                // Two maps over the same scheme ids: the first collects scheduled inputs and the
                // second collects seasonal fertilizers.
                LongSparseArray longSparseArray = new LongSparseArray();
                LongSparseArray longSparseArray2 = new LongSparseArray();
                // Collect the scheme ids, then load both relations in bulk.
                while (query.moveToNext()) {
                  if (!query.isNull(columnIndexOrThrow)) {
                    long schemeId = query.getLong(columnIndexOrThrow);
                    if (((ArrayList) longSparseArray.get(schemeId)) == null) {
                      longSparseArray.put(schemeId, new ArrayList());
                    }
                  }
                  if (!query.isNull(columnIndexOrThrow)) {
                    long schemeId2 = query.getLong(columnIndexOrThrow);
                    if (((ArrayList) longSparseArray2.get(schemeId2)) == null) {
                      longSparseArray2.put(schemeId2, new ArrayList());
                    }
                  }
                }
                // Rewinds so the second pass sees every scheme row again after the relation
                // queries.
                query.moveToPosition(-1);
                this.dao.__fetchRelationshipscheduledInputAscomRobPlantixDataDatabaseRoomEntitiesScheduleInputData(longSparseArray);
                this.dao.__fetchRelationshipfertilizerSeasonalAscomRobPlantixDataDatabaseRoomEntitiesSeasonalInputData(longSparseArray2);
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    FertilizerSchemeEntity fertilizerSchemeEntity = null;
                    // The entity stays null only when all four columns are null.
                    if (!(query.isNull(columnIndexOrThrow) && query.isNull(columnIndexOrThrow2) && query.isNull(columnIndexOrThrow3) && query.isNull(columnIndexOrThrow4))) {
                    fertilizerSchemeEntity = new FertilizerSchemeEntity();
                    fertilizerSchemeEntity.id = query.getInt(columnIndexOrThrow);
                    boolean selected = true;
                    // Any non-zero value counts as selected.
                    if (query.getInt(columnIndexOrThrow2) == 0) {
                        selected = false;
                    }
                    fertilizerSchemeEntity.selected = selected;
                    fertilizerSchemeEntity.unit = query.getString(columnIndexOrThrow3);
                    fertilizerSchemeEntity.cropKey = query.getString(columnIndexOrThrow4);
                    }
                    // Neither list is ever null: a null id, or a scheme without related rows, gets
                    // an empty list.
                    ArrayList arrayList2 = (ArrayList) (!query.isNull(columnIndexOrThrow) ? longSparseArray.get(query.getLong(columnIndexOrThrow)) : null);
                    if (arrayList2 == null) {
                      arrayList2 = new ArrayList();
                    }
                    ArrayList arrayList3 = (ArrayList) (!query.isNull(columnIndexOrThrow) ? longSparseArray2.get(query.getLong(columnIndexOrThrow)) : null);
                    if (arrayList3 == null) {
                      arrayList3 = new ArrayList();
                    }
                    FertilizerSchemeData fertilizerSchemeData = new FertilizerSchemeData();
                    fertilizerSchemeData.schemeEntity = fertilizerSchemeEntity;
                    fertilizerSchemeData.scheduledFertilizers = arrayList2;
                    fertilizerSchemeData.seasonalFertilizerEntities = arrayList3;
                    arrayList.add(fertilizerSchemeData);
                }
                // Reached only when every row was built. An exception skips it, and endTransaction
                // then rolls back.
                this.dao.__db.setTransactionSuccessful();
                return arrayList;
              } finally {
                query.close();
              }
            } finally {
              this.dao.__db.endTransaction();
            }
          }

          /**
           * Released only on collection, so call can run again with the same bound statement.
           */
          @Override
          public void finalize() {
            this.statement.release();
          }
}
