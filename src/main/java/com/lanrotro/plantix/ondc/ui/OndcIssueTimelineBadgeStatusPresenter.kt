/*
 * Holds how the issue status badge looks, as built by
 * OndcIssueTimelineEventPresentation.getForBadge; a null labelIconRes means the label has no icon.
 */
package com.lanrotro.plantix.ondc.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrotro.plantix.ui.view.BadgeLabelView.LabelType

@Suppress("DataClassShouldBeImmutable")
data class OndcIssueTimelineBadgeStatusPresenter(
    val labelType: LabelType,
    @StringRes val labelTextRes: Int,
    @DrawableRes val labelIconRes: Int? = null,
    @ColorRes val issueIconBackgroundTint: Int,
)
