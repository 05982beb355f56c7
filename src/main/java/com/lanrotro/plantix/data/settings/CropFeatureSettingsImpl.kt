/*
 * Remembers the last chosen crop separately for each CropFeature. The crop's key is stored under a
 * prefix followed by the feature's enum name, and reading maps it back to a Crop entry.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropFeature
import com.lanrotro.plantix.domain.crop.CropFeatureSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The crop last picked per feature, kept by its key in the app's preference file.
 */
@Singleton
class CropFeatureSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : CropFeatureSettings {

    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    override fun getLastSelectedCropFeatureCrop(feature: CropFeature): Crop? {
        // For example, a feature named ABC uses the key "last_selected_crop_feature_crop_ABC".
        // Renaming the enum constant therefore loses the stored choice.
        val cropKey = preferences.getString(LAST_SELECTED_CROP_KEY_PREFIX + feature.name, null)
        // Returns null when nothing is stored or when the stored key matches no current Crop
        // entry.
        return Crop.entries.find { it.key == cropKey }
    }

    override fun setLastSelectedCropFeatureCrop(feature: CropFeature, crop: Crop) {
        preferences.edit { putString(LAST_SELECTED_CROP_KEY_PREFIX + feature.name, crop.key) }
    }

    private companion object {
        const val LAST_SELECTED_CROP_KEY_PREFIX = "last_selected_crop_feature_crop_"
    }
}
