/*
 * Declares the Retrofit endpoints of the shop backend: nearby retailers, one retailer and its
 * priced products, product lookups by id, search or NPK values, likes, disease advice, product
 * requests and the user's store card. Each call comes twice with the same parameters, once against
 * the production host and once, under a Dev suffix, against the staging host, leaving the choice
 * of host to the caller. Every method takes a @Tag that defaults to AuthorizationType.FIREBASE,
 * which FirebaseTokenAuthInterceptor reads to attach the signed-in user's id token. As suspend
 * functions returning Response, they hand back HTTP error codes inside the Response, while
 * transport failures are thrown.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.ape.DiseaseAdviceResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanMyStoreCardResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanProductNearbyResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanProductRequestResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanProductResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopNearbyResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopProductResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * The annotations hold full URLs, which Retrofit uses in place of its base URL, so one instance of
 * this interface reaches both hosts.
 */
internal interface DukaanAPIService {

    @GET("https://shop-api.example/v2/retailers/nearby")
    suspend fun getShopsNearby(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("user_id") userId: String? = null,
        @Query("with_stock_for_product_id") withStockForProductId: String? = null,
    ): Response<List<DukaanShopNearbyResponse>>

    /**
     * Staging twin of getShopsNearby; keep its parameters in step with the production call so both
     * accept the same arguments.
     */
    @GET("https://shop-api-staging.example/v2/retailers/nearby")
    suspend fun getShopsNearbyDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("user_id") userId: String? = null,
        @Query("with_stock_for_product_id") withStockForProductId: String? = null,
    ): Response<List<DukaanShopNearbyResponse>>

    /**
     * Fetches one retailer by its numeric id, which goes into the path; unlike the product calls,
     * it sends no Accept-Language header.
     */
    @GET("https://shop-api.example/v2/retailers/{retailer_id}")
    suspend fun getShop(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("retailer_id") retailerId: Int,
    ): Response<DukaanShopResponse>

    /**
     * Staging twin of getShop.
     */
    @GET("https://shop-api-staging.example/v2/retailers/{retailer_id}")
    suspend fun getShopDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("retailer_id") retailerId: Int,
    ): Response<DukaanShopResponse>

    /** The products a shop offers with their prices. */
    @GET("https://shop-api.example/v2/retailers/{retailer_id}/products")
    suspend fun getShopProducts(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Path("retailer_id") retailerId: Int,
    ): Response<List<DukaanShopProductResponse>>

    /**
     * Staging twin of getShopProducts.
     */
    @GET("https://shop-api-staging.example/v2/retailers/{retailer_id}/products")
    suspend fun getShopProductsDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Path("retailer_id") retailerId: Int,
    ): Response<List<DukaanShopProductResponse>>

    @GET("https://shop-api.example/v2/products/nearby")
    suspend fun getProductsNearby(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("categories") categories: List<String> = emptyList(),
    ): Response<List<DukaanProductNearbyResponse>>


    /**
     * Staging twin of getProductsNearby, with the same expansion of the categories list.
     */
    @GET("https://shop-api-staging.example/v2/products/nearby")
    suspend fun getProductsNearbyDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("categories") categories: List<String> = emptyList(),
    ): Response<List<DukaanProductNearbyResponse>>

    /**
     * Sends no body, and with Response<Unit> the caller learns the outcome only from the status
     * code.
     */
    @POST("https://shop-api.example/v2/products/{product_id}/likes")
    suspend fun postProductLike(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("product_id") productId: String,
    ): Response<Unit>

    /**
     * Staging twin of postProductLike.
     */
    @POST("https://shop-api-staging.example/v2/products/{product_id}/likes")
    suspend fun postProductLikeDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("product_id") productId: String,
    ): Response<Unit>

    /**
     * Shares its path with postProductLike; only the HTTP method, DELETE instead of POST, tells
     * the two apart.
     */
    @DELETE("https://shop-api.example/v2/products/{product_id}/likes")
    suspend fun deleteProductLike(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("product_id") productId: String,
    ): Response<Unit>

    /**
     * Staging twin of deleteProductLike.
     */
    @DELETE("https://shop-api-staging.example/v2/products/{product_id}/likes")
    suspend fun deleteProductLikeDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("product_id") productId: String,
    ): Response<Unit>

    /**
     * Shares its path with getProductsByQuery and getProductsForNpk; only the query parameters
     * differ. Each id becomes its own ids parameter, so listOf("x", "y") sends ids=x&ids=y, and an
     * empty list sends none.
     */
    @GET("https://shop-api.example/v2/products")
    suspend fun getProductsByIds(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("ids") productIds: List<String>,
    ): Response<List<DukaanProductResponse>>

    /**
     * Staging twin of getProductsByIds.
     */
    @GET("https://shop-api-staging.example/v2/products")
    suspend fun getProductsByIdsDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("ids") productIds: List<String>,
    ): Response<List<DukaanProductResponse>>

    /**
     * The free text goes out as the search parameter, and Retrofit URL-encodes it, so spaces and
     * non-Latin characters can be passed as typed.
     */
    @GET("https://shop-api.example/v2/products")
    suspend fun getProductsByQuery(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("search") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<List<DukaanProductResponse>>

    /**
     * Staging twin of getProductsByQuery.
     */
    @GET("https://shop-api-staging.example/v2/products")
    suspend fun getProductsByQueryDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("search") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
    ): Response<List<DukaanProductResponse>>

    /**
     * The three nutrient values are sent as integers. page and per_page default to 1 and 10, so a
     * call that names only the nutrients asks for the first page of ten.
     */
    @GET("https://shop-api.example/v2/products")
    suspend fun getProductsForNpk(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("nitrogen") nitrogen: Int,
        @Query("phosphorus") phosphorus: Int,
        @Query("potassium") potassium: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 10,
    ): Response<List<DukaanProductResponse>>

    /**
     * Staging twin of getProductsForNpk, with the same paging defaults.
     */
    @GET("https://shop-api-staging.example/v2/products")
    suspend fun getProductsForNpkDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("nitrogen") nitrogen: Int,
        @Query("phosphorus") phosphorus: Int,
        @Query("potassium") potassium: Int,
        @Query("page") page: Int = 1,
        @Query("per_page") perPage: Int = 10,
    ): Response<List<DukaanProductResponse>>

    /**
     * The product id is a String here, while retailer ids are Int; Retrofit URL-encodes it into
     * the path segment.
     */
    @GET("https://shop-api.example/v2/products/{product_id}")
    suspend fun getProduct(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Path("product_id") productId: String,
    ): Response<DukaanProductResponse>

    /**
     * Staging twin of getProduct.
     */
    @GET("https://shop-api-staging.example/v2/products/{product_id}")
    suspend fun getProductDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Path("product_id") productId: String,
    ): Response<DukaanProductResponse>

    /**
     * The shop products, or else the plant protection products, advised against a pathogen on a crop; a null
     * location leaves its parameters out.
     */
    @GET("https://shop-api.example/v2/disease_advice")
    suspend fun getDiseaseAdvice(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("crop") crop: String,
        @Query("pathogen_id") pathogenId: Int,
        @Query("control_method") controlMethod: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): Response<DiseaseAdviceResponse>

    /**
     * Staging twin of getDiseaseAdvice; as in the production call, Retrofit leaves a null latitude
     * or longitude out of the query.
     */
    @GET("https://shop-api-staging.example/v2/disease_advice")
    suspend fun getDiseaseAdviceDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
        @Query("crop") crop: String,
        @Query("pathogen_id") pathogenId: Int,
        @Query("control_method") controlMethod: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
    ): Response<DiseaseAdviceResponse>

    /**
     * Asks the shops near the location for a product; the body holds "latitude" and "longitude".
     */
    @POST("https://shop-api.example/v2/products/{product_id}/requests")
    suspend fun postProductRequest(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("product_id") productId: String,
        @Body location: Map<String, Double>,
    ): Response<DukaanProductRequestResponse>

    /**
     * Staging twin of postProductRequest; the configured converter serializes the map as the
     * request body, for example mapOf("latitude" to 12.9, "longitude" to 77.6).
     */
    @POST("https://shop-api-staging.example/v2/products/{product_id}/requests")
    suspend fun postProductRequestDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("product_id") productId: String,
        @Body location: Map<String, Double>,
    ): Response<DukaanProductRequestResponse>

    /** The home screen's card that leads to the user's store (keys in Dukaan.MyStoreCard), for the signed-in user. */
    @GET("https://shop-api.example/v2/my_store_card")
    suspend fun getMyStoreCard(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
    ): Response<DukaanMyStoreCardResponse>

    /**
     * Staging twin of getMyStoreCard; nothing in the request names the user apart from the id
     * token the interceptor adds.
     */
    @GET("https://shop-api-staging.example/v2/my_store_card")
    suspend fun getMyStoreCardDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Header("Accept-Language") acceptLanguage: String,
    ): Response<DukaanMyStoreCardResponse>
}
