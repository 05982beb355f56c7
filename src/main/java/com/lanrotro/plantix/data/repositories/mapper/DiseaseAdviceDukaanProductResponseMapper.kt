package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.ape.DiseaseAdviceDukaanProductResponse
import com.lanrotro.plantix.data.database.room.entities.DukaanProductAdviceData
import com.lanrotro.plantix.data.database.room.entities.DukaanProductEntity
import com.lanrotro.plantix.data.database.room.entities.DukaanProductLikeEntity
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.plant_protection.DiseaseAdvice
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

internal object DiseaseAdviceDukaanProductResponseMapper {
    suspend fun map(
        dukaanProductResponses: List<DiseaseAdviceDukaanProductResponse>,
        appLanguage: String,
        userId: String,
        lastFullSync: Long,
        context: CoroutineContext
    ): DiseaseAdvice.DukaanProducts = withContext(context) {
        // One bad response must not lose the rest, so each failure is logged and skipped.
        val products = mutableListOf<DukaanProductAdviceData>()
        for (response in dukaanProductResponses) {
            try {
                // Passing the current context keeps the nested mapping on the context already
                // switched to above.
                products += map(response, appLanguage, userId, lastFullSync, currentCoroutineContext())
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
        // Throws if nothing mapped, including for an empty input list, so callers never get an
        // empty DukaanProducts.
        if (products.isEmpty()) {
            throw IllegalArgumentException("Could not map any disease advice product response.")
        }
        DiseaseAdvice.DukaanProducts(products)
    }

    suspend fun map(
        dukaanProductResponse: DiseaseAdviceDukaanProductResponse,
        appLanguage: String,
        userId: String,
        lastFullSync: Long,
        context: CoroutineContext
    ): DukaanProductAdviceData = withContext(context) {
        // Any blank required field throws. The list mapper catches this and drops only this
        // product.
        if (dukaanProductResponse.id.isBlank()) {
            throw IllegalArgumentException("Can not map dukaan product without id.")
        }
        if (dukaanProductResponse.name.isBlank()) {
            throw IllegalArgumentException("Can not map dukaan product without name. " +
                    "Id:${dukaanProductResponse.id}")
        }
        if (dukaanProductResponse.companyName.isBlank()) {
            throw IllegalArgumentException("Can not map dukaan product without company name. " +
                    "Id:${dukaanProductResponse.id}")
        }
        if (dukaanProductResponse.plantProtectionProduct.name.isBlank()) {
            throw IllegalArgumentException("Can not map dukaan product without compound name. " +
                    "Id:${dukaanProductResponse.id}")
        }

        // Only keys that Crop.contains accepts are kept. Unknown crop keys are dropped silently
        // and do not fail the product.
        val treatedCrops = dukaanProductResponse.plantProtectionProduct.treatmentPairs.keys
            .mapNotNull { key ->
                if (Crop.contains(key)) {
                    return@mapNotNull key
                } else {
                    return@mapNotNull null
                }
            }

        val productEntity = DukaanProductEntity(
            id = dukaanProductResponse.id,
            name = dukaanProductResponse.name,
            null,
            localizedNameIso = appLanguage,
            null,
            category = mapCategory(dukaanProductResponse.categoryKey),
            imageUrl = dukaanProductResponse.imageUrl,
            imageThumbnailUrl = dukaanProductResponse.imageUrl,
            companyName = dukaanProductResponse.companyName,
            null,
            syncedAt = lastFullSync,
            cropIds = treatedCrops,
            isQualityChecked = dukaanProductResponse.isQualityChecked,
            likeCount = dukaanProductResponse.likesCount,
            compoundName = dukaanProductResponse.plantProtectionProduct.name,
            plantProtectionProductId = dukaanProductResponse.plantProtectionProduct.id,
            isLeadProduct = dukaanProductResponse.isLeadProduct
        ).apply {
            // These two values are assigned after construction, not passed to the constructor.
            isPlantixPick = dukaanProductResponse.isPlantixPick
            // A blank alternative company name is stored as null, so only a non-null value means a
            // real alternative.
            companyNameAlternative = dukaanProductResponse.alternativeCompanyName?.takeIf { it.isNotBlank() }
        }

        val plantProtectionProductData = PlantProtectionProductResponseMapper.map(
            dukaanProductResponse.plantProtectionProduct,
            lastFullSync,
            currentCoroutineContext()
        )
        // The like entry is keyed by product id and user id, so it belongs to the user passed in.
        val productLikeEntity = DukaanProductLikeEntity(dukaanProductResponse.id, userId, dukaanProductResponse.likedByMe)
        DukaanProductAdviceData(productEntity, productLikeEntity, plantProtectionProductData)
    }

    fun mapCategory(categoryKey: String): DukaanProductCategory {
        // MISCELLANEOUS is the fallback when fromKey does not resolve the key.
        return DukaanProductCategory.fromKey(categoryKey, DukaanProductCategory.MISCELLANEOUS)
    }
}
