/*
 * Runs an address search list. Each query cancels the previous search coroutine and stores the
 * query in saved state. It then optionally waits out typing, emits a loading item, and then emits
 * result, no-result or error items into a state flow that the UI observes as LiveData. Results
 * come from an in-memory list, filtered by country, city or pin code after a simulated delay.
 * Retry clears the stored query so that the same query runs again at once, without the input
 * delay.
 */
package com.lanrotro.plantix.ondc

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.ondc.model.OndcAddressSearchErrorItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchLoadingItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchNoResultsItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchResultItem
import com.lanrotro.plantix.ondc.model.OndcAddressSearchUseLocationItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class OndcAddressLocationSearchViewModel @Inject constructor(application: Application, private val savedStateHandle: SavedStateHandle) :
        AndroidViewModel(application) {

    /**
     * The arguments must be placed in saved state under this key before the view model is created,
     * otherwise construction throws.
     */
    val arguments: OndcAddressLocationSearchArguments = savedStateHandle.get<OndcAddressLocationSearchArguments>(
            "OndcAddressSearchArguments"
    ) ?: throw IllegalStateException("No arguments set.")

    /**
     * Starts with only the use-location item. Every emission after a search keeps that item first,
     * except the loading state, which shows the loading item alone.
     */
    val addressSearchResultsFlow = MutableStateFlow<List<OndcAddressSearchItem>>(
            listOf(OndcAddressSearchUseLocationItem)
    )
    /**
     * Collected in the view model's coroutine context while the LiveData has active observers.
     */
    val addressSearchResults: LiveData<List<OndcAddressSearchItem>> = addressSearchResultsFlow.asLiveData(
            viewModelScope.coroutineContext
    )

    private val fakeResults = listOf(
            FakeAddressResult(latLng = LatLng(18.52043, 73.856744), city = "Pune", state = "Maharashtra", country = "India", pinCode = "411011"),
            FakeAddressResult(latLng = LatLng(19.9975, 73.7898), city = "Nashik", state = "Maharashtra", country = "India", pinCode = "422004"),
            FakeAddressResult(latLng = LatLng(12.971599, 77.594563), city = "Bengaluru", state = "Karnataka", country = "India", pinCode = "560085"),
            FakeAddressResult(latLng = LatLng(52.520007, 13.404954), city = "Berlin", state = "Berlin", country = "Germany", pinCode = "126190"),
            FakeAddressResult(latLng = LatLng(22.980669, 78.661203), city = "Udani", state = "Madhya Pradesh", country = "India", pinCode = "487661"),
            FakeAddressResult(latLng = LatLng(18.112235, 79.019026), city = "Baddipadaga", state = "Telangana", country = "India", pinCode = "502375"),
            FakeAddressResult(latLng = LatLng(19.829896, 75.881410), city = "Jalna", state = "Maharashtra", country = "India", pinCode = "431213"),
            FakeAddressResult(latLng = LatLng(22.088076, 75.940665), city = "Bediya", state = "Madhya Pradesh", country = "India", pinCode = "451113"),
            FakeAddressResult(latLng = LatLng(16.207721, 77.993649), city = "Pebbair", state = "Telangana", country = "India", pinCode = "509104"),
            FakeAddressResult(latLng = LatLng(25.692392, 79.641781), city = "Umariya", state = "Madhya Pradesh", country = "India", pinCode = "210431"),
    )
    private var addressSearchJob: Job? = null
    /**
     * Backed by the saved state handle, so the last query survives process recreation. It also
     * serves as the duplicate guard in onAddressSearch.
     */
    private var addressSearchQuery: String?
        get() = savedStateHandle.get<String>(KEY_ADDRESS_SEARCH_QUERY)
        set(value) {
            savedStateHandle[KEY_ADDRESS_SEARCH_QUERY] = value
        }

    fun onAddressSearch(query: String, skipInputDelay: Boolean = false) {
        // Ignores a repeat of the current query, so re-sent identical text neither restarts the
        // delay nor reloads.
        if (addressSearchQuery == query) return
        // Cancelling the old job also aborts its pending delays, so only the newest query can emit
        // results.
        addressSearchJob?.cancel()
        addressSearchJob = viewModelScope.launch {
            addressSearchQuery = query
            if (query.isBlank()) {
                // In case the search was canceled we want to quickly provide the default items.
                addressSearchResultsFlow.emit(listOf(OndcAddressSearchUseLocationItem))
                return@launch
            }
            if (!skipInputDelay) {
                // Give some delay for initial input so that we don't instantly show an loading
                // indicator for every char input
                delay(750)
            }

            // For example, "4110" is all digits with length 4, so only the default item is shown,
            // while "411011" or "Pune" go on to the search.
            if (TextUtils.isDigitsOnly(query) && query.length < 6) {
                // We want to search for locations and pin codes which have max 6 digits. If the
                // user enters only digits we will ignore it in case the count is not high enough.
                addressSearchResultsFlow.emit(listOf(OndcAddressSearchUseLocationItem))
                return@launch
            }

            addressSearchResultsFlow.emit(listOf(OndcAddressSearchLoadingItem))
            // getAddresses returns only Failure or Success, so the Loading branch below is never
            // reached from it.
            when (val results: Resource<List<FakeAddressResult>> = getAddresses(query)) {
                is Failure -> {
                    val resultItems = listOf<OndcAddressSearchItem>(OndcAddressSearchUseLocationItem) + listOf(
                            OndcAddressSearchErrorItem(results.failureType)
                    )
                    addressSearchResultsFlow.emit(resultItems)
                }

                is Success -> {
                    // The id is the position in this filtered list, so ids are unique only within
                    // one emission.
                    val resultItems = results.data.mapIndexed { index, result ->
                        OndcAddressSearchResultItem().apply {
                            id = index
                            searchResult = OndcAddressLocationSelection(result.latLng.latitude, result.latLng.longitude)
                        }
                    }
                    val noResults = OndcAddressSearchNoResultsItem().apply { this.query = query }
                    // With zero matches the list becomes the use-location item plus a no-results
                    // item carrying the query.
                    addressSearchResultsFlow.emit(listOf(OndcAddressSearchUseLocationItem) + resultItems.ifEmpty { listOf(noResults) })
                }

                is Loading -> {
                    throw IllegalStateException("Loading not expected here.")
                }
            }
        }
    }

    // Serves the fake results; special queries simulate failures or return all entries.
    private suspend fun getAddresses(searchQuery: String): Resource<List<FakeAddressResult>> {
        // Simulated latency. Because it is cancellable, a newer query aborts this lookup before it
        // returns.
        delay(1000)
        // Matching is a case-insensitive substring test. For example, "india" matches every entry
        // except Berlin, while a state name such as "Karnataka" matches nothing, since state is
        // not compared.
        return when (searchQuery) {
            "fake_retry" -> Failure(FailureType.RETRY)
            "fake_fatal" -> Failure(FailureType.FATAL)
            "fake_all_results" -> Success(fakeResults)
            else -> Success(fakeResults.filter { result ->
                result.country.contains(searchQuery, ignoreCase = true) ||
                        result.city.contains(searchQuery, ignoreCase = true) ||
                        result.pinCode.contains(searchQuery, ignoreCase = true)
            })
        }
    }

    fun retry() {
        // Stops any running search so it cannot emit after the retry's results.
        addressSearchJob?.cancel()
        val lastSearchQuery = addressSearchQuery
        // With no stored query there is nothing to repeat, so only the default list is restored.
        if (lastSearchQuery == null) {
            viewModelScope.launch {
                addressSearchResultsFlow.emit(listOf(OndcAddressSearchUseLocationItem))
            }
        } else {
            // Clearing the query first defeats the equality guard in onAddressSearch, which would
            // otherwise return without searching again.
            addressSearchQuery = null
            onAddressSearch(lastSearchQuery, skipInputDelay = true)
        }
    }

    private companion object {
        /**
         * Saved-state key for the last search query.
         */
        const val KEY_ADDRESS_SEARCH_QUERY = "KEY_ADDRESS_SEARCH_QUERY"
    }

    /**
     * Only latLng leaves this class, as an OndcAddressLocationSelection; the state field is
     * neither searched nor shown.
     */
    private data class FakeAddressResult(
            val latLng: LatLng,
            val city: String,
            val state: String,
            val country: String,
            val pinCode: String,
    )
}
