/*
 * Declares the data operations of the shop feature: nearby products and shops, search, promotions,
 * product details and videos, likes, leads, recently viewed items, NPK lookups, the product chosen
 * per crop, product requests and disease advice. Most calls suspend, and many wrap their result in
 * Resource. getProductLikes and getRecentlyViewedProducts return Flows instead. upsertFarmerEntry
 * and sendProductLead neither suspend nor return a value.
 */
package com.lanrotro.plantix.domain.dukaan

import android.location.Location
import com.lanrotro.plantix.core.dukaan.DukaanConfig
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DiseaseAdvice
import kotlinx.coroutines.flow.Flow

interface DukaanRepository {
    fun upsertFarmerEntry(farmerId: String)
    suspend fun getMyStoreCard(): Resource<DukaanMyStoreCard>
    /**
     * Returns one page of products per call. The result's PageInfo carries the previous and next
     * page numbers, both nullable, which tell the caller which page to ask for next.
     */
    suspend fun getNearbyProductsByCategory(
        latitude: Double, longitude: Double,
        category: DukaanProductCategory,
        page: Int,
        pageSize: Int,
    ): Resource<PageResult<List<DukaanProductSoldNearby>>>

    suspend fun getProductsByQuery(query: String, maxResultSize: Int): Resource<List<DukaanProduct>>

    suspend fun getPromotedProducts(location: DukaanConfig.PromotedVideosLocation): Resource<List<DukaanPromotedProduct>>

    suspend fun getNearbyShops(
        farmerId: String,
        phoneNumber: String,
        latitude: Double,
        longitude: Double,
        query: String?
    ): Resource<List<DukaanShop>>

    suspend fun getShop(shopId: Int): Resource<DukaanShop>

    /** The products a shop offers, each with its quantities and their prices there. */
    suspend fun getShopProducts(shopId: Int): Resource<List<DukaanProductOffers>>

    suspend fun getProduct(productId: String): Resource<DukaanProduct>
    /**
     * Unlike most lookups here, returns a plain list rather than a Resource, so no error state is
     * carried in the return type.
     */
    suspend fun getProductVideos(productId: String): List<DukaanProductVideo>

    /**
     * Not suspending; hands back a Flow of like states for the given ids that the caller must
     * collect.
     */
    fun getProductLikes(
        farmerId: String,
        productIds: List<String>
    ): Flow<List<DukaanProductLike>>

    suspend fun getProductProperties(
        productId: String,
        language: String
    ): Resource<List<DukaanProductProperty>>

    fun sendProductLead(
        productId: String,
        name: String,
        phoneNumber: String,
        message: String
    )

    suspend fun setProductLiked(
        productId: String,
        isLiked: Boolean,
        farmerId: String,
    )

    /**
     * Delivers Resource values over time as a Flow, unlike the one-shot suspending getters around
     * it.
     */
    fun getRecentlyViewedProducts(farmerId: String): Flow<Resource<List<DukaanProduct>>>
    suspend fun setProductRecentlyViewed(productId: String)
    suspend fun getProductsByNpk(
        nitrogen: Int, phosphorus: Int, potassium: Int
    ): Resource<List<DukaanProduct>>

    /**
     * Reads the product id chosen for a crop key as a nullable String; the next method stores one
     * per crop key.
     */
    suspend fun getSelectedDiagnosisProductId(cropKey: String): String?

    suspend fun setSelectedDiagnosisProductId(cropKey: String, productId: String)

    /** The stored request for a product, or null. */
    suspend fun getProductRequest(productId: String): DukaanProductRequest?

    /** The request for a product that is still open (no answer yet), or null. */
    suspend fun getOpenProductRequest(productId: String): DukaanProductRequest?
    /** Asks the shops near the location for a product and stores the request. */
    suspend fun requestProduct(productId: String, latitude: Double, longitude: Double): Resource<DukaanProductRequest>
    suspend fun getProductRequests(): List<DukaanProductRequest>
    suspend fun deleteProductRequest(productId: String)
    suspend fun deleteAllProductRequests()
    suspend fun getDiseaseAdvice(
        crop: Crop,
        diseaseId: Int,
        controlMethod: ControlMethod,
        location: Location?,
        languageCode: String
    ): Resource<DiseaseAdvice>
}
