/*
 * Looks up addresses for a coordinate or a place name with the platform Geocoder, running each
 * lookup on the given dispatcher. Below API 33 (TIRAMISU) it uses the blocking Geocoder calls and
 * turns a null result into an empty list. From API 33 up it wraps the listener-based calls in a
 * suspended coroutine, which resumes with the addresses or fails with IllegalStateException.
 * maxResults caps how many addresses each query asks for.
 */
package com.lanrotro.plantix.fields.utils

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class LocationResolver(
    val geocoder: Geocoder,
    val maxResults: Int,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    @Throws(IllegalArgumentException::class, IllegalStateException::class, IOException::class)
    suspend fun getLocationsFromLatLng(latLng: LatLng): List<Address> = withContext(dispatcher) {
        // The runtime version check means the listener-based method is only reached when SDK_INT
        // is at least TIRAMISU, as its RequiresApi annotation requires.
        return@withContext if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getAddressByLatLngLegacy(latLng)
        } else {
            getAddressByLatLng(latLng)
        }
    }

    @Throws(IllegalArgumentException::class, IllegalStateException::class, IOException::class)
    suspend fun getLocationsFromName(locationName: String): List<Address> = withContext(dispatcher) {
        return@withContext if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            getAddressByNameLegacy(locationName)
        } else {
            getAddressByName(locationName)
        }
    }

    // Used for devices < android 13
    fun getAddressByLatLngLegacy(lng: LatLng) : List<Address> {
        // This call blocks; the suspend entry points run it inside withContext(dispatcher), by
        // default Dispatchers.IO, so the caller's thread is not blocked.
        return geocoder.getFromLocation(lng.latitude, lng.longitude, maxResults) ?: emptyList()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    suspend fun getAddressByLatLng(lng: LatLng) : List<Address> = suspendCoroutine {
        geocoder.getFromLocation(lng.latitude, lng.longitude, maxResults, object : Geocoder.GeocodeListener {
            override fun onGeocode(addresses: MutableList<Address>) {
                it.resume(addresses)
            }
            override fun onError(errorMessage: String?) {
                // A null error message is replaced by fixed text, so the exception always carries
                // a message.
                it.resumeWithException(IllegalStateException(errorMessage ?: "Unknown error on resolving address."))
            }
        })
    }

    // Used for devices < android 13
    fun getAddressByNameLegacy(name: String) : List<Address> {
        // Same null-to-empty mapping as the coordinate lookup.
        return geocoder.getFromLocationName(name, maxResults) ?: emptyList()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    suspend fun getAddressByName(name: String) : List<Address> = suspendCoroutine {
        geocoder.getFromLocationName(name, maxResults, object : Geocoder.GeocodeListener {
            override fun onGeocode(addresses: MutableList<Address>) {
                it.resume(addresses)
            }
            override fun onError(errorMessage: String?) {
                it.resumeWithException(IllegalStateException(errorMessage ?: "Unknown error on resolving address."))
            }
        })
    }

}
