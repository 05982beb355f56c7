/*
 * Supplies the shop table name and its column names as constants, so entity definitions and
 * queries use the same strings.
 */
package com.lanrotro.plantix.data.database.room.entities

/**
 * Table and column names of the shop table.
 */
object DukaanShopsDataTable {
    const val DUKAAN_SHOPS_ENTITY_TABLE_NAME = "dukaan_shop"

    const val COLUMN_NAME_SHOP_ID = "shop_id"
    const val COLUMN_NAME_SHOP_NAME = "shop_name"
    const val COLUMN_NAME_SHOP_ADDRESS = "shop_address"
    const val COLUMN_NAME_SHOP_VILLAGE = "shop_village"
    const val COLUMN_NAME_SHOP_IS_FROM_PARTNER = "shop_is_from_partner"
    const val COLUMN_NAME_SHOP_OWNER_PHONE_NUMBER = "shop_owner_phone_number"
    const val COLUMN_NAME_SHOP_OWNER_NAME = "shop_owner_name"
    const val COLUMN_NAME_SHOP_IMAGE_MAP = "shop_image_map"
    const val COLUMN_NAME_SHOP_LATITUDE = "shop_latitude"
    const val COLUMN_NAME_SHOP_LONGITUDE = "shop_longitude"
    /**
     * Each column name starts with the shop_ prefix, including this one.
     */
    const val COLUMN_NAME_SHOP_SYNCED_AT = "shop_synced_at"
}
