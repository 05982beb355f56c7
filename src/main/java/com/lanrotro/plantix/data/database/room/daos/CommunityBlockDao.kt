/*
 * Room DAO over two tables, blocked_users and blocked_by_users. It offers single-row blocking and
 * unblocking for one user and a transactional replacement of either whole table.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanrotro.plantix.data.database.room.entities.BlockedByUserEntity
import com.lanrotro.plantix.data.database.room.entities.BlockedUserEntity

/**
 * Who the signed-in user blocks and who blocks them. The insert methods replace the whole list
 * with the one the server sent.
 */
@Dao
abstract class CommunityBlockDao {

    /**
     * REPLACE makes blocking an already blocked user overwrite its row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setUserBlockedSync(blockedUser: BlockedUserEntity)

    /**
     * Unblocking a user who has no row deletes nothing.
     */
    @Query("DELETE FROM blocked_users WHERE userId = :userId")
    abstract fun setUserUnblockedSync(userId: String)

    @Query("DELETE FROM blocked_users")
    abstract fun deleteBlockedUsersSync()

    @Query("DELETE FROM blocked_by_users")
    abstract fun deleteBlockedByUsersSync()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBlockedUserEntities(blockedUsers: List<BlockedUserEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertBlockedByUserEntities(blockedByUsers: List<BlockedByUserEntity>)

    /**
     * The delete and the insert run in one transaction, so readers never see the table emptied
     * without the new list. A null list leaves the table empty.
     */
    @Transaction
    open fun insertBlockedUsers(userIds: List<String>?) {
        deleteBlockedUsersSync()
        insertBlockedUserEntities(userIds.orEmpty().map { BlockedUserEntity(it) })
    }

    /**
     * Same replacement for the users who block the signed-in user; a null or empty list clears the
     * table.
     */
    @Transaction
    open fun insertBlockedByUsers(userIds: List<String>?) {
        deleteBlockedByUsersSync()
        insertBlockedByUserEntities(userIds.orEmpty().map { BlockedByUserEntity(it) })
    }
}
