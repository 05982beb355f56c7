/*
 * Loads one shop's details and its product offers for the shop screen. The shop id and the
 * starting screen come from saved state. loadShop runs two requests in parallel using the stored
 * location, records the shop and publishes results through three state flows exposed as LiveData:
 * a status holding loading or the result, the shop details paired with service offers, and a flat
 * list of category headers and product rows. A failed shop request ends the load with that
 * failure, while a failed product request counts as having no products. retry reruns the same
 * load.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers
import com.lanrotro.plantix.domain.dukaan.DukaanShop
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.dukaan.ShopServiceOffer
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopProductsUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductWithPriceRowItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopDetailsNavButtonItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopProductCategoryHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanShopProductsRowItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanShopViewModel @Inject constructor(
    private val getShopDetails: GetShopUseCase,
    private val getShopShopProducts: GetShopProductsUseCase,
    private val locationStorage: LocationStorage,
    private val userSettingsRepository: UserSettingsRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The "shopArguments" entry must be present when this view model is created, otherwise
     * construction throws with "No arguments set".
     */
    private val arguments: ShopArguments = savedStateHandle["shopArguments"]
        ?: error("No arguments set")
    val shopId: Int = arguments.shopId
    /**
     * Assigned only after the shop request succeeds inside loadShop, so reading it before that
     * point throws an uninitialized-property exception.
     */
    internal lateinit var shop: DukaanShop
        private set
    internal var currentScreen: DukaanShopScreen = arguments.targetScreen
    internal val shopServiceDiscount: Int = 10

    /**
     * Prices are formatted with the Indian English locale whatever language the user has chosen.
     */
    private val currencyFormatter = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    internal fun isUserInSouthAsianCountry(): Boolean {
        return LanguageHelper.isCountryInSouthAsia(userSettingsRepository.country)
    }

    internal fun getUserLangIso(): String {
        return userSettingsRepository.getLanguage()
    }

    private var loadShopJob: Job? = null


    /**
     * A flow which indicates if the shop details are loading and if the shop details could be
     * loaded.
     */
    private val _shopData =
        MutableStateFlow<Resource<Pair<DukaanShopAndDistance, Boolean>>>(Loading())
    /**
     * distinctUntilChanged drops a status equal to the one before it, so observers are not
     * notified twice for the same value.
     */
    internal val shopData: LiveData<Resource<Pair<DukaanShopAndDistance, Boolean>>> =
        _shopData.asLiveData(
            viewModelScope.coroutineContext
        )
            .distinctUntilChanged()

    /**
     * Shop Details
     */
    private val _shopDetails =
        MutableStateFlow<Pair<DukaanShopAndDistance, Set<ShopServiceOffer>>?>(null)
    /**
     * filterNotNull holds back the initial null, so observers get nothing until a shop has been
     * loaded at least once.
     */
    internal val shopDetails: LiveData<Pair<DukaanShopAndDistance, Set<ShopServiceOffer>>> =
        _shopDetails.filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * The product items of the shop, grouped by category.
     */
    private val _products = MutableStateFlow<List<DukaanShopItem>?>(null)
    /**
     * Stays silent until the first non-empty product list is emitted, and keeps the last list if a
     * later load finds no products.
     */
    internal val products: LiveData<List<DukaanShopItem>> =
        _products.filterNotNull()
            .asLiveData(viewModelScope.coroutineContext)

    internal var lastProductsScrollState: Parcelable? = null

    internal fun loadShop() {
        // Cancelling the previous job stops an older load from emitting after a newer one has
        // started, for example when retry is called mid-load.
        loadShopJob?.cancel()
        loadShopJob = viewModelScope.launch {
            // A missing stored location throws here inside the coroutine instead of producing a
            // Failure status.
            val location = requireNotNull(locationStorage.getLocation())
            _shopData.emit(Loading())

            // Load shop details and products in parallel
            val shopDetailsDeferred = async {
                getShopDetails(shopId, location.latitude, location.longitude)
            }
            val shopProductsDeferred = async {
                getShopShopProducts(shopId, 7)
            }

            // The shop result is awaited first, so on failure the product result is never read.
            val shopResult = shopDetailsDeferred.await()
            when (shopResult) {
                is Loading -> error("Loading not expected here.")
                is Failure -> {
                    _shopData.emit(shopResult)
                    return@launch
                }
                is Success -> Unit
            }
            // After the when block shopResult is not smart-cast, so this check narrows it to
            // Success and lets data be read below.
            if (shopResult !is Success) return@launch

            val shopDetails = shopResult.data
            this@DukaanShopViewModel.shop = shopDetails.shop

            val offers = when (val shopProducts = shopProductsDeferred.await()) {
                is Loading -> error("Loading not expected here.")
                is Failure -> emptyMap()
                is Success -> shopProducts.data
            }
            // True only if at least one category holds an offer. For example, two categories that
            // both map to empty lists give false, and the product flow is left unchanged.
            val hasProducts = offers.flatMap { it.value }.isNotEmpty()
            // Service offers are always published as an empty set.
            val shopServiceOffers = setOf<ShopServiceOffer>()
            // Details and products are emitted before the Success status, so a shopData observer
            // finds the other two flows already filled.
            _shopDetails.emit(shopDetails to shopServiceOffers)
            if (hasProducts) {
                _products.emit(buildProductItemList(offers))
            }
            _shopData.emit(Success(shopDetails to hasProducts))
        }
    }

    /**
     * Skips empty categories and adds a head item plus one row for each other category, then
     * always ends with the nav button item. For 8 offers the head's preview flag is true (8 > 2)
     * and the row shows the first 6 with showMore true. For 2 offers both flags are false.
     */
    fun buildProductItemList(map: Map<DukaanProductCategory, List<DukaanProductOffers>>): List<DukaanShopItem> = buildList {
        addAll(
            map.flatMap { entry ->
                val products = entry.value
                if (products.isEmpty()) {
                    emptyList<DukaanShopItem>()
                } else {
                    val hasMoreThanPreviewProducts =
                        products.size > 2
                    val hasMoreThanPreferredProducts =
                        products.size > 6
                    buildList {
                        add(
                            DukaanShopProductCategoryHeadItem(
                                productCategory = entry.key,
                                shopId = shopId,
                                hasMoreThanPreviewProducts = hasMoreThanPreviewProducts
                            )
                        )
                        add(
                            DukaanShopProductsRowItem(
                                productOfferList = products.take(6).map { it.mapToProductItem() },
                                showMore = hasMoreThanPreferredProducts,
                                category = entry.key,
                                shopId = shopId,
                            )
                        )
                    }
                }
            }
        )
        add(DukaanShopDetailsNavButtonItem)
    }

    /**
     * Pairs the offer with its product and the lowest price formatted by the shared currency
     * formatter.
     */
    fun DukaanProductOffers.mapToProductItem(): DukaanProductWithPriceRowItem {
        return DukaanProductWithPriceRowItem(
            product = product,
            productOffers = this,
            lowestPriceFormatted = currencyFormatter.format(lowestProductPrice)
        )
    }

    /**
     * Runs the full load again, cancelling any load still in progress.
     */
    internal fun retry() = loadShop()
}
