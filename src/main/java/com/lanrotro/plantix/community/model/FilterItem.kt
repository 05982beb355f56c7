/*
 * A filter entry: a label string resource plus an optional drawable icon.
 */
package com.lanrotro.plantix.community.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FilterItem(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int? = null
)
