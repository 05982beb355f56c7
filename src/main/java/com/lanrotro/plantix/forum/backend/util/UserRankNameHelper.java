/*
 * Maps a user's numeric rank to one of five levels, each carrying a star count and a localized
 * name resource. getByRankValue clamps values at or below the first level to rank_0 and values at
 * or above the last to rank_4. Between those bounds it needs an exact match, reporting a crash and
 * falling back to rank_0 when none exists.
 */
package com.lanrotro.plantix.forum.backend.util;

import android.content.Context;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;

public enum  UserRankNameHelper
{
    rank_0(1, 1, R.string.rank_level_1),
    rank_1(2, 2, R.string.rank_level_2),
    rank_2(3, 3, R.string.rank_level_3),
    rank_3(4, 4, R.string.rank_level_4),
    rank_4(5, 5, R.string.rank_level_5);

    /**
     * Stored as double so it can be compared directly with the double rank value passed to
     * getByRankValue.
     */
    private final double rankId;
    private final int rankStarAmount;
    @StringRes
    private final int rankNameRes;

    UserRankNameHelper(double rankId, int rankStarAmount, @StringRes int rankNameRes)
    {
        this.rankId = rankId;
        this.rankStarAmount = rankStarAmount;
        this.rankNameRes = rankNameRes;
    }

    /**
     * Because matching uses ==, a fractional value such as 2.5 finds no level: it is reported and
     * yields rank_0. NaN also fails every comparison and ends the same way. Values like 0 give
     * rank_0, and 7 gives rank_4.
     */
    public static UserRankNameHelper getByRankValue(double rankValue)
    {
        UserRankNameHelper maxRank;
        if(rankValue <= rank_0.rankId)
        {
            maxRank = rank_0;
        }
        else {
            maxRank = UserRankNameHelper.values()[UserRankNameHelper.values().length - 1];
            if(rankValue >= maxRank.rankId)
            {
                return maxRank;
            }
            else {
                for(UserRankNameHelper rank : UserRankNameHelper.values()) {
                    if(rank.rankId == rankValue)
                    {
                        return rank;
                    }
                }
                FirebaseException.printAndReport(new IllegalStateException("No rank found for rankValue[" + rankValue + "]!"));
                maxRank = rank_0;
            }
        }
        return maxRank;
    }

    public String getRankName(Context context)
    {
        return context.getString(rankNameRes);
    }

    public int getRankStarAmount()
    {
        return rankStarAmount;
    }
}
