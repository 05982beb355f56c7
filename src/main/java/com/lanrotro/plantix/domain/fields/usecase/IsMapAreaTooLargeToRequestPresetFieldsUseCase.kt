/*
 * Tells whether the map area spanned by two corners is too large to request preset fields, by
 * measuring the corner-to-corner distance against a limit.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.location.usecase.GetDistanceUseCase
import javax.inject.Inject

class IsMapAreaTooLargeToRequestPresetFieldsUseCase @Inject constructor(
    private val getDistance: GetDistanceUseCase,
) {
    operator fun invoke(
        topLeft: LatLng,
        bottomRight: LatLng,
        maxDistance: Int = 2200,
    ): Boolean {
        // The comparison is strict: with the default limit, a distance of exactly 2200 returns
        // false and 2201 returns true.
        return getDistance(
            latitude1 = topLeft.latitude,
            longitude1 = topLeft.longitude,
            latitude2 = bottomRight.latitude,
            longitude2 = bottomRight.longitude,
        ) > maxDistance
    }
}
