/*
 * Turns a stored product record and its likes into a domain product for one user. `map` switches
 * to a dispatcher and asks `mapDukaanProductData` to copy every stored field into one
 * `DukaanProductSkeleton`. It then returns that same object, viewed as the interface its category
 * names. Each field is copied whatever the category, so fields that a category's interface does
 * not expose still travel on the object. The like flag is the only value that depends on the user.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.database.room.entities.DukaanProductData
import com.lanrotro.plantix.domain.dukaan.DukaanFertilizerSubCategory
import com.lanrotro.plantix.domain.dukaan.DukaanPesticideSubCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductBreedingType
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductControlMethod
import com.lanrotro.plantix.domain.dukaan.DukaanProductFormulation
import com.lanrotro.plantix.domain.dukaan.DukaanProductModeOfAction
import com.lanrotro.plantix.domain.dukaan.DukaanProductProperty
import com.lanrotro.plantix.domain.dukaan.DukaanProductSpectrum
import com.lanrotro.plantix.domain.dukaan.DukaanProductTimeOfApplication
import com.lanrotro.plantix.domain.dukaan.DukaanProductWayOfApplication
import com.lanrotro.plantix.domain.dukaan.DukaanProductWeed
import com.lanrotro.plantix.domain.dukaan.EquipmentProduct
import com.lanrotro.plantix.domain.dukaan.FertilizerProduct
import com.lanrotro.plantix.domain.dukaan.HerbicideProduct
import com.lanrotro.plantix.domain.dukaan.MiscellaneousProduct
import com.lanrotro.plantix.domain.dukaan.PGRProduct
import com.lanrotro.plantix.domain.dukaan.PesticideProduct
import com.lanrotro.plantix.domain.dukaan.SeedProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stateless holder of mapping functions, so calls from several coroutines share nothing.
 */
object DukaanDomainProductMapper {

    /**
     * Runs on `Dispatchers.Default` unless a caller passes another dispatcher, for example a test
     * dispatcher. The result is the skeleton built below, and no fields are added per category.
     */
    suspend fun map(
        data: DukaanProductData,
        userId: String,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): DukaanProduct = withContext(dispatcher) {
        val skeleton = mapDukaanProductData(userId, data)
        // Every branch casts the same instance. Each cast succeeds because the skeleton implements
        // all seven category interfaces. Because the `when` is the block's value, a new enum entry
        // fails to compile until a branch is added here. If the skeleton does not implement the
        // new branch's interface, that cast throws `ClassCastException` at runtime.
        when (data.product.category) {
            // The cast narrows only the static type. The object that is returned is identical in
            // every branch.
            DukaanProductCategory.FERTILIZERS -> skeleton as FertilizerProduct

            DukaanProductCategory.HERBICIDES -> skeleton as HerbicideProduct

            DukaanProductCategory.PESTICIDES -> skeleton as PesticideProduct

            DukaanProductCategory.PGRS -> skeleton as PGRProduct

            DukaanProductCategory.SEEDS -> skeleton as SeedProduct

            DukaanProductCategory.EQUIPMENT -> skeleton as EquipmentProduct

            DukaanProductCategory.MISCELLANEOUS -> skeleton as MiscellaneousProduct
        }
    }

    // Implements every product type, so one instance can be handed out as whichever type the category asks for.
    data class DukaanProductSkeleton(
        override val id: String,
        override val name: String,
        override val localizedName: String?,
        override val properties: List<DukaanProductProperty>,
        override val category: DukaanProductCategory,
        override val compoundName: String?,
        override val plantProtectionProductId: String?,
        override val imageUrl: String?,
        override val imageThumbnailUrl: String?,
        override val companyName: String,
        override val companyNameAlternative: String?,
        val companyImageURL: String?,
        val cropIds: List<String>,
        override val syncedAt: Long,
        val pesticideCategory: DukaanPesticideSubCategory?,
        val spectrum: DukaanProductSpectrum?,
        val controlMethod: DukaanProductControlMethod?,
        val waysOfApplication: List<DukaanProductWayOfApplication>?,
        val modeOfAction: DukaanProductModeOfAction?,
        val pathogenIds: List<Int>?,
        val timeOfApplication: DukaanProductTimeOfApplication?,
        val weed: DukaanProductWeed?,
        val fertilizerCategory: DukaanFertilizerSubCategory?,
        val formulation: DukaanProductFormulation?,
        val nitrogen: Double?,
        val phosphorus: Double?,
        val potassium: Double?,
        val breedingType: DukaanProductBreedingType?,
        val minDurationDays: Int?,
        val maxDurationDays: Int?,
        val isQualityChecked: Boolean,
        override val likeCount: Int,
        override val isLiked: Boolean,
        override val isPlantixPick: Boolean,
        override val isLeadProduct: Boolean,
    ) : MiscellaneousProduct, PesticideProduct, HerbicideProduct, FertilizerProduct, SeedProduct, PGRProduct,
        EquipmentProduct


    /**
     * Needs no coroutine, so it can be called directly when a caller has no need to switch
     * dispatcher. Its return type is the base `DukaanProduct`, and `map` does the narrowing.
     */
    fun mapDukaanProductData(userId: String, data: DukaanProductData): DukaanProduct {
        val product = data.product
        // `find` returns the first like entry whose `userId` matches, so later duplicates for the
        // same user are ignored. For example, with entries for users "a" and "b" and `userId` "b",
        // b's entry decides `isLiked`. With no match, `isLiked` below falls back to false.
        val productLike = data.likes.find { entity ->
            entity.userId == userId
        }

        // `properties` becomes an empty list when `propertyMap` is null. Entries for which
        // `DukaanProductProperty.getByKey` returns null are dropped, so a map of three entries
        // where one yields null gives two properties. `likeCount` is taken from the stored product
        // and is not counted from `data.likes`, so it can differ from the size of that list.
        return DukaanProductSkeleton(
            id = product.id,
            name = product.name,
            localizedName = product.localizedName,
            properties = product.propertyMap?.mapNotNull { (key, value) ->
                DukaanProductProperty.getByKey(key, value)
            } ?: emptyList(),
            category = product.category,
            imageUrl = product.imageUrl,
            imageThumbnailUrl = product.imageThumbnailUrl,
            companyName = product.companyName,
            companyNameAlternative = product.companyNameAlternative,
            companyImageURL = product.companyImageURL,
            syncedAt = product.syncedAt,
            cropIds = product.cropIds,
            pesticideCategory = product.pesticideSubCategory,
            spectrum = product.spectrum,
            timeOfApplication = product.timeOfApplication,
            controlMethod = product.controlMethod,
            fertilizerCategory = product.fertilizerSubCategory,
            waysOfApplication = product.waysOfApplication,
            formulation = product.formulation,
            nitrogen = product.nitrogen,
            phosphorus = product.phosphorus,
            potassium = product.potassium,
            modeOfAction = product.modeOfAction,
            weed = product.weed,
            pathogenIds = product.pathogenIds,
            compoundName = product.compoundName,
            plantProtectionProductId = product.plantProtectionProductId,
            breedingType = product.breedingType,
            minDurationDays = product.minDurationDays,
            maxDurationDays = product.maxDurationDays,
            isQualityChecked = product.isQualityChecked,
            likeCount = product.likeCount,
            isLiked = productLike?.isLiked ?: false,
            isPlantixPick = product.isPlantixPick,
            isLeadProduct = product.isLeadProduct,
        )
    }
}
