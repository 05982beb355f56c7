package com.lanrotro.plantix.repositories.community

import android.content.Context
import android.net.Uri
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageMetadata
import com.lanrotro.plantix.data.firebase.CommunityApi
import com.lanrotro.plantix.domain.community.UserProfileRepository
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Uploads the user's new profile image to IMAGES/USER_PROFILE/<uid>/ORIGINAL, stores its download
 * URL in the profile (remote and local); on failure the local profile gets the old image back.
 */
@HiltWorker
class ProfileImageUploadWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val userProfileRepository: UserProfileRepository,
    private val communityApi: CommunityApi,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val userId = inputData.getString(DATA_USER_ID)
        val imageUri = inputData.getString(DATA_IMAGE_URI)
        if (userId.isNullOrEmpty() || imageUri.isNullOrEmpty()) {
            Timber.e(IllegalArgumentException("No user or image found in input data!"))
            return Result.failure()
        }
        return try {
            val reference = FirebaseStorage.getInstance().getReference("IMAGES").child("USER_PROFILE")
                .child(userId).child("ORIGINAL")
            val metadata = StorageMetadata.Builder().setCustomMetadata("uuid", userId).build()
            reference.putFile(Uri.parse(imageUri), metadata).await()
            val imageUrl = reference.downloadUrl.await().toString()
            communityApi.updateProfileImage(userId, imageUrl).await()
            userProfileRepository.setUserImage(userId, imageUrl)
            Result.success()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: Exception) {
            Timber.e(e)
            inputData.getString(DATA_OLD_IMAGE_URL)?.let { userProfileRepository.setUserImage(userId, it) }
            Result.failure()
        }
    }

    companion object {
        private const val DATA_USER_ID = "user_id"
        private const val DATA_IMAGE_URI = "image_uri"
        private const val DATA_OLD_IMAGE_URL = "old_image_url"

        @JvmStatic
        fun uploadUserImage(context: Context, userId: String, imageUri: Uri, oldImageUrl: String?) {
            val data = Data.Builder()
                .putString(DATA_USER_ID, userId)
                .putString(DATA_IMAGE_URI, imageUri.toString())
                .putString(DATA_OLD_IMAGE_URL, oldImageUrl)
                .build()
            scheduleUniqueWorkerOneTime(
                context, ProfileImageUploadWorker::class.java, data,
                uniqueWorkName = "ProfileImageUploadWorker.$userId",
            )
        }
    }
}
