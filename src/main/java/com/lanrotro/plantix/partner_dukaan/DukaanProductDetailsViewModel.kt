package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductLikesUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopsNearbyUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetDukaanProductRecentlyViewedUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetProductLikedUseCase
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.usecase.GetPlantProtectionProductUseCase
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductHeadItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNearbyShopsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNoShopsAvailableItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

/**
 * A product's details: the product the arguments name, its head row with the user's like, which
 * follows the stored like state, and, where the user's location is known, the shops nearby that have it in
 * stock, each with its contact button, or, where none has, the products finder's row. A loaded product counts
 * as recently viewed. A product that is a plant protection product stored on this device hands that on.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class DukaanProductDetailsViewModel @Inject constructor(
    private val getProduct: GetProductUseCase,
    private val getProductLikes: GetProductLikesUseCase,
    private val setProductLiked: SetProductLikedUseCase,
    private val setProductRecentlyViewed: SetDukaanProductRecentlyViewedUseCase,
    private val getShopsNearby: GetShopsNearbyUseCase,
    private val getPlantProtectionProduct: GetPlantProtectionProductUseCase,
    private val locationStorage: LocationStorage,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val arguments: ProductDetailsArguments =
        checkNotNull(savedStateHandle["productDetailsArguments"]) { "No arguments set." }

    internal val productId: String get() = arguments.productId

    private val productStateFlow = MutableStateFlow<Resource<DukaanProduct>>(Loading())
    private val shopsStateFlow = MutableStateFlow<List<DukaanShopAndDistance>?>(null)

    internal val product: LiveData<Resource<DukaanProduct>> = productStateFlow.asLiveData(viewModelScope.coroutineContext)

    private val plantProtectionProductStateFlow = MutableStateFlow<Pair<PlantProtectionProduct, DukaanProduct>?>(null)
    internal val plantProtectionProduct: LiveData<Pair<PlantProtectionProduct, DukaanProduct>?> =
        plantProtectionProductStateFlow.asLiveData(viewModelScope.coroutineContext)

    internal val items: LiveData<List<DukaanProductItem>> = productStateFlow
        .filterIsInstance<Success<DukaanProduct>>()
        .flatMapLatest { (product) ->
            combine(getProductLikes(listOf(product.id)), shopsStateFlow) { likes, shops ->
                val like = likes.firstOrNull()
                listOf(
                    DukaanProductHeadItem(
                        productName = product.name,
                        productNameLocalized = product.localizedName,
                        productCompany = product.companyName,
                        category = product.category,
                        likeCount = like?.likesCount ?: product.likeCount,
                        isLikedByUser = like?.likedByUser ?: product.isLiked,
                    )
                ) + getShopItems(product, shops)
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

    init {
        loadProduct()
    }

    internal fun loadProduct() {
        viewModelScope.launch {
            productStateFlow.emit(Loading())
            val resource = getProduct(arguments.productId)
            if (resource is Success) setProductRecentlyViewed(arguments.productId)
            productStateFlow.emit(resource)
            if (resource is Success) {
                loadPlantProtectionProduct(resource.data)
                loadShops()
            }
        }
    }

    private suspend fun loadPlantProtectionProduct(product: DukaanProduct) {
        val id = product.plantProtectionProductId ?: return
        val resource = getPlantProtectionProduct(id)
        if (resource is Success) plantProtectionProductStateFlow.emit(resource.data to product)
    }

    private suspend fun loadShops() {
        val location = locationStorage.location ?: return
        val shops = getShopsNearby(location.latitude, location.longitude, arguments.productId)
        if (shops is Success) shopsStateFlow.emit(shops.data)
    }

    private fun getShopItems(product: DukaanProduct, shops: List<DukaanShopAndDistance>?): List<DukaanProductItem> =
        if (shops == null) emptyList()
        else if (shops.isEmpty()) listOf(DukaanProductNoShopsAvailableItem)
        else listOf(DukaanProductNearbyShopsHeadItem(showContactShopsText = true)) + shops.map { DukaanProductShopItem(it, product) }

    internal fun onLikeClicked(headItem: DukaanProductHeadItem) {
        viewModelScope.launch {
            setProductLiked(arguments.productId, !headItem.isLikedByUser)
        }
    }
}
