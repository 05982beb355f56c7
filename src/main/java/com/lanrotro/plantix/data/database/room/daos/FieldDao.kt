/*
 * Accesses the user_field table through a full insert, two partial updates matched on id, Flow
 * reads that query again whenever user_field changes, and a delete by id.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrotro.plantix.data.database.room.entities.UserFieldEntity
import com.lanrotro.plantix.data.database.room.entities.UserFieldInfoUpdate
import com.lanrotro.plantix.data.database.room.entities.UserFieldShapeAndAddressUpdate
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FieldDao {
    /**
     * ABORT makes a duplicate id throw and write nothing. On success the Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insertUserField(entity: UserFieldEntity): Long

    /**
     * Both partial updates write only their own columns in the row whose id matches. If no row
     * matches, nothing changes.
     */
    @Update(entity = UserFieldEntity::class)
    abstract suspend fun updateUserFieldShape(update: UserFieldShapeAndAddressUpdate)

    @Update(entity = UserFieldEntity::class)
    abstract suspend fun updateUserFieldInfo(update: UserFieldInfoUpdate)

    @Query("SELECT * FROM user_field WHERE id == :id")
    abstract fun getUserField(id: String): Flow<UserFieldEntity?>

    @Query("SELECT * FROM user_field")
    abstract fun getAllUserFields(): Flow<List<UserFieldEntity>>

    @Query("DELETE FROM user_field WHERE id == :id")
    abstract suspend fun deleteUserField(id: String)
}
