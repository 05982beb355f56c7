/*
 * Keeps user fields in a local Room DAO and schedules an upload worker for a field's id after each
 * local write, while preset fields for a map rectangle come from the remote API. Each insert or
 * update writes to the DAO first and then schedules the worker. Deletion cancels the scheduled
 * upload before removing the row. User-field reads pass through as DAO Flows, and a missing single
 * field becomes a fatal failure. Rectangles whose diagonal is too long are rejected locally, with
 * no network call.
 */
package com.lanrotro.plantix.data.repositories

import android.content.Context

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.database.room.daos.FieldDao
import com.lanrotro.plantix.data.database.room.entities.UserFieldEntity
import com.lanrotro.plantix.data.database.room.entities.UserFieldInfoUpdate
import com.lanrotro.plantix.data.database.room.entities.UserFieldShapeAndAddressUpdate
import com.lanrotro.plantix.data.repositories.mapper.FieldResponseMapper
import com.lanrotro.plantix.data.repositories.worker.UploadUserFieldWorker
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fields.FieldRepository
import com.lanrotro.plantix.domain.fields.FieldShape
import com.lanrotro.plantix.domain.fields.PresetFieldsAreaResult
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException

import java.io.IOException
import java.net.HttpURLConnection
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class FieldRepositoryImpl(
    private val applicationContext: Context,
    private val apiService: ApeAPIService,
    private val dao: FieldDao,
) : FieldRepository {

    override suspend fun getPresetFieldsInArea(
        topLeftCoordinate: LatLng,
        bottomRightCoordinate: LatLng,
    ): Resource<PresetFieldsAreaResult> {
        // The size check runs before any request and reports a Success carrying AreaSizeTooLarge,
        // not a Failure.
        if (isAreaTooLargeToRequestPresetFields(topLeftCoordinate, bottomRightCoordinate)) {
            return Success(PresetFieldsAreaResult.AreaSizeTooLarge)
        }

        val validResponseCodes = listOf(HttpURLConnection.HTTP_OK)
        // The request and the mapping both run on the IO dispatcher, and every outcome is returned
        // as a Resource.
        return withContext(Dispatchers.IO) {
            try {
                // Longitude is passed as x and latitude as y. The min values come from the
                // top-left corner and the max values from the bottom-right corner.
                val response = apiService.getFields(
                    minX = topLeftCoordinate.longitude,
                    minY = topLeftCoordinate.latitude,
                    maxX = bottomRightCoordinate.longitude,
                    maxY = bottomRightCoordinate.latitude
                )
                val status = response.code()
                // Only 200 counts as success, so a 204, for example, takes the failure branch.
                if (status !in validResponseCodes) {
                    // Codes 502 to 511 fail as FATAL without logging. Every other non-200 code is
                    // logged as an ApiException and also fails as FATAL.
                    if (status in 502..511) {
                        Failure(FailureType.FATAL) // BadGateway, ServiceUnavailable, GatewayTimeout...
                    } else {
                        Timber.e(ApiException(status))
                        Failure(FailureType.FATAL)
                    }
                } else {
                    // A null body throws at the non-null assertion. That exception reaches the
                    // Throwable catch, where it is logged as a MappingException and returned as
                    // FATAL.
                    val mappedFieldsInArea = FieldResponseMapper.map(response.body()!!)
                    // An empty mapped list is reported as NoFieldsInArea rather than as an empty
                    // FieldsInArea.
                    val areaResult = if (mappedFieldsInArea.isNotEmpty()) {
                        PresetFieldsAreaResult.FieldsInArea(mappedFieldsInArea)
                    } else {
                        PresetFieldsAreaResult.NoFieldsInArea
                    }
                    Success(areaResult)
                }
            } catch (e: IOException) {
                // I/O errors such as lost connectivity are the only case marked RETRY.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the general Throwable catch below does not turn a
                // cancelled coroutine into a FATAL failure.
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }

    /**
     * SphericalUtil returns metres. Corners 2000 m apart give false, 2500 m give true, and exactly
     * 2200 m is still allowed.
     */
    fun isAreaTooLargeToRequestPresetFields(
        topLeftCoordinate: LatLng,
        bottomRightCoordinate: LatLng
    ): Boolean {
        val areaDiagonalDistance =
            SphericalUtil.computeDistanceBetween(topLeftCoordinate, bottomRightCoordinate)
        return areaDiagonalDistance > 2200.0
    }

    override fun getUserField(id: String): Flow<Resource<UserField>> {
        // Each DAO emission is mapped separately. A null emission is logged and emitted as FATAL,
        // and the flow keeps running for later emissions.
        return dao.getUserField(id).map { userFieldOrNull ->
            if (userFieldOrNull != null) {
                Success(userFieldOrNull)
            } else {
                Timber.e(IllegalArgumentException("No field found for id: $id"))
                Failure(FailureType.FATAL)
            }
        }

    }

    override fun getAllUserFields(): Flow<List<UserField>> {
        return dao.getAllUserFields()
    }

    override suspend fun insertUserField(
        name: String,
        locality: String?,
        address: String?,
        shape: FieldShape,
        presetFieldId: String?,
        sizeInHectare: Double,
    ): String {
        // The id is generated on the device as a random UUID and returned, so the caller can refer
        // to the field before any upload happens.
        val id = UUID.randomUUID().toString()
        val newField = UserFieldEntity(
            id = id,
            presetFieldId = presetFieldId,
            address = address,
            locality = locality,
            name = name,
            sizeInHectare = sizeInHectare,
            outline = shape.outline,
            holes = shape.holes,
        )
        dao.insertUserField(newField)
        // The upload is scheduled only after the row is stored under the same id.
        UploadUserFieldWorker.schedule(applicationContext, newField.id)
        return newField.id
    }

    override suspend fun updateUserFieldShapeAndAddress(
        id: String,
        locality: String?,
        address: String?,
        shape: FieldShape,
        presetFieldId: String?,
        sizeInHectare: Double
    ) {
        // The name is not part of this update. Only the preset link, address, locality, size and
        // geometry are replaced.
        val userFieldShapeUpdate = UserFieldShapeAndAddressUpdate(
            id = id,
            presetFieldId = presetFieldId,
            address = address,
            locality = locality,
            sizeInHectare = sizeInHectare,
            outline = shape.outline,
            holes = shape.holes
        )
        dao.updateUserFieldShape(userFieldShapeUpdate)
        UploadUserFieldWorker.schedule(applicationContext, id)
    }

    override suspend fun updateUserFieldInfo(
        id: String,
        name: String,
        treeCount: Int?,
        fieldCropState: UserField.FieldCropState?,
    ) {
        // Any state other than SelectedCrop, including null, yields a null crop.
        val selectedCrop = (fieldCropState as? UserField.FieldCropState.SelectedCrop)?.crop
        // The tree count is kept only for a tree crop. A null fieldCropState clears the crop and
        // leaves isNoCropSelected false.
        val updatedUserField = UserFieldInfoUpdate(
            id = id,
            name = name,
            treeCount = if (selectedCrop?.isTree == true) treeCount else null, // Only allow tree count for trees
            crop = selectedCrop,
            isNoCropSelected = fieldCropState is UserField.FieldCropState.NoCropSelected
        )
        dao.updateUserFieldInfo(updatedUserField)
        UploadUserFieldWorker.schedule(applicationContext, id)
    }

    override suspend fun deleteUserField(id: String) {
        // Any scheduled upload for the id is cancelled before the local row is deleted.
        UploadUserFieldWorker.cancel(applicationContext, id)
        dao.deleteUserField(id)
    }
}
