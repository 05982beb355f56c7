/*
 * Escalates an existing issue with a message by forwarding both strings to the repository on a
 * coroutine dispatcher and returning its Resource<Unit> unchanged.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class EscalateIssueUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(issueId: String, message: String): Resource<Unit> {
        // withContext suspends the caller until the repository call completes on the dispatcher
        // and yields its result.
        return withContext(dispatcher) {
            repository.escalateIssue(issueId, message)
        }
    }
}
