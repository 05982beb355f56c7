/*
 * Holds the string and drawable resource IDs that together describe how one product category is
 * shown.
 */
package com.lanrotro.plantix.dukaan_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DukaanProductCategoryPresenter(
    @StringRes val nameRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val backgroundRes: Int,
    @DrawableRes val iconBackgroundRes: Int,
)
