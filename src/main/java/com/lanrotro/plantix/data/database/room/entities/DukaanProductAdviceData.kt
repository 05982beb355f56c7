/*
 * Combines a stored shop product, its like state and a related plant-protection product into one
 * advice object. The product is exposed through a single lazily built adapter. Each of its getters
 * reads the current entity fields on every access, so it follows whichever entities are assigned
 * at read time. Room fills plantProtectionProduct by matching the plant_protection_product_id
 * column to the id column of the related rows.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.Relation
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty
import com.lanrotro.plantix.domain.dukaan.MiscellaneousProduct
import com.lanrotro.plantix.domain.plant_protection.DukaanProductAdvice

data class DukaanProductAdviceData(
    var productEntity: DukaanProductEntity,
    var productLikeEntity: DukaanProductLikeEntity,

    @Relation(parentColumn = "plant_protection_product_id", entityColumn = "id")
    override val plantProtectionProduct: PlantProtectionProductData,
) : DukaanProductAdvice {

    // Live view on the current entities, so later replacements of productEntity/productLikeEntity are reflected.
    val _product: DukaanProduct by lazy {
        // The anonymous MiscellaneousProduct is created once, on the first read of _product, and
        // reused after that.
        object : MiscellaneousProduct {
            override val id: String
                get() = productEntity.id
            override val name: String
                get() = productEntity.name
            override val localizedName: String?
                get() = productEntity.localizedName
            /**
             * This adapter carries no product properties and always reports an empty list.
             */
            override val properties: List<DukaanProductProperty>
                get() = emptyList()
            override val category: DukaanProductCategory
                get() = productEntity.category
            override val compoundName: String?
                get() = productEntity.compoundName
            override val imageUrl: String?
                get() = productEntity.imageUrl
            override val imageThumbnailUrl: String?
                get() = productEntity.imageThumbnailUrl
            override val companyName: String
                get() = productEntity.companyName
            override val companyNameAlternative: String?
                get() = productEntity.companyNameAlternative
            override val likeCount: Int
                get() = productEntity.likeCount
            /**
             * The like flag is the only value taken from productLikeEntity. likeCount still comes
             * from the product entity, so the two can differ if the entities are updated
             * separately.
             */
            override val isLiked: Boolean
                get() = productLikeEntity.isLiked
            override val isLeadProduct: Boolean
                get() = productEntity.isLeadProduct
            override val syncedAt: Long
                get() = productEntity.syncedAt
            override val plantProtectionProductId: String?
                get() = productEntity.plantProtectionProductId
            override val isPlantixPick: Boolean
                get() = productEntity.isPlantixPick
        }
    }

    /**
     * Returns the same cached adapter instance on every call, never a snapshot copy.
     */
    override val product: DukaanProduct
        get() = _product
}
