/*
 * Runs the repository's setPathogenTrendsSeen call on a chosen coroutine dispatcher.
 */
package com.lanrotro.plantix.domain.pathogens.usecase

import com.lanrotro.plantix.domain.pathogens.PathogenRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetPathogenTrendsSeenUseCase(
    private val pathogenRepository: PathogenRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Defaults the dispatcher to Dispatchers.Default, while the primary constructor lets callers
     * supply another.
     */
    constructor(pathogenRepository: PathogenRepository)
            : this(pathogenRepository, Dispatchers.Default)

    suspend operator fun invoke() {
        // The caller suspends until the repository call finishes, then resumes in its own context.
        withContext(dispatcher) {
            pathogenRepository.setPathogenTrendsSeen()
        }
    }
}
