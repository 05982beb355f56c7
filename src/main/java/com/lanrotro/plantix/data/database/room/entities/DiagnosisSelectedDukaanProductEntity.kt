/*
 * Stores which shop products were chosen for a diagnosis image, one row per image and product
 * pair. The composite key rejects a repeated pair, and deleting either the image or the product
 * row also deletes its links through the cascading foreign keys.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Entity(
    tableName = "image_selected_dukaan_product",
    primaryKeys = ["image_id", "product_id"],
    foreignKeys = [
        ForeignKey(
            entity = DukaanProductEntity::class,
            parentColumns = ["product_id"],
            childColumns = ["product_id"],
            onDelete = ForeignKey.CASCADE,
        ),
        ForeignKey(
            entity = DiagnosisImageEntity::class,
            parentColumns = ["image_id"],
            childColumns = ["image_id"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        androidx.room.Index("image_id"),
        androidx.room.Index("product_id"),
    ],
)
/**
 * Because Room enforces foreign keys, an insert fails unless both ids already exist in their
 * parent tables.
 */
data class DiagnosisSelectedDukaanProductEntity(
    @ColumnInfo(name = "image_id")
    val imageId: String,

    @ColumnInfo(name = "product_id")
    val productId: String,
)
