/*
 * A single suspend call that stores a FeedbackDocument and reports the outcome as a
 * Resource<Unit>.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.firebase.firestore.api.documents.FeedbackDocument
import com.lanrotro.plantix.domain.Resource

internal interface FeedbackAPIService {
    suspend fun storeFeedback(feedbackDocument: FeedbackDocument): Resource<Unit>
}
