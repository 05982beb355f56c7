/*
 * Obtains the repository's flow holding the list of every user field, requesting it on a
 * background dispatcher.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.domain.fields.UserField
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class GetAllUserFieldsUseCase constructor(
    private val fieldRepository: FieldRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    @Inject
    constructor(fieldRepository: FieldRepository) : this(fieldRepository, Dispatchers.Default)

    /**
     * Only building the flow runs on the dispatcher; later collection runs in the collector's
     * context unless the flow switches context itself.
     */
    suspend operator fun invoke(): Flow<List<UserField>> = withContext(dispatcher) {
        fieldRepository.getAllUserFields()
    }
}
