/*
 * Saves a user field's name, tree count and crop state through FieldRepository, running the write
 * on the held dispatcher while the caller suspends until it ends.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.domain.fields.UserField
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateUserFieldInfoUseCase(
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
        name: String,
        treeCount: Int?,
        fieldCropState: UserField.FieldCropState?
    ) {
        // Any exception from the repository is rethrown to the caller, and cancelling the caller
        // cancels the write.
        withContext(dispatcher) {
            fieldRepository.updateUserFieldInfo(
                id = id,
                name = name,
                treeCount = treeCount,
                fieldCropState = fieldCropState
            )
        }
    }
}
