package com.lanrotro.plantix.data.repositories.mapper

import android.location.Address
import com.lanrotro.plantix.data.api.models.loris.ReverseGeocodingResponse
import com.lanrotro.plantix.location.ReverseGeocoder

object ReverseGeocodingResponseMapper {

    /**
     * The country code and the three administrative levels (state, district, locality) become the
     * address; a response with none of them maps to null.
     */
    fun map(response: ReverseGeocodingResponse): Address? {
        val countryCode = response.country.code
        val adminArea = response.adminAreaLevel1.name
        val subAdminArea = response.adminAreaLevel2.name
        val locality = response.adminAreaLevel3.name
        if (listOf(countryCode, adminArea, subAdminArea, locality).all { it.isNullOrBlank() }) return null
        return Address(ReverseGeocoder.NON_LOCALIZE_LOCALE).apply {
            this.countryCode = countryCode
            this.adminArea = adminArea
            this.subAdminArea = subAdminArea
            this.locality = locality
        }
    }
}
