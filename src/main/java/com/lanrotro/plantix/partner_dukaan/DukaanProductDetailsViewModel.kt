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
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductLikesUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetDukaanProductRecentlyViewedUseCase
import com.lanrotro.plantix.domain.dukaan.usecase.SetProductLikedUseCase
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * A product's details: the product the arguments name, its head row with the user's like, which
 * follows the stored like state. A loaded product counts as recently viewed.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class DukaanProductDetailsViewModel @Inject constructor(
    private val getProduct: GetProductUseCase,
    private val getProductLikes: GetProductLikesUseCase,
    private val setProductLiked: SetProductLikedUseCase,
    private val setProductRecentlyViewed: SetDukaanProductRecentlyViewedUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val arguments: ProductDetailsArguments =
        checkNotNull(savedStateHandle["productDetailsArguments"]) { "No arguments set." }

    private val productStateFlow = MutableStateFlow<Resource<DukaanProduct>>(Loading())

    internal val product: LiveData<Resource<DukaanProduct>> = productStateFlow.asLiveData(viewModelScope.coroutineContext)

    internal val items: LiveData<List<DukaanProductItem>> = productStateFlow
        .filterIsInstance<Success<DukaanProduct>>()
        .flatMapLatest { (product) ->
            getProductLikes(listOf(product.id)).map { likes ->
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
                )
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
        }
    }

    internal fun onLikeClicked(headItem: DukaanProductHeadItem) {
        viewModelScope.launch {
            setProductLiked(arguments.productId, !headItem.isLikedByUser)
        }
    }
}
