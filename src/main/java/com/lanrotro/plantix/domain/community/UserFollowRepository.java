/*
 * Reads come back as LiveData; the counts are wrapped in NetworkBoundResource so callers can tell
 * loading, empty and failure apart. Writes return nothing.
 */
package com.lanrotro.plantix.domain.community;

import androidx.lifecycle.LiveData;

import com.lanrotro.plantix.domain.common.NetworkBoundResource;

/**
 * Who follows whom in the community, and the follower counts.
 */
public interface UserFollowRepository {

    LiveData<UserFollow> getUserFollow(String userId, String otherUserId);

    /**
     * Check isSuccess before getData, which is null in every other state.
     */
    LiveData<NetworkBoundResource<Integer>> getFollowerCountOf(String user);

    LiveData<NetworkBoundResource<Integer>> getFollowingCountOf(String user);

    void follow(String otherUser);

    void unfollow(String otherUser);

    void deleteAllForUser(String userId);

    void updateFollowStateSync(String userId, String otherUser, boolean isFollowed);
}
