/*
 * Records a new diagnosis image upload and returns the repository's String result. The caller
 * supplies the image, file name, gallery flag and location. The use case adds the current user id,
 * the country and language from user settings, and the app's version name and code. It passes all
 * of this to the image repository on the dispatcher.
 */
package com.lanrotro.plantix.domain.diagnosis.usecase

import android.location.Location
import android.net.Uri
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.domain.app.usecase.GetUserIdUseCase
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageRepository
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class InsertDiagnosisImageUploadUseCase(
    private val diagnosisImageRepository: DiagnosisImageRepository,
    private val getUserId: GetUserIdUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val buildInformation: BuildInformation,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * The injector uses this constructor, so injected instances run on Dispatchers.Default; only
     * the primary constructor can supply another dispatcher.
     */
    @Inject
    constructor(
        diagnosisImageRepository: DiagnosisImageRepository,
        getUserId: GetUserIdUseCase,
        userSettingsRepository: UserSettingsRepository,
        buildInformation: BuildInformation,
    ) : this(diagnosisImageRepository, getUserId, userSettingsRepository, buildInformation, Dispatchers.Default)

    /**
     * adminArea and subAdminArea may be null and are forwarded unchanged; the returned String is
     * exactly what insertUpload gives back.
     */
    suspend operator fun invoke(
        imageUri: Uri,
        fileName: String,
        isFromGallery: Boolean,
        location: Location,
        adminArea: String?,
        subAdminArea: String?,
    ): String  = withContext(dispatcher) {
        // The user id, settings and build values are read on every call, inside withContext, not
        // once at construction.
        diagnosisImageRepository.insertUpload(
            imageUri = imageUri,
            fileName = fileName,
            userId = getUserId(),
            country = userSettingsRepository.country,
            language = userSettingsRepository.getLanguage(),
            location = location,
            adminArea = adminArea,
            subAdminArea = subAdminArea,
            isFromGallery = isFromGallery,
            versionName = buildInformation.versionName,
            versionCode = buildInformation.versionCode
        )
    }
}
