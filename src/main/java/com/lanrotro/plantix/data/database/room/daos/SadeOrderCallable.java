/*
 * Maps the first row of a prepared sade_order query to a SadeOrderEntity for the LiveData that
 * SadeDao_Impl.getSadeOrder builds, and returns null when no row matches. Each call opens a cursor
 * on the DAO's database, resolves every column by name, reads one row and closes the cursor. The
 * statement keeps its bound order id between calls, so the same query can re-run after each table
 * change. It is released only when this object is finalized.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;

import java.util.concurrent.Callable;

public class SadeOrderCallable implements Callable {
    public final SadeDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public SadeOrderCallable(SadeDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Object call() throws Exception {
        SadeOrderEntity sadeOrderEntity;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // getColumnIndexOrThrow fails if the result lacks any of these seven columns, even
            // when there is no row to read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int retailerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retailer_name");
            int retailerShopFrontImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retailer_shop_front_image");
            int retailerPhoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retailer_phone_number");
            int cropKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crop_key");
            int pathogenIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pathogen_id");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
            if (cursor.moveToFirst()) {
                // The row's id is not a constructor argument; it is assigned on the next line.
                sadeOrderEntity = new SadeOrderEntity(cursor.getString(retailerNameIndex), cursor.getString(retailerShopFrontImageIndex), cursor.getString(retailerPhoneNumberIndex), cursor.getString(cropKeyIndex), cursor.getInt(pathogenIdIndex), cursor.getLong(createdAtIndex));
                sadeOrderEntity.id = cursor.getInt(idIndex);
            } else {
                sadeOrderEntity = null;
            }
            return sadeOrderEntity;
        } finally {
            cursor.close();
        }
    }

    public void finalize() {
        this.statement.release();
    }
}
