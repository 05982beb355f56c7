/*
 * Loads the home screen's product categories and marketing banners and combines them with
 * navigation arguments into a Resource of OndcHomeUiState, exposed as LiveData. Each load waits
 * until bindArguments has stored a non-null argument value, so a load cannot reach Success until
 * bindArguments has run at least once. Once the state is Success, later bindArguments calls apply
 * a category straight to the current state instead of waiting for a reload.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.usecase.GetOndcHomeMarketingBannersUseCase
import com.lanrotro.plantix.domain.ondc.usecase.GetOndcHomeProductCategoriesUseCase
import com.lanrotro.plantix.ondc_ui.OndcCategoryPresentation
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OndcHomeViewModel @Inject constructor(
    private val getHomeProductCategories: GetOndcHomeProductCategoriesUseCase,
    private val getHomeMarketingBanners: GetOndcHomeMarketingBannersUseCase,
) : ViewModel() {

    /**
     * Null means bindArguments has not run yet. The loading coroutine suspends on this flow until
     * it is non-null, and Empty counts as non-null.
     */
    private val pendingArgumentsState = MutableStateFlow<OndcHomeArguments?>(null)
    private val uiStateFlow = MutableStateFlow<Resource<OndcHomeUiState>>(Loading())

    val uiState: LiveData<Resource<OndcHomeUiState>> = uiStateFlow.asLiveData(viewModelScope.coroutineContext)
    private var loadOndcContentJob: Job? = null

    init {
        loadOndcContent()
    }

    fun retry() {
        loadOndcContent()
    }

    fun loadOndcContent() {
        // Cancelling the previous job means a retry during an in-flight load leaves only the
        // newest load emitting.
        loadOndcContentJob?.cancel()
        loadOndcContentJob = viewModelScope.launch {
            uiStateFlow.emit(Loading())
            val categories = getHomeProductCategories()
            val banners = getHomeMarketingBanners()
            // Suspends until bindArguments stores a value. Calling init before the fragment binds
            // arguments therefore leaves the state at Loading.
            val pendingArguments = pendingArgumentsState.filterNotNull().first()
            val activeCategory: OndcProductCategory? = when (pendingArguments) {
                is OndcHomeArguments.OpenForCategory -> pendingArguments.category
                OndcHomeArguments.Empty -> null
            }
            val uiState = OndcHomeUiState(
                categories = categories.sortedBy { OndcCategoryPresentation.orderOf(it) },
                banners = banners,
                preSelectCategory = activeCategory.takeIf { it in categories }
            )
            uiStateFlow.emit(Success(uiState))
            // Resetting to Empty stops a later retry from selecting the same category again.
            pendingArgumentsState.value = OndcHomeArguments.Empty
        }
    }

    fun bindArguments(arguments: Bundle?) {
        var ondcHomeArguments = arguments?.let {
            BundleCompat.getParcelable(it, "OndcHomeArguments", OndcHomeArguments::class.java)
        } ?: OndcHomeArguments.Empty
        // Remove arguments from bundle to avoid processing them again.
        arguments?.remove("OndcHomeArguments")
        // If content has already loaded, the arguments are applied now and Empty is stored, so the
        // next reload does not apply them a second time.
        val uiState = uiStateFlow.value
        if (uiState is Success) {
            updateUiByArguments(ondcHomeArguments, uiState.data)
            ondcHomeArguments = OndcHomeArguments.Empty
        }
        pendingArgumentsState.value = ondcHomeArguments
    }

    fun updateUiByArguments(arguments: OndcHomeArguments, uiState: OndcHomeUiState) {
        when (arguments) {
            is OndcHomeArguments.OpenForCategory -> {
                val category = arguments.category
                // copy keeps the categories and banners and replaces only the preselection, using
                // the same membership check as the load.
                uiStateFlow.value = Success(
                    data = uiState.copy(preSelectCategory = category.takeIf { it in uiState.categories })
                )
            }

            // Empty leaves the current state untouched.
            OndcHomeArguments.Empty -> {}
        }
    }

}
