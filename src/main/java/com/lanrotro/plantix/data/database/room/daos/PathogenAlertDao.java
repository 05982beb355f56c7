/*
 * Room DAO with no queries, no inherited operations and no members.
 */
package com.lanrotro.plantix.data.database.room.daos;

import androidx.room.Dao;

@Dao
public abstract class PathogenAlertDao {
}
