package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads the first column of the first row as an Integer.
 */
public class FirstColumnIntCallable implements Callable {
    public final SadeDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FirstColumnIntCallable(SadeDao_Impl sadeDao_Impl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = sadeDao_Impl;
        this.statement = roomSQLiteQuery;
    }

    public Object call() throws Exception {
        Integer num = null;
        Cursor query = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            // Returns null both for an empty result and for a NULL value, so callers can tell
            // those cases apart from 0.
            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    num = Integer.valueOf(query.getInt(0));
                }
            }
            return num;
        } finally {
            query.close();
        }
    }

    public void finalize() {
        this.statement.release();
    }
}
