/*
 * Carries the user attributes sent as an ad request's data keys: language and focus crops are
 * required, while admin area, sub-admin area and user type may be null.
 */
package com.lanrotro.plantix.data.api.models.adbutler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataKeys(
        @Json(name = "UserSelectedLanguage")
        val userLanguage: String,

        @Json(name = "UserAdminArea")
        val userAdminArea: String?,

        @Json(name = "UserSubAdminArea")
        val userSubAdminArea: String?,

        @Json(name = "UserTypeKey")
        val userType: String?,

        @Json(name = "UserFocusCrops")
        val userFocusCrops: List<String>

)
