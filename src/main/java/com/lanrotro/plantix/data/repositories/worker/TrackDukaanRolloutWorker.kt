/*
 * A WorkManager coroutine worker that, for users whose country setting is "IN", asks the Dukaan
 * API about the shops and products near given coordinates, saves the answers as flags in app
 * settings and, when a shop is near, sends one analytics event. The companion schedule() writes
 * the coordinates into the worker's input data, and doWork() reads them back. doWork() then runs
 * the shop query and the product-count query concurrently. Each query returns a Resource: Success
 * with mapped data, Failure(RETRY) on I/O errors or cancellation, or Failure(FATAL) otherwise. The
 * worker result comes from the shop query alone.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import android.location.Location
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.DukaanAPIService
import com.lanrotro.plantix.data.api.models.dukaan.DukaanProductNearbyResponse
import com.lanrotro.plantix.data.api.models.dukaan.DukaanShopResponse
import com.lanrotro.plantix.data.repositories.mapper.DukaanApiErrorResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.PaginationHeaderMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.PageResult
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * Input-data keys written by schedule() and read by doWork(); both sides must use the same
 * constants or doWork() falls back to the -1.0 defaults.
 */
private const val ARG_LATITUDE = "ARG_LATITUDE"
private const val ARG_LONGITUDE = "ARG_LONGITUDE"

