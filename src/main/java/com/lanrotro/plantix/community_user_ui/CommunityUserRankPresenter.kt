/*
 * Pairs a rank's display-name string resource with its icon drawable resource.
 */
package com.lanrotro.plantix.community_user_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class CommunityUserRankPresenter(
    @StringRes val nameRes: Int,
    @DrawableRes val iconRes: Int
)
