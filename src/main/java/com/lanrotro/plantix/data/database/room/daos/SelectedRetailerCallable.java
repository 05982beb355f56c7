package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanrotro.plantix.data.database.room.entities.SelectedRetailerData;

import java.util.concurrent.Callable;

/**
 * Maps the first result row to retailer name, shop-front image URL and phone number. Further rows
 * are ignored, and an empty result yields null.
 */
public class SelectedRetailerCallable implements Callable {
    public final SadeDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public SelectedRetailerCallable(SadeDao_Impl sadeDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sadeDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    public Object call() throws Exception {
        SelectedRetailerData selectedRetailerData;
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "retailer_name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "retailer_shop_front_image");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "retailer_phone_number");
            if (query.moveToFirst()) {
                selectedRetailerData = new SelectedRetailerData();
                // NULL columns come back as null strings.
                selectedRetailerData.retailerName = query.getString(columnIndexOrThrow);
                selectedRetailerData.retailerShopFrontImageUrl = query.getString(columnIndexOrThrow2);
                selectedRetailerData.retailerPhoneNumber = query.getString(columnIndexOrThrow3);
            } else {
                selectedRetailerData = null;
            }
            return selectedRetailerData;
        } finally {
            query.close();
        }
    }

    /**
     * Released only on collection, because the callable may run more than once with the same
     * statement.
     */
    public void finalize() {
        this.statement.release();
    }
}
