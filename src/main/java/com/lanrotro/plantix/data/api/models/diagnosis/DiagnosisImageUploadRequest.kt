/*
 * A Moshi-serialized JSON body that describes one uploaded diagnosis image: who sent it, where it
 * was taken, which app build and locale sent it, and how the image was obtained. Constructor
 * values are required and use the snake_case keys given by their annotations. The body properties
 * have defaults, so callers can set the mutable ones after construction.
 */
package com.lanrotro.plantix.data.api.models.diagnosis

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiagnosisImageUploadRequest(
    @Json(name= "user_id")
    val userId: String,
    @Json(name= "pic_id")
    val imageUid: String,
    @Json(name= "pla_id")
    val imageSessionUid: String,
    @Json(name= "latitude")
    val latitude: Double,
    @Json(name= "longitude")
    val longitude: Double,
    @Json(name= "altitude")
    val altitude: Double,
    @Json(name= "accuracy")
    val positionAccuracy: Double,
    @Json(name= "provider")
    val positionProvider: String,
    @Json(name= "version_name")
    val appVersionName: String,
    @Json(name= "version_code")
    val appVersion: Int,
    @Json(name= "date")
    val formattedDate: String,
    @Json(name= "device_locale")
    val deviceLocale: String,
    @Json(name= "user_country")
    val userCountry: String,
    @Json(name= "user_language")
    val userLanguage: String,
    @Json(name= "file_name")
    val serverFileName: String,
    @Json(name= "network_type")
    val networkType: String,
    @Json(name= "image_from_gallery")
    val imageFromGallery: Boolean,
    @Json(name= "app_name")
    val packageName: String,
){
    /**
     * Starts false; because it is a var, a caller can flag a guide-sourced image after building
     * the request.
     */
    @Json(name= "image_from_guide")
    var imageFromGuide: Boolean = false

    /**
     * Always "UNKNOWN": a val with no constructor parameter, so no caller can change it.
     */
    @Json(name= "variety")
    val cropKey: String = "UNKNOWN"

    /**
     * The default -1 stays in the body unless a caller sets a real guide day.
     */
    @Json(name= "current_day_guide")
    var currentDayGuide: Int = -1

    /**
     * Defaults to "preview" and is printed by toString under the label buildConfig.
     */
    @Json(name= "build_config")
    var buildFlavor: String = "preview"


    /**
     * Hand-built text form: string fields are wrapped in single quotes, numbers and booleans are
     * not. It leaves out packageName, imageFromGuide and currentDayGuide.
     */
    override fun toString(): String {
        return "DiagnosisImageUploadRequest{" +
                "userId='" + userId + '\''.toString() +
                ", imageUid='" + imageUid + '\''.toString() +
                ", imageSessionUid='" + imageSessionUid + '\''.toString() +
                ", cropKey='" + cropKey + '\''.toString() +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                ", positionAccuracy=" + positionAccuracy +
                ", positionProvider='" + positionProvider + '\''.toString() +
                ", appVersionName='" + appVersionName + '\''.toString() +
                ", appVersion=" + appVersion +
                ", formattedDate='" + formattedDate + '\''.toString() +
                ", deviceLocale='" + deviceLocale + '\''.toString() +
                ", userCountry='" + userCountry + '\''.toString() +
                ", userLanguage='" + userLanguage + '\''.toString() +
                ", serverFileName='" + serverFileName + '\''.toString() +
                ", buildConfig='" + buildFlavor + '\''.toString() +
                ", networkType='" + networkType + '\''.toString() +
                ", imageFromGallery=" + imageFromGallery +
                '}'.toString()
    }
}
