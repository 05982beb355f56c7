package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import com.lanrotro.plantix.domain.crop.Crop

/**
 * Data class: equals, hashCode and copy cover every field. A null cropGroupCrops and an empty list
 * are different values, as is each nullable field being null versus set.
 */
data class DiagnosisImageEntity(
        val imageId: String,
        val imageUri: Uri,
        val diagnosisState: Int,
        val isSelectedByUser: Boolean,
        val detectedPathogenId: Int?,
        val detectedCrop: Crop?,
        val cropGroupCrops: List<Crop>?,
        val showBookingReminder: Boolean,
        val bookingReminderRetailerId: Int?,
        val userId: String,
        val userCountry: String,
        val userLanguage: String,
        val deviceCountry: String,
        val imageSessionId: String,
        val fileName: String,
        val isFromGallery: Boolean,
        val appVersionName: String,
        val appVersion: Int,
        val latitude: Double,
        val longitude: Double,
        val altitude: Double,
        val accuracy: Float,
        val provider: String,
        val createdAt: Long,
        val serverId: String?,
        val locationTime: Long?,
        val adminArea: String?,
        val subAdminArea: String?
)
