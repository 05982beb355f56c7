/*
 * Describes how a feedback entry is stored in Firestore: each @get:PropertyName puts the stored
 * key on the getter the mapper reads, so keys like user_feedback_text differ from the Kotlin
 * names.
 */
package com.lanrotro.plantix.data.firebase.firestore.api.documents

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp

data class FeedbackDocument(
    @get:PropertyName("user_id") val hashedUserId: String,
    @get:PropertyName("category") val category: String,
    @get:PropertyName("label") val label: String? = null,
    @get:PropertyName("user_feedback_text") val userFeedbackText: String?,
    @get:PropertyName("app_locale") val appLocale: String,
    @get:PropertyName("admin_area") val adminArea: String?,
    @get:PropertyName("user_country") val userCountry: String,
    @get:PropertyName("app_id") val appId: String,
    @get:PropertyName("user_segmentation") val userSegmentation: String?,
    @get:PropertyName("rating") val rating: String? = null,
    @get:PropertyName("multiple_choice_question") val multipleChoiceQuestion: String? = null,
    @get:PropertyName("multiple_choice_answer") val multipleChoiceAnswer: String? = null,
    @get:PropertyName("createdAt") @get:ServerTimestamp val createdAt: Timestamp? = null
)
