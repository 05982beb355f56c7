/*
 * Sends a client's answer to an information request on an issue to the repository, with its
 * message and image strings, on a coroutine dispatcher. The repository's Resource comes back
 * unchanged.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class CreateIssueInfoRequestAnswerUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Injection always goes through this constructor, so injected instances run on
     * Dispatchers.Default.
     */
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(
        issueId: String,
        requestId: String,
        message: String,
        images: List<String>
    ): Resource<Unit> {
        return withContext(dispatcher) {
            // Arguments pass through positionally in the order they arrive, and nothing here
            // checks for an empty message or image list.
            repository.createIssueInfoRequestClientResponse(
                issueId,
                requestId,
                message,
                images
            )
        }
    }
}
