/*
 * Loads the shop shown in the contact bottom sheet and logs contact analytics. The constructor
 * reads the sheet's arguments from the SavedStateHandle, and init starts loadShop, which fetches
 * the shop for the stored location and publishes the result through shopStateFlow to shopLiveData.
 * retry runs the same load again, and onContactShop maps the argument kind and chosen channel to
 * an analytics contact method.
 */
package com.lanrotro.plantix.partner_dukaan

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanShopAndDistance
import com.lanrotro.plantix.domain.dukaan.usecase.GetShopUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class DukaanShopContactViewModel @Inject constructor(
    private val getShopDetails: GetShopUseCase,
    private val locationStorage: LocationStorage,
    private val analyticsService: AnalyticsService,
    savedStateHandle: SavedStateHandle
): ViewModel() {

    /**
     * Creating the ViewModel throws IllegalStateException when the screen was opened without
     * arguments under this key.
     */
    private val contactArguments: DukaanContactBottomSheetArguments =
        savedStateHandle.get("KEY_CONTACT_ARGUMENTS")
            ?: throw IllegalStateException("No arguments set.")
    /**
     * Null for shop-level contacts; set only when the sheet was opened for a product.
     */
    internal val productName: String? = (contactArguments as? ProductContactArguments)?.productName

    private var loadShopJob: Job? = null
    /**
     * Starts in Loading, which observers keep seeing if the first load finds no stored location.
     */
    private val shopStateFlow =
        MutableStateFlow<Resource<DukaanShopAndDistance>>(Loading())
    internal val shopLiveData: LiveData<Resource<DukaanShopAndDistance>> =
        shopStateFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        loadShop()
    }

    internal fun retry() {
        loadShop()
    }

    internal fun onContactShop(contactingWhatsApp: Boolean) {
        val contactMethod = getContactMethod(contactingWhatsApp)
        analyticsService.onContactRetailer(
            retailerId = contactArguments.shopId.toString(),
            contactMethod = contactMethod,
            contactSource = AnalyticsService.ContactSource.DUKAAN
        )
    }

    private fun getContactMethod(contactingWhatsApp: Boolean): AnalyticsService.ContactMethod {
        // The when has no else branch, so a new argument kind must be handled here for the code to
        // compile. Example: product arguments with contactingWhatsApp false give CALL_FOR_PRODUCT.
        return when (contactArguments) {
            is ShopContactArguments -> {
                if (contactingWhatsApp) {
                    AnalyticsService.ContactMethod.WHATS_APP
                } else {
                    AnalyticsService.ContactMethod.CALL
                }
            }

            is ProductContactArguments -> {
                if (contactingWhatsApp) {
                    AnalyticsService.ContactMethod.WHATS_APP_FOR_PRODUCT
                } else {
                    AnalyticsService.ContactMethod.CALL_FOR_PRODUCT
                }
            }
        }
    }

    private fun loadShop() {
        // Cancelling the previous job stops an older load from emitting after a newer one started
        // by retry.
        loadShopJob?.cancel()
        loadShopJob = viewModelScope.launch {
            // Read before Loading is emitted. Without a location the load stops and the state is
            // not updated.
            val location = locationStorage.location
                ?: return@launch
            shopStateFlow.emit(Loading())
            when (val result = getShopDetails(
                shopId = contactArguments.shopId,
                latitude = location.latitude,
                longitude = location.longitude
            )) {
                is Loading -> error("Loading not expected here.")
                is Failure -> {
                    shopStateFlow.emit(result)
                }

                is Success -> {
                    shopStateFlow.emit(Success(result.data))
                }
            }
        }
    }
}
