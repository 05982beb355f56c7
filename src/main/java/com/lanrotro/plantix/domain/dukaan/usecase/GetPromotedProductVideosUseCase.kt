/*
 * Looks up the promoted videos for one screen location and turns each into a YoutubeVideo,
 * attaching product data where it can. invoke switches to the dispatcher and asks the repository
 * for the promotions. A Failure is returned unchanged, and Success data goes to mapProductVideos.
 * mapProductVideos loads every distinct referenced product at the same time through
 * GetProductUseCase, then maps each promotion in its original order. A Loading result from either
 * source throws IllegalStateException.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.core.dukaan.DukaanConfig
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanPromotedProduct
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.youtube.YoutubeVideo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class GetPromotedProductVideosUseCase(
    private val dukaanRepository: DukaanRepository,
    private val getProduct: GetProductUseCase,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * The injected constructor uses Dispatchers.Default, while the primary constructor lets a
     * caller pass in a different dispatcher.
     */
    @Inject constructor(
        dukaanRepository: DukaanRepository,
        getProduct: GetProductUseCase,
    ) : this(dukaanRepository, getProduct, Dispatchers.Default)

    suspend operator fun invoke(location: DukaanConfig.PromotedVideosLocation): Resource<List<YoutubeVideo>> {
        return withContext(dispatcher) {
            when (val videoPromotions = dukaanRepository.getPromotedProducts(location)) {
                is Failure -> {
                    videoPromotions
                }

                is Loading -> {
                    throw IllegalStateException("Loading state not expected here.")
                }

                is Success -> {
                    // An empty promotion list returns Success(emptyList()) straight away, so no
                    // product loads are started.
                    if (videoPromotions.data.isEmpty()) {
                        Success(emptyList())
                    } else {
                        val promotions = mapProductVideos(videoPromotions.data)
                        Success(promotions)
                    }
                }
            }
        }
    }

    private suspend fun mapProductVideos(promotedProducts: List<DukaanPromotedProduct>): List<YoutubeVideo> =
        coroutineScope {
            // Promotions without a product id are left out here, and toSet makes promotions that
            // share an id cause only one load.
            val promotedProductIds = promotedProducts.mapNotNull(DukaanPromotedProduct::dukaanProductId).toSet()

            // Load all referenced products in parallel; failed loads are dropped.
            val products = promotedProductIds.map { productId ->
                async {
                    // An exception thrown inside any async block cancels the enclosing
                    // coroutineScope, and the exception then propagates out of invoke.
                    when (val productResource = getProduct(productId)) {
                        is Failure -> null
                        is Loading -> throw IllegalStateException("Loading state not expected here.")
                        is Success -> productResource.data
                    }
                }
            }.awaitAll().filterNotNull().associateBy { product ->
                product.id
            }

            promotedProducts.map { promotedProduct ->
                val product = products[promotedProduct.dukaanProductId]
                val fallBackCategory = promotedProduct.productCategory
                // For example, a promotion whose product failed to load but which has a category
                // still becomes a DukaanProductVideoPromotion with dukaanProduct null, while one
                // with neither becomes a SimpleVideo. The output keeps the size and order of the
                // input.
                if (product != null || fallBackCategory != null) {
                    YoutubeVideo.DukaanProductVideoPromotion(
                        dukaanProduct = product,
                        productCategory = fallBackCategory,
                        url = promotedProduct.youtubeVideoUrl,
                        durationSeconds = promotedProduct.videoDurationSeconds,
                        thumbnailUrl = promotedProduct.videoThumbnailUrl,
                        title = promotedProduct.title,
                    )
                } else {
                    // no campaign
                    YoutubeVideo.SimpleVideo(
                        url = promotedProduct.youtubeVideoUrl,
                        durationSeconds = promotedProduct.videoDurationSeconds,
                        thumbnailUrl = promotedProduct.videoThumbnailUrl,
                        title = promotedProduct.title,
                    )
                }
            }
        }
}
