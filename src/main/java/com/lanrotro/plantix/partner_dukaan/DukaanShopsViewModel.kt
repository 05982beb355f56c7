/*
 * Loads nearby shops for the stored location and turns them into a sectioned list for the shop
 * screen. loadShops emits Loading, calls the use case with the stored coordinates, then emits the
 * failure type or the list built by buildShopItemList. buildShopItemList uses mapShops to split
 * shops by isFromPartner before adding headers. All results go through one state flow that the UI
 * observes as LiveData. A load starts on construction and again on each retry.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopsNearbyUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeAvailableHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeEmptyItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeOtherHeadItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeShopItem
import com.lanrotro.plantix.partner_dukaan.model.DukaanHomeVerifiedHeadItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanShopsViewModel @Inject constructor(
    private val getNearbyShops: GetShopsNearbyUseCase,
    private val locationStorage: LocationStorage
) : ViewModel() {
    /**
     * Starts as Loading, so observers see Loading before the first load ends, and it also stays
     * Loading if no location is ever stored.
     */
    private val shopsStateFlow = MutableStateFlow<Resource<List<DukaanHomeItem>>>(Loading())

    /**
     * Collects the state flow in viewModelScope's context while the LiveData has active observers.
     */
    internal val shopsLiveData: LiveData<Resource<List<DukaanHomeItem>>> =
        shopsStateFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        loadShops()
    }

    /**
     * Each call launches a separate coroutine, and nothing cancels an earlier load.
     */
    internal fun retry() {
        loadShops()
    }

    fun loadShops() {
        viewModelScope.launch {
            // With no stored location the load stops before Loading is emitted, so the flow keeps its
            // previous value.
            val location = locationStorage.getLocation() ?: return@launch
            shopsStateFlow.emit(Loading())
            when (val channelResource = getNearbyShops.invoke(location.latitude, location.longitude)) {
                is Loading -> {
                    // Only Failure or Success is accepted here, and a Loading result throws
                    // IllegalStateException inside the coroutine.
                    error("Loading not expected here.")
                }

                is Failure -> {
                    shopsStateFlow.emit(Failure(channelResource.failureType))
                }

                is Success -> {
                    shopsStateFlow.emit(Success(buildShopItemList(channelResource.data)))
                }
            }
        }
    }

    /** Splits the shops into partner (verified) shops and all other shops. */
    fun mapShops(shops: List<DukaanShopAndDistance>)
            : Pair<List<DukaanShopAndDistance>, List<DukaanShopAndDistance>>
    {
        val verifiedShops = mutableListOf<DukaanShopAndDistance>()
        val otherShops = mutableListOf<DukaanShopAndDistance>()

        for (shop in shops) {
            // Input order is kept within each group.
            if (shop.shop.isFromPartner) {
                verifiedShops.add(shop)
            } else {
                otherShops.add(shop)
            }
        }
        return verifiedShops to otherShops
    }

    /**
     * For example, no shops gives only the empty item. Two partner shops and one other shop give
     * the verified head, two shop items, the other head and one shop item. Three non-partner shops
     * alone give the available head plus three shop items.
     */
    fun buildShopItemList(shops: List<DukaanShopAndDistance>) : List<DukaanHomeItem>
    {
        val (verifiedShops, otherShops) = mapShops(shops)
        return when {
            verifiedShops.isEmpty() && otherShops.isEmpty() -> {
                listOf(DukaanHomeEmptyItem)
            }
            // The other-shops header appears only after a verified section, and without verified
            // shops the available header is used instead.
            verifiedShops.isNotEmpty() -> {
                val shopItems: MutableList<DukaanHomeItem> = mutableListOf(DukaanHomeVerifiedHeadItem)
                shopItems += verifiedShops.map { shopAndDistance -> DukaanHomeShopItem(shopAndDistance) }
                if (otherShops.isNotEmpty()) {
                    shopItems += DukaanHomeOtherHeadItem
                    shopItems += otherShops.map { shopAndDistance -> DukaanHomeShopItem(shopAndDistance) }
                }
                shopItems
            }
            else -> {
                val shopItems = mutableListOf<DukaanHomeItem>(DukaanHomeAvailableHeadItem)
                shopItems += otherShops.map { shopAndDistance -> DukaanHomeShopItem(shopAndDistance) }
                shopItems
            }
        }
    }
}
