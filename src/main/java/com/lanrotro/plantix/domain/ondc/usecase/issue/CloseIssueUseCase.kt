/*
 * Closes an issue by forwarding its ID to the repository on a chosen coroutine dispatcher and
 * returning the repository's Resource as is.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CloseIssueUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(issueId: String): Resource<Unit> {
        // withContext suspends the caller until the repository call finishes on the dispatcher,
        // then returns that call's value.
        return withContext(dispatcher) {
            repository.closeIssue(issueId)
        }
    }
}
