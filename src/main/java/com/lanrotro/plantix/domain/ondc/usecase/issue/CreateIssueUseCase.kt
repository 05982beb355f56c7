/*
 * Creates an issue from OndcIssueData by calling the repository on a coroutine dispatcher. The
 * Resource<String> that call returns is passed back without change.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcIssueData
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CreateIssueUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Injected instances come from this constructor and so always use Dispatchers.Default.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(issueData: OndcIssueData): Resource<String> {
        return withContext(dispatcher) {
            repository.createIssue(issueData)
        }
    }
}
