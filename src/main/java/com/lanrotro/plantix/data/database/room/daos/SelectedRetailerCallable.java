/*
 * Reads the retailer name, shop-front image and phone number from the first row of a prepared
 * query into a SelectedRetailerData, or returns null when the query yields no row. Only these
 * three columns are looked up by name, so the query may return others, but each of the three must
 * be present or the lookup throws. The cursor is closed after every call, while the statement is
 * released only on finalization so the query can run again.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.lanrotro.plantix.data.database.room.entities.SelectedRetailerData;

import java.util.concurrent.Callable;

public class SelectedRetailerCallable implements Callable {
    public final SadeDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public SelectedRetailerCallable(SadeDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Object call() throws Exception {
        SelectedRetailerData selectedRetailerData;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            int retailerNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retailer_name");
            int retailerShopFrontImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retailer_shop_front_image");
            int retailerPhoneNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "retailer_phone_number");
            if (cursor.moveToFirst()) {
                selectedRetailerData = new SelectedRetailerData();
                selectedRetailerData.retailerName = cursor.getString(retailerNameIndex);
                selectedRetailerData.retailerShopFrontImageUrl = cursor.getString(retailerShopFrontImageIndex);
                selectedRetailerData.retailerPhoneNumber = cursor.getString(retailerPhoneNumberIndex);
            } else {
                selectedRetailerData = null;
            }
            return selectedRetailerData;
        } finally {
            cursor.close();
        }
    }

    public void finalize() {
        this.statement.release();
    }
}
