/*
 * Drives camera moves on the address map by exposing one-shot events through LiveData. Arguments
 * come from the saved state, and the screen centres either on the edited address or on the user's
 * position. When no position is known, the view model asks the screen for a location with
 * RequestLocation and suspends until onLocationUpdated supplies one, so the screen must call
 * onLocationUpdated once a location arrives.
 */
package com.lanrotro.plantix.ondc

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.location.LocationStorage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class OndcAddressMapViewModel @Inject constructor(
    application: Application,
    private val locationStorage: LocationStorage,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    sealed class Event {
        /**
         * A class rather than an object, so each request is a new instance; the state flow drops
         * values equal to its current one, and identity equality lets repeated requests through.
         */
        class RequestLocation : Event()
        class CenterToLocation(
            val latLng: LatLng,
            val zoom: Float = 10f,
            val animated: Boolean = true,
        ) : Event()

        /**
         * Observers mark an event consumed so that the latest value, which LiveData sends again to
         * a new observer, is not handled twice.
         */
        var isConsumed: Boolean = false
            private set

        fun consume() {
            isConsumed = true
        }
    }

    /**
     * Throws IllegalStateException at construction if the key is missing.
     */
    val arguments = savedStateHandle.get<OndcAddressMapArguments>("OndcAddressMapArguments")
        ?: error("No arguments set.")

    private val myLocationState = MutableStateFlow<LatLng?>(null)
    private val eventStateFlow = MutableStateFlow<Event?>(null)

    internal val event: LiveData<Event> = eventStateFlow
        .filterNotNull()
        .asLiveData(viewModelScope.coroutineContext)

    fun onLocationUpdated() {
        viewModelScope.launch {
            locationStorage.getLocation()?.let { location ->
                myLocationState.emit(LatLng(location.latitude, location.longitude))
            }
        }
    }

    fun centerToAddressLocation(arguments: OndcAddressMapArguments.EditAddressLocation) {
        viewModelScope.launch {
            eventStateFlow.emit(Event.CenterToLocation(
                latLng = LatLng(arguments.latitude, arguments.longitude),
                zoom = 17.05f,
                animated = false
            ))
        }

    }

    fun centerToMyLocation() {
        viewModelScope.launch {
            // Without a known position, use a recent stored location or request one and wait for it.
            val latLng = myLocationState.value ?: run {
                if (locationStorage.hasLocation(MAX_LOCATION_AGE)) {
                    locationStorage.getLocation()?.let { location ->
                        val latLng = LatLng(location.latitude, location.longitude)
                        eventStateFlow.emit(Event.CenterToLocation(latLng, zoom = 17.05f))
                        return@launch
                    }
                }
                eventStateFlow.emit(Event.RequestLocation())
                // Suspends until onLocationUpdated stores a non-null position.
                myLocationState.filterNotNull().first()
            }
            eventStateFlow.emit(Event.CenterToLocation(latLng, zoom = 17.05f))
        }
    }

    companion object {
        /**
         * 20 minutes, which is 1,200,000 ms.
         */
        @JvmField
        val MAX_LOCATION_AGE = TimeUnit.MINUTES.toMillis(20)
    }
}
