/*
 * Creates the farmer entry on the backend, then registers the FCM token passed in the input data.
 * The farmer request is built from the stored language, the last location, the app version and the
 * focus crop keys. Alpha-flavor builds send both calls to the dev endpoints, and other builds use
 * the regular ones. isFarmerCreated is set only after both responses are successful. Unsuccessful
 * responses and IOExceptions retry, cancellation is rethrown, and any other exception is logged
 * and fails the work without retry.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.FarmerAPIService
import com.lanrotro.plantix.data.repositories.mapper.FarmerRequestMapper
import com.lanrotro.plantix.data.repositories.mapper.FcmTokenRequestMapper
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Creates the farmer entry (language, location, app version and focus crops) and registers the
 * FCM token with it; marks the farmer as created once both requests succeeded.
 */
@HiltWorker
internal class CreateFarmerEntryWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val farmerAPIService: FarmerAPIService,
    private val appSettings: AppSettings,
    private val locationStorage: LocationStorage,
    private val focusCropRepository: FocusCropRepository,
    private val buildInformation: BuildInformation,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            // A missing token becomes an empty string, so the token request is still built and
            // sent.
            val fcmToken = inputData.getString(ARG_FCM_TOKEN).orEmpty()
            // The location may be null. Then latitude and longitude are sent as null.
            val location = locationStorage.getLocation()
            val farmerRequest = FarmerRequestMapper.map(
                languageIso = appSettings.language,
                latitude = location?.latitude,
                longitude = location?.longitude,
                appVersionName = buildInformation.versionName,
                crops = focusCropRepository.getFocusCropKeys()
            )
            val fcmTokenRequest = FcmTokenRequestMapper.map(fcmToken)
            // The flavor is checked once and picks both endpoints, so the two calls always go to
            // the same backend.
            val isAlpha = buildInformation.flavor == BuildInformation.Flavor.ALPHA
            val farmerResponse = if (isAlpha) {
                farmerAPIService.createFarmerRequestDev(request = farmerRequest)
            } else {
                farmerAPIService.createFarmerRequest(request = farmerRequest)
            }
            // The token is registered only after the farmer was created. Any retry starts doWork
            // over, which sends the farmer creation again.
            if (!farmerResponse.isSuccessful) {
                return@withContext Result.retry()
            }
            val tokenResponse = if (isAlpha) {
                farmerAPIService.registerFcmTokenDev(request = fcmTokenRequest)
            } else {
                farmerAPIService.registerFcmToken(request = fcmTokenRequest)
            }
            if (!tokenResponse.isSuccessful) {
                return@withContext Result.retry()
            }
            // This is reached only when both responses were successful.
            appSettings.isFarmerCreated = true
            Result.success()
        } catch (e: IOException) {
            Result.retry()
        } catch (e: CancellationException) {
            // Rethrown, so the cancellation propagates instead of being turned into a result.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            // Unexpected errors end the work for good, so the farmer stays marked as not created.
            Result.failure()
        }
    }

    companion object {
        private const val ARG_FCM_TOKEN = "ARG_FCM_TOKEN"

        /**
         * The token travels as input data under ARG_FCM_TOKEN, which doWork reads back.
         */
        fun schedule(context: Context, fcmToken: String) {
            scheduleUniqueWorkerOneTime(
                context,
                CreateFarmerEntryWorker::class.java,
                data = workDataOf(ARG_FCM_TOKEN to fcmToken)
            )
        }
    }
}
