/*
 * Stores two onboarding flags for the product like button as booleans in the shared preference
 * file "GartenBank", opened in private mode from the application context. Each property reads its
 * key with false as the default, so an unset flag reads as not shown. Each write goes through the
 * core-ktx edit block, which applies the change without waiting for the disk write.
 */
package com.lanrotro.plantix.data.settings

import android.content.Context
import androidx.core.content.edit
import com.lanrotro.plantix.domain.dukaan.DukaanSettings
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The product like button's onboarding flags, kept in the app's preference file.
 */
class DukaanSettingsImpl @Inject constructor(
    @ApplicationContext context: Context
) : DukaanSettings {

    /**
     * The other settings classes here open the same file name, so key names must stay distinct
     * across all of them.
     */
    private val preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE)

    override var isDukaanProductLikeButtonBoardingShown: Boolean
        get() = preferences.getBoolean(LIKE_BUTTON_BOARDING_SHOWN, false)
        set(value) = preferences.edit { putBoolean(LIKE_BUTTON_BOARDING_SHOWN, value) }

    override var isDukaanProductLikeButtonInitialBoardingTooltipShown: Boolean
        get() = preferences.getBoolean(LIKE_BUTTON_INITIAL_TOOLTIP_SHOWN, false)
        set(value) = preferences.edit { putBoolean(LIKE_BUTTON_INITIAL_TOOLTIP_SHOWN, value) }

    private companion object {
        /**
         * These strings are the persisted key names; renaming one makes existing stored values
         * read as false.
         */
        const val LIKE_BUTTON_BOARDING_SHOWN = "dukaan_product_like_button_boarding_shown"
        const val LIKE_BUTTON_INITIAL_TOOLTIP_SHOWN = "dukaan_product_like_button_initial_tooltip_shown"
    }
}
