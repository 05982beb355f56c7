/*
 * Converts promoted-product video API responses into domain objects and drops any response that
 * fails validation. The suspend list overload switches to the given dispatcher, which is
 * Dispatchers.Default unless one is passed. It runs the single-item map on each response, then
 * logs and skips any response that throws. The single-item map rejects a blank video URL or a
 * non-positive duration, and it turns blank optional strings into null.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.dukaan.DukaanPromotedProductVideoResponse
import com.lanrotro.plantix.domain.dukaan.DukaanPromotedProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object DukaanPromotedProductVideoResponseMapper {

    suspend fun map(
        list: List<DukaanPromotedProductVideoResponse>,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): List<DukaanPromotedProduct> = withContext(dispatcher) {
        // Returning null from the catch means one bad item never aborts the batch. For example,
        // three responses where one has a duration of 0 yield a list of two products.
        list.mapNotNull {
            try {
                map(it)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
    }

    fun map(
        response: DukaanPromotedProductVideoResponse,
    ): DukaanPromotedProduct {
        if (response.youtubeVideoUrl.isBlank()) {
            throw IllegalArgumentException("Video url must not be blank.")
        }
        if (response.videoDurationSec <= 0) {
            throw IllegalArgumentException("Video duration must be greater zero.")
        }

        // A blank or null category yields null without calling fromKey. A non-blank key is passed
        // to fromKey with MISCELLANEOUS as its second argument.
        return DukaanPromotedProduct(
            dukaanProductId = response.productId?.takeIf { it.isNotBlank() },
            productCategory = response.productCategory
                ?.takeIf { it.isNotBlank() }
                ?.let { DukaanProductCategory.fromKey(it, DukaanProductCategory.MISCELLANEOUS) },
            youtubeVideoUrl = response.youtubeVideoUrl,
            videoDurationSeconds = response.videoDurationSec,
            videoThumbnailUrl = response.videoThumbnailUrl?.takeIf { it.isNotBlank() },
            title = response.title?.takeIf { it.isNotBlank() }
        )
    }
}
