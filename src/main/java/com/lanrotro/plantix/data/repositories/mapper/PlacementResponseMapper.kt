/*
 * Turns ad server placement responses into domain ad items, each paired with the event data used
 * for tracking. The list overload passes each response to the single-response overload, which
 * switches to the given dispatcher. There it checks the id, payload and tracking URLs, decodes the
 * payload JSON, reads the campaign id from the viewable tracking URL and hands off to a builder
 * for the payload's type. Each item gets a fresh random UUID, used both as the item id and in its
 * event data. Its trackEvent lambda forwards events to the shared callback together with that
 * event data.
 */
package com.lanrotro.plantix.data.repositories.mapper

import android.net.Uri
import androidx.core.text.HtmlCompat
import com.lanrotro.plantix.data.api.models.adbutler.AdItemCustomPayload
import com.lanrotro.plantix.data.api.models.adbutler.PlacementResponse
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.advertisement.AdItemEvent
import com.lanrotro.plantix.domain.advertisement.AdItemType
import com.squareup.moshi.Moshi
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

object PlacementResponseMapper {

    /**
     * Prefix of the semicolon-separated path segment that carries the campaign id, as in "CID=42".
     */
    private const val CAMPAIGN_ID_KEY = "CID="


    internal suspend fun map(
        list: List<PlacementResponse>,
        zoneId: Long,
        supportedTypes: Set<AdItemType>,
        trackEventCallback: (event: AdItemEvent, eventData: AdItemData.EventData) -> Unit,
        dispatcher: CoroutineDispatcher,
    ): List<AdItemData> = buildList {
        // Results keep input order, minus the responses that failed; an empty input list gives an
        // empty result.
        list.forEach {
            // Any throwable from mapping, whether a failed require, a parse error or an unknown
            // type, is logged through Timber and only that response is skipped, so one bad
            // placement does not drop the rest.
            val adItem = runCatching {
                // The qualified name picks the single-response overload, and each call runs its
                // own withContext on the dispatcher, one after another.
                PlacementResponseMapper.map(it, zoneId, supportedTypes, trackEventCallback, dispatcher)
            }.onFailure { reason ->
                Timber.e(reason)
            }.getOrNull() ?: return@forEach

            add(adItem)
        }
    }



    /**
     * Example: a path of "/x;CID=42;B=7" splits on ";", the segment "CID=42" matches, and "42"
     * becomes 42. A URL with no path throws IllegalStateException, while a missing segment or a
     * non-numeric value throws IllegalArgumentException.
     */
    fun parseCampaignFromTrackingUrl(viewableUrl: String): Long {
        val uri = Uri.parse(viewableUrl)
        val virtualPath = uri.path
            ?: throw IllegalStateException("Can not map AdItem without campaign id. Url: $viewableUrl")
        // Only the first segment that starts with the key counts, so a segment such as "XCID=1"
        // never matches.
        val campaignKey = virtualPath.split(";").firstOrNull { it.startsWith(CAMPAIGN_ID_KEY) }
        val campaignId = campaignKey?.substringAfter("=")?.toLongOrNull()
        require(campaignId != null) {
            "Can not map AdItem without campaign id. Url: $viewableUrl"
        }
        return campaignId
    }

