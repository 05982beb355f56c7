/*
 * Deletes the user field with the given id through the field repository, running the call on a
 * background dispatcher.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.domain.fields.FieldRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteUserFieldUseCase (
    private val fieldRepository: FieldRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    @Inject
    constructor(fieldRepository: FieldRepository) : this(fieldRepository, Dispatchers.Default)

    /**
     * Completes once the repository call returns, and any exception it throws reaches the caller.
     */
    suspend operator fun invoke(id: String): Unit = withContext(dispatcher) {
        fieldRepository.deleteUserField(id)
    }
}
