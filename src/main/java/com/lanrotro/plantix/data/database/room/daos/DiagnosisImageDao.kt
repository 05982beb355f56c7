/*
 * Stores each diagnosis image and its ranked pathogen candidates in separate tables, both keyed by
 * image_id. Once an image row is inserted, its state code and detected result are changed only
 * through UPDATE statements on image_id. An image's candidates are always swapped out as a whole
 * list by replacePathogens. The list queries return Flows that re-emit when diagnosis_image
 * changes.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.lanrotro.plantix.data.database.room.entities.DiagnosisImageEntity
import com.lanrotro.plantix.data.database.room.entities.DiagnosisPathogenEntity
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.coroutines.flow.Flow

@Dao
interface DiagnosisImageDao {

    @Insert
    suspend fun insert(image: DiagnosisImageEntity)

    /**
     * Null when no image has this id.
     */
    @Query("SELECT * FROM diagnosis_image WHERE image_id = :imageId")
    suspend fun getImage(imageId: String): DiagnosisImageEntity?

    @Query("SELECT * FROM diagnosis_image ORDER BY created_at DESC")
    fun getAllImages(): Flow<List<DiagnosisImageEntity>>

    /**
     * states are the stored int codes. Results are newest first and capped at maxItems. An empty
     * states list matches no rows.
     */
    @Query("SELECT * FROM diagnosis_image WHERE diagnosis_state IN (:states) ORDER BY created_at DESC LIMIT :maxItems")
    fun getLastImagesInStates(states: List<Int>, maxItems: Int): Flow<List<DiagnosisImageEntity>>

    /**
     * An empty states list counts 0.
     */
    @Query("SELECT COUNT(*) FROM diagnosis_image WHERE diagnosis_state IN (:states)")
    suspend fun countImagesInStates(states: List<Int>): Int

    /**
     * Only the state changes; the detected crop, pathogen and server id keep their values.
     */
    @Query("UPDATE diagnosis_image SET diagnosis_state = :state WHERE image_id = :imageId")
    suspend fun updateState(imageId: String, state: Int)

    /**
     * Writes the state and the whole result in one statement. A null argument sets its column to
     * NULL rather than keeping the old value.
     */
    @Query(
        "UPDATE diagnosis_image SET diagnosis_state = :state, crop_group_crops = :cropGroupCrops, " +
            "detected_crop = :crop, detected_pathogen_id = :pathogenId, server_id = :serverId WHERE image_id = :imageId"
    )
    suspend fun updateResult(
        imageId: String,
        state: Int,
        cropGroupCrops: String?,
        crop: Crop?,
        pathogenId: Int?,
        serverId: String?
    )

    /**
     * Unlike updateResult, this leaves crop_group_crops and server_id as they are and also records
     * whether the user made the choice.
     */
    @Query(
        "UPDATE diagnosis_image SET diagnosis_state = :state, detected_crop = :crop, " +
            "detected_pathogen_id = :pathogenId, is_selected_by_user = :isSelectedByUser WHERE image_id = :imageId"
    )
    suspend fun updateSelection(imageId: String, state: Int, crop: Crop?, pathogenId: Int?, isSelectedByUser: Boolean)

    @Query("DELETE FROM diagnosis_image WHERE image_id = :imageId")
    suspend fun delete(imageId: String)

    @Insert
    suspend fun insertPathogens(pathogens: List<DiagnosisPathogenEntity>)

    @Query("DELETE FROM diagnosis_pathogen WHERE image_id = :imageId")
    suspend fun deletePathogens(imageId: String)

    /**
     * order is quoted with backticks because it is an SQL keyword. Rows come back sorted by the
     * rank stored in it.
     */
    @Query("SELECT * FROM diagnosis_pathogen WHERE image_id = :imageId ORDER BY `order`")
    suspend fun getPathogens(imageId: String): List<DiagnosisPathogenEntity>

    @Transaction
    suspend fun replacePathogens(imageId: String, pathogens: List<DiagnosisPathogenEntity>) {
        // The old rows are deleted before the insert, so the image ends up with exactly the given
        // list; an empty list leaves it with none. If the insert fails, the delete is rolled back
        // too.
        deletePathogens(imageId)
        insertPathogens(pathogens)
    }
}
