package com.lanrotro.plantix.location

import android.location.Address
import java.util.Locale

/**
 * Resolves the address of a coordinate in the given locale; null when none is found.
 */
interface ReverseGeocoder {

    suspend fun resolveAddress(latitude: Double, longitude: Double, locale: Locale): Address?

    companion object {
        /** The locale of addresses that are not localized (the one AddressResolver resolves first). */
        val NON_LOCALIZE_LOCALE: Locale = Locale.ENGLISH
    }
}
