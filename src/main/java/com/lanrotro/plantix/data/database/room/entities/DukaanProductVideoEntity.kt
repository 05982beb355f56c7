/*
 * Room row for one video of a Dukaan product that also implements the domain DukaanProductVideo,
 * so a stored row can be used wherever that interface is expected.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.dukaan.DukaanProductVideo
import com.lanrotro.plantix.domain.dukaan.DukaanProductVideoType

/**
 * The product id carries no unique constraint, so a product can have many videos, and the index on
 * it speeds fetching them by product.
 */
@Entity(
    tableName = DukaanProductDataTable.DUKAAN_PRODUCT_VIDEOS_ENTITY_TABLE_NAME,
    indices = [
        Index(
            value = [DukaanProductDataTable.COLUMN_NAME_DUKAAN_PRODUCT_ID],
            name = "idx_prod_video_prod_id"
        )
    ],
)
/**
 * id comes last with default 0 so callers can omit it; Room treats 0 as unset and assigns a new
 * row id on insert.
 */
data class DukaanProductVideoEntity(
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_DUKAAN_PRODUCT_ID)
    val dukaanProductId: String,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_VIDEO_URL)
    override val url: String,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_VIDEO_DURATION_SECONDS)
    override val durationSeconds: Long,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_VIDEO_THUMBNAIL_URL)
    override val thumbnailUrl: String?,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_VIDEO_TITLE)
    override val title: String?,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_VIDEO_LABEL)
    override val label: String?,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_VIDEO_TYPE)
    override val type: DukaanProductVideoType,
    @ColumnInfo(name = DukaanProductDataTable.COLUMN_NAME_VIDEO_RANK)
    override val rank: Int,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
) : DukaanProductVideo
