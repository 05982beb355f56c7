package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;

import java.util.concurrent.Callable;

/**
 * Maps the first result row to a SadeOrderEntity and ignores any further rows. An empty result
 * yields null.
 */
public class SadeOrderCallable implements Callable {
    public final SadeDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public SadeOrderCallable(SadeDao_Impl sadeDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sadeDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    public Object call() throws Exception {
        SadeOrderEntity sadeOrderEntity;
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "retailer_name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "retailer_shop_front_image");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "retailer_phone_number");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "crop_key");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "pathogen_id");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "created_at");
            if (query.moveToFirst()) {
                // The argument order must match the constructor: name, image URL, phone, crop key,
                // pathogen id, created-at. pathogen_id is read as int and created_at as long, the
                // same way the insert binds them.
                sadeOrderEntity = new SadeOrderEntity(query.getString(columnIndexOrThrow2), query.getString(columnIndexOrThrow3), query.getString(columnIndexOrThrow4), query.getString(columnIndexOrThrow5), query.getInt(columnIndexOrThrow6), query.getLong(columnIndexOrThrow7));
                // The constructor does not take id, so it is set afterwards.
                sadeOrderEntity.id = query.getInt(columnIndexOrThrow);
            } else {
                sadeOrderEntity = null;
            }
            return sadeOrderEntity;
        } finally {
            query.close();
        }
    }

    /**
     * Released only on collection, so repeated calls can reuse the same query.
     */
    public void finalize() {
        this.statement.release();
    }
}
