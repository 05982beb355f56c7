/*
 * Holds the resource ids for one category's name, description, icon, background and icon
 * background; the annotations let lint check each id's type.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class DukaanProductCategoryPresenter(
    @StringRes
    val nameRes: Int,
    @StringRes
    val descriptionRes: Int,
    @DrawableRes
    val iconRes: Int,
    @DrawableRes
    val backgroundRes: Int,
    @DrawableRes
    val iconBackgroundRes: Int,
)
