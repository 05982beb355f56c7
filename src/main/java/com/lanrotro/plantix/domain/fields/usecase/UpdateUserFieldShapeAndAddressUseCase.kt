/*
 * Saves a changed field outline together with its locality, address, optional preset field link
 * and area through FieldRepository. The write runs on the held dispatcher, and the caller suspends
 * until it ends.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.domain.fields.FieldShape
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserFieldShapeAndAddressUseCase(
    private val fieldRepository: FieldRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Injection uses this constructor, which fixes Dispatchers.Default; the primary constructor
     * accepts any dispatcher, such as a test one.
     */
    @Inject
    constructor(fieldRepository: FieldRepository) : this(fieldRepository, Dispatchers.Default)

    suspend operator fun invoke(
        id: String,
        locality: String?,
        address: String?,
        fieldShape: FieldShape,
        presetFieldId: String?,
        hectareSize: Double,
    ) {
        // withContext returns only after the repository call ends, rethrows any exception it
        // raises, and cancels the write if the caller is cancelled.
        withContext(dispatcher) {
            // hectareSize is stored as sizeInHectare; null locality, address and presetFieldId are
            // forwarded unchanged.
            fieldRepository.updateUserFieldShapeAndAddress(
                id = id,
                locality = locality,
                address = address,
                shape = fieldShape,
                presetFieldId = presetFieldId,
                sizeInHectare = hectareSize,
            )
        }
    }
}
