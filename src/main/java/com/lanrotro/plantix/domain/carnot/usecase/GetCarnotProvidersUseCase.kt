/*
 * Passes the coordinates straight to the Carnot repository and returns its Resource of providers
 * unchanged, adding no filtering, sorting or caching.
 */
package com.lanrotro.plantix.domain.carnot.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.domain.carnot.CarnotRepository
import javax.inject.Inject

class GetCarnotProvidersUseCase @Inject constructor(
    private val carnotRepository: CarnotRepository,
) {
    suspend operator fun invoke(latitude: Double, longitude: Double): Resource<List<CarnotProvider>> =
        carnotRepository.getProviders(latitude, longitude)
}
