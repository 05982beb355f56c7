/*
 * Maps each CommunityUserRank to the string and drawable resources used to display it. The when is
 * an expression with no else branch, so each rank must have its own case or the code will not
 * compile. Each call builds a new CommunityUserRankPresenter.
 */
package com.lanrotro.plantix.community_user_ui

import com.lanrotro.plantix.domain.community.CommunityUserRank
import com.lanrotro.plantix.res.R

object CommunityUserRankPresentation {

    @JvmStatic
    fun get(communityUserRank: CommunityUserRank): CommunityUserRankPresenter {
        // Names come from the shared res module's R and icons from this module's R, which is why
        // the icon references are fully qualified.
        return when (communityUserRank) {
            CommunityUserRank.RANK_BEGINNER -> {
                CommunityUserRankPresenter(
                    nameRes = R.string.user_rank_1,
                    iconRes = com.lanrotro.plantix.community_user_ui.R.drawable.vec_profile_rank_1_beginner
                )
            }

            CommunityUserRank.RANK_INTERMEDIATE -> {
                CommunityUserRankPresenter(
                    nameRes = R.string.user_rank_2,
                    iconRes = com.lanrotro.plantix.community_user_ui.R.drawable.vec_profile_rank_2_intermediate
                )
            }

            CommunityUserRank.RANK_MASTER_PLANTER -> {
                CommunityUserRankPresenter(
                    nameRes = R.string.user_rank_3,
                    iconRes = com.lanrotro.plantix.community_user_ui.R.drawable.vec_profile_rank_3_master_planter
                )
            }

            CommunityUserRank.RANK_PLANT_WHISPERER -> {
                CommunityUserRankPresenter(
                    nameRes = R.string.user_rank_4,
                    iconRes = com.lanrotro.plantix.community_user_ui.R.drawable.vec_profile_rank_4_plant_whisperer
                )
            }

            CommunityUserRank.RANK_EXPERT -> {
                CommunityUserRankPresenter(
                    nameRes = R.string.user_rank_5,
                    iconRes = com.lanrotro.plantix.community_user_ui.R.drawable.vec_profile_rank_4_plant_whisperer
                )
            }
        }
    }
}
