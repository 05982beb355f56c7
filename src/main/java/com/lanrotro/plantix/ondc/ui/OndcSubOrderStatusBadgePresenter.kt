/*
 * Immutable triple of badge style, drawable and string resource that describes one status badge.
 */
package com.lanrotro.plantix.ondc.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrotro.plantix.ui.view.BadgeLabelView

data class OndcSubOrderStatusBadgePresenter(
    val labelType: BadgeLabelView.LabelType,
    @DrawableRes val labelIconRes: Int,
    @StringRes val labelTextRes: Int,
)
