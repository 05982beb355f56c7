/*
 * Sends a product request for the product id held in the saved state, using the stored location,
 * and exposes its progress as a LiveData of Resource. A request goes out once when the view model
 * is created and again on each retry. Each send sets Loading first, then the result. On success
 * the timeout worker is scheduled before the result is published, so observers see Success only
 * after scheduling.
 */
package com.lanrotro.plantix.partner_dukaan

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductRequest
import com.lanrotro.plantix.domain.dukaan.usecase.RequestProductUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.partner_dukaan.product_request.worker.DukaanProductRequestTimeoutWorker
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Sends the products finder's request for the dialog's product from the stored location, as
 * DukaanProductRequestWorker does, and schedules its timeout once the shop has taken it.
 */
@HiltViewModel
class DukaanProductsFinderViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    private val requestProduct: RequestProductUseCase,
    private val locationStorage: LocationStorage,
) : ViewModel() {

    /**
     * requireNotNull throws when the saved state has no value under this key, so the view model
     * cannot be built without a product id.
     */
    private val productId: String = requireNotNull(savedStateHandle["ARG_PRODUCT_ID "]) { "Missing product id." }
    private val requestStateData = MutableLiveData<Resource<DukaanProductRequest>>()
    val requestState: LiveData<Resource<DukaanProductRequest>> = requestStateData

    init {
        sendRequest()
    }

    fun retry() = sendRequest()

    private fun sendRequest() {
        // This is set on the calling thread before the coroutine starts, so observers see Loading
        // at once.
        requestStateData.value = Loading()
        viewModelScope.launch {
            val location = locationStorage.location
            val result = if (location == null) {
                // Without a stored location no request is made, and the state becomes a FATAL
                // failure rather than a retryable one.
                Failure(FailureType.FATAL)
            } else {
                requestProduct(productId, location.latitude, location.longitude)
            }
            if (result is Success) {
                // The delay is the time left until the next request is allowed, in milliseconds.
                // For example, if nextRequestPossibleAt is now plus 3,600,000, the timeout runs in
                // one hour.
                DukaanProductRequestTimeoutWorker.schedule(
                    context, result.data.productId, result.data.nextRequestPossibleAt - System.currentTimeMillis()
                )
            }
            requestStateData.value = result
        }
    }
}
