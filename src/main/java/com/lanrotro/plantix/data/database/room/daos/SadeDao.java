package com.lanrotro.plantix.data.database.room.daos;

import androidx.lifecycle.LiveData;

import com.lanrotro.plantix.data.database.room.entities.SadeConfigEntity;
import com.lanrotro.plantix.data.database.room.entities.SadeOrderEntity;

public abstract class SadeDao {

    /**
     * The config can be written, cleared, read once as a plain value, or observed as LiveData.
     */
    public abstract void insertSadeConfig(SadeConfigEntity sadeConfigEntity);

    public abstract void deleteSadeConfig();

    public abstract SadeConfigEntity getSadeConfigSync();

    public abstract LiveData<SadeConfigEntity> getSadeConfig();

    public abstract void insertOrder(SadeOrderEntity order);

    public abstract void deleteAllLastOrders();
}
