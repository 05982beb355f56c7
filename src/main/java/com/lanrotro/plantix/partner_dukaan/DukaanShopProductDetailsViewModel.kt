/*
 * Loads one product as offered by one shop and exposes the combined result to the UI as a Resource
 * stream. The shop and product ids come from saved-state arguments. Product, variant-price and
 * shop requests run in parallel, the last one using the stored location. Their outcomes merge into
 * a single ShopDetails success or the first failure found. The first successful load also records
 * the product opening in analytics, and retry() reruns the same load.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.dukaan.ShopServiceOffer
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductVariantsAndPricesUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
internal class DukaanShopProductDetailsViewModel @Inject constructor(
    private val getShopDetails: GetShopUseCase,
    private val getDukaanProduct: GetProductUseCase,
    private val getProductVariants: GetProductVariantsAndPricesUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val locationStorage: LocationStorage,
    private val analyticsService: AnalyticsService,
    appSettings: AppSettings,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Reads the navigation arguments under a fixed key; if they are absent, creating the ViewModel
     * fails with IllegalStateException "No arguments set.".
     */
    private val arguments = checkNotNull(savedStateHandle.get<ShopProductDetailsArguments>(
        "shopProductDetailsArguments")) { "No arguments set." }
    internal val productId = arguments.productId
    internal val shopId = arguments.shopId
    /**
     * Assigned only when all three requests succeed, so reading it before the first Success throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var product: DukaanProduct
        private set

    /**
     * Prices are always formatted with the en-IN locale's currency symbol and grouping, whatever
     * country the user has set.
     */
    private val currencyFormatter: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    internal fun isUserInSouthAsianCountry(): Boolean =
        LanguageHelper.isCountryInSouthAsia(userSettingsRepository.country)

    private val shopDetailsState = MutableStateFlow<Resource<ShopDetails>>(Loading())
    /**
     * Observers first see the initial Loading, then whatever loadDetails emits; collection is tied
     * to viewModelScope.
     */
    internal val shopDetails: LiveData<Resource<ShopDetails>> = shopDetailsState.asLiveData(viewModelScope.coroutineContext)
    private var loadShopDetailsJob: Job? = null

    internal val shopServiceDiscount = 10

    /**
     * Guards trackProductOpening so the analytics event fires at most once per ViewModel instance,
     * even after retries.
     */
    private var isOpeningTracked = false

    /**
     * Loading starts as soon as the ViewModel is created, before any observer attaches.
     */
    init {
        loadDetails()

        appSettings.setUserVisitedDukaanShopDetails(true)
    }

    internal fun retry() = loadDetails()

    internal fun getFormattedPrice(price: Double): String = currencyFormatter.format(price)

    internal fun getUserLangIso(): String {
        return userSettingsRepository.getLanguage()
    }

    private fun loadDetails() {
        // Cancelling the previous job stops an older load from emitting after a newer one started
        // by retry().
        loadShopDetailsJob?.cancel()
        loadShopDetailsJob = viewModelScope.launch {
            // With no stored location the coroutine ends before emitting Loading, so the state
            // stays at its previous value (initially Loading).
            val location = locationStorage.getLocation()
                ?: return@launch

            shopDetailsState.emit(Loading())
            // The three use cases run concurrently as children of this job, and all are awaited
            // before any result is checked.
            val productDeferred = async {
                getDukaanProduct(productId = productId)
            }
            val variantsDeferred = async {
                getProductVariants(
                    shopIds = setOf(shopId),
                    productIds = setOf(productId)
                )
            }
            val shopDeferred = async {
                getShopDetails(
                    shopId = shopId,
                    latitude = location.latitude,
                    longitude = location.longitude,
                )
            }
            val productResource = productDeferred.await()
            val variantsResource = variantsDeferred.await()
            val shopResource = shopDeferred.await()
            // Failures are reported in a fixed precedence (product, then shop, then variants). For
            // example, if both shop and variants fail, only the shop Failure is emitted. A Loading
            // result from any use case throws inside the coroutine.
            when (productResource) {
                is Failure -> shopDetailsState.emit(productResource)
                is Loading -> throw IllegalStateException("Loading not expected here.")
                is Success -> when (shopResource) {
                    is Failure -> shopDetailsState.emit(shopResource)
                    is Loading -> throw IllegalStateException("Loading not expected here.")
                    is Success -> when (variantsResource) {
                        is Failure -> shopDetailsState.emit(variantsResource)
                        is Loading -> throw IllegalStateException("Loading not expected here.")
                        is Success -> {
                            // Tracking happens before product is assigned and before Success is
                            // emitted.
                            trackProductOpening()
                            product = productResource.data
                            // The services set is always empty in the emitted details.
                            shopDetailsState.emit(Success(
                                ShopDetails(
                                    dukaanShopAndDistance = shopResource.data,
                                    product = productResource.data,
                                    offers = variantsResource.data,
                                    services = setOf(),
                                )
                            ))
                        }
                    }
                }
            }
        }
    }

    private fun trackProductOpening() {
        if (!isOpeningTracked) {
            isOpeningTracked = true
            analyticsService.onDukaanOpenProduct(
                fromWidget = arguments.source,
                productId = arguments.productId,
            )
        }
    }

    /**
     * The value held by a successful shopDetails state: shop with distance, product, and that
     * shop's offers for the product.
     */
    data class ShopDetails(
        val dukaanShopAndDistance: DukaanShopAndDistance,
        val product: DukaanProduct,
        val offers: List<DukaanProductOffers>,
        val services: Set<ShopServiceOffer>,
    )
}
