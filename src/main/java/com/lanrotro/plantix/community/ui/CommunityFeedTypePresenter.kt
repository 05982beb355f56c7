/*
 * Holds the string resource id that labels a community feed type.
 */
package com.lanrotro.plantix.community.ui

import androidx.annotation.StringRes

data class CommunityFeedTypePresenter(
    @StringRes val name: Int
)
