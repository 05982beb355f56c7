/*
 * Drives a product search screen: a text query is kept in saved state, debounced, and read by a
 * paging source that fetches location-based results page by page. A parallel flow offers matching
 * past queries, and another lists recently viewed products. Calling search stores the new query
 * and then invalidates the current page source, which makes the pager build a fresh one that reads
 * that query. Both lists report viewed and selected products to analytics, with a per-list set of
 * already reported ids. A product is therefore reported as viewed at most once until its set is
 * cleared, which only a new search does, and only for the search list.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct
import com.lanrotro.plantix.domain.ondc.usecase.discovery.GetRecentProductSearchQueriesUseCase
import com.lanrotro.plantix.domain.ondc.usecase.discovery.GetRecentlyViewedProductsUseCase
import com.lanrotro.plantix.domain.ondc.usecase.discovery.SearchProductsUseCase
import com.lanrotro.plantix.domain.ondc.usecase.discovery.StoreProductSearchQueryUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.ondc.model.OndcSearchItem
import com.lanrotro.plantix.ondc.model.OndcSearchProductItem
import com.lanrotro.plantix.ondc.model.OndcSearchRecentHeadItem
import com.lanrotro.plantix.ondc.model.OndcSearchRecentProductItem
import com.lanrotro.plantix.ondc.page_source.OndcProductPageSource
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@HiltViewModel
class OndcProductSearchViewModel @Inject constructor(
    private val getSearchHistory: GetRecentProductSearchQueriesUseCase,
    private val storeSearchQuery: StoreProductSearchQueryUseCase,
    private val getRecentlyVisitedProducts: GetRecentlyViewedProductsUseCase,
    private val searchProducts: SearchProductsUseCase,
    private val locationStorage: LocationStorage,
    private val analyticsService: AnalyticsService,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Holds the source most recently built by the pager factory, so that search can invalidate it;
     * null until the pager first builds a source.
     */
    private var currentPageSource: OndcProductPageSource? = null
    private var hasRecentProducts: Boolean = false
    private var loadOndcContentJob: Job? = null
    private var searchJob: Job? = null

    /**
     * Ids of search results already reported as viewed, kept in insertion order. Each new search
     * clears it, and its order gives the position reported when a result is selected.
     */
    private val productSearchTrackedIdCache = mutableSetOf<String>()
    /**
     * Ids from the recently viewed list already reported. It is never cleared, so a product that
     * shows up again in later emissions is not reported twice.
     */
    private val productRecentlyViewedTrackedIdCache = mutableSetOf<String>()

    /**
     * Stays -1 until the page source reports its first page, then holds that page's collection
     * total.
     */
    private var totalResultsCount: Int = -1
    /**
     * Caching happens before the item mapping, so the mapping to search items runs again for each
     * collector of the cached stream.
     */
    private val pageItemsFlow: Flow<PagingData<OndcSearchItem>> = Pager(
        config = PagingConfig(
            pageSize = 0,
            prefetchDistance = 5,
            enablePlaceholders = false
        ),
        pagingSourceFactory = {
            createPageSource().also {
                // Each invalidation makes the pager call this factory again, which keeps the field
                // pointing at the live source.
                currentPageSource = it
            }
        }
    ).flow.cachedIn(viewModelScope).map { pagingData ->
        pagingData.map { OndcSearchProductItem(it) }
    }
    internal val pageItems: LiveData<PagingData<OndcSearchItem>> =
        pageItemsFlow.asLiveData(context = viewModelScope.coroutineContext)

    /**
     * Backed by saved state, so the query survives process recreation; only this class can change
     * it.
     */
    var lastSearchQuery: String?
        get() = savedStateHandle[KEY_LAST_SEARCH]
        private set(value) {
            savedStateHandle[KEY_LAST_SEARCH] = value
        }
    /**
     * Emits whenever the saved value under the same key changes, including writes made through the
     * property setter above.
     */
    private val searchQueryFlow: StateFlow<String?> get() = savedStateHandle.getStateFlow(KEY_LAST_SEARCH, null)

    private val recentProductsFlow = MutableStateFlow<List<OndcSearchItem>>(emptyList())
    internal val recentProducts: LiveData<List<OndcSearchItem>> = recentProductsFlow.asLiveData(viewModelScope.coroutineContext)

    private val searchHistoryFlow: Flow<List<String>> = searchQueryFlow
        .flatMapLatest { searchQuery ->
            if (searchQuery.isNullOrBlank() || searchQuery.length < 2) {
                flowOf(emptyList())
            } else {
                // flatMapLatest drops the history flow of the previous query as soon as a new
                // query arrives.
                getSearchHistory(searchQuery, limit = 100)
            }
        }.distinctUntilChanged()
    val searchHistory: LiveData<List<String>> = searchHistoryFlow.asLiveData(viewModelScope.coroutineContext)
        .distinctUntilChanged()

    /**
     * Recent products start loading as soon as the view model is created, with or without a query.
     */
    init {
        loadRecentViewedProducts()
    }

    fun search(query: String?) {
        // Repeating the current query, including null twice, returns early, so there is no reload
        // and no tracking.
        if (query == lastSearchQuery) {
            return
        }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Written before the delay, so any source built from here on already reads the new
            // query.
            lastSearchQuery = query
            // A new search starts with an empty set, so positions count again from the first newly
            // viewed result.
            productSearchTrackedIdCache.clear()
            if (!query.isNullOrBlank()) {
                // Tracking only happens if no newer search cancels this job while waiting.
                delay(timeMillis = 500)
                analyticsService.onSearch(
                    query = query,
                    searchTrigger = "ondc_search"
                )
            }
            // For a non-blank query this runs only if the 500 ms wait is not cancelled, which
            // holds back reloads while the user types; a blank query reloads at once. If no source
            // has been built yet, nothing is invalidated.
            currentPageSource?.invalidate()
        }
    }

    /**
     * Persists the current query in the background and does nothing when no query is set.
     */
    fun storeLastSearchQuery() {
        lastSearchQuery?.let {
            viewModelScope.launch {
                storeSearchQuery(it)
            }
        }
    }

    private fun loadRecentViewedProducts() {
        loadOndcContentJob?.cancel()
        loadOndcContentJob = viewModelScope.launch {
            // Asks for up to 10 products; collectLatest abandons the handling of one emission as
            // soon as a newer list arrives.
            getRecentlyVisitedProducts(limit = 10, 0L)
                .collectLatest { recentVisitedProducts ->
                    hasRecentProducts = recentVisitedProducts.isNotEmpty()

                    // A non-empty list becomes a header item followed by one item per product,
                    // while an empty list clears the section.
                    val searchItem = if (hasRecentProducts) {
                        // Reporting runs before the list is emitted, so the view event comes
                        // before the rows appear.
                        trackViewedProductsInRecent(recentVisitedProducts)
                        mutableListOf<OndcSearchItem>().apply {
                            this += OndcSearchRecentHeadItem
                            this += recentVisitedProducts.map(::OndcSearchRecentProductItem)
                        }
                    } else {
                        emptyList()
                    }

                    recentProductsFlow.emit(searchItem)
                }
        }
    }

    private fun createPageSource(): OndcProductPageSource {
        return OndcProductPageSource(
            getProducts = { pageInfo ->
                lastSearchQuery?.takeIf(String::isNotBlank)?.let { query ->
                    val location = checkNotNull(locationStorage.location) {
                        "Location must no be null."
                    }
                    searchProducts(
                        query = query,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        previousPageInfo = pageInfo
                    )
                }
            },
            onFirstPageResult = { pageInfo ->
                totalResultsCount = pageInfo.collectionTotalCount
            }
        )
    }

    fun trackViewedProductsInSearch(products: List<OndcProductMinimal>) {
        // This is the total result count reported with the first page. For example, with 5
        // visible products of which 2 are known, 3 items are sent with that total count.
        val totalProductCount = totalResultsCount
        val trackItems =
            products.filterNot { productSearchTrackedIdCache.contains(it.id) }
        // Ids are recorded before the send, so calling again with the same products sends nothing.
        productSearchTrackedIdCache += trackItems.map { it.id }
        if (trackItems.isNotEmpty()) {
            val eCommerceItems = trackItems.map { product ->
                AnalyticsService.ECommerceItem(
                    id = product.id,
                    name = product.name,
                    brand = product.brand,
                    category = product.category.key
                )
            }
            trackViewedProducts(eCommerceItems, totalProductCount, "ONDC Products Search")
        }
    }

    private fun trackViewedProductsInRecent(products: List<OndcRecentlyViewedProduct>) {
        val totalProductCount = productRecentlyViewedTrackedIdCache.size
        val trackItems =
            products.filterNot { productRecentlyViewedTrackedIdCache.contains(it.id) }
        productRecentlyViewedTrackedIdCache += trackItems.map { it.id }
        if (trackItems.isNotEmpty()) {
            val eCommerceItems = trackItems.map { product ->
                AnalyticsService.ECommerceItem(
                    id = product.id,
                    name = product.name,
                    brand = product.brand.orEmpty()
                )
            }
            trackViewedProducts(
                products = eCommerceItems,
                totalProductCount = totalProductCount,
                listName = "ONDC Products Recently Viewed"
            )
        }
    }

    private fun trackViewedProducts(
        products: List<AnalyticsService.ECommerceItem>,
        totalProductCount: Int,
        listName: String
    ) {
        // Both lists share this search trigger, and only the list name tells them apart.
        analyticsService.onViewProducts(
            products = products,
            searchTrigger = "market_place_search",
            listName = listName,
            totalProductCount = totalProductCount
        )
    }

    fun trackSelectedProductInSearch(product: OndcProductMinimal) {
        trackSelectedProduct(
            productId = product.id,
            productName = product.name,
            productBrand = product.brand,
            productCategory = product.category.key,
            listName = "ONDC Products Search",
            position = productSearchTrackedIdCache.indexOfFirst { it == product.id }
        )
    }

    fun trackSelectedProductInRecent(product: OndcRecentlyViewedProduct) {
        trackSelectedProduct(
            productId = product.id,
            productName = product.name,
            productBrand = product.brand.orEmpty(),
            listName = "ONDC Products Recently Viewed",
            position = recentProductsFlow.value
                .filterIsInstance<OndcSearchRecentProductItem>()
                .indexOfFirst { it.ondcProduct.id == product.id }
        )
    }

    private fun trackSelectedProduct(
        productId: String,
        productName: String,
        productBrand: String,
        productCategory: String? = null,
        listName: String,
        position: Int
    ) {
        analyticsService.onSelectProduct(
            product = AnalyticsService.ECommerceItem(
                id = productId,
                name = productName,
                brand = productBrand,
                category = productCategory
            ),
            searchTrigger = "market_place_search",
            listName = listName,
            itemIndexOfList = position + 1
        )
    }

    companion object {
        /**
         * The query property and its state flow share this key and must keep using the same one.
         */
        private const val KEY_LAST_SEARCH = "KEY_LAST_SEARCH"
    }
}
