/*
 * Runs a prepared Room query on the DAO's database and returns the first column of the first row
 * as an Integer. It returns null when there is no row or that value is SQL NULL. The query is
 * released only on finalization, so it can run many times.
 */
package com.lanrotro.plantix.data.database.room.daos;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public class FirstColumnIntCallable implements Callable {
    public final SadeDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public FirstColumnIntCallable(SadeDao_Impl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    public Object call() throws Exception {
        Integer firstValue = null;
        Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
        try {
            if (cursor.moveToFirst()) {
                if (!cursor.isNull(0)) {
                    firstValue = Integer.valueOf(cursor.getInt(0));
                }
            }
            return firstValue;
        } finally {
            cursor.close();
        }
    }

    public void finalize() {
        this.statement.release();
    }
}
