/*
 * Keeps one flag, whether ONDC product details have been visited, in the private "GartenBank"
 * preference file. It reads false until set, and setting it writes through an applied edit.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.ondc.OndcSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Whether the user has visited an ONDC product's details, kept in the app's preference file.
 */
class OndcSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : OndcSettings {

    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    override fun hasUserVisitedOndcProductDetails(): Boolean =
        preferences.getBoolean(ONDC_PRODUCT_DETAILS_VISITED, false)

    override fun setUserVisitedOndcProductDetails(visited: Boolean) =
        preferences.edit { putBoolean(ONDC_PRODUCT_DETAILS_VISITED, visited) }

    private companion object {
        /**
         * Persisted key name; renaming it resets the flag to false for data already stored.
         */
        const val ONDC_PRODUCT_DETAILS_VISITED = "ondc_product_details_visited"
    }
}
