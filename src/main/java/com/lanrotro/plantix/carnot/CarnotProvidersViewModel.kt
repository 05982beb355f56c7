/*
 * Loads Carnot providers near the stored location into a state flow, which is exposed as LiveData
 * and also holds the list items built from those providers. Loading starts when the object is
 * created and again on retry, and each new load cancels the one still running. getProvider waits
 * on the same flow until it leaves Loading, so a lookup made during a load resolves only when that
 * load ends. The helpers turn prices and distances into display text using localized resources.
 */
package com.lanrotro.plantix.carnot

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.asLiveData
import com.lanrotro.plantix.carnot.model.CarnotProviderItem
import com.lanrotro.plantix.carnot.model.CarnotProviderNoProviderItem
import com.lanrotro.plantix.carnot.model.CarnotProvidersHeadItem
import com.lanrotro.plantix.carnot.model.CarnotProvidersItem
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.domain.carnot.CarnotTractor
import com.lanrotro.plantix.domain.carnot.usecase.GetCarnotProvidersUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.UnitFormatUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
internal class CarnotProvidersViewModel @Inject constructor(
    private val getProviders: GetCarnotProvidersUseCase,
    private val locationStorage: LocationStorage,
    localizedResourcesProvider: LocalizedResourcesProvider,
) : ViewModel() {

    private val resources: Resources = localizedResourcesProvider.getLocalizedResources()
    /**
     * Starts as Loading, so a getProvider call made before the first load finishes waits for its
     * result.
     */
    private val uiStateFlow: MutableStateFlow<Resource<CarnotProvidersUiState>> = MutableStateFlow(Loading())
    /**
     * Kept so that a new load cancels the running one, and only the latest load writes the state.
     */
    private var loadCarnotContentJob: Job? = null
    /**
     * Kept so that each getProvider call cancels the lookup still pending from the previous call.
     */
    private var loadCarnotProviderJob: Job? = null

    val uiState: LiveData<Resource<CarnotProvidersUiState>> = uiStateFlow.asLiveData(viewModelScope.coroutineContext)

    init {
        loadCarnotContent()
    }

    fun retry() {
        loadCarnotContent()
    }

    fun getProvider(providerId: String, providerLocationId: String): LiveData<Resource<CarnotProvider>> {
        val loadProviderStateFlow = MutableStateFlow<Resource<CarnotProvider>>(Loading())

        // An earlier caller's LiveData keeps its Loading value once its lookup is cancelled here.
        loadCarnotProviderJob?.cancel()
        loadCarnotProviderJob = viewModelScope.launch {
            // Waits until the provider list finished loading.
            val uiStateRes = uiStateFlow.first { it !is Loading }
            // The Loading branch cannot be reached, because first has already skipped every
            // Loading value.
            val providerRes: Resource<CarnotProvider> = when (uiStateRes) {
                is Loading -> error("Loading not expected here.")

                is Failure -> uiStateRes

                is Success -> {
                    // An entry matches only if both the id and the location id are equal, and the
                    // first match in list order is used.
                    val provider = uiStateRes.data.provider.find { it.id == providerId && it.locationId == providerLocationId }
                    if (provider == null) {
                        Timber.e(IllegalStateException("Could not find provider in list. [id=$providerId , locationId:$providerLocationId]"))
                    }
                    // After logging, a provider that is not found becomes a FATAL failure rather
                    // than null.
                    if (provider != null) Success(provider) else Failure(FailureType.FATAL)
                }
            }
            loadProviderStateFlow.emit(providerRes)
        }

        // Each call returns a new LiveData that is backed only by this call's flow.
        return loadProviderStateFlow.asLiveData(viewModelScope.coroutineContext)
    }


    fun getTractorPriceText(tractor: CarnotTractor): String {
        // Formats the price with 2 passed to formatFloatingPoint, then appends the unit after a
        // space.
        return "${UnitFormatUtils.formatFloatingPoint(tractor.price, 2)} ${tractor.priceUnit}"
    }

    fun getDistanceToProviderText(provider: CarnotProvider): String {
        // The short kilometre unit is passed as the second format argument, after the formatted
        // distance.
        val unitShortKilometre = resources.getString(R.string.unit_short_kilometre)
        return resources.getString(
            R.string.carnot_provider_distance,
            UnitFormatUtils.formatFloatingPoint(provider.distanceToUserInKm),
            unitShortKilometre
        )
    }


    private fun loadCarnotContent() {
        loadCarnotContentJob?.cancel()
        loadCarnotContentJob = viewModelScope.launch {
            // Without a stored location this throws inside the coroutine before Loading is
            // emitted, so the state is not changed.
            val location = locationStorage.getLocation() ?: error("No location set.")
            // Emitting Loading again on retry makes later getProvider calls wait for the new
            // result.
            uiStateFlow.emit(Loading())
            val resource = getProviders(location.latitude, location.longitude)
            when (resource) {
                is Loading -> {
                    error("Loading not expected here")
                }

                is Failure -> {
                    uiStateFlow.emit(resource)
                }

                is Success -> {
                    val providers = resource.data
                    // An empty result gives a single no-provider item; otherwise a header comes
                    // first, so 3 providers give 4 items.
                    val adapterItems: List<CarnotProvidersItem> = if (providers.isEmpty()) {
                        listOf(CarnotProviderNoProviderItem)
                    } else {
                        listOf(CarnotProvidersHeadItem) + providers.map { provider -> mapProviderItem(provider) }
                    }
                    // The raw providers are kept beside the items so that getProvider can search
                    // them.
                    uiStateFlow.emit(Success(CarnotProvidersUiState(providers, providerUiItems = adapterItems)))
                }
            }
        }
    }

    private fun mapProviderItem(provider: CarnotProvider): CarnotProviderItem {
        // The distance text is worked out once here, when the item is built.
        return CarnotProviderItem(carnotProvider = provider, distanceText = getDistanceToProviderText(provider))
    }
}
