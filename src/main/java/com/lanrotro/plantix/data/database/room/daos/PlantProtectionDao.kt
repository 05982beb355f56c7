/*
 * Stores plant protection products, the crop and pathogen rows each one targets, and treatments
 * keyed by product, crop, pathogen and control method. upsertProducts writes each product and its
 * targets in one transaction. Product reads return PlantProtectionProductData with its relations
 * loaded, inside a transaction. getProductForDukaan finds the product through the shop-to-product
 * join table, using the names in DukaanProductDataTable.
 */
package com.lanrotro.plantix.data.database.room.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.lanrotro.plantix.data.database.room.entities.DukaanProductDataTable
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductData
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionProductEntity
import com.lanrotro.plantix.data.database.room.entities.PlantProtectionTargetCropPathogensEntity
import com.lanrotro.plantix.data.database.room.entities.TreatmentEntity

/**
 * Plant protection products with the crops and pathogens they target, and their treatments per
 * product, crop, pathogen and control method.
 */
@Dao
abstract class PlantProtectionDao {

    /**
     * REPLACE deletes a row that clashes on its key and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTreatments(treatmentEntities: List<TreatmentEntity>)

    /**
     * REPLACE deletes a row that clashes on its key and inserts the new one in its place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTargets(plantProtectionProductEntities: List<PlantProtectionTargetCropPathogensEntity>)

    /** Each product with its targets, all in one transaction. */
    @Transaction
    open suspend fun upsertProducts(entities: List<PlantProtectionProductData>) {
        // Only inserts and updates. Target rows that are no longer in a fetched product stay
        // stored, and an empty list changes nothing.
        entities.forEach { product ->
            upsertProduct(product.plantProtectionProductEntity)
            // Runs after that product's upsert, once per product.
            insertTargets(product.targetCropPathogensList)
        }
    }

    /**
     * Unlike REPLACE, an existing row is updated in place rather than deleted and inserted again.
     */
    @Upsert
    abstract suspend fun upsertProduct(entity: PlantProtectionProductEntity)

    /** cropName and controlMethodName are the stored keys. */
    @Query("SELECT * FROM treatment WHERE plant_protection_product_id == :productId AND crop == :cropName AND pathogen_id == :pathogenId AND control_method == :controlMethodName LIMIT 1")
    abstract suspend fun getTreatment(productId: String, cropName: String, pathogenId: Int, controlMethodName: String): TreatmentEntity?

    @Transaction
    @Query("SELECT * FROM plant_protection_product WHERE id == :productId")
    abstract suspend fun getProduct(productId: String): PlantProtectionProductData?

    @Transaction
    @Query(
        "SELECT * FROM plant_protection_product WHERE id IN (SELECT " +
            DukaanProductDataTable.DukaanProductToPlantProtectionProductJoinTable.COLUMN_NAME_PP_PRODUCT_ID + " FROM " +
            DukaanProductDataTable.DUKAAN_PRODUCT_PP_PRODUCT_JOIN_TABLE_NAME + " WHERE " +
            DukaanProductDataTable.DukaanProductToPlantProtectionProductJoinTable.COLUMN_NAME_DUKAAN_PRODUCT_ID + " == :dukaanProductId)"
    )
    /**
     * Takes the first matching product when the join table links the shop product to more than
     * one. Null when there is no link.
     */
    abstract suspend fun getProductForDukaan(dukaanProductId: String): PlantProtectionProductData?
}
