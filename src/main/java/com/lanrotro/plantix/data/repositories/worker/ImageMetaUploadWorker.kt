/*
 * Uploads diagnosis image metadata in the background with WorkManager. schedule enqueues one
 * network-constrained request per image id, and doWork reads that id back from the input data and
 * asks the repository to upload. Legacy images, successes and fatal failures all end as success,
 * so they are never retried. Retryable failures retry until the attempt limit is reached.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ImageMetaUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    val diagnosisImageRepository: DiagnosisImageRepository
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // A missing id throws here, and the catch below logs it and rethrows it instead of
            // returning a result.
            val imageId = inputData.getString(ARG_IMAGE_ID) ?: throw IllegalArgumentException("Received null image id.")
            if (diagnosisImageRepository.isLegacyDiagnosisImage(imageId)) {
                // Legacy images skip the meta data upload
                Result.success()
            } else when (val response = diagnosisImageRepository.uploadMetaData(imageId)) {
                is Failure -> when (response.failureType) {
                    FailureType.FATAL -> Result.success() // Do not retry this
                    // runAttemptCount starts at 0, so runs 0, 1 and 2 ask for a retry, and the
                    // fourth run, at count 3, stops with success.
                    FailureType.RETRY -> if (runAttemptCount < MAX_ATTEMPTS) Result.retry() else Result.success()
                }

                is Loading -> error("Loading not expected here.")
                is Success -> Result.success()
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown without logging, so a stopped worker is not reported as an
            // error.
            if (e !is CancellationException) {
                Timber.e(e)
            }
            throw e
        }
    }

    companion object {
        private const val ARG_IMAGE_ID = "arg_image_id"
        private const val MAX_ATTEMPTS = 3

        fun schedule(application: Application, imageId: String) {
            val data = Data.Builder()
                .putString(ARG_IMAGE_ID, imageId)
                .build()
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val workRequest = OneTimeWorkRequest.Builder(ImageMetaUploadWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .build()
            val workTag = "diagnosis_meta_v2_$imageId"
            // With KEEP, scheduling the same image again while its work is still unfinished is
            // ignored, while different image ids run independently.
            WorkManager.getInstance(application).enqueueUniqueWork(workTag, ExistingWorkPolicy.KEEP, workRequest)
        }
    }
}
