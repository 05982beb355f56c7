/*
 * Loads the product advice for one crop, pathogen and control method, and publishes it to the
 * screen as a loading, success or failure resource. The crop, pathogen, control method and
 * navigation source come from saved-state arguments, and the stored location is added on each
 * load. After a successful load, the products are reported to analytics and a like-count
 * subscription starts. That subscription merges like data into the same shared state flow. Each
 * new load or subscription cancels the previous one, so only the latest job writes to that flow.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductLikesUseCase
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.DiseaseAdvice
import com.lanrotro.plantix.domain.plant_protection.DukaanProductAdvice
import com.lanrotro.plantix.domain.plant_protection.usecase.GetDiseaseAdviceUseCase
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.PathogenProductsArguments.NavigationSource
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanPathogenProductsViewModel @Inject constructor(
    private val locationStorage: LocationStorage,
    private val getProductLikes: GetProductLikesUseCase,
    private val getDiseaseAdvices: GetDiseaseAdviceUseCase,
    private val analyticsService: AnalyticsService,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing value under this key throws while the ViewModel is being built, so the caller must
     * set the arguments before creating it.
     */
    private val arguments: PathogenProductsArguments =
        savedStateHandle.get<PathogenProductsArguments>(
            "pathogenProductsArguments"
        ) ?: throw IllegalStateException("No arguments set.")
    internal val crop: Crop = arguments.crop
    internal val pathogenId: Int = arguments.pathogenId
    internal val navigationSource: NavigationSource = arguments.navigationSource
    internal val controlMethod: ControlMethod = arguments.controlMethod

    /**
     * Starts as Loading, so observers see a loading state before the first result arrives.
     */
    private val productsStateFlow = MutableStateFlow<Resource<List<DukaanProductUiItem>>>(Loading())

    /**
     * These handles let a retry cancel a still-running load or like subscription, so an older job
     * cannot overwrite newer results.
     */
    private var loadProductsJob: Job? = null
    private var observeProductLikesJob: Job? = null

    /**
     * The LiveData collects the state flow within viewModelScope's context.
     */
    internal val products: LiveData<Resource<List<DukaanProductUiItem>>> =
        productsStateFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        loadProducts()
    }

    /**
     * Retry just runs loadProducts again, which cancels any load still in progress.
     */
    internal fun retry() {
        loadProducts()
    }

    fun loadProducts() {
        loadProductsJob?.cancel()
        loadProductsJob = viewModelScope.launch {
            // Emits Loading again on every reload, including a retry after a failure.
            productsStateFlow.emit(Loading())
            // Only Success or Failure is expected from this use case; a Loading result throws
            // inside the coroutine.
            when (val adviceResource = getDiseaseAdvices(
                crop,
                pathogenId,
                controlMethod,
                locationStorage.getLocation()
            )) {
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Success -> {
                    // Only the DukaanProducts variant produces a list; the other advice variants
                    // throw instead of emitting a Failure.
                    when (val advice = adviceResource.data) {
                        is DiseaseAdvice.DukaanProducts -> {
                            val products = advice.products
                            val uiProducts = products.map { product ->
                                DukaanProductUiItem(product.product)
                            }
                            // Success must be emitted before the like subscription starts, because
                            // like updates are merged only into a Success value and would
                            // otherwise be dropped.
                            productsStateFlow.emit(Success(uiProducts))
                            trackProducts(products)
                            observeProductLikes(products.map { it.product.id })
                        }

                        is DiseaseAdvice.NotAvailable,
                        is DiseaseAdvice.PlantProtectionProducts -> {
                            throw IllegalStateException("Case ${advice::class.simpleName} not expected here.")
                        }
                    }
                }

                is Failure -> productsStateFlow.emit(adviceResource)
            }

        }
    }

    private fun observeProductLikes(productIds: List<String>) {
        observeProductLikesJob?.cancel()
        observeProductLikesJob = viewModelScope.launch {
            // With collectLatest, a newer like emission cancels the merging of an older one that
            // is still running.
            getProductLikes(productIds).collectLatest { productLikes ->
                // Only update likes when products are already loaded successfully
                (productsStateFlow.value as? Success)?.data?.let { currentList ->
                    val updatedList: MutableList<DukaanProductUiItem> = currentList.map { item ->
                        val productLike = productLikes.firstOrNull { like ->
                            like.productId == item.product.id
                        } ?: return@map item

                        // Copies the item when the liked flag differs, when no count is set yet,
                        // or when the counts differ. For example, an item with liked=false and
                        // count 3 meeting a like with true and 4 becomes true and 4.
                        if (productLike.likedByUser != item.isLikedByUser || item.likeCount == null || productLike.likesCount != item.likeCount) {
                            item.copy(
                                likeCount = productLike.likesCount,
                                isLikedByUser = productLike.likedByUser
                            )
                        } else {
                            item
                        }
                    }.toMutableList()
                    // Emits a new Success for every like emission, even when no item changed.
                    productsStateFlow.emit(Success(updatedList))
                }
            }
        }
    }

    /**
     * Each product becomes one e-commerce item whose category is the category's key.
     */
    fun trackProducts(products: List<DukaanProductAdvice>) {
        val items = products.map { item ->
            AnalyticsService.ECommerceItem(
                id = item.product.id,
                name = item.product.name,
                brand = item.product.companyName,
                category = item.product.category.key
            )
        }
        // Exactly one analytics event is sent, chosen by the navigation source the screen was
        // opened from.
        when (navigationSource) {
            NavigationSource.DIAGNOSIS -> {
                analyticsService.onDukaanShowAllDiagnosisDetectedProducts(items)
            }

            NavigationSource.LIBRARY -> {
                analyticsService.onDukaanShowAllLibraryProducts(items)
            }
        }
    }
}
