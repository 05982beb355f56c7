/*
 * Drives the ONDC product details screen. On creation it logs the open event, marks the details
 * screen as visited and loads the product whose id comes from the saved-state arguments. A load
 * publishes Loading, then either the use case's Failure or a Success holding the product and an
 * ordered list of detail rows. It also pushes the first quantity option into a separate selection
 * stream. Both streams are StateFlows exposed as LiveData bound to the view model scope, and the
 * selection changes afterwards only through onSelectQuantity.
 */
package com.lanrotro.plantix.ondc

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
import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.domain.ondc.OndcSettings
import com.lanrotro.plantix.domain.ondc.usecase.IsOndcProductPurchaseEnabledUseCase
import com.lanrotro.plantix.domain.ondc.usecase.discovery.GetProductUseCase
import com.lanrotro.plantix.domain.ondc.usecase.discovery.SetProductAsViewedUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.ondc.model.OndcProductDetailsAboutProductItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsHeadItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsHelpItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsSellerConditionGridItem
import com.lanrotro.plantix.ondc.model.OndcProductDetailsSellerDetailsItem
import com.lanrotro.plantix.ondc.ui.ProductQuantity
import com.lanrotro.plantix.ondc.ui.SellerCondition
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class OndcProductDetailsViewModel @Inject constructor(
    private val getProduct: GetProductUseCase,
    private val setProductAsViewed: SetProductAsViewedUseCase,
    private val analyticsService: AnalyticsService,
    isOndcProductPurchaseEnabled: IsOndcProductPurchaseEnabledUseCase,
    appSettings: AppSettings,
    ondcSettings: OndcSettings,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Construction throws IllegalStateException with "No arguments set." when the saved state
     * lacks this key, so the screen must always be opened with arguments.
     */
    private val arguments: OndcProductDetailsArguments = checkNotNull(
        savedStateHandle.get<OndcProductDetailsArguments>("OndcProductDetailsArguments")
    ) { "No arguments set." }

    /**
     * Read once at construction, so later changes to the feature setting do not reach an open
     * screen.
     */
    val isPurchaseFeatureEnabled: Boolean = isOndcProductPurchaseEnabled()

    private val currencyFormatter = IndiaCurrencyFormatter()
    val isUserInSouthAsianCountry: Boolean = LanguageHelper.isCountryInSouthAsia(appSettings.userCountryCode)
    val userLanguage: String = appSettings.language

    /**
     * Starts as null so selectedQuantity emits nothing until a product has loaded, because
     * filterNotNull drops the initial null.
     */
    private val selectedQuantityFlow = MutableStateFlow<ProductQuantity?>(null)
    val selectedQuantity: LiveData<ProductQuantity> = selectedQuantityFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Kept so each new load can cancel the previous one, and an older result can then never
     * overwrite a newer one.
     */
    private var loadProductJob: Job? = null
    /**
     * Starts as Loading so observers see progress before the first load coroutine has run.
     */
    private val uiStateFlow = MutableStateFlow<Resource<OndcProductDetailsUiState>>(Loading())
    val uiState: LiveData<Resource<OndcProductDetailsUiState>> = uiStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * The analytics event and the visited flag run once per view model, while retry repeats only
     * the load.
     */
    init {
        analyticsService.onOpenProduct(arguments.source, arguments.productId)
        ondcSettings.setUserVisitedOndcProductDetails(true)
        loadProductDetails()
    }

    fun retry() {
        loadProductDetails()
    }

    fun loadProductDetails() {
        // Cancelling first keeps at most one load coroutine emitting into uiStateFlow.
        loadProductJob?.cancel()
        loadProductJob = viewModelScope.launch {
            uiStateFlow.emit(Loading())
            // getProduct is expected to return a final result: a Loading value throws inside the
            // coroutine, and a Failure is passed on unchanged as the screen state.
            val uiState = when (val productResource = getProduct(arguments.productId)) {
                is Loading -> error("Loading not expected here.")
                is Failure -> productResource
                is Success -> {
                    val product = productResource.data
                    val quantityList = mapQuantities(product)
                    // first() cannot throw here because mapQuantities always returns a one-element
                    // list.
                    val defaultSelectedQuantity = quantityList.first()
                    // The product is marked as viewed only after a successful fetch.
                    setProductAsViewed(product)

                    // The default selection is emitted before the Success state, so the selection
                    // stream already holds it when the details list appears.
                    selectedQuantityFlow.emit(defaultSelectedQuantity)
                    Success(
                        OndcProductDetailsUiState(
                            product = product,
                            detailsItems = buildProductDetailsList(
                                product = product,
                                quantityList = quantityList,
                                defaultSelectedQuantity = defaultSelectedQuantity
                            )
                        )
                    )
                }
            }
            uiStateFlow.emit(uiState)
        }
    }

    /**
     * Rows come in a fixed order: head, seller, optional description, help, then an optional
     * conditions grid. For example, a product that is cancellable but not returnable gets a grid
     * with only NOT_RETURNABLE, and one that is both gets no grid.
     */
    fun buildProductDetailsList(
        product: OndcProduct,
        quantityList: List<ProductQuantity>,
        defaultSelectedQuantity: ProductQuantity
    ): List<OndcProductDetailsItem> = buildList {
        add(
            OndcProductDetailsHeadItem(
                productName = product.name,
                productBrand = product.brand,
                productCategory = product.category,
                productQuantities = quantityList,
                selectedQuantity = defaultSelectedQuantity
            )
        )
        add(OndcProductDetailsSellerDetailsItem(product.provider.name))
        // A null, empty or whitespace-only description leaves out the about-product row entirely.
        if (!product.description.isNullOrBlank()) {
            add(
                OndcProductDetailsAboutProductItem(
                    description = product.description,
                    countryOfOrigin = product.countryOfOrigin
                )
            )
        }
        add(
            OndcProductDetailsHelpItem(
                sellerName = product.provider.name,
                emailAddress = product.consumerCare.email,
                phoneNumber = product.consumerCare.phone
            )
        )
        val sellerConditions = buildList {
            if (!product.isOrderCancellable) {
                add(SellerCondition.NOT_CANCELLABLE)
            }
            if (!product.isReturnable) {
                add(SellerCondition.NOT_RETURNABLE)
            }
        }
        if (sellerConditions.isNotEmpty()) {
            add(
                OndcProductDetailsSellerConditionGridItem(sellerConditions)
            )
        }
    }

    /**
     * Builds a single option from the product's own price and quantity, so the head row offers
     * exactly one choice.
     */
    fun mapQuantities(product: OndcProduct): List<ProductQuantity> = listOf(
        ProductQuantity(
            price = getProductPriceText(product.price),
            quantityName = getProductQuantityText(product),
        )
    )

    fun getProductQuantityText(product: OndcProduct) = UnitFormatUtils.format(
        product.quantity,
        product.quantityUnit
    )

    /**
     * Returns only the formattedValue text of the India currency formatter's result for the given
     * amount.
     */
    fun getProductPriceText(price: Double) = currencyFormatter.format(price, false).formattedValue

    /**
     * quantity is the item count sent with the event, together with the product's category key and
     * currency.
     */
    fun trackAddProductToCart(product: OndcProduct, quantity: Int) {
        analyticsService.onAddProductToCart(
            AnalyticsService.OndcECommerceItem(
                product.id,
                product.name,
                product.brand,
                product.price,
                product.category.key,
                quantity
            ),
            product.currency,
        )
    }

    /**
     * StateFlow ignores a value equal to the current one, so selecting the same quantity again
     * does not notify observers.
     */
    fun onSelectQuantity(quantity: ProductQuantity) {
        viewModelScope.launch {
            selectedQuantityFlow.emit(quantity)
        }
    }
}
