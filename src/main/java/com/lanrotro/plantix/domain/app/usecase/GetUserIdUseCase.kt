package com.lanrotro.plantix.domain.app.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject

/**
 * The id of the app's user, as stored in the app settings.
 */
class GetUserIdUseCase @Inject constructor(
    private val appSettings: AppSettings,
) {
    operator fun invoke(): String = appSettings.userId
}
