/*
 * Describes the columns of a minimal crop advisory event as Room reads them from a query, without
 * a table of its own, and exposes them through CropAdvisoryEventMinimal; serverId, crop, endDay
 * and syncedAt are kept beyond that interface. A companion callback tells EntityDistinctUtil when
 * two rows hold the same content.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import com.lanrotro.plantix.data.util.EntityDistinctUtil
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisoryEventMinimal

data class CropAdvisoryMinimalEventData(
    @ColumnInfo(name = "id")
    override val id: Int,
    @ColumnInfo(name = "serverId")
    val serverId: Int,
    @ColumnInfo(name = "crop", index = true)
    val crop: Crop,
    @ColumnInfo(name = "identifier", index = true)
    override val identifier: String,
    @ColumnInfo(name = "title")
    override val title: String,
    @ColumnInfo(name = "startDay")
    override val startDay: Int,
    @ColumnInfo(name = "endDay")
    val endDay: Int,
    @ColumnInfo(name = "preventPathogens")
    override val preventPathogens: List<Int>,
    @ColumnInfo(name = "eventCategory")
    override val eventCategory: String,
    @ColumnInfo(name = "imageNames")
    override val imageNames: List<String>,
    @ColumnInfo(name = "syncedAt")
    val syncedAt: Long,
) : CropAdvisoryEventMinimal {
    companion object {
        /**
         * Makes the callback a static field of the class, so Java code reads it without going
         * through Companion.
         */
        @JvmField
        val DISTINCT_CALLBACK: EntityDistinctUtil.Callback<CropAdvisoryMinimalEventData> =
            object : EntityDistinctUtil.Callback<CropAdvisoryMinimalEventData>() {
                override fun areContentsTheSame(
                    oldItem: CropAdvisoryMinimalEventData,
                    newItem: CropAdvisoryMinimalEventData
                ): Boolean {
                    // Only serverId, title, syncedAt and id are compared, so two rows that differ
                    // only in, say, imageNames or startDay count as the same content.
                    return oldItem.serverId == newItem.serverId &&
                            oldItem.title == newItem.title &&
                            oldItem.syncedAt == newItem.syncedAt &&
                            oldItem.id == newItem.id
                }
            }
    }
}
