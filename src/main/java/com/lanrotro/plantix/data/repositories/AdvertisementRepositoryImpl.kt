/*
 * Fetches ad items for a zone from the advertisement API, either one item or a list, and turns
 * HTTP and mapping outcomes into Resource values. Both request methods resolve the zone id for the
 * build flavor, report the request to analytics, build a body with the fixed account id, post it
 * on the IO dispatcher, and pass the response to a mapper along with trackAdItemEvent as a
 * callback. That callback later turns eligible, viewed and clicked events into work scheduled
 * through SendAdButlerTrackingWorker and into analytics calls. Network failures become RETRY,
 * other failures become FATAL, and cancellation is rethrown.
 */
package com.lanrotro.plantix.data.repositories

import android.content.Context
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.AdvertisementAPIService
import com.lanrotro.plantix.data.repositories.mapper.AdItemData
import com.lanrotro.plantix.data.repositories.mapper.AdItemListResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.AdItemRequestMapper
import com.lanrotro.plantix.data.repositories.mapper.AdItemResponseMapper
import com.lanrotro.plantix.data.repositories.worker.SendAdButlerTrackingWorker
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.domain.advertisement.AdTargetingData
import com.lanrotro.plantix.domain.advertisement.AdZone
import com.lanrotro.plantix.domain.advertisement.AdvertisementRepository
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

/**
 * The application context is kept only so that tracking workers can be scheduled from the event
 * callback after a request has finished.
 */
