/*
 * Defines the Room table diagnosis_image, one row per image, holding the image's URI, its
 * diagnosis state and results, booking reminder data, user and device context, app version,
 * location fix and server id. As a data class it compares and hashes by every column. Rows of
 * diagnosis_pathogen point at image_id here and are deleted along with their image.
 */
package com.lanrotro.plantix.data.database.room.entities

import android.net.Uri
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrotro.plantix.domain.crop.Crop

@Entity(tableName = "diagnosis_image")
data class DiagnosisImageEntity(
        @PrimaryKey @ColumnInfo(name = "image_id") val imageId: String,
        @ColumnInfo(name = "image_uri") val imageUri: Uri,
        @ColumnInfo(name = "diagnosis_state") val diagnosisState: Int,
        @ColumnInfo(name = "is_selected_by_user") val isSelectedByUser: Boolean,
        @ColumnInfo(name = "detected_pathogen_id") val detectedPathogenId: Int?,
        @ColumnInfo(name = "detected_crop") val detectedCrop: Crop?,
        @ColumnInfo(name = "crop_group_crops") val cropGroupCrops: List<Crop>?,
        @ColumnInfo(name = "show_booking_reminder") val showBookingReminder: Boolean,
        @ColumnInfo(name = "booking_reminder_retailer_id") val bookingReminderRetailerId: Int?,
        @ColumnInfo(name = "user_id") val userId: String,
        @ColumnInfo(name = "user_country") val userCountry: String,
        @ColumnInfo(name = "user_language") val userLanguage: String,
        @ColumnInfo(name = "device_country") val deviceCountry: String,
        @ColumnInfo(name = "image_session_id") val imageSessionId: String,
        @ColumnInfo(name = "file_name") val fileName: String,
        @ColumnInfo(name = "is_from_gallery") val isFromGallery: Boolean,
        @ColumnInfo(name = "app_version_name") val appVersionName: String,
        @ColumnInfo(name = "app_version") val appVersion: Int,
        @ColumnInfo(name = "latitude") val latitude: Double,
        @ColumnInfo(name = "longitude") val longitude: Double,
        @ColumnInfo(name = "altitude") val altitude: Double,
        @ColumnInfo(name = "accuracy") val accuracy: Float,
        @ColumnInfo(name = "provider") val provider: String,
        @ColumnInfo(name = "created_at") val createdAt: Long,
        @ColumnInfo(name = "server_id") val serverId: String?,
        @ColumnInfo(name = "location_time") val locationTime: Long?,
        @ColumnInfo(name = "admin_area") val adminArea: String?,
        @ColumnInfo(name = "sub_admin_area") val subAdminArea: String?
)
