/*
 * Loads one field by id from the database and builds a document from it. The document combines the
 * field with the current Firebase uid, the stored user id and its hash, and the app version. It is
 * sent to the user field API, and mapCoroutineWorkerResource turns the API result into the worker
 * result. Schedule and cancel use the same per-field work name, so they address the same job.
 */
package com.lanrotro.plantix.data.repositories.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.GeoPoint
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.UserFieldAPIService
import com.lanrotro.plantix.data.database.room.daos.FieldDao
import com.lanrotro.plantix.data.firebase.firestore.api.documents.UserFieldDocument
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.tracking.util.HashUtil
import com.lanrotro.plantix.worker.mapCoroutineWorkerResource
import com.lanrotro.plantix.worker.scheduleUniqueWorkerOneTime
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first

/**
 * Stores the user's field, as it is in the database, in the user fields backend.
 */
@HiltWorker
internal class UploadUserFieldWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val fieldDao: FieldDao,
    private val userFieldAPIService: UserFieldAPIService,
    private val appSettings: AppSettings,
    private val buildInformation: BuildInformation,
    private val firebaseAuth: FirebaseAuth,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // A missing id throws, so the job ends with an exception rather than a result.
        val id = inputData.getString(ARG_FIELD_ID) ?: throw IllegalArgumentException("No field id set.")
        // A field deleted meanwhile has nothing left to upload.
        val field = fieldDao.getUserField(id).first() ?: return Result.success()
        // With no signed-in Firebase user the job retries, so no document is sent without a uid.
        val firebaseUid = firebaseAuth.currentUser?.uid ?: return Result.retry()
        // SelectedCrop gives its crop key and false. NoCropSelected gives a null key and true. Any
        // other state gives null and false.
        val cropState = field.fieldCropState
        return userFieldAPIService.createOrUpdate(
            UserFieldDocument(
                fieldId = field.id,
                firebaseUID = firebaseUid,
                hashedUserId = HashUtil.hashUserId(appSettings.userId),
                userId = appSettings.userId,
                presetFieldId = field.presetFieldId,
                outline = field.shape.outline.map { GeoPoint(it.latitude, it.longitude) },
                cropKey = (cropState as? UserField.FieldCropState.SelectedCrop)?.crop?.key,
                isNoCropOptionSelected = cropState is UserField.FieldCropState.NoCropSelected,
                appVersionName = buildInformation.versionName,
            )
        ).mapCoroutineWorkerResource()
    }

    companion object {
        private const val ARG_FIELD_ID = "ARG_FIELD_ID"

        /**
         * This name is shared by schedule and cancel. For example, field "abc" becomes
         * "upload_user_field_abc".
         */
        private fun workName(fieldId: String) = "upload_user_field_$fieldId"

        fun schedule(context: Context, fieldId: String) {
            scheduleUniqueWorkerOneTime(
                context, UploadUserFieldWorker::class.java, workDataOf(ARG_FIELD_ID to fieldId), uniqueWorkName = workName(fieldId)
            )
        }

        /**
         * Stops only this field's upload and leaves uploads for other fields untouched.
         */
        fun cancel(context: Context, fieldId: String) {
            WorkManager.getInstance(context).cancelUniqueWork(workName(fieldId))
        }
    }
}
