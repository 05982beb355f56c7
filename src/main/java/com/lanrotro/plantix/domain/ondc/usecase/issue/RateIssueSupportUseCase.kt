/*
 * Sends an issue-support rating to the repository on a coroutine dispatcher, so callers suspend
 * without doing the work on their own thread.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcIssueSupportRating
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class RateIssueSupportUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Injection uses this constructor with Dispatchers.Default; tests can supply another
     * dispatcher through the primary one.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)
    suspend operator fun invoke(issueId: String, rating: OndcIssueSupportRating): Resource<Unit> = withContext(dispatcher) {
        repository.rateIssueSupport(issueId, rating)
    }
}
