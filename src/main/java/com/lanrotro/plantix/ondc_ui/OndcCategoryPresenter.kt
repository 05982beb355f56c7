/*
 * Groups the string and two drawable resource ids used to show one product category.
 */
package com.lanrotro.plantix.ondc_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OndcCategoryPresenter(
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int,
    @DrawableRes val iconBackgroundRes: Int
)
