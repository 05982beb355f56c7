/*
 * Turns two latitude/longitude pairs into a distance in whole kilometres. It uses Android's
 * Location.distanceBetween, which writes the distance in metres into the one-element array.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import android.location.Location
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.roundToInt

class GetDistanceUseCase(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend operator fun invoke(latitudeA: Double, longitudeA: Double, latitudeB: Double, longitudeB: Double): Int = withContext(dispatcher) {
        val distance = FloatArray(1)
        Location.distanceBetween(latitudeA, longitudeA, latitudeB, longitudeB, distance)
        // Converts metres to kilometres, rounds, and never reports less than 1. For example, 400 m
        // gives 0.4, which rounds to 0 and is reported as 1; 2600 m gives 3.
        return@withContext max((distance[0] / 1000.0f).roundToInt(), 1) // Assure at least one km
    }
}
