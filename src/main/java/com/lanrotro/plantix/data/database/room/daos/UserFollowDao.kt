/*
 * Stores follow relationships, each row pairing a follower id with a followed id, and keeps them
 * in step with id lists from a server. LiveData queries serve observers, and blocking ...Sync
 * queries feed the two reconcile methods. Those methods work out which local rows to keep and
 * which to delete, then write both sets in one transaction.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.UserFollowEntity

@Dao
abstract class UserFollowDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(follow: UserFollowEntity)

    @Query("SELECT * FROM follows WHERE follows.follower LIKE :follower AND follows.followed LIKE :followed")
    abstract fun getUserFollowFor(follower: String, followed: String): LiveData<UserFollowEntity>

    @Query("DELETE FROM follows WHERE follows.follower LIKE :follower AND follows.followed LIKE :followed")
    abstract fun delete(follower: String, followed: String)

    /**
     * Removes the user's rows in both directions: everyone they follow and everyone following
     * them.
     */
    @Query("DELETE FROM follows WHERE follows.follower LIKE :userId OR follows.followed LIKE :userId")
    abstract fun deleteAllEntriesForUser(userId: String)

    @Upsert
    abstract fun upsert(follows: List<UserFollowEntity>)

    @Delete
    abstract fun delete(follows: List<UserFollowEntity>)

    @Query("SELECT * FROM follows WHERE follows.follower LIKE :userId")
    abstract fun getUsersThisUserIsFollowing(userId: String): LiveData<List<UserFollowEntity>>

    @Query("SELECT * FROM follows WHERE follows.follower LIKE :userId")
    abstract fun getFollowingsOfSync(userId: String): List<UserFollowEntity>

    @Query("SELECT * FROM follows WHERE follows.followed LIKE :userId")
    abstract fun getFollowersOf(userId: String): LiveData<List<UserFollowEntity>>

    @Query("SELECT * FROM follows WHERE follows.followed LIKE :userId")
    abstract fun getFollowersOfSync(userId: String): List<UserFollowEntity>

    @Transaction
    open fun upsertFollowersOfUser(userId: String, userIdsFromServer: List<String>) {
        val upsertFollowerList: MutableList<UserFollowEntity> = ArrayList()
        // Every stored follower starts out on the delete list; one still present in the server
        // list is taken off it, so whatever remains at the end no longer exists on the server.
        val deleteFollowerList: MutableList<UserFollowEntity> = getFollowersOfSync(userId).toMutableList()
        val timestamp = System.currentTimeMillis()
        for (followerId in userIdsFromServer) {
            // A repeated id in the server list finds no match the second time, because its row was
            // already taken off the list, and is added again as a new entity.
            val existingDatabaseFollow = deleteFollowerList.firstOrNull {
                it.follower == followerId && it.followed == userId
            }
            if (existingDatabaseFollow == null) {
                upsertFollowerList.add(
                    UserFollowEntity(
                        followerId,
                        userId,
                        timestamp
                    )
                )
            } else {
                deleteFollowerList.remove(existingDatabaseFollow)
                // Keeping the stored id lets upsert update that row instead of adding a second
                // one; every row written in one call shares the same timestamp.
                upsertFollowerList.add(
                    UserFollowEntity(
                        followerId,
                        userId,
                        timestamp,
                        existingDatabaseFollow.id
                    )
                )
            }
        }
        // Example: stored followers A and B with server list [B, C] leaves B updated, C inserted
        // and A deleted; an empty server list deletes every stored follower.
        upsert(upsertFollowerList)
        delete(deleteFollowerList)
    }

    @Transaction
    open fun upsertUsersTheUserIsFollowing(userId: String, userIdsFromServer: List<String>) {
        val upsertFollowerList: MutableList<UserFollowEntity> = ArrayList()
        // Mirrors upsertFollowersOfUser with the roles swapped: the user is the follower and each
        // server id is someone they follow.
        val deleteFollowerList = getFollowingsOfSync(userId).toMutableList()
        val timestamp = System.currentTimeMillis()
        for (followingId in userIdsFromServer) {
            val existingDatabaseFrom = deleteFollowerList.firstOrNull {
                it.follower == userId && it.followed == followingId
            }
            if (existingDatabaseFrom == null) {
                upsertFollowerList.add(
                    UserFollowEntity(
                        userId,
                        followingId,
                        timestamp
                    )
                )
            } else {
                deleteFollowerList.remove(existingDatabaseFrom)
                upsertFollowerList.add(
                    UserFollowEntity(
                        userId,
                        followingId,
                        timestamp,
                        existingDatabaseFrom.id
                    )
                )
            }
        }
        upsert(upsertFollowerList)
        delete(deleteFollowerList)
    }

}
