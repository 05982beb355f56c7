/*
 * Declares storage operations for fields. User fields are observed as Flows, and a single field is
 * wrapped in Resource. Preset fields are fetched once for a map viewport given by its top-left and
 * bottom-right corners. User fields are inserted, updated in two separate parts, and deleted by
 * string id.
 */
package com.lanrotro.plantix.domain.fields

import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.Resource
import kotlinx.coroutines.flow.Flow

interface FieldRepository {

    fun getAllUserFields(): Flow<List<UserField>>

    fun getUserField(id: String): Flow<Resource<UserField>>

    suspend fun getPresetFieldsInArea(
        topLeftView: LatLng,
        bottomRightView: LatLng
    ): Resource<PresetFieldsAreaResult>

    suspend fun insertUserField(
        name: String,
        locality: String?,
        address: String?,
        shape: FieldShape,
        presetFieldId: String?,
        sizeInHectare: Double
    ): String

    /**
     * Changes only geometry, location and size; name, trees and crop state go through
     * updateUserFieldInfo.
     */
    suspend fun updateUserFieldShapeAndAddress(
        id: String,
        locality: String?,
        address: String?,
        shape: FieldShape,
        presetFieldId: String?,
        sizeInHectare: Double
    )

    suspend fun updateUserFieldInfo(
        id: String,
        name: String,
        treeCount: Int?,
        fieldCropState: UserField.FieldCropState?
    )

    suspend fun deleteUserField(id: String)
}
