/*
 * Loads one crop sale, chosen by the navigation arguments in the SavedStateHandle, and exposes it
 * as LiveData. It also formats a sale's total in Indian currency and saves edits through the sale
 * use cases. The first load starts at construction, and loadCropSale cancels any load in flight
 * before it launches another. Only non-null results reach the sale LiveData. updateSale returns a
 * new LiveData for each call, which emits true once the update returns or false if it throws,
 * while cancellation still propagates.
 */
package com.lanrotro.plantix.profit_calculator

import android.content.res.Resources

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.profit_calculator.Sale
import com.lanrotro.plantix.domain.profit_calculator.YieldUnit
import com.lanrotro.plantix.domain.profit_calculator.usecase.sale.GetSaleUseCase
import com.lanrotro.plantix.domain.profit_calculator.usecase.sale.UpdateSaleUseCase
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatPresentation
import com.lanrotro.plantix.unit_ui.IndiaCurrencyFormatter

import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class EditCropSaleViewModel @Inject constructor(
    private val getSale: GetSaleUseCase,
    private val upsertSale: UpdateSaleUseCase,
    localizedResourcesProvider: LocalizedResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private var loadCropSaleJob: Job? = null
    /**
     * Throws IllegalStateException when no EditCropSaleArguments are stored under this key.
     */
    private val arguments: EditCropSaleArguments = checkNotNull(
        savedStateHandle.get<EditCropSaleArguments>("profit_calculator_arguments")
    ) {
        "No arguments set."
    }
    internal val saleId: Int = arguments.saleId

    /**
     * Localized resources are taken once at construction and reused for every total this class
     * formats.
     */
    private val resources: Resources = localizedResourcesProvider.getLocalizedResources()
    private val currencyFormatter = IndiaCurrencyFormatter()
    internal val currencySymbol = currencyFormatter.currencySymbol
    private val saleState: MutableStateFlow<Sale?> = MutableStateFlow(null)

    internal val sale: LiveData<Sale> =
        saleState.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    init {
        loadCropSale()
    }

    fun loadCropSale() {
        loadCropSaleJob?.cancel()
        loadCropSaleJob = viewModelScope.launch {
            saleState.emit(
                getSale(saleId)
            )
        }
    }

    internal fun getTotalSalePrice(amount: Double?, price: Double?): CharSequence {
        // A missing amount or price gives a total of zero. For example, an amount of 2.5 and a
        // price of 40.0 give 100.0 before formatting.
        val totalPrice = if (amount != null && price != null) {
            amount * price
        } else {
            0.0
        }
        return IndiaCurrencyFormatPresentation.getPresentation(
            currencyFormatter.format(totalPrice),
            resources,
            false
        )
    }

    internal fun updateSale(
        amount: Double,
        price: Double,
        name: String?,
        date: Date?,
        yieldUnit: YieldUnit
    ): LiveData<Boolean> {
        // Null marks a save that has not finished, and the filterNotNull below keeps it from
        // reaching observers.
        val saveState = MutableStateFlow<Boolean?>(null)
        viewModelScope.launch {
            try {
                upsertSale(
                    saleId,
                    name,
                    amount,
                    price,
                    yieldUnit,
                    date,
                )
                saveState.emit(true)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that a cleared ViewModel ends the coroutine instead
                // of reporting a failed save.
                throw e
            } catch (e: Exception) {
                saveState.emit(false)
            }
        }
        return saveState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }
}
