/*
 * Holds the string resource id that labels a feed sort variant.
 */
package com.lanrotro.plantix.community.ui

import androidx.annotation.StringRes

data class CommunityFeedSortVariantPresenter(
    @StringRes val name: Int
)
