/*
 * Gives every Room DAO insert, delete and update for single items and lists, plus an upsert built
 * from them. Inserts ignore conflicts and report skipped rows as -1, while updates abort on
 * conflict. Subclasses must supply the single-item upsert.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Transaction;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract long insert(T item);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract List<Long> insert(List<T> items);

    @Delete
    public abstract void delete(T item);

    @Delete
    public abstract void delete(List<T> list);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void update(T item);

    @Update(onConflict = OnConflictStrategy.ABORT)
    public abstract void update(List<T> list);

    public abstract void upsert(T item);

    // Inserts all items; those whose insert was ignored (id -1) are updated instead.
    @Transaction
    public void upsert(List<T> list) {
        // An empty list returns before any database call.
        if (list.isEmpty()) {
            return;
        }

        // Relies on the returned ids lining up with list by index. Example: ids [5, -1, 7] put
        // only the second item into updateList.
        List<Long> ids = insert(list);
        List<T> updateList = new ArrayList<>();

        for (int index = 0; index < ids.size(); index++) {
            if (ids.get(index) == -1L) {
                updateList.add(list.get(index));
            }
        }

        if (!updateList.isEmpty()) {
            update(updateList);
        }
    }
}
