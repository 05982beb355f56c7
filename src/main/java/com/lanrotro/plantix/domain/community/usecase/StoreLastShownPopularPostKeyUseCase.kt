/*
 * Appends a post key to the JSON array in the settings that GetLastShownPopularPostKeysUseCase
 * reads.
 */
package com.lanrotro.plantix.domain.community.usecase

import com.lanrotro.plantix.domain.settings.AppSettings
import javax.inject.Inject
import org.json.JSONArray

class StoreLastShownPopularPostKeyUseCase @Inject constructor(
    private val appSettings: AppSettings
) {
    operator fun invoke(postKey: String) {
        // Parses, appends and writes back the whole array; keys are not deduplicated.
        appSettings.lastShownPopularPostKeysJson =
            JSONArray(appSettings.lastShownPopularPostKeysJson).put(postKey).toString()
    }
}
