/*
 * Stores incoming community notifications and moves each one through the states new (0), seen (1)
 * and read (2). None of these methods suspends. By Room's default, the blocking ones have to run
 * off the main thread, while getAll and getNotReadCount hand back observable results.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import com.lanrotro.plantix.data.database.room.entities.FcmNotificationEntity

/**
 * The stored community notifications. State: 0 new, 1 seen, 2 read.
 */
@Dao
interface FcmNotificationDao {

    /**
     * Returns the rowid of the new row.
     */
    @Insert
    fun insert(notification: FcmNotificationEntity): Long

    @Query("SELECT * FROM fcm_notification WHERE state = 0 ORDER BY created_at DESC")
    fun getAllNotSeenSync(): List<FcmNotificationEntity>

    @Query("SELECT * FROM fcm_notification ORDER BY created_at DESC")
    fun getAll(): Flow<List<FcmNotificationEntity>>

    /**
     * Counts new and seen rows together, so a notification stays in the count until it is read.
     * The LiveData updates whenever the table changes.
     */
    @Query("SELECT COUNT(*) FROM fcm_notification WHERE state < 2")
    fun getNotReadCount(): LiveData<Int>

    /**
     * Moves only new rows to seen; rows already read stay read.
     */
    @Query("UPDATE fcm_notification SET state = 1 WHERE state = 0")
    fun setAllAsSeen()

    /**
     * Any int is written as given; no check limits it to 0, 1 or 2.
     */
    @Query("UPDATE fcm_notification SET state = :state WHERE id = :id")
    fun setState(id: Int, state: Int)

    @Query("DELETE FROM fcm_notification")
    fun removeAll()

    /**
     * Removes only the rows whose user_id column equals userId.
     */
    @Query("DELETE FROM fcm_notification WHERE user_id = :userId")
    fun removeAllForUser(userId: String)
}
