/*
 * Asks the repository for preset fields inside a map rectangle given by its top-left and
 * bottom-right corners, runs the call on a background dispatcher and returns the repository's
 * Resource result unchanged.
 */
package com.lanrotro.plantix.domain.fields.usecase

import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.domain.fields.PresetFieldsAreaResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPresetFieldsUseCase constructor(
    private val fieldRepository: FieldRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    @Inject
    constructor(fieldRepository: FieldRepository) : this(fieldRepository, Dispatchers.Default)

    /**
     * Both corners are passed on as given, without swapping or checking them.
     */
    suspend operator fun invoke(
        topLeft: LatLng,
        bottomRight: LatLng,
    ): Resource<PresetFieldsAreaResult> = withContext(dispatcher) {
        return@withContext fieldRepository.getPresetFieldsInArea(
            topLeft,
            bottomRight,
        )
    }
}
