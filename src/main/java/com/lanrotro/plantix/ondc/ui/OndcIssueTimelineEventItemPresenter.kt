/*
 * Holds the title, icon and color resource ids for one timeline event row, as produced by
 * getForTimeline.
 */
package com.lanrotro.plantix.ondc.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

@Suppress("DataClassShouldBeImmutable")
data class OndcIssueTimelineEventItemPresenter(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    @ColorRes val colorRes: Int,
)
