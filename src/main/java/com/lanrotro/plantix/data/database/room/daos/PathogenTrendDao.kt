/*
 * Keeps the pathogen_trends table in step with a freshly supplied list of trends, and offers
 * reads, a count per crop name and pathogen, and a bulk mark-as-seen update. upsertPathogenTrends
 * reads all stored rows and deletes those whose crop, pathogen and event type are absent from the
 * new list. It then upserts the list, all inside one transaction. The Flow query lets observers
 * receive the table again after such changes.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenTrendUpsert
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PathogenTrendDao {
    @Upsert(entity = PathogenTrendEntity::class)
    abstract suspend fun upsert(upserts: List<PathogenTrendUpsert>)

    @Delete
    abstract suspend fun delete(trends: List<PathogenTrendEntity>)

    @Query("UPDATE pathogen_trends SET seen = 1")
    abstract suspend fun setPathogenTrendsSeen()

    @Query("SELECT * FROM pathogen_trends")
    abstract suspend fun getAllPathogenTrends(): List<PathogenTrendEntity>

    @Query("SELECT * FROM pathogen_trends")
    abstract fun getAllPathogenTrendsFlow(): Flow<List<PathogenTrendEntity>>

    @Query("SELECT COUNT(*) FROM pathogen_trends WHERE cropName = :cropName AND pathogenId = :pathogenId")
    abstract suspend fun countPathogenTrends(cropName: String, pathogenId: Int): Int

    /**
     * Updates pathogen trends and deletes those that do not exist in the new provided list.
     */
    @Transaction
    open suspend fun upsertPathogenTrends(upserts: List<PathogenTrendUpsert>) {
        // Keys are nested pairs ((crop, pathogenId), eventType), compared by value. An empty
        // upserts list keeps nothing, so every stored trend is deleted.
        val keepKeys = upserts.map { it.crop to it.pathogenId to it.eventType }
        val deleteKeys = getAllPathogenTrends()
            .filter { (it.crop to it.pathogenId to it.eventType) !in keepKeys }
        delete(deleteKeys)
        upsert(upserts)
    }
}
