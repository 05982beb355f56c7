/*
 * Loads the products of one category in one shop and exposes them as display items wrapped in a
 * Resource. The category and shop id come from arguments in the SavedStateHandle, and construction
 * throws if they are missing. Loading starts in init and runs again on retry. Each run cancels the
 * previous job, emits Loading and calls the use case. It then emits the Failure unchanged, or a
 * Success holding the category description item followed by one product item per offer.
 * productsLiveData mirrors the state flow for observers.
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
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductOffers
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopProductsInCategoryUseCase
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryDescriptionItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductCategoryProductItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanShopProductCategoryViewModel @Inject constructor(
        private val getProductsOfCategory: GetShopProductsInCategoryUseCase,
        savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * The Indian English locale fixes the currency symbol and digit grouping of every lowest-price
     * string.
     */
    private val currencyFormatter = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
    private val arguments = savedStateHandle.get<ShopProductCategoryArguments>(
            "shopProductCategoryArguments"
    ) ?: error("No arguments set.")

    internal val category: DukaanProductCategory = arguments.category
    internal val shopId: Int = arguments.shopId

    /**
     * Starts as Loading, so the first observer sees a loading state before any result arrives. A
     * StateFlow keeps only the latest value.
     */
    private val productsStateFlow =
            MutableStateFlow<Resource<List<DukaanProductCategoryItem>>>(Loading())
    private var loadProductsJob: Job? = null

    internal val productsLiveData: LiveData<Resource<List<DukaanProductCategoryItem>>> =
            productsStateFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        loadProductItems()
    }

    internal fun retry() {
        loadProductItems()
    }

    fun loadProductItems() {
        // Cancelling the earlier job stops a slower, older request from emitting after a newer
        // one.
        loadProductsJob?.cancel()
        loadProductsJob = viewModelScope.launch {
            productsStateFlow.emit(Loading())
            // The use case is expected to return only a final result, so a Loading result throws
            // inside the coroutine.
            when (val productsOfShop = getProductsOfCategory(shopId, category)) {
                is Loading -> error("Loading not expected here.")
                is Failure -> productsStateFlow.emit(productsOfShop)
                is Success -> productsStateFlow.emit(Success(buildProductItemList(
                        productsOfShop.data
                )))
            }
        }
    }

    private fun buildProductItemList(productOffers: List<DukaanProductOffers>): List<DukaanProductCategoryItem> {
        val items = mutableListOf<DukaanProductCategoryItem>()
        // The description item always comes first, so an empty offer list still yields a one-item
        // list.
        val productCategoryItem = DukaanProductCategoryDescriptionItem(category)
        items.add(productCategoryItem)
        items.addAll(productOffers.map(::mapToProductItem))
        return items
    }

    private fun mapToProductItem(productOffers: DukaanProductOffers): DukaanProductCategoryProductItem {
        // Each item names only this shop, and its offers are wrapped as Success because they are
        // already loaded.
        return DukaanProductCategoryProductItem(
            product = productOffers.product,
            shopIds = setOf(shopId),
            productCategory = category,
            lowestPriceCurrency = currencyFormatter.format(
                productOffers.lowestProductPrice
            ),
            offers = Success(productOffers)
        )
    }
}
