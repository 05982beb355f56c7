/*
 * Loads the tractor rental providers near a coordinate, wrapped in a Resource.
 */
package com.lanrotro.plantix.domain.carnot

import com.lanrotro.plantix.domain.Resource

interface CarnotRepository {
    suspend fun getProviders(latitude: Double, longitude: Double): Resource<List<CarnotProvider>>
}
