/*
 * Carries a user's rank, reputation and follower counts for one account row. Any two instances
 * count as the same item. Content matches only when all four values agree, so a diff sees a
 * changed count as a content change. No payload is built.
 */
package com.lanrotro.plantix.account.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.forum.backend.util.UserRank;

import java.util.Collection;

public class CommunityRankItem implements AccountItem {

    @NonNull
    public final UserRank userRank;
    public final int reputation;
    public final int followersCount;
    public final int isFollowingCount;

    public CommunityRankItem(@NonNull UserRank userRank, int reputation, int followersCount, int isFollowingCount) {
        this.userRank = userRank;
        this.reputation = reputation;
        this.followersCount = followersCount;
        this.isFollowingCount = isFollowingCount;
    }

    @Override
    public boolean isSameItem(@NonNull AccountItem other) {
        return other instanceof CommunityRankItem;
    }

    @Override
    public boolean isSameContent(@NonNull AccountItem other) {
        if(other instanceof CommunityRankItem) {
            // userRank uses equals and the three counts compare by value. For example, reputation
            // 120 against 121 makes the result false even when every other value matches.
            return userRank.equals(((CommunityRankItem) other).userRank)
                    && reputation == ((CommunityRankItem) other).reputation
                    && followersCount == ((CommunityRankItem) other).followersCount
                    && isFollowingCount == ((CommunityRankItem) other).isFollowingCount;
        }
        // A row of another type never has matching content.
        return false;
    }

    @Nullable
    @Override
    public Collection generatePayloadFor(@NonNull AccountItem oldItem) {
        // No payload; returns null rather than an empty list.
        return null;
    }
}
