/*
 * Keeps the selected crop key both in the preference file and in a StateFlow seeded from it at
 * construction. Collectors get the current key at once, then each change made through the setter.
 * The key is null until a crop is picked.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.crop_advisory.CropAdvisorySettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The crop last picked on the advisory screen, kept in the app's preference file.
 */
@Singleton
class CropAdvisorySettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : CropAdvisorySettings {

    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)
    private val selectedCropKey = MutableStateFlow(preferences.getString(SELECTED_CROP_KEY, null))

    override val selectedCropAdvisoryCropKey: Flow<String?> = selectedCropKey

    /**
     * The preference is written before the flow updates. Setting the same key again emits nothing,
     * because StateFlow skips equal values.
     */
    override suspend fun setSelectedCropAdvisoryCropKey(cropKey: String) {
        preferences.edit { putString(SELECTED_CROP_KEY, cropKey) }
        selectedCropKey.value = cropKey
    }

    private companion object {
        const val SELECTED_CROP_KEY = "selected_crop_advisory_crop_key"
    }
}
