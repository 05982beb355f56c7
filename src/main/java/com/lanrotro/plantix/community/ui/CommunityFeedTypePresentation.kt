/*
 * Maps each community feed type to a presenter holding the string resource for its label:
 * MY_COMMUNITY uses the local filter string and GLOBAL the global one. Without an else branch, any
 * new feed type needs a case here.
 */
package com.lanrotro.plantix.community.ui

import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.res.R

object CommunityFeedTypePresentation {

    @JvmStatic
    fun get(type: CommunityFeedType): CommunityFeedTypePresenter {
        return when (type) {
            CommunityFeedType.MY_COMMUNITY -> CommunityFeedTypePresenter(
                name = R.string.post_filter_type_local
            )

            CommunityFeedType.GLOBAL -> CommunityFeedTypePresenter(
                name = R.string.post_filter_type_global
            )
        }
    }
}
