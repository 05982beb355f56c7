package com.lanrotro.plantix.db.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanrotro.plantix.forum.log.PLogger;

public class DatabaseQueryExecutor {
    private static final PLogger LOG = PLogger.forClass(DatabaseQueryExecutor.class);

    public static void drop(SQLiteDatabase db, String tableName) {
        String DROP_QUERY = "DROP TABLE IF EXISTS " + tableName;
        db.execSQL(DROP_QUERY);
    }

    /**
     * defaultValue is inserted verbatim after DEFAULT, so a text default must carry its own
     * quotes, such as "'none'". Existing rows take that default.
     */
    public static void addColumnIfNotExists(final SQLiteDatabase db, final String tableName,
                                            final String columnName, String columnType, String defaultValue) {
        if (!isColumnExists(db, tableName, columnName)) {
            String query = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType + " DEFAULT " + defaultValue;
            db.execSQL(LOG.t("addColumn: " , query));
        }
    }

    /**
     * With no DEFAULT clause, existing rows get NULL in the new column.
     */
    public static void addColumnIfNotExists(final SQLiteDatabase db, final String tableName,
                                            final String columnName, String columnType) {
        if (!isColumnExists(db, tableName, columnName)) {
            String query = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType;
            db.execSQL(LOG.t("addColumn: " , query));
        }
    }

    private static boolean isColumnExists(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    if (columnName.equalsIgnoreCase(name)) {
                        return true;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

}
