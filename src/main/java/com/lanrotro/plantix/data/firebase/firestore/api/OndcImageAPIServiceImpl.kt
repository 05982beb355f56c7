/*
 * Uploads an order issue image to Firebase Storage under a path made from the user's uid, order,
 * sub-order and a random file name, and exposes the upload as a flow of Resource values.
 * uploadIssueImage checks the authentication state, builds the storage reference and passes it to
 * uploadImage. uploadImage turns the Storage task callbacks into a callbackFlow. The flow emits
 * Loading with percentage progress, then emits either Success with the download URL or a RETRY or
 * FATAL Failure, and then closes. Stopping collection early cancels an unfinished upload.
 */
package com.lanrotro.plantix.data.firebase.firestore.api

import android.net.Uri
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.firebase.storage.storageMetadata
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.OndcImageAPIService
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.account.Authenticated
import com.lanrotro.plantix.domain.community.UserRepository
import com.lanrotro.plantix.domain.ondc.ImageUpload
import com.lanrotro.plantix.domain.settings.AppSettings
import java.io.IOException
import java.util.UUID
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

internal class OndcImageAPIServiceImpl(
    private val userRepository: UserRepository,
    private val appSettings: AppSettings,
    private val storage: FirebaseStorage,
    buildInfo: BuildInformation,
) : OndcImageAPIService {

    /**
     * Added to every upload as custom metadata, in the form "plantix-", then the flavor name, a
     * hyphen and the version name.
     */
    private val userAgent = "plantix-${buildInfo.flavor.flavorName}-${buildInfo.versionName}"

    override fun uploadIssueImage(
        orderId: String,
        subOrderId: String,
        imageUri: Uri
    ): Flow<Resource<ImageUpload>> {
        // Only an Authenticated state provides the Firebase uid for the path. Any other state
        // returns a one-element flow holding a RETRY failure and uploads nothing.
        return when (val authState = userRepository.getAuthenticationState()) {
            is Authenticated -> {
                val firebaseUserId = authState.firebaseUser.uid
                // The name and reference are fixed when this method runs. Collecting the returned
                // cold flow twice therefore uploads to the same path again rather than to a new
                // name.
                val imageName = UUID.randomUUID().toString()
                val storageRef = storage.getReference(PATH_ONDC)
                    .child(PATH_USERS)
                    .child(firebaseUserId)
                    .child(PATH_ORDERS)
                    .child(orderId)
                    .child(PATH_SUB_ORDERS)
                    .child(subOrderId)
                    .child(PATH_ISSUE_IMAGES)
                    .child(imageName)
                uploadImage(storageRef, imageUri)
            }

            else -> {
                Timber.e("Insufficient auth state ${authState.name}. Can not upload issue image.")
                flowOf(Failure(FailureType.RETRY))
            }
        }
    }

    // A cold flow which uploads the given imageUri to the given storageRef,
    // sends progress updates and on success sends the download url of the image.
    private fun uploadImage(
        storageRef: StorageReference,
        imageUri: Uri,
    ): Flow<Resource<ImageUpload>> = callbackFlow {
        val oderImageMetaData = storageMetadata {
            setCustomMetadata(META_USER_ID, appSettings.userId)
            setCustomMetadata(META_USER_AGENT, userAgent)
        }
        val uploadTask = storageRef.putFile(imageUri, oderImageMetaData)

        val uploadListener = uploadTask
            .addOnProgressListener {
                val progress = calculateProgress(
                    bytesTransferred = it.bytesTransferred,
                    totalByteCount = it.totalByteCount,
                )
                // Progress that rounds to 100 is not sent as Loading, so 100 only appears in the
                // Success value that carries the download URL.
                if (progress < 100) {
                    trySend(
                        Loading(
                            ImageUpload(
                                uri = imageUri,
                                progress = progress,
                            )
                        )
                    )
                }
            }
            .continueWithTask {
                // Rethrowing the upload error makes the continuation task fail with that same
                // exception, so the complete listener sees the original error and the download URL
                // is never requested.
                if (!it.isSuccessful) {
                    it.exception?.let { exception ->
                        throw exception
                    }
                }
                storageRef.downloadUrl
            }
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // Loading values carry the local imageUri, but Success carries the remote
                    // download URL returned by the continuation.
                    trySend(
                        Success(
                            ImageUpload(
                                uri = it.result,
                                progress = 100,
                            )
                        )
                    )
                } else if (!it.isCanceled) {
                    // A cancelled task sends nothing. Failures split into RETRY for IOException
                    // and a logged FATAL for every other error, including a failed download URL
                    // lookup.
                    val uploadError = it.exception
                    if (uploadError is IOException) {
                        trySend(Failure(FailureType.RETRY))
                    } else {
                        Timber.e(
                            IllegalStateException(
                                "Failed to upload image for storage reference: ${storageRef.path}. ",
                                uploadError
                            )
                        )
                        trySend(Failure(FailureType.FATAL))
                    }
                }
                // Closing the channel after every outcome ends the flow for the collector and lets
                // awaitClose run.
                channel.close()
            }
        awaitClose {
            // Runs when the collector stops or the channel closes. Only an upload that is still
            // running is cancelled.
            if (!uploadTask.isComplete) {
                uploadTask.cancel()
            }
        }
    }

    private fun calculateProgress(bytesTransferred: Long, totalByteCount: Long): Int {
        // Guards against a zero total, because 0 / 0.0 is NaN and roundToInt throws on NaN. For
        // example, 512 of 2048 bytes gives 0.25 * 100 = 25.
        if (totalByteCount == 0L) return 0
        return ((bytesTransferred / totalByteCount.toDouble()) * 100).roundToInt()
    }

    private companion object {
        @Deprecated("No storage access to firebase anymore")
        const val PATH_ONDC = "ONDC"

        @Deprecated("No storage access to firebase anymore")
        const val PATH_USERS = "USERS"

        @Deprecated("No storage access to firebase anymore")
        const val PATH_ORDERS = "ORDERS"

        @Deprecated("No storage access to firebase anymore")
        const val PATH_SUB_ORDERS = "SUB_ORDERS"

        @Deprecated("No storage access to firebase anymore")
        const val PATH_ISSUE_IMAGES = "ISSUE_IMAGES"

        @Deprecated("No storage access to firebase anymore")
        const val META_USER_ID = "plantix_user_id"

        @Deprecated("No storage access to firebase anymore")
        const val META_USER_AGENT = "user_agent"
    }
}
