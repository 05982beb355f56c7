/*
 * Drives the product search list shown in a dialog. The list first shows recommendation items
 * built from saved-state sections, and each call to query replaces it: a loading item, a
 * half-second wait, then the mapped results, or an error or nothing-found item followed by the
 * recommendations. All updates go through one state flow exposed as LiveData. A single job field
 * makes sure only the newest query or initialization can still emit, and blank queries restore the
 * recommendations at once without tracking or fetching.
 */
package com.lanrotro.plantix.dukaan_ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductsBySearchQueryUseCase
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchErrorItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchLoadingItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchNothingFoundItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchProductItem
import com.lanrotro.plantix.dukaan_ui.model.ProductSearchSubHeadItem
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanProductSearchViewModel @Inject constructor(
    private val getProducts: GetProductsBySearchQueryUseCase,
    private val analyticsService: AnalyticsService,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Both saved-state arguments are read once at construction, and a missing key throws, so the
     * opening screen must supply the sections and the source.
     */
    private val dialogSearchProductsSections = savedStateHandle.get<List<ProductDialogSearchRecommendationSection>>("ARG_SEARCH_SECTIONS")
        ?: throw IllegalStateException("No sections set.")
    private val source = savedStateHandle.get<String>("ARG_SOURCE") ?: throw IllegalStateException("No source set.")
    /**
     * Must come after the sections field because createRecommendationItems reads it; the same list
     * is reused by every blank, failed and empty search.
     */
    private val recommendations = createRecommendationItems()
    /**
     * Holds the only job allowed to emit; cancelling it before each launch stops an older, slower
     * search from overwriting a newer list.
     */
    private var queryJob: Job? = null
    /**
     * Recorded for retryLastQuery, including blank queries.
     */
    private var lastSearchQuery: String? = null

    /**
     * Starts as a loading item until the init job emits the recommendations.
     */
    private val searchItemsState = MutableStateFlow<List<ProductSearchItem>>(listOf(ProductSearchLoadingItem))
    val searchItems: LiveData<List<ProductSearchItem>> = searchItemsState.asLiveData(viewModelScope.coroutineContext)

    init {
        initializeSearchItems()
    }

    fun query(query: String) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            lastSearchQuery = query
            // Whitespace-only input such as "  " counts as blank and shows the recommendations
            // immediately.
            if (query.isBlank()) {
                searchItemsState.emit(recommendations)
            } else {
                searchItemsState.emit(listOf(ProductSearchLoadingItem))
                // Debounce: a newer query cancels this job while it waits.
                delay(500L)

                // Reached only if no newer query cancelled the delay, so typing "ab" then "abc"
                // within 500 ms tracks and fetches only "abc".
                analyticsService.onSearch(query, source)
                // At most 100 products are requested.
                val queryResult = getProducts(query, 100)
                // A Loading result is treated as impossible and throws inside the coroutine.
                val searchItemList: MutableList<ProductSearchItem> = when (queryResult) {
                    is Loading -> throw IllegalStateException("Loading not expected here.")
                    is Failure -> {
                        // The error item comes first and the recommendations follow, so
                        // suggestions stay visible below the error.
                        mutableListOf<ProductSearchItem>(
                            ProductSearchErrorItem(queryResult.failureType)
                        ).apply {
                            addAll(recommendations)
                        }
                    }

                    is Success -> {
                        val products = queryResult.data
                        if (products.isNotEmpty()) {
                            // Each product becomes a SearchResult item; the thumbnail URL is
                            // parsed into a Uri only when it is non-null.
                            ArrayList(products.map {
                                ProductSearchProductItem(
                                    productId = it.id,
                                    productName = it.name,
                                    productCategory = it.category,
                                    productImage = it.imageThumbnailUrl?.let { imageUrl ->
                                        Uri.parse(imageUrl)
                                    },
                                    productCompany = it.companyName,
                                    compoundName = it.compoundName,
                                    plantProtectionProductId = it.plantProtectionProductId,
                                    sectionType = DialogSearchSectionType.SearchResult
                                )
                            })
                        } else {
                            // An empty result shows the nothing-found item followed by the
                            // recommendations.
                            mutableListOf<ProductSearchItem>(
                                ProductSearchNothingFoundItem
                            ).apply {
                                addAll(recommendations)
                            }
                        }
                    }

                }
                searchItemsState.emit(searchItemList)
            }
        }
    }

    /**
     * Re-runs the whole flow, debounce included, and throws if query has never been called.
     */
    fun retryLastQuery() {
        query(lastSearchQuery ?: throw IllegalStateException("No query set."))
    }

    /**
     * Flattens the sections in order. An empty section is dropped together with its header, and a
     * section without a name adds only its products. For example, named A with 2 items, empty B
     * and unnamed C with 1 item give 4 entries: header A, two products, one product.
     */
    fun createRecommendationItems(): List<ProductSearchItem> {
        return dialogSearchProductsSections.flatMap { section ->
            if (section.searchItems.isEmpty()) {
                emptyList()
            } else {
                ArrayList<ProductSearchItem>().apply {
                    section.sectionName?.also {
                        add(ProductSearchSubHeadItem(headText = section.sectionName))
                    }
                    addAll(
                        section.searchItems.map {
                            ProductSearchProductItem(
                                productId = it.productId,
                                productName = it.productName,
                                productImage = it.productImage,
                                productCompany = it.productCompany,
                                productCategory = it.productCategory,
                                sectionType = section.sectionType,
                                compoundName = it.compoundName,
                                plantProtectionProductId = it.plantProtectionProductId
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Goes through queryJob, so a query issued right after construction cancels this emit.
     */
    private fun initializeSearchItems() {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            searchItemsState.emit(recommendations)
        }
    }

    companion object

}
