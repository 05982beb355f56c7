/*
 * Reads and writes pathogen rows, their links to crops in pathogen_crop, their images and the
 * community tag table through Room. The non-abstract wrappers at the top turn a plain stage or
 * crop name into a LIKE pattern and choose between the filtered and unfiltered generated queries.
 * Queries returning PathogenData or stage-filtered minimal data run under @Transaction, so the
 * main select and any related loads Room makes for those result types share one transaction. The
 * two open methods chain deletes and inserts inside one transaction, and the deletes run first so
 * the inserts decide what remains.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.lanrotro.plantix.data.database.room.entities.PathogenCommunityTagEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenCropEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenData
import com.lanrotro.plantix.data.database.room.entities.PathogenEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenIdAndNameData
import com.lanrotro.plantix.data.database.room.entities.PathogenImageEntity
import com.lanrotro.plantix.data.database.room.entities.PathogenMinimalData

@Dao
abstract class PathogenDao {

    /**
     * Wraps the stage in double quotes and percent signs, so SEEDLING becomes %"SEEDLING"%. It
     * then matches only where that quoted value appears in relevantForStages. A value such as
     * "SEED" will not match a stored "SEEDLING", because the closing quote must follow directly.
     */
    suspend fun getPathogensMinimalsByStage(stageTag: String, stage: String): List<PathogenMinimalData> {
        return pathogensMinimalByStage(stageTag, "%\"$stage\"%")
    }

    /**
     * A null cropName skips the name filter entirely. A non-null one is quoted the same way as the
     * stage pattern before it reaches getPathogensWithCrop.
     */
    suspend fun getPathogens(cropIds: List<Int>, cropName: String?): List<PathogenData> {
        return if (cropName != null) getPathogensWithCrop(cropIds, "%\"$cropName\"%")
        else getPathogens(cropIds)
    }

    /**
     * Makes the same null-or-pattern choice as above, but for a single pathogen id.
     */
    suspend fun getPathogen(id: Int, cropName: String?): PathogenData {
        return if (cropName != null) getPathogenWithCrop(id, "%\"$cropName\"%")
        else getPathogen(id)
    }

    /**
     * IGNORE leaves an existing pathogen or image row with the same key untouched, unlike the
     * REPLACE inserts further down.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertPathogen(pathogen: PathogenEntity, images: List<PathogenImageEntity>)

    /**
     * Removes only the link rows for crops whose name matches; the pathogen rows themselves stay
     * in place.
     */
    @Query("DELETE FROM pathogen_crop WHERE cropId IN (SELECT id FROM crop WHERE name = :cropName)")
    abstract suspend fun deletePathogenCropsFor(cropName: String)

    @Query(
        "SELECT pathogen.id, pathogen.nameResId FROM pathogen " +
                "JOIN pathogen_crop ON pathogen.id = pathogen_crop.pathogenId " +
                "WHERE pathogen_crop.cropId IN (:cropIds)"
    )
    abstract suspend fun getPathogenNames(cropIds: List<Int>): List<PathogenIdAndNameData>

    @Query(
        "SELECT * FROM pathogen " +
                "WHERE id IN (SELECT pathogenId FROM pathogen_crop WHERE cropId IN (SELECT id FROM crop WHERE name = :cropName))"
    )
    abstract suspend fun getPathogensMinimals(cropName: String): List<PathogenMinimalData>

    /**
     * REPLACE overwrites any existing pathogen with the same primary key, so a repeated sync
     * updates rows instead of failing on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertMinimalPathogens(pathogens: List<PathogenEntity>)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPathogenCrops(crops: List<PathogenCropEntity>)

    @Transaction
    @Query(
        "SELECT * FROM pathogen " +
                "WHERE id IN (SELECT pathogenId FROM pathogen_crop WHERE cropId IN (:stageTag)) " +
                "AND pathogen.relevantForStages LIKE :stage"
    )
    abstract suspend fun pathogensMinimalByStage(stageTag: String, stage: String): List<PathogenMinimalData>

    @Transaction
    @Query(
        "SELECT * FROM pathogen " +
                "WHERE id IN (SELECT pathogenId FROM pathogen_crop WHERE cropId IN (:cropIds)) "
    )
    abstract suspend fun getPathogens(cropIds: List<Int>): List<PathogenData>

    @Transaction
    @Query(
        "SELECT * FROM pathogen " +
                "WHERE id IN (SELECT pathogenId FROM pathogen_crop WHERE cropId IN (:cropIds) AND cropName LIKE :cropName) "
    )
    abstract suspend fun getPathogensWithCrop(cropIds: List<Int>, cropName: String): List<PathogenData>

    @Transaction
    @Query("SELECT * FROM pathogen WHERE id = :id")
    abstract suspend fun getPathogen(id: Int): PathogenData

    @Transaction
    @Query("SELECT * FROM pathogen WHERE id = :id AND cropName LIKE :cropName")
    abstract suspend fun getPathogenWithCrop(id: Int, cropName: String): PathogenData

    @Query("SELECT * FROM community_tags")
    abstract suspend fun getCommunityTags(): List<PathogenCommunityTagEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCommunityTags(tags: List<PathogenCommunityTagEntity>)

    @Query("DELETE FROM community_tags")
    abstract suspend fun deleteCommunityTags()

    /**
     * Updates existing Pathogens and deletes pathogens for crop that do not exist in the provided lists.
     */
    @Transaction
    open suspend fun insertPathogenMinimalsByCrop(
        crops: List<PathogenCropEntity>,
        pathogens: List<PathogenEntity>,
        cropName: String
    ) {
        // Clearing the crop's links first means that links absent from crops do not survive the
        // call. Pathogen rows are only upserted here, never deleted.
        deletePathogenCropsFor(cropName)
        // Pathogens are written before links, so each link inserted next already has its pathogen
        // row present.
        insertMinimalPathogens(pathogens)
        insertPathogenCrops(crops)
    }

    @Transaction
    open suspend fun replaceCommunityTags(tags: List<PathogenCommunityTagEntity>) {
        // Because this runs inside the transaction, readers never see the table empty between the
        // delete and the insert. An empty tags list leaves the table empty.
        deleteCommunityTags()
        insertCommunityTags(tags)
    }
}
