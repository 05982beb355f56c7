/*
 * Deletes every stored product request through the repository after switching to the given
 * dispatcher. It returns whatever the repository call returns.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAllProductRequestsUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * The injected constructor fixes the dispatcher to Dispatchers.Default; any other dispatcher
     * must go through the primary constructor.
     */
    @Inject constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.Default)

    suspend operator fun invoke() = withContext(dispatcher) {
        return@withContext dukaanRepository.deleteAllProductRequests()
    }
}
