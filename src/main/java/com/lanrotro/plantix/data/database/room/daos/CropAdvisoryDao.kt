/*
 * Reads and writes the per-crop advisory row in crop_advisory, keyed by crop, along with that
 * crop's event, stage and preventive-pathogen rows. A sync first stores the advisory row with
 * upsertAdvisory. It then calls pruneAndInsertEvents, which swaps the crop's event and stage lists
 * in one transaction. Later, updateEvent writes a single event's fetched texts onto the row with
 * that id. Event and stage rows point to their crop_advisory row through a foreign key with
 * cascading delete, so the advisory row is their parent.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventDetailsUpdate
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryEventEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryIsRequestedUpdate
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryMinimalEventData
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryPreventiveEventMinimalData
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryPreventivePathogenEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisorySowingUpdate
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryStageEntity
import com.lanrotro.plantix.data.database.room.entities.CropAdvisoryUpsert
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * The crop advisories (uid, sowing date, requested), their events, stages and preventive pathogens.
 */
@Dao
abstract class CropAdvisoryDao {

    /**
     * crop is the primary key, so there is at most one row. The result is null both when the crop
     * has no row and when its uid is null.
     */
    @Query("SELECT advisoryUid FROM crop_advisory WHERE crop == :cropKey")
    abstract suspend fun getAdvisoryUid(cropKey: String): String?

    @Upsert(entity = CropAdvisoryEntity::class)
    abstract suspend fun upsertAdvisory(upsert: CropAdvisoryUpsert)

    /**
     * The Flow emits again whenever crop_advisory changes. It yields null when the row is missing
     * or the user has set no date.
     */
    @Query("SELECT sowingDate FROM crop_advisory WHERE crop == :cropKey")
    abstract fun getSowingDate(cropKey: String): Flow<Date?>

    /**
     * Matches the row by its crop key and changes nothing if no row exists, so the advisory row
     * has to be written before the sowing date.
     */
    @Update(entity = CropAdvisoryEntity::class)
    abstract suspend fun updateSowingDate(update: CropAdvisorySowingUpdate)

    /**
     * Null means there is no row for the crop, which is different from a stored false.
     */
    @Query("SELECT isRequested FROM crop_advisory WHERE crop == :cropKey")
    abstract suspend fun isAdvisoryRequested(cropKey: String): Boolean?

    @Update(entity = CropAdvisoryEntity::class)
    abstract suspend fun updateAdvisoryIsRequested(update: CropAdvisoryIsRequestedUpdate)

    /**
     * Only advisories with a sowing date are returned. All their columns are included.
     */
    @Query("SELECT * FROM crop_advisory WHERE sowingDate IS NOT NULL")
    abstract suspend fun getAdvisoriesWithSowingDate(): List<CropAdvisoryEntity>

    /**
     * Null when no event has this id.
     */
    @Query("SELECT * FROM crop_advisory_event WHERE id == :id")
    abstract suspend fun getEventById(id: Int): CropAdvisoryEventEntity?

    @Query("SELECT * FROM crop_advisory_event WHERE id == :id")
    abstract fun getEventByIdSync(id: Int): CropAdvisoryEventEntity?

    @Query("SELECT identifier FROM crop_advisory_event WHERE id == :id")
    abstract suspend fun getEventIdentifier(id: Int): String?

    @Update(entity = CropAdvisoryEventEntity::class)
    abstract suspend fun updateEvent(update: CropAdvisoryEventDetailsUpdate)

    /**
     * Leaves out nutshell, description, eventType, imageCaptions and detailsSyncedAt. Sorting on
     * id after startDay keeps events that start on the same day in insertion order, because the
     * ids are generated as rows are added.
     */
    @Query(
        "SELECT id, serverId, crop, identifier, title, startDay, endDay, preventPathogens, eventCategory, imageNames, syncedAt " +
            "FROM crop_advisory_event WHERE crop == :cropKey ORDER BY startDay, id"
    )
    /**
     * Returns an empty list when the crop has no stored events.
     */
    abstract suspend fun getEvents(cropKey: String): List<CropAdvisoryMinimalEventData>

    /**
     * Matches startDay exactly, not as a range. An event that began earlier and is still running
     * is not returned.
     */
    @Query("SELECT * FROM crop_advisory_event WHERE crop == :cropKey AND startDay == :startDay")
    abstract suspend fun getEventsStartingOn(cropKey: String, startDay: Int): List<CropAdvisoryEventEntity>

    /**
     * Sorting by id returns the stages in the order insertStages added them.
     */
    @Query("SELECT * FROM crop_advisory_stage WHERE crop == :cropKey ORDER BY id")
    abstract suspend fun getAdvisoryStages(cropKey: String): List<CropAdvisoryStageEntity>

    /**
     * Deletes only this crop's events; the crop_advisory row stays.
     */
    @Query("DELETE FROM crop_advisory_event WHERE crop == :cropKey")
    abstract suspend fun deleteEvents(cropKey: String)

    /**
     * Deletes only this crop's stages; the crop_advisory row stays.
     */
    @Query("DELETE FROM crop_advisory_stage WHERE crop == :cropKey")
    abstract suspend fun deleteStages(cropKey: String)

    @Insert
    abstract suspend fun insertEvents(events: List<CropAdvisoryEventEntity>)

    /**
     * A stage name repeated for one crop breaks the unique (crop, name) index and throws.
     */
    @Insert
    abstract suspend fun insertStages(stages: List<CropAdvisoryStageEntity>)

    /** The crop's stored events and stages (and with the events their pathogens) give way to the fetched ones. */
    @Transaction
    open suspend fun pruneAndInsertEvents(
        cropKey: String,
        events: List<CropAdvisoryEventEntity>,
        stages: List<CropAdvisoryStageEntity>
    ) {
        // The deletes run before the inserts, so fetched rows that match old ones do not collide
        // with them in the unique indexes. If an insert throws, the transaction rolls back the
        // deletes as well.
        deleteEvents(cropKey)
        deleteStages(cropKey)
        // Events passed with id 0 get newly generated ids, so event ids held from before the
        // refresh no longer point at these rows.
        insertEvents(events)
        insertStages(stages)
    }

    /**
     * Joins each pathogen row to its event on p.eventId == e.id and returns the pathogen fields
     * with the event's short column set. The result is null unless a row matches the crop,
     * pathogen and event ids and that event still exists.
     */
    @Query(
        "SELECT p.eventId, p.pathogenId, p.pathogenName, p.pathogenImageUrl, e.id, e.serverId, e.crop, e.identifier, " +
            "e.title, e.startDay, e.endDay, e.preventPathogens, e.eventCategory, e.imageNames, e.syncedAt " +
            "FROM crop_advisory_preventive_pathogen p INNER JOIN crop_advisory_event e ON e.id == p.eventId " +
            "WHERE p.crop == :cropKey AND p.pathogenId == :pathogenId AND p.eventId == :eventId"
    )
    abstract suspend fun getPreventivePathogen(cropKey: String, pathogenId: Int, eventId: Int): CropAdvisoryPreventiveEventMinimalData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPreventiveEvent(entity: CropAdvisoryPreventivePathogenEntity)
}
