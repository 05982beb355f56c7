/*
 * Sends a crop's details (crop key, optional maturity group, sowing and harvest dates) to a remote
 * service as background work. Callers use schedule, which packs the values into the worker's input
 * Data under the companion keys and enqueues one unique one-time job per crop key. When the job
 * runs, doWork reads the keys back and normalises empty values to null. updateCropInfo then builds
 * the request, picks the endpoint by build type and turns the HTTP outcome into a Resource, which
 * mapCoroutineWorkerResource converts into the worker Result.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkerParameters
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.DosAndDontsAPIService
import com.lanrotro.plantix.data.repositories.mapper.CropInfoRequestMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class SendDosAndDontsInfoWorker @AssistedInject constructor(
    @Assisted private val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val buildInfo: BuildInformation,
    private val apiService: DosAndDontsAPIService
): CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            val cropKey = inputData.getString(CROP_KEY_PARAM)
            // A missing or blank crop key throws IllegalArgumentException, which the catch below
            // logs and rethrows, so this case leaves doWork as an exception rather than as a
            // Failure resource.
            require(!cropKey.isNullOrBlank()) { "Crop key is missing" }
            val maturityGroupKey = inputData.getString(MATURITY_GROUP_KEY_PARAM)
                ?.ifBlank { null }
            // -1 is the "not set" marker, so an absent date becomes null; a stored timestamp of
            // exactly -1 would also be read as absent.
            val sowingDate = inputData.getLong(SOWING_DATE_PARAM, -1).takeIf { it != -1L }
            val harvestDate = inputData.getLong(HARVEST_DATE_PARAM, -1).takeIf { it != -1L }
            updateCropInfo(
                cropKey = cropKey,
                maturityGroupKey = maturityGroupKey,
                sowingDate = sowingDate,
                harvestDate = harvestDate
            ).mapCoroutineWorkerResource()
        } catch (ex: Throwable) {
            // Cancellation is the normal way the work is stopped, so it is rethrown without being
            // logged.
            if (ex !is CancellationException) {
                Timber.e(ex)
            }
            throw ex
        }
    }

    private suspend fun updateCropInfo(
        cropKey: String,
        maturityGroupKey: String?,
        sowingDate: Long?,
        harvestDate: Long?
    ): Resource<Unit> {
        // Only 200 counts as success; for example, a 201 or 204 falls through to the logged FATAL
        // branch.
        val validResponseCodes = listOf(HttpURLConnection.HTTP_OK)
        return withContext(Dispatchers.IO) {
            try {
                val requestBody = CropInfoRequestMapper.map(
                    cropKey = cropKey,
                    maturityGroupKey = maturityGroupKey,
                    sowingDate = sowingDate,
                    harvestDate = harvestDate
                )
                // Every build type except DEBUG uses patchCropInfo; DEBUG builds use
                // patchCropInfoDev.
                val response = if (buildInfo.buildType != BuildInformation.BuildType.DEBUG) {
                    apiService.patchCropInfo(body = requestBody)
                } else {
                    apiService.patchCropInfoDev(body = requestBody)
                }
                val responseCode = response.code()
                if (responseCode in validResponseCodes) {
                    // A 200 with a null body throws IllegalStateException here, which the last
                    // catch logs and maps to FATAL.
                    checkNotNull(response.body())
                    Success(Unit)
                } else if (responseCode in HttpURLConnection.HTTP_BAD_GATEWAY..511) {
                    Failure(FailureType.FATAL)
                } else {
                    Timber.e(ApiException(responseCode))
                    Failure(FailureType.FATAL)
                }
            } catch (e: IOException) {
                // A network I/O failure is the only case that yields RETRY.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // This must come before the Throwable catch so that cancellation propagates
                // instead of becoming a FATAL failure.
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    companion object {
        const val CROP_KEY_PARAM = "crop_key"
        const val MATURITY_GROUP_KEY_PARAM = "maturity_group_key"
        const val SOWING_DATE_PARAM = "sowing_date"
        const val HARVEST_DATE_PARAM = "harvest_date"

        fun schedule(
            appContext: Context,
            cropKey: String,
            maturityGroupKey: String?,
            sowingDate: Long?,
            harvestDate: Long?,
        ) {
            val inputData = Data.Builder()
                .putAll(
                    mapOf(
                        CROP_KEY_PARAM to cropKey,
                        MATURITY_GROUP_KEY_PARAM to maturityGroupKey,
                        SOWING_DATE_PARAM to sowingDate,
                        HARVEST_DATE_PARAM to harvestDate
                    )
                )
                .build()

            // Because of REPLACE, scheduling the same crop again replaces its pending job, so the
            // latest values win; the tag equals the name, so the job can also be found by tag.
            val uniqueWorkerName = getUniqueWorkerName(cropKey)
            scheduleUniqueWorkerOneTime(
                appContext,
                SendDosAndDontsInfoWorker::class.java,
                data = inputData,
                existingWorkPolicy = ExistingWorkPolicy.REPLACE,
                uniqueWorkName = uniqueWorkerName,
                tag = uniqueWorkerName,
            )
        }

        private fun getUniqueWorkerName(cropKey: String): String {
            // The name depends only on the crop key, so jobs for different crops run
            // independently.
            return "send_dos_and_donts_info-$cropKey"
        }
    }
}
