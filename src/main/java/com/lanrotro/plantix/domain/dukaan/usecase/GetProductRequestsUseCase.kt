/*
 * Reads every stored product request off the caller's dispatcher.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanProductRequest
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every stored product request.
 */
class GetProductRequestsUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
) {
    /**
     * The repository call runs on Dispatchers.Default, so a caller on the main thread only
     * suspends while it works.
     */
    suspend operator fun invoke(): List<DukaanProductRequest> = withContext(Dispatchers.Default) {
        dukaanRepository.getProductRequests()
    }
}
