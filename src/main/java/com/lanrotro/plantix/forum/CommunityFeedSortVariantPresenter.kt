/*
 * Holds the string resource ID of one sort variant's label.
 */
package com.lanrotro.plantix.forum

import androidx.annotation.StringRes

data class CommunityFeedSortVariantPresenter(
    @StringRes val name: Int
)
