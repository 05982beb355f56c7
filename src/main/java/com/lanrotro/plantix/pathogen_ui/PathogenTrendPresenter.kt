/*
 * Holds the resource ids for a trend badge's label, icon and background tint.
 */
package com.lanrotro.plantix.pathogen_ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PathogenTrendPresenter(
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val colorRes: Int,
)
