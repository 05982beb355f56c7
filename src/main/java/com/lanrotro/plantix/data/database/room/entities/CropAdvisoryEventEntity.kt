/*
 * Room row for the crop_advisory_event table, and also the domain CropAdvisoryEvent. The unique
 * index on crop, identifier and serverId stops the same event from being stored twice for a crop.
 * The foreign key on crop links each event to its crop_advisory row, and deleting that row deletes
 * its events too. CropAdvisoryEventDetailsUpdate later writes title, description, nutshell and
 * detailsSyncedAt onto the row with the matching id.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEvent

/**
 * An event of a crop's advisory. Title and image names come with the advisory's event list;
 * nutshell and description with the event's own fetch.
 */
@Entity(
    tableName = "crop_advisory_event",
    indices = [Index(value = ["crop", "identifier", "serverId"], unique = true)],
    foreignKeys = [ForeignKey(
        entity = CropAdvisoryEntity::class,
        parentColumns = ["crop"],
        childColumns = ["crop"],
        onDelete = ForeignKey.CASCADE
    )]
)
/**
 * id and detailsSyncedAt come last with defaults of 0, so a row built from fetched data leaves
 * both out. Room then generates the id on insert.
 */
data class CropAdvisoryEventEntity(
    @ColumnInfo(name = "serverId")
    val serverId: Int,
    @ColumnInfo(name = "crop")
    override val crop: Crop,
    @ColumnInfo(name = "identifier")
    override val identifier: String,
    @ColumnInfo(name = "title")
    override val title: String,
    @ColumnInfo(name = "nutshell")
    override val nutshell: String?,
    @ColumnInfo(name = "description")
    override val description: String?,
    @ColumnInfo(name = "startDay")
    override val startDay: Int,
    @ColumnInfo(name = "endDay")
    override val endDay: Int,
    @ColumnInfo(name = "preventPathogens")
    override val preventPathogens: List<Int>,
    @ColumnInfo(name = "eventType")
    val eventType: String,
    @ColumnInfo(name = "eventCategory")
    override val eventCategory: String,
    @ColumnInfo(name = "imageCaptions")
    val imageCaptions: List<String>,
    @ColumnInfo(name = "imageNames")
    val imageNames: List<String>,
    @ColumnInfo(name = "syncedAt")
    val syncedAt: Long,
    /** When nutshell and description were fetched; 0: not yet. */
    @ColumnInfo(name = "detailsSyncedAt")
    val detailsSyncedAt: Long = 0,
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Int = 0,
) : CropAdvisoryEvent
