/*
 * Finds an upper-case two-letter country code by trying the SIM country, then the mobile network
 * country, then the given locale, and finally US. Any exception in the telephony lookup is logged
 * and becomes null, so the locale fallback runs instead.
 */
package com.lanrotro.plantix.core.languages

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale
import timber.log.Timber

internal object DeviceCountryHelper {
    /**
     * Never returns null, because the locale path always yields a code.
     */
    @JvmStatic
    fun getDeviceCountry(context: Context, defaultLocale: Locale = Locale.getDefault()): String {
        return getCountryFromTelephonyManager(context)
            ?: getCountryFromDefaultLocale(defaultLocale)
    }

    fun getCountryFromDefaultLocale(locale: Locale): String {
        val country = locale.country
        // A locale whose region is empty or numeric, such as "419", yields "US".
        return if (country.length == 2) country else Locale.US.country
    }


    fun getCountryFromTelephonyManager(context: Context): String? {
        return try {
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            when {
                // A value that is not exactly two characters long is skipped, and an accepted one
                // is upper-cased to match the locale codes.
                telephonyManager.simCountryIso?.isNotEmpty() == true && telephonyManager.simCountryIso.length == 2 -> {
                    // SIM country code is available
                    telephonyManager.simCountryIso.uppercase(Locale.US)
                }

                telephonyManager.networkCountryIso?.isNotEmpty() == true && telephonyManager.networkCountryIso.length == 2 -> {
                    // Network country code is available
                    telephonyManager.networkCountryIso.uppercase(Locale.US)
                }

                else -> null
            }
        } catch (e: Exception) {
            Timber.e(e)
            return null
        }
    }
}
