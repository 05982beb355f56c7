/*
 * Writes a UserFieldDocument to the Firestore collection "user_field" under its fieldId and maps
 * the outcome to a Resource, with IO errors marked retryable and other errors logged as fatal.
 */
package com.lanrotro.plantix.data.firebase.firestore.api

import com.google.firebase.firestore.FirebaseFirestore
import com.lanrotro.plantix.data.api.UserFieldAPIService
import com.lanrotro.plantix.data.firebase.firestore.api.documents.UserFieldDocument
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class UserFieldAPIServiceImpl(
    private val firestore: FirebaseFirestore
) : UserFieldAPIService {

    override suspend fun createOrUpdate(document: UserFieldDocument): Resource<Unit> {
        return try {
            // set without merge options creates or wholly replaces the document, so saving one
            // fieldId twice keeps only the latest.
            firestore.collection("user_field")
                .document(document.fieldId)
                .set(document)
                .await()
            Success(Unit)
        } catch (e: IOException) {
            Failure(FailureType.RETRY)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation isn't swallowed as a FATAL failure by the catch
            // below.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            Failure(FailureType.FATAL)
        }
    }
}
