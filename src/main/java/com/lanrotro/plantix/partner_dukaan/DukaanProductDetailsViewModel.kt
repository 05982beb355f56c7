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
import com.lanrotro.plantix.domain.account.usecase.GetPhoneNumberUseCase
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.dukaan.DukaanProductVideo
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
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
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductLeadFormItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNearbyShopsHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductNoShopsAvailableItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopsLoadErrorItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductShopsLoadingItem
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
 * stock (a loading row while they load, an error row with its retry where they can't be), each with its contact
 * button, or, where none has, the products finder's row. A lead product shows the
 * lead form below its head, with the user's phone number; sending it queues the lead. A loaded product's videos
 * are loaded with it. A loaded product counts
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
    private val dukaanRepository: DukaanRepository,
    getPhoneNumber: GetPhoneNumberUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val arguments: ProductDetailsArguments =
        checkNotNull(savedStateHandle["productDetailsArguments"]) { "No arguments set." }

    internal val productId: String get() = arguments.productId

    /** The loaded product's videos, set before the product is given out. */
    internal var productVideos: List<DukaanProductVideo> = emptyList()
        private set

    private val productStateFlow = MutableStateFlow<Resource<DukaanProduct>>(Loading())
    private val shopsStateFlow = MutableStateFlow<Resource<List<DukaanShopAndDistance>>?>(null)
    private val leadFormStateFlow = MutableStateFlow(DukaanProductLeadFormItem(userPhoneNumber = getPhoneNumber()))

    internal val product: LiveData<Resource<DukaanProduct>> = productStateFlow.asLiveData(viewModelScope.coroutineContext)

    private val plantProtectionProductStateFlow = MutableStateFlow<Pair<PlantProtectionProduct, DukaanProduct>?>(null)
    internal val plantProtectionProduct: LiveData<Pair<PlantProtectionProduct, DukaanProduct>?> =
        plantProtectionProductStateFlow.asLiveData(viewModelScope.coroutineContext)

    internal val items: LiveData<List<DukaanProductItem>> = productStateFlow
        .filterIsInstance<Success<DukaanProduct>>()
        .flatMapLatest { (product) ->
            combine(getProductLikes(listOf(product.id)), shopsStateFlow, leadFormStateFlow) { likes, shops, leadForm ->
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
                ) + listOfNotNull(leadForm.takeIf { product.isLeadProduct }) + getShopItems(product, shops)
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
            if (resource is Success) {
                setProductRecentlyViewed(arguments.productId)
                productVideos = dukaanRepository.getProductVideos(arguments.productId)
            }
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
        shopsStateFlow.emit(Loading())
        shopsStateFlow.emit(getShopsNearby(location.latitude, location.longitude, arguments.productId))
    }

    internal fun retryLoadShops() {
        viewModelScope.launch { loadShops() }
    }

    // While the shops load, their loading row; a failed load, its error row.
    private fun getShopItems(product: DukaanProduct, shops: Resource<List<DukaanShopAndDistance>>?): List<DukaanProductItem> = when (shops) {
        null -> emptyList()
        is Loading -> listOf(DukaanProductShopsLoadingItem)
        is Failure -> listOf(DukaanProductShopsLoadErrorItem(shops.failureType))
        is Success -> if (shops.data.isEmpty()) listOf(DukaanProductNoShopsAvailableItem)
        else listOf(DukaanProductNearbyShopsHeadItem(showContactShopsText = true)) + shops.data.map { DukaanProductShopItem(it, product) }
    }

    /** Sends the lead with the form's name and number (both needed), then shows the form as sent. */
    internal fun onSubmitLead(form: DukaanProductLeadFormItem) {
        val product = (productStateFlow.value as? Success)?.data ?: return
        val name = form.userName?.takeIf { it.isNotBlank() } ?: return
        val phoneNumber = form.userPhoneNumber?.takeIf { it.isNotBlank() } ?: return
        dukaanRepository.sendProductLead(product.id, name, phoneNumber, product.name)
        leadFormStateFlow.value = DukaanProductLeadFormItem(name, phoneNumber, isSubmitted = true)
    }

    internal fun onLikeClicked(headItem: DukaanProductHeadItem) {
        viewModelScope.launch {
            setProductLiked(arguments.productId, !headItem.isLikedByUser)
        }
    }
}
