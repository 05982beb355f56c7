/*
 * Carries the user's language, focus crops, admin areas and type key sent with ad requests.
 */
package com.lanrotro.plantix.domain.advertisement

import com.lanrotro.plantix.domain.focus_crop.FocusCrop

data class AdTargetingData(
    val userLanguage: String,
    val userFocusCrops: List<FocusCrop>,
    val userAdminArea: String?,
    val userSubAdminArea: String?,
    val userTypeKey: String?
)
