/*
 * Maps each CommunityFeedSortVariant to a presenter that carries the string resource for its
 * label. The get operator lets Kotlin callers index the object with the variant, and @JvmStatic
 * gives Java a static get.
 */
package com.lanrotro.plantix.forum

import com.beldarix.GartenBank.preview.R
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant

object CommunityFeedSortVariantPresentation {
    @JvmStatic
    operator fun get(type: CommunityFeedSortVariant): CommunityFeedSortVariantPresenter {
        // There is no else branch, so a new CommunityFeedSortVariant constant fails to compile
        // here until it is given a label.
        return when (type) {
            CommunityFeedSortVariant.RECENT -> {
                CommunityFeedSortVariantPresenter(R.string.post_sort_type_latest)
            }

            CommunityFeedSortVariant.POPULAR -> {
                CommunityFeedSortVariantPresenter(R.string.post_sort_type_popular)
            }

            CommunityFeedSortVariant.NEARBY -> {
                CommunityFeedSortVariantPresenter(R.string.post_sort_type_nearby)
            }

            CommunityFeedSortVariant.FILTER_BY_USER -> {
                CommunityFeedSortVariantPresenter(R.string.post_filter_type_user)
            }

            CommunityFeedSortVariant.FILTER_UNSOLVED -> {
                CommunityFeedSortVariantPresenter(R.string.post_filter_type_unsolved)
            }
        }
    }
}