@HiltWorker
class TrackDukaanRolloutWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val analyticsService: AnalyticsService,
    private val userSettingsRepository: UserSettingsRepository,
    private val dukaanAPIService: DukaanAPIService,
    private val appSettings: AppSettings,
    private val buildInformation: BuildInformation,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        runCatching {
            // Any other country ends the work successfully at once: no requests are made and the
            // stored Dukaan flags keep their previous values.
            if (userSettingsRepository.country != "IN") {
                return@runCatching Result.success()
            }
            // getDouble returns -1.0 when the key is absent, and that value is passed on to both
            // requests unchanged.
            val latitude: Double = inputData.getDouble(ARG_LATITUDE, -1.0)
            val longitude: Double = inputData.getDouble(ARG_LONGITUDE, -1.0)

            // collect data from Dukaan API
            val nearbyShopsDataDeferred = async { getNearbyShopsData(latitude, longitude) }
            val productsNearbyCountDeferred = async { getProductsNearbyCount(latitude, longitude) }
            // Both async blocks are started before either is awaited, so the two requests overlap
            // inside this withContext scope.
            val nearbyShopsData = nearbyShopsDataDeferred.await()
            val productsNearbyCount = productsNearbyCountDeferred.await()
            // Settings are written only when both queries succeed; if either fails, the previously
            // stored flags stay as they were.
            if (nearbyShopsData is Success && productsNearbyCount is Success) {
                // For example, a product total of 0 gives false and 7 gives true; the raw count is
                // still sent to analytics.
                val hasProductsNearby = productsNearbyCount.data > 0
                if (nearbyShopsData.data.isRetailerWithShopNearby) {
                    // only send analytics events if we have close shops
                    analyticsService.onDukaanWithinRollOut(
                        hasProductsNearby = hasProductsNearby,
                        productsNearbyCount = productsNearbyCount.data,
                        distanceToNearestShop = nearbyShopsData.data.distanceToNearestShop,
                        shopsNearbyCount = nearbyShopsData.data.shopsNearbyCount,
                    )
                }
                // These flags are written whether or not the analytics event above was sent.
                appSettings.hasDukaanProductsNearby = hasProductsNearby
                appSettings.hasDukaanShopsNearby = nearbyShopsData.data.isRetailerWithShopNearby
                appSettings.hasDukaanShopsWithPartnerAppNearby = nearbyShopsData.data.hasDukaanShopsWithPartnerApp
            }
            // Only the shop query decides the worker result, so a failed product count alone does
            // not change it.
            nearbyShopsData.mapCoroutineWorkerResource()
        }.onFailure { error ->
            if (error !is CancellationException) {
                // CancellationException is rethrown by getOrThrow without being logged; every
                // other error is logged and then rethrown.
                Timber.e(error)
            }
        }.getOrThrow()
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getNearbyShopsData(latitude: Double, longitude: Double):
            Resource<NearbyShopsData> {
        // Held outside the try so that the headers are read from the same response that passed the
        // status check.
        var fetchedResponse: Response<List<DukaanShopResponse>>? = null
        val validResponseCodes = listOf(HttpURLConnection.HTTP_OK)
        return withContext(Dispatchers.IO) {
            try {
                // ALPHA builds call the dev endpoint; every other flavor calls the regular one
                // with identical arguments.
                val response = if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                    // A page of size 1 asks for a single shop. The total number of matching shops
                    // is read later from the pagination headers.
                    dukaanAPIService.getShopsDev(
                        lat = latitude,
                        lng = longitude,
                        dist = 25000,
                        page = 1,
                        collectionSize = 1,
                        sellableProductId = "partner_app_id",
                    )
                } else {
                    dukaanAPIService.getShops(
                        lat = latitude,
                        lng = longitude,
                        dist = 25000,
                        page = 1,
                        collectionSize = 1,
                        sellableProductId = "partner_app_id",
                    )
                }
                fetchedResponse = response
                val code: Int = response.code()
                // Only 200 counts as valid, so any other status, including other 2xx codes,
                // becomes a Failure.
                if (code !in validResponseCodes) {
                    // server errors are not reported
                    if (code in 502..511) {
                        return@withContext Failure(FailureType.FATAL)
                    }
                    Timber.e(ApiException(code, DukaanApiErrorResponseMapper.tryMapToErrorMessage(code, response)))
                    return@withContext Failure(FailureType.FATAL)
                }
                // A null body throws here and ends up in the Throwable branch below as a FATAL
                // MappingException.
                val shopResponse: List<DukaanShopResponse> = response.body()!!
                val headers = requireNotNull(fetchedResponse?.headers()) { "Header must not be null." }
                // If the headers cannot be mapped, the exception is caught by the Throwable branch
                // below as well.
                val paginationInfo = PaginationHeaderMapper.map(headers)
                Success(mapNearbyShopsData(latitude, longitude, shopResponse, paginationInfo))
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // Cancellation is turned into a RETRY Failure rather than rethrown, so the caller
                // sees a normal result.
                Failure(FailureType.RETRY)
            } catch (throwable: Throwable) {
                // Any other error, such as a parsing problem, is wrapped in MappingException,
                // logged, and reported as FATAL.
                val error = MappingException(throwable)
                Timber.e(error)
                Failure(FailureType.FATAL)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    suspend fun getProductsNearbyCount(latitude: Double, longitude: Double):
            Resource<Int> {
        var fetchedResponse: Response<List<DukaanProductNearbyResponse>>? = null
        val validResponseCodes = listOf(HttpURLConnection.HTTP_OK)
        return withContext(Dispatchers.IO) {
            try {
                val response = if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                    dukaanAPIService.getProductsNearbyDev(
                        lang = userSettingsRepository.getLanguage(),
                        lat = latitude,
                        lng = longitude,
                        page = 1,
                        collectionSize = 1
                    )
                } else {
                    dukaanAPIService.getProductsNearby(
                        lang = userSettingsRepository.getLanguage(),
                        lat = latitude,
                        lng = longitude,
                        page = 1,
                        collectionSize = 1
                    )
                }
                fetchedResponse = response
                val code: Int = response.code()
                if (code !in validResponseCodes) {
                    // server errors are not reported
                    if (code in 502..511) {
                        return@withContext Failure(FailureType.FATAL)
                    }
                    Timber.e(ApiException(code, DukaanApiErrorResponseMapper.tryMapToErrorMessage(code, response)))
                    return@withContext Failure(FailureType.FATAL)
                }
                // The body is only checked for null; its contents are not used because the count
                // comes from the headers.
                response.body()!!
                val headers = requireNotNull(fetchedResponse?.headers()) { "Header must not be null." }
                val pageInfo = PaginationHeaderMapper.map(headers)
                // The total collection size from the headers is the number of nearby products, not
                // the size of this one-item page.
                Success(pageInfo.collectionTotalCount)
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                Failure(FailureType.RETRY)
            } catch (throwable: Throwable) {
                val error = MappingException(throwable)
                Timber.e(error)
                Failure(FailureType.FATAL)
            }
        }
    }

    fun mapNearbyShopsData(
        latitude: Double,
        longitude: Double,
        shops: List<DukaanShopResponse>,
        paginationInfo: PageResult.PageInfo,
    ): NearbyShopsData {
        // The single shop on the first page is treated as the nearest; an empty list means no shop
        // was found.
        val nearestShop = shops.firstOrNull()
        return NearbyShopsData(
            isRetailerWithShopNearby = nearestShop != null,
            hasDukaanShopsWithPartnerApp = nearestShop?.partnerAppId != null,
            distanceToNearestShop = getDistanceToShop(latitude, longitude, nearestShop),
            shopsNearbyCount = paginationInfo.collectionTotalCount,
        )
    }

    fun getDistanceToShop(
        latitude: Double,
        longitude: Double,
        shop: DukaanShopResponse?
    ): Int {
        val shopLatitude: Double? = shop?.latitude
        val shopLongitude: Double? = shop?.longitude

        // The result is -1 when the shop is null or lacks either coordinate, so callers must treat
        // -1 as "unknown distance".
        return if (shopLatitude != null && shopLongitude != null) {
            // The provider string only labels the Location object; the distance uses only the
            // latitude and longitude set here.
            val fromLocation = Location("no_provider").apply {
                this.latitude = latitude
                this.longitude = longitude
            }
            val toLocation = Location("no_provider").apply {
                this.latitude = shopLatitude
                this.longitude = shopLongitude
            }
            // Location.distanceTo gives meters as a Float, and rounding turns, for example, 1234.6
            // into 1235.
            fromLocation.distanceTo(toLocation).roundToInt()
        } else {
            -1
        }
    }

    /**
     * isRetailerWithShopNearby and hasDukaanShopsWithPartnerApp become app settings.
     * distanceToNearestShop (-1 if unknown) and shopsNearbyCount go only to analytics.
     */
    data class NearbyShopsData(
        val isRetailerWithShopNearby: Boolean,
        val hasDukaanShopsWithPartnerApp: Boolean,
        val distanceToNearestShop: Int,
        val shopsNearbyCount: Int,
    )

    companion object {

        fun schedule(
            appContext: Context,
            latitude: Double,
            longitude: Double,
        ) {
            // The coordinates are stored as doubles under the shared keys, and doWork() reads them
            // back with getDouble.
            val workData: Data = workDataOf(
                ARG_LATITUDE to latitude,
                ARG_LONGITUDE to longitude
            )

            // The worker class and the coordinate data are handed to the shared scheduling helper,
            // which enqueues a one-time run.
            appContext.scheduleUniqueWorkerOneTime(
                workerClass = TrackDukaanRolloutWorker::class.java,
                inputData = workData,
            )
        }
    }
}
