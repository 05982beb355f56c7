/*
 * Starts uploading an image for an issue on one sub-order of an order.
 */
package com.lanrotro.plantix.domain.ondc.usecase.issue

import javax.inject.Inject
import android.net.Uri
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.ImageUpload
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.flow.Flow

class UploadIssueImageUseCase @Inject constructor(
    private val repository: OndcRepository,
) {
    /**
     * Not suspending and no dispatcher switch: the repository's flow is returned unchanged, so
     * threading is left to it and its collector.
     */
    operator fun invoke(orderId: String, subOrderId: String, sourceUri: Uri): Flow<Resource<ImageUpload>> = repository.uploadIssueImage(orderId, subOrderId, sourceUri)
}
