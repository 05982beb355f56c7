/*
 * Describes one user-drawn field as written to Firestore: its outline as geo points, the owning
 * user's ids, an optional crop choice and the app version that wrote it.
 */
package com.lanrotro.plantix.data.firebase.firestore.api.documents

import com.google.firebase.Timestamp
import com.google.firebase.firestore.GeoPoint
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

data class UserFieldDocument(
    @get:PropertyName("field_id") val fieldId: String,
    @get:PropertyName("firebase_uid") val firebaseUID: String,
    @get:PropertyName("hashed_user_id") val hashedUserId: String,
    @get:PropertyName("user_id") val userId: String,
    @get:PropertyName("preset_field_id") val presetFieldId: String? = null,
    @get:PropertyName("outline") val outline: List<GeoPoint>,
    @get:PropertyName("crop_key") val cropKey: String? = null,
    @get:PropertyName("is_no_crop_option_selected") val isNoCropOptionSelected: Boolean? = null,
    @get:PropertyName("app_version_name") val appVersionName: String,
    @get:PropertyName("created_at") @get:ServerTimestamp val createdAt: Timestamp? = null,
) {
}
