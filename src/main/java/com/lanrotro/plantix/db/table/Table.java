package com.lanrotro.plantix.db.table;

import com.google.gson.Gson;

/**
 * The basic attributes of every table in db.
 */

public abstract class Table {

    /**
     * One Gson instance shared by every subclass through getGson.
     */
    private static Gson gson = new Gson();

    /**
     * Primary key column name used in the subclasses' create statements.
     */
    final static String COMMON_ID = "id";

    protected static Gson getGson() {
        return gson;
    }
}
