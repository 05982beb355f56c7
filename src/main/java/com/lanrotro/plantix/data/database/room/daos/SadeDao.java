/*
 * Room DAO declarations for the Sade configuration and saved orders; Room generates the SQL code
 * from the annotations. Both config reads target id 1, so only a config saved under that id is
 * ever returned.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanrotro.plantix.data.database.room.entities.SadeConfigEntity;
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;

@Dao
public abstract class SadeDao {

    /**
     * REPLACE overwrites an existing config with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSadeConfig(SadeConfigEntity sadeConfigEntity);

    @Query("DELETE FROM sade_config")
    public abstract void deleteSadeConfig();

    /**
     * Blocking read that returns null when no row has id 1.
     */
    @Query("SELECT * FROM sade_config WHERE id == 1")
    public abstract SadeConfigEntity getSadeConfigSync();

    @Query("SELECT * FROM sade_config WHERE id == 1")
    public abstract LiveData<SadeConfigEntity> getSadeConfig();

    /**
     * Uses the default ABORT strategy, so inserting an order whose key already exists throws.
     */
    @Insert
    public abstract void insertOrder(SadeOrderEntity order);

    @Query("DELETE FROM sade_order")
    public abstract void deleteAllLastOrders();

    /**
     * Emits null until an order with orderId exists, and emits again after any change to
     * sade_order.
     */
    @Query("SELECT * FROM sade_order WHERE id = :orderId")
    public abstract LiveData<SadeOrderEntity> getSadeOrder(int orderId);
}
