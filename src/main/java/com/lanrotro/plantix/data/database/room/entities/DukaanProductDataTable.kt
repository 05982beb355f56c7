/*
 * Supplies the shop product table and column names as constants, so entity definitions and queries
 * refer to the same strings. PlantProtectionDao builds its join query from the names of the join
 * table.
 */
package com.lanrotro.plantix.data.database.room.entities

/**
 * Table and column names of the shop's product tables.
 */
object DukaanProductDataTable {
    const val DUKAAN_PRODUCT_VIDEOS_ENTITY_TABLE_NAME = "dukaan_product_video"
    const val DUKAAN_PRODUCT_RECENTLY_VIEWED_ENTITY_TABLE_NAME = "dukaan_product_recently_viewed"
    /**
     * Links shop products to plant protection products; getProductForDukaan reads through it.
     */
    const val DUKAAN_PRODUCT_PP_PRODUCT_JOIN_TABLE_NAME = "dukaan_product_to_plant_protection_product"

    const val COLUMN_NAME_PRODUCT_ID = "product_id"
    const val COLUMN_NAME_DUKAAN_PRODUCT_ID = "dukaan_product_id"
    /**
     * DukaanDao sorts recently viewed products on this column, newest first.
     */
    const val COLUMN_NAME_LAST_VIEW_TIMESTAMP = "last_view_timestamp"
    const val COLUMN_NAME_VIDEO_URL = "video_url"
    const val COLUMN_NAME_VIDEO_DURATION_SECONDS = "video_duration_seconds"
    const val COLUMN_NAME_VIDEO_THUMBNAIL_URL = "video_thumbnail_url"
    const val COLUMN_NAME_VIDEO_TITLE = "video_title"
    const val COLUMN_NAME_VIDEO_LABEL = "video_label"
    const val COLUMN_NAME_VIDEO_TYPE = "video_type"
    const val COLUMN_NAME_VIDEO_RANK = "video_rank"

    /**
     * Column names inside the join table. Its dukaan_product_id column name differs from the
     * top-level COLUMN_NAME_DUKAAN_PRODUCT_ID.
     */
    object DukaanProductToPlantProtectionProductJoinTable {
        const val COLUMN_NAME_DUKAAN_PRODUCT_ID = "id_dukaan_product"
        const val COLUMN_NAME_PP_PRODUCT_ID = "id_pp_product"
    }
}
