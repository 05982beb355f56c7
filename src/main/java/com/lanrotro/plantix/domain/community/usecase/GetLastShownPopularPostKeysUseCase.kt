package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject
import org.json.JSONArray

/**
 * The keys of the popular posts already notified, stored as a JSON array in the settings.
 */
class GetLastShownPopularPostKeysUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke(): List<String> {
        val keys = JSONArray(appSettings.lastShownPopularPostKeysJson)
        return List(keys.length()) { keys.getString(it) }
    }
}
