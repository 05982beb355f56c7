/*
 * Measures the distance between two latitude and longitude points with Android's
 * Location.distanceBetween.
 */
package com.lanrotro.plantix.domain.location.usecase

import android.location.Location
import javax.inject.Inject

/**
 * The distance in metres between two coordinates.
 */
class GetDistanceUseCase @Inject constructor() {
    operator fun invoke(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Float {
        // distanceBetween writes into this array; one slot suffices, since index 0 holds the
        // distance.
        val distance = FloatArray(1)
        Location.distanceBetween(latitude1, longitude1, latitude2, longitude2, distance)
        return distance[0]
    }
}
