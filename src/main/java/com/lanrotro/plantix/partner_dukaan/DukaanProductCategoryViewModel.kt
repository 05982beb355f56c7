/*
 * Pages nearby products of one category for the category screen, and lays later-observed like
 * states over the page values. Each Pager refresh builds a new DukaanProductsNearbyPageSource for
 * the category from the saved arguments. The raw pages are cached in viewModelScope, and each item
 * is then mapped to a DukaanProductCategoryProductItem whose like values come from
 * productsLikeCache when it holds that product. observeProductLikes fills that cache, and only one
 * observation runs at a time. A cache write does not by itself emit new PagingData, so stored
 * values show when items are next mapped.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductLike
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductLikesUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductsInCategoryNearbyPageUseCase
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryProductItem
import com.lanrotro.plantix.partner_dukaan.page_source.DukaanProductsNearbyPageSource

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanProductCategoryViewModel @Inject constructor(
    private val getProductsOfCategoryPage: GetProductsInCategoryNearbyPageUseCase,
    private val getProductLikes: GetProductLikesUseCase,
    private val locationStorage: LocationStorage,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException with "No arguments set." when the key is absent,
     * so the screen must put a ProductCategoryArguments under "productCategoryArguments" before
     * this ViewModel is created.
     */
    private val arguments: ProductCategoryArguments =
        checkNotNull(savedStateHandle["productCategoryArguments"]) { "No arguments set." }

    internal val category: DukaanProductCategory = arguments.category
    /**
     * Holds the single running like observation; each observeProductLikes call cancels and
     * replaces it.
     */
    private var observeProductLikeJob: Job? = null

    // Like states observed after the page was loaded, keyed by product id.
    private val productsLikeCache = mutableMapOf<String, DukaanProductLike>()

    /**
     * Pages of 10 items, with 10 on the first load and no placeholders, so the list counts only
     * loaded items. A prefetch distance of 15 is larger than a page, so the next page is requested
     * while more than a page is still unseen. cachedIn comes before map, so the cached data holds
     * the raw items and the like overlay is reapplied on each collection.
     */
    private val _pageItemsFlow: Flow<PagingData<DukaanProductCategoryItem>> = Pager(
        config = PagingConfig(pageSize = 10, prefetchDistance = 15, enablePlaceholders = false, initialLoadSize = 10),
        pagingSourceFactory = { DukaanProductsNearbyPageSource(getProductsOfCategoryPage, arguments.category, locationStorage) }
    )
        .flow
        .cachedIn(viewModelScope)
        .map { pagingData ->
            pagingData.map { nearbyItem ->
                val cachedLike = productsLikeCache[nearbyItem.product.id]
                // A stored like state wins over the page values: if the page says 3 likes and not
                // liked but the cache holds 4 and liked, the row shows 4 and liked.
                DukaanProductCategoryProductItem(
                    productRowItem = DukaanProductUiItem(
                        product = nearbyItem.product,
                        likeCount = cachedLike?.likesCount ?: nearbyItem.product.likeCount,
                        isLikedByUser = cachedLike?.likedByUser ?: nearbyItem.product.isLiked
                    ),
                    category = category,
                )
            }
        }
    internal val pageItemsFlow: LiveData<PagingData<DukaanProductCategoryItem>> =
        _pageItemsFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Cancelling first means that only the most recently passed product is observed.
     */
    internal fun observeProductLikes(productUiItem: DukaanProductUiItem) {
        observeProductLikeJob?.cancel()
        observeProductLikeJob = viewModelScope.launch {
            // collectLatest drops work on an older emission when a newer one arrives, and an empty
            // result is skipped.
            getProductLikes.invoke(listOf(productUiItem.product.id)).collectLatest { productLikes ->
                val likeItem = productLikes.firstOrNull() ?: return@collectLatest
                if (
                    productUiItem.likeCount != likeItem.likesCount
                    || productUiItem.isLikedByUser != likeItem.likedByUser
                    || productsLikeCache.containsKey(likeItem.productId)
                ) {
                    // Stored when it differs from what the item showed or replaces a stored state,
                    // so unchanged products keep their page values and an undone like shows too.
                    productsLikeCache[likeItem.productId] = likeItem
                }
            }
        }
    }

    companion object
}