    internal suspend fun map(
        response: PlacementResponse,
        zoneId: Long,
        supportedTypes: Set<AdItemType>,
        trackEventCallback: (event: AdItemEvent, eventData: AdItemData.EventData) -> Unit,
        dispatcher: CoroutineDispatcher
    ): AdItemData {
        return withContext(dispatcher) {
            // The server id is a string and must parse as a Long, or the whole response is
            // rejected.
            val adItemId = response.id.toLongOrNull() ?: throw IllegalArgumentException("Can not map AdItem without id.")
            require(response.customPayload.isNotBlank()) { "Can not map AdItem without body. Id: $adItemId" }
            // Created once per response, so the item's id and clientItemId in its events stay
            // equal and events can be matched to the item.
            val uuid = UUID.randomUUID().toString()
            val eligibleUrl = response.eligibleUrl
            require(eligibleUrl.isNotBlank()) { "Can not map AdItem without eligible tracking url. Id: $adItemId" }
            val viewUrl = response.viewUrl
            require(viewUrl.isNotBlank()) { "Can not map AdItem without viewed tracking url. Id: $adItemId" }

            val adItemCustomPayload: AdItemCustomPayload = mapCustomPayload(adItemId, response.customPayload)
            val customClickUrl = adItemCustomPayload.customClickUrl?.takeIf { it.isNotBlank() }
            val redirectUrl: String? = response.redirectUrl?.takeIf { it.isNotBlank() }
            // A custom click URL needs a redirect URL as well, because the redirect URL is still
            // kept as the click tracking URL. Custom "a" with no redirect throws, while no custom
            // URL and redirect "r" gives a clickUrl of "r".
            require(customClickUrl == null || redirectUrl != null) {
                "No redirect url for ad item found for tracking, although custom click url is given. Id: $adItemId"
            }
            // A custom click URL wins over the redirect URL; with neither, the item has no click
            // URL.
            val clickUrl: String? = customClickUrl ?: redirectUrl

            // The campaign id is taken from the viewable URL, not from the eligible URL.
            val campaignId = parseCampaignFromTrackingUrl(viewUrl)

            val eventData = AdItemData.EventData(
                clientItemId = uuid,
                adButlerItemId = adItemId,
                zoneId = zoneId,
                campaignId = campaignId,
                eligibleTrackingUrl = eligibleUrl,
                viewableTrackingUrl = viewUrl,
                clickTrackingUrl = redirectUrl,
                usesCustomClickUrl = customClickUrl != null,
            )

            // An unknown type string gives null, which the next check turns into an exception.
            val adItemType = AdItemType.find(adItemCustomPayload.type)
            requireNotNull(adItemType) {
                "Unknown type for ad item body: ${adItemCustomPayload.type}. Id: $adItemId"
            }
            // Types this zone does not accept are rejected here, so the list overload drops them.
            require(supportedTypes.contains(adItemType)) {
                "Received ad with unsupported ad type: ${adItemCustomPayload.type} for zone $zoneId. " +
                        "AdItemId: $adItemId. Expected types: $supportedTypes"
            }

            // The when has no else branch and compiles only because it covers every AdItemType, so
            // a new type needs a branch here.
            val adItem = when(adItemType) {
                AdItemType.IMAGE ->
                    mapImageAd(adItemCustomPayload, uuid, adItemId, clickUrl, trackEventCallback, eventData)
                AdItemType.VIDEO ->
                    mapVideoAd(adItemCustomPayload, uuid, adItemId, clickUrl, trackEventCallback, eventData)
                AdItemType.INTERSTITIAL_IMAGE ->
                    mapInterstitialImage(adItemCustomPayload, uuid, adItemId, clickUrl, trackEventCallback, eventData)
            }

            AdItemData(
                item = adItem,
                eventData = eventData
            )
        }
    }

    /**
     * Blank optional decoration strings become null; a missing or blank image URL throws.
     */
    private fun mapImageAd(
        adItemCustomPayload: AdItemCustomPayload,
        uuid: String,
        adItemId: Long,
        clickUrl: String?,
        trackEventCallback: (event: AdItemEvent, eventData: AdItemData.EventData) -> Unit,
        eventData: AdItemData.EventData
    ): AdItem.Image {
        return AdItem.Image(
            id = uuid,
            adItemId = adItemId,
            clickUrl = clickUrl,
            decoration = AdItem.Standard.Decoration(
                title = adItemCustomPayload.title?.takeIf { it.isNotBlank() },
                description = adItemCustomPayload.description?.takeIf { it.isNotBlank() },
                buttonText = adItemCustomPayload.buttonText?.takeIf { it.isNotBlank() },
                sponsorImageUrl = adItemCustomPayload.sponsorImageUrl?.takeIf { it.isNotBlank() },
            ),
            trackEvent = { event -> trackEventCallback(event, eventData) },
            imageUrl = requireNotNull(adItemCustomPayload.imageUrl?.takeIf { it.isNotBlank() }) {
                "Can not map image ad without image url. Id: $adItemId"
            },
        )
    }

