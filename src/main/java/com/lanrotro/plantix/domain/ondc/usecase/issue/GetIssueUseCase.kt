/*
 * Fetches one issue by ID from the repository on a coroutine dispatcher and returns the
 * Resource<OndcIssue> that the repository produces. The caller handles success and failure.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetIssueUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Injection uses this constructor, which fixes the dispatcher to Dispatchers.Default.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(issueId: String): Resource<OndcIssue> = withContext(dispatcher) {
        repository.getIssue(issueId)
    }
}
