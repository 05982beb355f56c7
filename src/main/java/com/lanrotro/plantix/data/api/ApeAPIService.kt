/*
 * Retrofit methods for the advisory, crop, pathogen, fertilizer, treatment, weather and field
 * endpoints of one host. Every method suspends and returns Response, so a non-2xx status comes
 * back as an unsuccessful response carrying its error body. Network failures throw instead. Path
 * values are URL-encoded, query values are sent with toString, and null query values are left out.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryEventResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryPathogenResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryResponse
import com.lanrotro.plantix.data.api.models.ape.CropAdvisoryUidResponse
import com.lanrotro.plantix.data.api.models.ape.CropResponse
import com.lanrotro.plantix.data.api.models.ape.FertilizerCalculationResponse
import com.lanrotro.plantix.data.api.models.ape.FieldResponse
import com.lanrotro.plantix.data.api.models.ape.PathogenCommunityTagResponse
import com.lanrotro.plantix.data.api.models.ape.PathogenMinimalResponse
import com.lanrotro.plantix.data.api.models.ape.PathogenResponse
import com.lanrotro.plantix.data.api.models.ape.PathogenTrendResponse
import com.lanrotro.plantix.data.api.models.ape.TreatmentResponse
import com.lanrotro.plantix.data.api.models.ape.WeatherResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Crop, advisory, fertilizer, treatment and field content.
 */
interface ApeAPIService {

    /**
     * The identifier is encoded into the path, so a slash in it becomes %2F rather than a new path
     * segment.
     */
    @GET("https://ape.backend.example/v1/advisory/events/{identifier}")
    suspend fun getAdvisoryEvent(
        @Path("identifier") eventIdentifier: String,
        @Query("lang") languageIso: String,
    ): Response<CropAdvisoryEventResponse>

    @GET("https://ape.backend.example/v1/advisory/{uid}")
    suspend fun getCropAdvisory(
        @Path("uid") advisoryUid: String,
        @Query("lang") languageIso: String,
    ): Response<CropAdvisoryResponse>

    @GET("https://ape.backend.example/v1/advisory/pathogens/{pathogen_id}")
    suspend fun getAdvisoryPathogen(
        @Path("pathogen_id") pathogenId: Int,
        @Query("lang") languageIso: String,
        @Query("crop") cropKey: String,
    ): Response<CropAdvisoryPathogenResponse>

    /**
     * A null todayDateString drops the today parameter. The location is sent as lat and lon.
     */
    @GET("https://ape.backend.example/v1/advisory/uid")
    suspend fun getCropAdvisoryUid(
        @Query("lang") languageIso: String,
        @Query("lat") locationLatAngle: Double,
        @Query("lon") locationLongAngle: Double,
        @Query("today") todayDateString: String?,
        @Query("crop") selectedCrop: String,
    ): Response<CropAdvisoryUidResponse>

    /**
     * The nutrient amounts are sent as integers, for example n=120, p=60 and k=40, alongside the
     * crop key.
     */
    @GET("https://ape.backend.example/v1/fertilizer/calculations")
    suspend fun getFertilizerCalculations(
        @Query("lang") language: String,
        @Query("n") nitrogen: Int,
        @Query("p") phosphorus: Int,
        @Query("k") potassium: Int,
        @Query("crop") crop: String,
    ): Response<List<FertilizerCalculationResponse>>

    /**
     * Longitude is named lng here, not lon as in getCropAdvisoryUid.
     */
    @GET("https://ape.backend.example/v1/weather")
    suspend fun getWeather(
        @Query("lang") isoLang: String,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
    ): Response<WeatherResponse>

    @GET("https://ape.backend.example/v1/crops/{crop_key}")
    suspend fun getCrop(
        @Path("crop_key") cropKey: String,
        @Query("lang") isoLang: String,
    ): Response<CropResponse>

    @GET("https://ape.backend.example/v1/pathogens/community_tags")
    suspend fun getPathogenCommunityTags(
        @Query("lang") language: String,
    ): Response<List<PathogenCommunityTagResponse>>

    /**
     * No language parameter is sent, and all four filters are required and non-null.
     */
    @GET("https://ape.backend.example/v1/treatments")
    suspend fun getTreatments(
        @Query("plant_protection_product_id") plantProtectionProductId: String,
        @Query("crop") crop: String,
        @Query("pathogen_id") pathogenId: Int,
        @Query("control_method") controlMethod: String,
    ): Response<List<TreatmentResponse>>

    /**
     * The four bounds are sent with Double.toString, so a small value such as 0.0001 goes as
     * 1.0E-4.
     */
    @GET("https://ape.backend.example/v1/fields")
    suspend fun getFields(
        @Query("min_x") minX: Double,
        @Query("min_y") minY: Double,
        @Query("max_x") maxX: Double,
        @Query("max_y") maxY: Double,
    ): Response<List<FieldResponse>>

    /**
     * A null cropKey omits the crop parameter. getAdvisoryPathogen takes the same id under another
     * path and requires the crop.
     */
    @GET("https://ape.backend.example/v1/pathogens/{pathogen_id}")
    suspend fun getPathogen(
        @Path("pathogen_id") pathogenId: Int,
        @Query("lang") languageIso: String,
        @Query("crop") cropKey: String?,
    ): Response<PathogenResponse>

    @GET("https://ape.backend.example/v1/pathogens")
    suspend fun getPathogens(
        @Query("lang") languageIso: String,
        @Query("crop") cropKey: String,
    ): Response<List<PathogenMinimalResponse>>

    /**
     * As in getWeather, coordinates are sent as lat and lng.
     */
    @GET("https://ape.backend.example/v1/pathogens/trends")
    suspend fun getPathogenTrends(
        @Query("lang") languageIso: String,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
    ): Response<List<PathogenTrendResponse>>
}
