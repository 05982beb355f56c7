/*
 * Loads the home screen's store card and publishes it as LiveData, or null when there is nothing
 * to show. The load runs once at construction and again after a remote config sync. Each load
 * replaces the previous one. A successful result with data records its test group with analytics
 * before it is wrapped for the UI. Opening the store's link is reported separately.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.usecase.GetMyStoreCardUseCase
import com.lanrotro.plantix.home.model.HomeMyStoreCardItem
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeMyStoreCardViewModel @Inject constructor(
    private val getMyStoreCard: GetMyStoreCardUseCase,
    private val analyticsService: AnalyticsService,
) : ViewModel() {

    /**
     * Starts at null, so observers see no card until the first load finishes.
     */
    private val myStoreCardState = MutableStateFlow<HomeMyStoreCardItem?>(null)
    private var myStoreCardJob: Job? = null

    val myStoreCard: LiveData<HomeMyStoreCardItem?> = myStoreCardState.asLiveData(viewModelScope.coroutineContext)

    init {
        loadMyStoreCard()
    }

    fun onRemoteConfigSynced() {
        loadMyStoreCard()
    }

    fun onOpenMyStoreClicked(linkUrl: String) {
        analyticsService.onLinkOpen("my_store", linkUrl)
    }

    fun loadMyStoreCard() {
        // Cancelling the earlier job stops a slower, older load from overwriting the result of a
        // newer one.
        myStoreCardJob?.cancel()
        myStoreCardJob = viewModelScope.launch {
            val myStoreCard = when (val resource = getMyStoreCard()) {
                is Failure -> {
                    // A failed load hides the card rather than surfacing an error.
                    null
                }

                is Loading -> error("No loading expected here.")
                is Success -> {
                    // If the data is null, the card is null and no test-group event is sent.
                    // Otherwise the assignment is tracked and then the data is wrapped.
                    resource.data?.also {
                        analyticsService.onTestingAssignGroup(it.testName, it.variantName)
                    }?.let {
                        HomeMyStoreCardItem(it)
                    }
                }
            }
            myStoreCardState.emit(myStoreCard)
        }
    }
}
