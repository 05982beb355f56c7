/*
 * Holds the string resource ID for a tense state's display name.
 */
package com.lanrotro.plantix.crop_advisory

import androidx.annotation.StringRes

data class TenseStatePresenter(
    @field:StringRes val nameRes: Int
)
