/*
 * Adds a user field by handing its name, optional locality and address, shape, optional preset
 * field id and hectare size to the field repository on a background dispatcher, and returns the
 * string the repository produces.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.domain.fields.FieldShape
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddUserFieldUseCase (
    private val fieldRepository: FieldRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Injection always uses Dispatchers.Default, while the primary constructor accepts any
     * dispatcher.
     */
    @Inject
    constructor(fieldRepository: FieldRepository) : this(fieldRepository, Dispatchers.Default)

    suspend operator fun invoke(
        name: String,
        locality: String?,
        address: String?,
        fieldShape: FieldShape,
        presetFieldId: String?,
        hectareSize: Double
    ): String = withContext(dispatcher) {
        return@withContext fieldRepository.insertUserField(
            name,
            locality,
            address,
            fieldShape,
            presetFieldId,
            hectareSize,
        )
    }
}
