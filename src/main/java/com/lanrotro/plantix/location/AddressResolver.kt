/*
 * Reverse-geocodes a latitude and longitude into at most one Android Address using Geocoder,
 * running lookups on the IO dispatcher. resolveAddress returns an English address paired with one
 * in the requested locale, making the second lookup only when that locale differs from English.
 * getAddress uses the callback API on Android 13 and newer and the blocking API below it. Either
 * path returns null on an IOException or a reported geocoder error.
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

object AddressResolver {

    private val NON_LOCALIZED_LOCALE = Locale.ENGLISH

    // Returns the address in English first and the address in the given locale second.
    internal suspend fun resolveAddress(
        context: Context,
        locale: Locale,
        latitude: Double,
        longitude: Double
    ): Pair<Address?, Address?> {
        return withContext(Dispatchers.IO) {
            val nonLocalizedAddress = getAddress(context, NON_LOCALIZED_LOCALE, latitude, longitude)
            // Uses Locale equality, so Locale.ENGLISH reuses the first result, while Locale("en",
            // "US") is not equal and triggers a second lookup.
            val localizedAddress = if (NON_LOCALIZED_LOCALE == locale) {
                nonLocalizedAddress
            } else {
                getAddress(context, locale, latitude, longitude)
            }
            Pair(nonLocalizedAddress, localizedAddress)
        }
    }

    internal suspend fun resolveLocalizedAddress(
        context: Context,
        locale: Locale,
        latitude: Double,
        longitude: Double
    ): Address? {
        return withContext(Dispatchers.IO) {
            getAddress(context, locale, latitude, longitude)
        }
    }

    suspend fun getAddress(
        context: Context,
        locale: Locale,
        latitude: Double,
        longitude: Double
    ): Address? {
        // TIRAMISU is API 33, the first level offering the GeocodeListener overload of
        // getFromLocation.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getAddressTiramisu(context, locale, latitude, longitude)
        } else {
            getAddressLegacy(context, locale, latitude, longitude)
        }
    }

    fun getAddressLegacy(context: Context, locale: Locale, latitude: Double, longitude: Double): Address? {
        return try {
            // This overload blocks the calling thread, which is why the resolve functions wrap
            // calls in Dispatchers.IO. It requests one result, and getOrNull(0) maps an empty or
            // null list to null.
            Geocoder(context, locale)
                .getFromLocation(latitude, longitude, 1)
                ?.getOrNull(0)
        } catch (e: IOException) {
            Timber.w(e)
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    suspend fun getAddressTiramisu(context: Context, locale: Locale, latitude: Double, longitude: Double): Address? {
        // Suspends until the listener fires, and exactly one of its two callbacks resumes the
        // continuation.
        return suspendCoroutine { continuation ->
            Geocoder(context, locale).getFromLocation(
                latitude,
                longitude,
                1,
                object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        continuation.resume(addresses.getOrNull(0))
                    }

                    override fun onError(errorMessage: String?) {
                        // Falls back to a fixed message when the geocoder supplies none.
                        Timber.w(IllegalStateException(errorMessage ?: "Unknown error on resolving address."))
                        continuation.resume(null)
                    }
                }
            )
        }
    }
}
