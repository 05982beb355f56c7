package com.lanrotro.plantix.domain.community

import timber.log.Timber

/**
 * The community ranks in ascending order of their value; the key is what the settings store.
 */
enum class CommunityUserRank(val value: Double, val key: String) {
    RANK_BEGINNER(1.0, "user_rank_1"),
    RANK_INTERMEDIATE(2.0, "user_rank_2"),
    RANK_MASTER_PLANTER(3.0, "user_rank_3"),
    RANK_PLANT_WHISPERER(4.0, "user_rank_4"),
    RANK_EXPERT(5.0, "user_rank_5");

    companion object {

        /**
         * Values at or below the first rank give it, values at or above the last give the last;
         * in between only an exact value matches, anything else falls back to the first rank.
         */
        @JvmStatic
        fun getRankByValue(rankValue: Double): CommunityUserRank {
            val ranks = values()
            if (rankValue <= ranks.first().value) return ranks.first()
            if (rankValue >= ranks.last().value) return ranks.last()
            return ranks.firstOrNull { it.value == rankValue } ?: run {
                Timber.e(IllegalStateException("No rank found for rankValue[$rankValue]!"))
                ranks.first()
            }
        }

        @JvmStatic
        fun isExpertRank(rankValue: Double): Boolean = getRankByValue(rankValue) == RANK_EXPERT
    }
}
