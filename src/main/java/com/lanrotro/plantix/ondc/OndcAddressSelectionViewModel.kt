/*
 * Backs an address picker. It collects the user's stored addresses from
 * GetOndcUserAddressesUseCase and wraps them between a head item and an add-address item. It
 * exposes that list as LiveData once the first list arrives. Taps through onAddressSelected only
 * change the in-memory selection flags. storeAddressSelection saves the pick through
 * SelectOndcUserAddressUseCase, and only when it differs from the stored selection. Loading starts
 * in init, and onAddressSelected needs a loaded list first.
 */
package com.lanrotro.plantix.ondc

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.ondc.OndcUserAddress
import com.lanrotro.plantix.domain.ondc.usecase.address.GetOndcUserAddressesUseCase
import com.lanrotro.plantix.domain.ondc.usecase.address.SelectOndcUserAddressUseCase
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionAddAddressItem
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionHeadItem
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionItem
import com.lanrotro.plantix.ondc.model.OndcAddressSelectionUserAddressItem
import com.lanrotro.plantix.ondc.ui.OndcUiAddressData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class OndcAddressSelectionViewModel @Inject constructor(
    private val getOndcUserAddresses: GetOndcUserAddressesUseCase,
    private val selectOndcUserAddress: SelectOndcUserAddressUseCase,
) : ViewModel() {

    /**
     * Kept so that a repeat call to loadAddresses cancels the earlier collection instead of
     * running two at once.
     */
    private var loadAddressesJob: Job? = null

    /**
     * Null means nothing is loaded yet; filterNotNull keeps it from observers, so the LiveData
     * stays silent until the first list is emitted.
     */
    private val addressesState = MutableStateFlow<List<OndcAddressSelectionItem>?>(value = null)
    val addresses: LiveData<List<OndcAddressSelectionItem>> = addressesState.filterNotNull()
        .asLiveData(context = viewModelScope.coroutineContext)
    /**
     * initialSelectedId mirrors the stored selection from the latest emission, while
     * currentSelectedId holds the user's pick, which a reload does not overwrite once set.
     */
    private var initialSelectedId: Int? = null
    private var currentSelectedId: Int? = null
    /**
     * Set before the store call and never cleared here, so every later emission of the address
     * flow is skipped and the shown list stays as it is.
     */
    private var isStoringAddressSelection: Boolean = false

    init {
        loadAddresses()
    }

    fun storeAddressSelection() {
        viewModelScope.launch {
            val selectedAddressId = currentSelectedId
            // Skips storing when nothing is picked or when the pick equals the stored selection.
            if (selectedAddressId != null && initialSelectedId != selectedAddressId) {
                isStoringAddressSelection = true
                selectOndcUserAddress(selectedAddressId)
            }
        }
    }

    fun onAddressSelected(addressId: Int) {
        viewModelScope.launch {
            val oldAddressSelectionItems =
                addressesState.value ?: error("No addresses loaded.")
            currentSelectedId = addressId
            val updatedItems = oldAddressSelectionItems.map { item ->
                if (item is OndcAddressSelectionUserAddressItem) {
                    // Head and add-address items pass through unchanged; for example, tapping
                    // address 7 sets its flag and clears it on 5.
                    item.copy(isSelected = item.addressId == addressId)
                } else {
                    item
                }
            }
            addressesState.emit(updatedItems)
        }
    }

    private fun loadAddresses() {
        loadAddressesJob?.cancel()
        loadAddressesJob = viewModelScope.launch {
            // collectLatest drops the work on an older list when a newer one arrives.
            getOndcUserAddresses().collectLatest { addresses ->
                if (isStoringAddressSelection) {
                    // We're in the process of storing the address selection.
                    return@collectLatest
                }
                val selectedAddress = addresses.firstOrNull { it.isSelected }
                initialSelectedId = selectedAddress?.id
                // Adopts the stored selection only while the user has picked nothing, so a tap
                // survives a reload.
                if (currentSelectedId == null && initialSelectedId != null) {
                    currentSelectedId = initialSelectedId
                }
                // The initially selected address is listed first.
                val addressItems = addresses
                    .sortedByDescending { address ->
                        address.id == initialSelectedId
                    }.let { sortedAddresses ->
                        mapAddresses(addresses = sortedAddresses, selectedId = currentSelectedId)
                    }.toTypedArray()

                // sortedByDescending is stable, so with ids 3, 5 and 7, and 5 stored as selected,
                // this emits head, 5, 3, 7, add-address.
                addressesState.emit(
                    value = listOf(
                        OndcAddressSelectionHeadItem,
                        *addressItems,
                        OndcAddressSelectionAddAddressItem,
                    )
                )
            }
        }
    }

    private fun mapAddresses(
        addresses: List<OndcUserAddress>,
        selectedId: Int?
    ): List<OndcAddressSelectionItem> {
        // isSelected needs a non-null selectedId, so no item is marked when nothing is selected.
        return addresses.map { userAddress ->
            OndcAddressSelectionUserAddressItem(
                addressId = userAddress.id,
                addressData = OndcUiAddressData.byUserAddress(userAddress),
                isSelected = selectedId != null && userAddress.id == selectedId
            )
        }
    }

}
