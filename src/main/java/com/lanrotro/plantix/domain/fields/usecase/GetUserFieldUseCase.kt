/*
 * Returns the repository's flow for one user field, looked up by id, with each emission wrapped in
 * a Resource.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.domain.fields.UserField
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

class GetUserFieldUseCase constructor(
    private val fieldRepository: FieldRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    @Inject
    constructor(fieldRepository: FieldRepository) : this(fieldRepository, Dispatchers.Default)

    /**
     * The dispatcher covers only creating the flow; its emissions are collected in the caller's
     * context unless the repository flow changes it.
     */
    suspend operator fun invoke(id: String): Flow<Resource<UserField>> = withContext(dispatcher) {
        fieldRepository.getUserField(id)
    }
}
