/*
 * Maps numeric rank values to five ranks, each carrying a key, a string resource and a drawable
 * resource. getByRankValue clamps values at both ends and otherwise needs an exact match.
 * isUserExpert reports whether a profile maps to the top rank.
 */
package com.lanrotro.plantix.forum.backend.util;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

public enum UserRank {
    Rank_1(1.0, "user_rank_1", R.string.user_rank_1, R.drawable.vec_profile_rank_1_beginner),
    Rank_2(2.0, "user_rank_2", R.string.user_rank_2, R.drawable.vec_profile_rank_2_intermediate),
    Rank_3(3.0, "user_rank_3", R.string.user_rank_3, R.drawable.vec_profile_rank_3_master_planter),
    Rank_4(4.0, "user_rank_4", R.string.user_rank_4, R.drawable.vec_profile_rank_4_plant_whisperer),
    /**
     * Rank_5 reuses the Rank_4 drawable.
     */
    Rank_5(5.0, "user_rank_5", R.string.user_rank_5, R.drawable.vec_profile_rank_4_plant_whisperer);

    public static final String NO_PROFILE = "no_profile";
    public final double rankId;
    public final String key;
    public final int name;
    public final int drawable;

    UserRank(final double rankId, final String key,
                   final int name,
                   final int drawable) {
        this.rankId = rankId;
        this.key = key;
        this.name = name;
        this.drawable = drawable;
    }

    /**
     * Examples: 0.5 or -1 gives Rank_1, 7 gives Rank_5, 3.0 gives Rank_3, and 2.5 is reported and
     * gives Rank_1.
     */
    public static UserRank getByRankValue(double rankValue) {
        if (rankValue <= Rank_1.rankId) {
            return Rank_1;
        }

        UserRank[] values = UserRank.values();
        // Relies on the last declared constant having the largest rankId.
        if (rankValue >= values[values.length - 1].rankId) {
            return values[values.length - 1];
        }

        for (UserRank value : values) {
            // Exact double equality, so any fractional value between two ranks matches nothing.
            if (value.rankId == rankValue) {
                return value;
            }
        }
        // Reports instead of throwing, so callers always receive a rank.
        CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("No rank found for rankValue[" + rankValue + "]!"));
        return Rank_1;
    }


    public static boolean isUserExpert(UserProfile userProfile) {
        return Rank_5 == getByRankValue(userProfile.get_rank());
    }
}
