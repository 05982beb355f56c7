package com.lanrotro.plantix.profit_calculator.model

import androidx.annotation.DrawableRes
import com.lanrotro.plantix.profit_calculator.R

/**
 * Where a row sits in its group of rows; its background rounds the group's outer corners.
 */
enum class ItemRelativePosition(@DrawableRes val backgroundRes: Int) {
    SINGLE(R.drawable.profit_calc_single_item_background),
    TOP(R.drawable.profit_calc_top_item_background),
    MIDDLE(R.drawable.profit_calc_middle_item_background),
    BOTTOM(R.drawable.profit_calc_bottom_item_background)
}
