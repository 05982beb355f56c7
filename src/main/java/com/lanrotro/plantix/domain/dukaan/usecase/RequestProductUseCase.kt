package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProductRequest
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the shops near the location for a product; the answer tells when the next request may be made.
 */
class RequestProductUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
) {
    suspend operator fun invoke(productId: String, latitude: Double, longitude: Double): Resource<DukaanProductRequest> =
        withContext(Dispatchers.Default) {
            dukaanRepository.requestProduct(productId, latitude, longitude)
        }
}
