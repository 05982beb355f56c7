/*
 * Maps each feed sort variant to a presenter holding the string resource for its label. The when
 * has no else branch, so a new variant needs its own case here before this compiles. YOUR_POST and
 * UNANSWERED use the filter-type strings rather than the sort-type strings, and @JvmStatic lets
 * Java callers use get without going through the object instance.
 */
package com.lanrotro.plantix.community.ui

import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant
import com.lanrotro.plantix.res.R

object CommunityFeedSortVariantPresentation {

    @JvmStatic
    fun get(type: CommunityFeedSortVariant): CommunityFeedSortVariantPresenter {
        return when (type) {
            CommunityFeedSortVariant.NEWEST -> CommunityFeedSortVariantPresenter(
                name = R.string.post_sort_type_latest
            )

            CommunityFeedSortVariant.POPULAR -> CommunityFeedSortVariantPresenter(
                name = R.string.post_sort_type_popular
            )

            CommunityFeedSortVariant.NEARBY -> CommunityFeedSortVariantPresenter(
                name = R.string.post_sort_type_nearby,
            )

            CommunityFeedSortVariant.YOUR_POST -> CommunityFeedSortVariantPresenter(
                name = R.string.post_filter_type_user
            )

            CommunityFeedSortVariant.UNANSWERED -> CommunityFeedSortVariantPresenter(
                name = R.string.post_filter_type_unsolved
            )
        }
    }
}
