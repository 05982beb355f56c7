/*
 * Reverse-geocodes a latitude and longitude into at most one Address, choosing the platform API by
 * SDK level. resolveAddress moves the work to the IO dispatcher. Below TIRAMISU it calls the
 * blocking getFromLocation; from TIRAMISU on it uses the listener-based variant and suspends until
 * the listener answers. Either path yields null when no address is found or the lookup fails.
 */
package com.lanrotro.plantix.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.annotation.RequiresApi
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object GeocoderCompat {
    suspend fun resolveAddress(
        context: Context,
        latitude: Double,
        longitude: Double,
        userLocale: Locale
    ): Address? = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // The legacy helper takes the locale before the coordinates, unlike the other helper.
            resolveAddressGeocoderLegacy(context, userLocale, latitude, longitude)
        } else {
            resolveAddressGeocoder(context, latitude, longitude, userLocale)
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    suspend fun resolveAddressGeocoder(
        context: Context,
        latitude: Double,
        longitude: Double,
        locale: Locale
    ): Address? = suspendCoroutine { continuation ->
        Geocoder(context, locale).getFromLocation(
            latitude,
            longitude,
            1,
            object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    // An empty list resumes with null.
                    continuation.resume(addresses.getOrNull(0))
                }

                override fun onError(errorMessage: String?) {
                    Timber.w(
                        IllegalStateException(
                            errorMessage ?: "Unknown error on resolving address."
                        )
                    )
                    // Failures are logged and reported as null rather than thrown to the caller.
                    continuation.resume(null)
                }
            }
        )
    }

    fun resolveAddressGeocoderLegacy(
        context: Context,
        locale: Locale,
        latitude: Double,
        longitude: Double
    ): Address? {
        try {
            return Geocoder(context, locale).getFromLocation(
                latitude,
                longitude,
                1
            )?.getOrNull(0)
        } catch (e: IOException) {
            Timber.w(e)
        }
        return null
    }
}
