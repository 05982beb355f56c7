/*
 * Writes a feedback document to the Firestore "feedback" collection and reports the result as a
 * Resource. An IOException becomes a retryable Failure, and any other exception is logged and
 * becomes a FATAL Failure.
 */
package com.lanrotro.plantix.data.firebase.firestore.api

import com.google.firebase.firestore.FirebaseFirestore
import com.lanrotro.plantix.data.api.FeedbackAPIService
import com.lanrotro.plantix.data.firebase.firestore.api.documents.FeedbackDocument
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

internal class FeedbackAPIServiceImpl(
    private val firestore: FirebaseFirestore
) : FeedbackAPIService {

    override suspend fun storeFeedback(document: FeedbackDocument): Resource<Unit> {
        return try {
            // Firestore generates the document ID, so each call adds a new document. await
            // suspends until the write task finishes and throws the task's exception if it failed.
            firestore.collection("feedback").add(document).await()
            Success(Unit)
        } catch (ioException: IOException) {
            Failure(FailureType.RETRY)
        } catch (cancellationEx: CancellationException) {
            // Cancellation is rethrown so that the coroutine actually stops. This catch must stay
            // above the generic Exception catch, or cancellation would be reported as FATAL.
            throw cancellationEx
        } catch (exception: Exception) {
            Timber.e(exception)
            Failure(FailureType.FATAL)
        }
    }
}
