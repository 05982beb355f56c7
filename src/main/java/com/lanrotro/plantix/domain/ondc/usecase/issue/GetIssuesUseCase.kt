/*
 * Loads the list of issues from the repository on a coroutine dispatcher and returns its
 * Resource<List<OndcIssue>> as is, with no filtering or sorting here.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetIssuesUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    /**
     * Injection goes through this constructor, which pins the dispatcher to Dispatchers.Default.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(): Resource<List<OndcIssue>> = withContext(dispatcher) {
        repository.getIssues()
    }
}
