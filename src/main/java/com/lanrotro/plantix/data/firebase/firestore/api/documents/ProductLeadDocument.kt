/*
 * Describes how a product lead, a user's name and phone number tied to a product, is stored in
 * Firestore, with each getter's @PropertyName giving the stored key.
 */
package com.lanrotro.plantix.data.firebase.firestore.api.documents

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

/**
 * firebaseUID and userId are stored next to hashedUserId, and createdAt stays null so the server
 * timestamp fills it on write.
 */
data class ProductLeadDocument(
    @get:PropertyName("firebase_uid") val firebaseUID: String,
    @get:PropertyName("hashed_user_id") val hashedUserId: String,
    @get:PropertyName("user_id") val userId: String,
    @get:PropertyName("product_id") val productId: String,
    @get:PropertyName("product_name") val productName: String,
    @get:PropertyName("user_name") val userName: String,
    @get:PropertyName("user_phone_number") val userPhoneNumber: String,
    @get:PropertyName("admin_area") val adminArea: String?,
    @get:PropertyName("sub_admin_area") val subAdminArea: String?,
    @get:PropertyName("app_id") val appId: String,
    @get:PropertyName("createdAt") @get:ServerTimestamp val createdAt: Timestamp? = null
)
