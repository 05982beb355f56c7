/*
 * Backs a field location search screen by turning typed queries, or the stored current position,
 * into a list of display items exposed as LiveData. At startup it reverse-geocodes the stored
 * position into a nearby block, which is kept and reused as the fallback under later status items.
 * Each query shows a loading item, waits 500 ms, then forward-geocodes the text. Found addresses
 * replace the list. No results or a failure put a status item above the nearby block, and a blank
 * query shows the nearby block alone.
 */
package com.lanrotro.plantix.fields

import android.app.Application
import android.content.res.Resources
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.fields.model.FieldLocationSearchErrorItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchLoadingItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchLocationItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchNothingFoundItem
import com.lanrotro.plantix.fields.model.FieldLocationSearchSubHeadItem
import com.lanrotro.plantix.fields.utils.LocationResolver
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class FieldLocationSearchViewModel @Inject constructor(
    application: Application,
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val locationStorage: LocationStorage,
    private val analyticsService: AnalyticsService
) : AndroidViewModel(application) {

    /**
     * Used only to look up the nearby subhead text.
     */
    private val resources: Resources = localizedResourcesProvider.localizedResources
    private val locationResolver: LocationResolver = LocationResolver(
        Geocoder(application),
        GEO_PLACE_LIMIT
    )

    /**
     * Filled only by initializeSearchItems with a subhead followed by the reverse-geocoded
     * addresses. It stays empty when there is no stored position, no address is found or the
     * lookup throws.
     */
    private val nearbyLocationItems = mutableListOf<FieldLocationSearchItem>()

    /**
     * Starts with the loading item, so the screen shows progress until the first emission replaces
     * it.
     */
    private val searchItemsState = MutableStateFlow<List<FieldLocationSearchItem>>(
        listOf(FieldLocationSearchLoadingItem)
    )
    /**
     * Collected in viewModelScope's context, so collection ends when the view model is cleared.
     */
    val searchItems = searchItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Shared by initialization and queries, so launching either cancels whichever coroutine still
     * runs. A query started before initialization finishes therefore cancels the nearby lookup.
     */
    private var queryJob: Job? = null
    /**
     * Set before the blank check, so a blank query is also what retryLastQuery repeats.
     */
    private var lastSearchQuery: String? = null

    init {
        initializeSearchItems()
    }

    fun retryLastQuery() {
        // Throws IllegalStateException if retry is requested before any query has run.
        val query = lastSearchQuery ?: error("No query set.")
        query(query)
    }

    fun query(query: String) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            lastSearchQuery = query
            if (query.isBlank()) {
                searchItemsState.emit(nearbyLocationItems)
                return@launch
            }
            searchItemsState.emit(listOf(FieldLocationSearchLoadingItem))
            // A newer query cancels this job during the wait. If "Ber" is followed by "Berl" 200
            // ms later, only "Berl" reaches analytics and the geocoder.
            delay(500) // debounce
            analyticsService.onSearch(query, "fields")
            try {
                val locations: List<Address> = locationResolver.getLocationsFromName(query)
                val locationItems: List<FieldLocationSearchItem> = if (locations.isNotEmpty()) {
                    locations.map { mapLocationItem(it) }
                } else {
                    // For example, with no addresses found and a nearby block of a subhead plus
                    // two places, the screen shows four items with the nothing-found item first.
                    listOf(FieldLocationSearchNothingFoundItem) + nearbyLocationItems
                }
                searchItemsState.emit(locationItems)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                // Argument and state errors are marked FATAL, while IOException below is marked
                // RETRY, so only the latter should lead the screen to call retryLastQuery.
                searchItemsState.emit(listOf(FieldLocationSearchErrorItem(FailureType.FATAL)) + nearbyLocationItems)
            } catch (e: IllegalStateException) {
                Timber.e(e)
                searchItemsState.emit(listOf(FieldLocationSearchErrorItem(FailureType.FATAL)) + nearbyLocationItems)
            } catch (e: IOException) {
                Timber.w(e)
                searchItemsState.emit(listOf(FieldLocationSearchErrorItem(FailureType.RETRY)) + nearbyLocationItems)
            }
        }
    }

    private fun initializeSearchItems() {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            nearbyLocationItems.clear()
            val currentPosition = locationStorage.getLocation()
            if (currentPosition == null) {
                // With no stored position there is nothing to reverse-geocode, so the initial
                // loading item is replaced by an empty list.
                searchItemsState.emit(emptyList())
                return@launch
            }
            try {
                val currentLocations = locationResolver.getLocationsFromLatLng(
                    LatLng(currentPosition.latitude, currentPosition.longitude)
                )
                val locationItems: List<FieldLocationSearchItem> = if (currentLocations.isNotEmpty()) {
                    mutableListOf<FieldLocationSearchItem>().apply {
                        // The subhead is added only when at least one nearby address exists, so an
                        // empty result never shows a bare heading.
                        add(FieldLocationSearchSubHeadItem(resources.getString(R.string.fields_search_nearby_head)))
                        addAll(currentLocations.map { mapLocationItem(it) })
                    }.also { items ->
                        nearbyLocationItems.addAll(items)
                    }
                } else {
                    emptyList()
                }
                searchItemsState.emit(locationItems)
            } catch (e: IllegalArgumentException) {
                Timber.e(e)
                searchItemsState.emit(emptyList())
            } catch (e: IllegalStateException) {
                Timber.e(e)
                searchItemsState.emit(emptyList())
            } catch (e: IOException) {
                Timber.w(e)
                searchItemsState.emit(emptyList())
            }
        }
    }

    /**
     * Android's Address may return null for locality, adminArea or countryName, and those nulls
     * are passed through to the item as they are.
     */
    private fun mapLocationItem(address: Address) = FieldLocationSearchLocationItem(
        name = address.locality,
        state = address.adminArea,
        country = address.countryName,
        location = LatLng(address.latitude, address.longitude)
    )

    companion object {
        private const val GEO_PLACE_LIMIT = 100
    }
}