class AdvertisementRepositoryImpl(
    private val applicationContext: Context,
    private val apiService: AdvertisementAPIService,
    private val buildInformation: BuildInformation,
    private val analyticsService: AnalyticsService,
) : AdvertisementRepository {

    override suspend fun requestAdItem(zone: AdZone, data: AdTargetingData): Resource<AdItem?> {
        val zoneId = zone.getId(buildInformation.flavor)
        analyticsService.onAdRequest(zoneId)
        // A zone id of 0 skips the network. The request is still reported to analytics just above,
        // and callers get a successful empty result rather than a failure.
        if (zoneId == 0L) return Success(data = null)

        return withContext(Dispatchers.IO) {
            try {
                val requestBody = AdItemRequestMapper.map(
                    requestType = AdItemRequestMapper.RequestType.SINGLE,
                    appId = AD_BUTLER_ACCOUNT_ID,
                    adZoneId = zoneId,
                    data = data,
                )

                val response = apiService.postRequestAdItem(requestBody)
                val status = response.code()
                // Any status other than 200 is FATAL. For example, 404 or 500 is logged as an
                // ApiException, while 503 returns FATAL without a log.
                if (status != HttpURLConnection.HTTP_OK) {
                    // Server errors (502..511) are treated as FATAL without being reported.
                    if (status !in 502..511) {
                        Timber.e(ApiException(status))
                    }
                    return@withContext Failure(FailureType.FATAL)
                }
                // A missing body throws here and ends in the Throwable branch below, so it is
                // logged as a MappingException and returned as FATAL.
                val adResponse = response.body()!!
                val supportedAdTypes = zone.supportedAdTypes

                // The mapper may return null. In that case onAdMatch is not called and the result
                // is Success(null). Otherwise the match is reported before the bare item is
                // unwrapped.
                val item = AdItemResponseMapper.map(
                    response = adResponse,
                    zoneId = zoneId,
                    supportedTypes = supportedAdTypes,
                    trackEventCallback = ::trackAdItemEvent
                )?.also { eventData ->
                    analyticsService.onAdMatch(
                        campaignId = eventData.eventData.campaignId,
                        zoneId = eventData.eventData.zoneId,
                        adItemId = eventData.eventData.adButlerItemId
                    )
                }?.item

                Success(item)
            } catch (e: IOException) {
                // I/O errors such as lost connectivity are the only case reported as RETRY, and
                // they are not logged.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // Rethrowing keeps coroutine cancellation propagating. Without this, the Throwable
                // branch would swallow it as a FATAL mapping error.
                throw e
            } catch (e: Throwable) {
                // Every other exception, including mapper errors and a null body, is wrapped as a
                // MappingException for logging.
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * Follows the same steps as requestAdItem, but uses the LIST request type and endpoint and
     * returns an empty list where the single version returns null.
     */
    override suspend fun requestAdItemList(
        zone: AdZone,
        data: AdTargetingData
    ): Resource<List<AdItem>> {
        val zoneId = zone.getId(buildInformation.flavor)
        analyticsService.onAdRequest(zoneId)
        if (zoneId == 0L) return Success(data = emptyList())

        return withContext(Dispatchers.IO) {
            try {
                val requestBody = AdItemRequestMapper.map(
                    requestType = AdItemRequestMapper.RequestType.LIST,
                    appId = AD_BUTLER_ACCOUNT_ID,
                    adZoneId = zoneId,
                    data = data,
                )

                val response = apiService.postRequestAdItemList(requestBody)
                val status = response.code()
                if (status != HttpURLConnection.HTTP_OK) {
                    // Server errors (502..511) are treated as FATAL without being reported.
                    if (status !in 502..511) {
                        Timber.e(ApiException(status))
                    }
                    return@withContext Failure(FailureType.FATAL)
                }
                val adResponse = response.body()!!
                val supportedAdTypes = zone.supportedAdTypes

                // Each item the mapper returns produces one onAdMatch call, so three returned
                // items mean three match events.
                val items = AdItemListResponseMapper.map(
                    response = adResponse,
                    zoneId = zoneId,
                    supportedTypes = supportedAdTypes,
                    trackEventCallback = ::trackAdItemEvent
                ).map { eventData ->
                    analyticsService.onAdMatch(
                        campaignId = eventData.eventData.campaignId,
                        zoneId = eventData.eventData.zoneId,
                        adItemId = eventData.eventData.adButlerItemId
                    )
                    eventData.item
                }

                Success(items)
            } catch (e: IOException) {
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * Called back by the response mappers for each item event. Eligibility only schedules
     * tracking, viewing schedules tracking and records an impression, and a click always records
     * analytics.
     */
    private fun trackAdItemEvent(eventType: AdItemEvent, adItemEventData: AdItemData.EventData) {
        when (eventType) {
            AdItemEvent.IS_ELIGIBLE -> {
                scheduleAdButlerTracking(
                    adButlerItemId = adItemEventData.adButlerItemId,
                    clientItemId = adItemEventData.clientItemId,
                    trackingUrl = adItemEventData.eligibleTrackingUrl
                )
            }

            AdItemEvent.IS_VIEWED -> {
                scheduleAdButlerTracking(
                    adButlerItemId = adItemEventData.adButlerItemId,
                    clientItemId = adItemEventData.clientItemId,
                    trackingUrl = adItemEventData.viewableTrackingUrl
                )
                analyticsService.onAdImpression(
                    campaignId = adItemEventData.campaignId,
                    zoneId = adItemEventData.zoneId,
                    adItemId = adItemEventData.adButlerItemId
                )
            }

            AdItemEvent.IS_CLICKED -> {
                // A click schedules tracking only when a click URL exists and the item uses a
                // custom click URL. Otherwise only the analytics click is sent.
                if (adItemEventData.clickTrackingUrl != null && adItemEventData.usesCustomClickUrl) {
                    scheduleAdButlerTracking(
                        adButlerItemId = adItemEventData.adButlerItemId,
                        clientItemId = adItemEventData.clientItemId,
                        trackingUrl = adItemEventData.clickTrackingUrl
                    )
                }
                analyticsService.onAdClick(
                    campaignId = adItemEventData.campaignId,
                    zoneId = adItemEventData.zoneId,
                    adItemId = adItemEventData.adButlerItemId
                )
            }
        }
    }

    /**
     * Passes the URL to the worker even when it is null. Any filtering of null URLs is left to
     * SendAdButlerTrackingWorker.schedule.
     */
    private fun scheduleAdButlerTracking(
        adButlerItemId: Long,
        clientItemId: String,
        trackingUrl: String?,
    ) {
        SendAdButlerTrackingWorker.schedule(
            appContext = applicationContext,
            itemId = adButlerItemId,
            uniqueClientId = clientItemId,
            url = trackingUrl
        )
    }

    companion object {
        /**
         * Sent as appId in every request body built by both request methods.
         */
        private const val AD_BUTLER_ACCOUNT_ID = 188415L
    }
}
