/*
 * Turns the recently viewed products flow into rows for the screen. Every emission that carries
 * products, final or still loading, becomes a list with a description row first and then one
 * product row per product. Emissions without products are dropped, and the LiveData collects the
 * flow in the view model's scope while it is observed.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.usecase.GetRecentlyViewedProductsUseCase
import com.lanrotro.plantix.dukaan_ui.model.DukaanProductUiItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductRecentlyViewedDescriptionItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductRecentlyViewedItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductRecentlyViewedProductItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull

/**
 * The recently viewed products under their description; a load that fails shows nothing new.
 */
@HiltViewModel
class DukaanProductRecentlyViewedViewModel @Inject constructor(
    getRecentlyViewedProducts: GetRecentlyViewedProductsUseCase,
) : ViewModel() {

    /**
     * A Loading can carry data, so cached products appear while a refresh runs. A Failure, or a
     * Loading with null data, yields null and mapNotNull skips it, so observers keep the last list
     * they received.
     */
    val recentlyViewedProducts: LiveData<List<DukaanProductRecentlyViewedItem>> = getRecentlyViewedProducts()
        .mapNotNull { resource ->
            val products = when (resource) {
                is Success -> resource.data
                is Loading -> resource.data
                else -> null
            } ?: return@mapNotNull null
            // The description row always leads, so an empty product list still emits one row: the
            // description alone. Each product row takes its like count and liked flag from the
            // product itself.
            listOf(DukaanProductRecentlyViewedDescriptionItem) + products.map { product ->
                DukaanProductRecentlyViewedProductItem(
                    DukaanProductUiItem(product = product, likeCount = product.likeCount, isLikedByUser = product.isLiked)
                )
            }
        }
        .asLiveData(viewModelScope.coroutineContext)
}
