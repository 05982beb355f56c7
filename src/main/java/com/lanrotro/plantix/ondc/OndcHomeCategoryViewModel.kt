/*
 * Supplies paged product lists for each ONDC product category and reports product impressions and
 * selections to analytics. Each category gets one Pager flow, created on first request and kept
 * for the ViewModel's lifetime. Its page source fetches products for the stored location and
 * records the category's total count from the first page. Viewed product ids are kept per category
 * in first-seen order, so repeat impressions are not reported again and a later selection can be
 * sent with its list position.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.ondc.usecase.discovery.GetProductsByCategoryUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.ondc.model.OndcCategoryItem
import com.lanrotro.plantix.ondc.model.OndcCategoryProductItem
import com.lanrotro.plantix.ondc.page_source.OndcProductPageSource
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OndcHomeCategoryViewModel @Inject constructor(
    private val getProductsByCategory: GetProductsByCategoryUseCase,
    private val locationStorage: LocationStorage,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Written only by the first-page callback in createPageSource, so getTotalProductsCount reads
     * 0 until that page has loaded.
     */
    private val totalProductsCountCache = mutableMapOf<OndcProductCategory, Int>()
    /**
     * Insertion-ordered id sets (mutableSetOf keeps insertion order), used both to drop repeat
     * impressions and to find a selected product's position.
     */
    private val productTrackedIdCache = mutableMapOf<OndcProductCategory, MutableSet<String>>()
    /**
     * One flow per category, so reopening a category reuses its cached paging data instead of
     * building a new Pager.
     */
    private val pagersCache = mutableMapOf<OndcProductCategory, Flow<PagingData<OndcCategoryItem>>>()

    fun getTotalProductsCount(ondcProductCategory: OndcProductCategory) : Int {
        return totalProductsCountCache[ondcProductCategory] ?: 0
    }

    fun hasPage(ondcProductCategory: OndcProductCategory): Boolean {
        return pagersCache.containsKey(ondcProductCategory)
    }

    fun getPage(ondcProductCategory: OndcProductCategory): LiveData<PagingData<OndcCategoryItem>> {
        return getOrCreatePage(ondcProductCategory).asLiveData(viewModelScope.coroutineContext)
    }

    private fun getOrCreatePage(category: OndcProductCategory): Flow<PagingData<OndcCategoryItem>> {
        return pagersCache.getOrPut(category) {
            createPagerFlow(category)
        }
    }

    private fun createPagerFlow(category: OndcProductCategory): Flow<PagingData<OndcCategoryItem>> {
        return Pager(
            config = PagingConfig(
                pageSize = 0,
                prefetchDistance = 5,
                enablePlaceholders = false,
            ),
            pagingSourceFactory = {
                createPageSource(category)
            }
        )
            .flow
            .cachedIn(viewModelScope)
            .map { page ->
                page.map { item ->
                    OndcCategoryProductItem(item)
                }
            }
    }

    private fun createPageSource(category: OndcProductCategory): OndcProductPageSource {
        return OndcProductPageSource(
            getProducts = { pageInfo ->
                val location = checkNotNull(locationStorage.location) {
                    "Location must no be null."
                }
                getProductsByCategory(
                    category = category,
                    latitude = location.latitude,
                    longitude = location.longitude,
                    previousPageInfo = pageInfo,
                )
            },
            onFirstPageResult = { result ->
                totalProductsCountCache[category] = result.collectionTotalCount
            }
        )
    }

    fun trackViewedProducts(products: List<OndcProductMinimal>, category: OndcProductCategory) {
        val alreadyTracked = productTrackedIdCache.getOrPut(category) { mutableSetOf() }
        // The offset is the number of ids tracked before this call: with 10 already tracked and 4
        // new products, those 4 are reported starting at index 10.
        val impressionOffset = alreadyTracked.size
        // Ids already seen for this category are dropped, so scrolling back over products sends no
        // new impressions.
        val additionalProducts = products.filterNot { product ->
            alreadyTracked.contains(product.id)
        }
        alreadyTracked.addAll(additionalProducts.map { it.id })
        if (additionalProducts.isNotEmpty()) {
            analyticsService.onViewProducts(
                products = additionalProducts.map { product ->
                    AnalyticsService.ECommerceItem(
                        id = product.id,
                        name = product.name,
                        brand = product.brand,
                        category = category.key
                    )
                },
                listName = "market_place_products",
                listId = category.key,
                startingItemIndexOfList = impressionOffset,
            )
        }
    }

    fun trackSelectedProduct(product: OndcProductMinimal, category: OndcProductCategory) {
        val alreadyTracked = productTrackedIdCache[category]
        // The position is the product's index in first-seen order, plus one when reported. The
        // third tracked id is sent as 3, and an untracked id gives -1, so it is sent as 0. A
        // category with nothing tracked sends null.
        val productIndex = alreadyTracked?.indexOfFirst { it == product.id }
        analyticsService.onSelectProduct(
            product = AnalyticsService.ECommerceItem(
                id = product.id,
                name = product.name,
                brand = product.brand,
                category = product.category.key,
            ),
            listName = "market_place_products",
            listId = category.key,
            itemIndexOfList = productIndex?.plus(1),
        )
    }

    companion object
}