    /**
     * The video URL is required, while the payload's image URL is optional and only used as the
     * preview image.
     */
    private fun mapVideoAd(
        adItemCustomPayload: AdItemCustomPayload,
        uuid: String,
        adItemId: Long,
        clickUrl: String?,
        trackEventCallback: (event: AdItemEvent, eventData: AdItemData.EventData) -> Unit,
        eventData: AdItemData.EventData
    ): AdItem.Video {
        return AdItem.Video(
            id = uuid,
            adItemId = adItemId,
            clickUrl = clickUrl,
            decoration = AdItem.Standard.Decoration(
                title = adItemCustomPayload.title?.takeIf { it.isNotBlank() },
                description = adItemCustomPayload.description?.takeIf { it.isNotBlank() },
                buttonText = adItemCustomPayload.buttonText?.takeIf { it.isNotBlank() },
                sponsorImageUrl = adItemCustomPayload.sponsorImageUrl?.takeIf { it.isNotBlank() },
            ),
            trackEvent = { event -> trackEventCallback(event, eventData) },
            videoUrl = requireNotNull(adItemCustomPayload.videoUrl?.takeIf { it.isNotBlank() }) {
                "Can not map video ad without video url. Id: $adItemId"
            },
            previewImageUrl = adItemCustomPayload.imageUrl?.takeIf { it.isNotBlank() },
        )
    }

    /**
     * Interstitials use only the button text and the image URL, and both are required; title,
     * description and sponsor image are ignored.
     */
    private fun mapInterstitialImage(
        adItemCustomPayload: AdItemCustomPayload,
        uuid: String,
        adItemId: Long,
        clickUrl: String?,
        trackEventCallback: (event: AdItemEvent, eventData: AdItemData.EventData) -> Unit,
        eventData: AdItemData.EventData
    ): AdItem.InterstitialImage {
        return AdItem.InterstitialImage(
            id = uuid,
            adItemId = adItemId,
            clickUrl = clickUrl,
            decoration = AdItem.Interstitial.Decoration(
                buttonText = requireNotNull(adItemCustomPayload.buttonText?.takeIf { it.isNotBlank() }) {
                    "Can not map image interstitial ad without button text. Id: $adItemId"
                }
            ),
            trackEvent = { event -> trackEventCallback(event, eventData) },
            imageUrl = requireNotNull(adItemCustomPayload.imageUrl?.takeIf { it.isNotBlank() }) {
                "Can not map interstitial image ad without image url. Id: $adItemId"
            },
        )
    }


    /**
     * Decodes the body first, then parses it with a Moshi instance built on every call. A JSON
     * null result throws IllegalStateException, and malformed JSON fails inside Moshi.
     */
    fun mapCustomPayload(
        adItemId: Long,
        payloadJson: String
    ): AdItemCustomPayload {
        val parsedJsonString = decodeJsonBody(payloadJson)
        val moshi = Moshi.Builder().build()

        return moshi.adapter(AdItemCustomPayload::class.java)
            .fromJson(parsedJsonString)
            ?: throw IllegalStateException("Can not map AdItemCustomPayload. Id: $adItemId")
    }

    // Strips escaping backslashes and resolves HTML entities in the payload.
    fun decodeJsonBody(bodyString: String): String {
        // Every backslash is removed, including any inside values, so {\"type\":\"image\"} becomes
        // {"type":"image"}; then fromHtml resolves entities such as &quot; and the Spanned result
        // is turned back into a plain String.
        return HtmlCompat.fromHtml(bodyString.replace("\\", ""), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
    }
}
