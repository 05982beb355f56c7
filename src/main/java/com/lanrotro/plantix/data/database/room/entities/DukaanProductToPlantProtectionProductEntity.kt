/*
 * Room join table linking Dukaan products to plant protection products in a many-to-many relation,
 * one row per pair.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

/**
 * The composite key rejects a duplicate pair, and each column has its own index so lookups from
 * either side of the link need no full table scan.
 */
@Entity(
    tableName = DukaanProductDataTable.DUKAAN_PRODUCT_PP_PRODUCT_JOIN_TABLE_NAME,
    primaryKeys = ["id_dukaan_product", "id_pp_product"],
    indices = [
        Index(
            value = [DukaanProductDataTable.DukaanProductToPlantProtectionProductJoinTable.COLUMN_NAME_DUKAAN_PRODUCT_ID],
            name = "idx_prod_pp_prod_join_prod_id"
        ),
        Index(
            value = [DukaanProductDataTable.DukaanProductToPlantProtectionProductJoinTable.COLUMN_NAME_PP_PRODUCT_ID],
            name = "idx_prod_pp_prod_join_pp_prod_id"
        ),
    ]
)
/**
 * Both ids are plain strings, and no foreign key ties them to the product tables.
 */
data class DukaanProductToPlantProtectionProductEntity(
    @ColumnInfo(
        name = DukaanProductDataTable.DukaanProductToPlantProtectionProductJoinTable.COLUMN_NAME_DUKAAN_PRODUCT_ID
    )
    val dukaanProductId: String,
    @ColumnInfo(
        name = DukaanProductDataTable.DukaanProductToPlantProtectionProductJoinTable.COLUMN_NAME_PP_PRODUCT_ID
    )
    val plantProtectionProductId: String,
)
