package com.lanrotro.plantix.domain.app.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

/**
 * The id of the app's user, emitted again whenever it changes.
 */
class GetUserIdFlowUseCase @Inject constructor(
    private val appSettings: AppSettings,
) {
    operator fun invoke(): Flow<String> = appSettings.userIdFlow
}
