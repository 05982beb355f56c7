/*
 * Room DAO for the deep_link table. It adds setDone to BaseDao's operations, which sets done to 1
 * on every row whose link equals the argument; a null link matches no row.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.room.Dao;
import androidx.room.Query;

import com.lanrotro.plantix.data.database.room.entities.DeepLinkEntity;

@Dao
public abstract class DeepLinkDao extends BaseDao<DeepLinkEntity> {

    @Query("UPDATE deep_link SET done = 1 WHERE link = :link")
    public abstract void setDone(String link);
}
