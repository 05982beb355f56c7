/*
 * Lookups of other users' profiles come as LiveData or as a blocking fetch. Changes to the user's
 * own profile come back as LiveData of UpdateInfo, carrying either the step reached or the
 * throwable.
 */
package com.lanrotro.plantix.domain.community;

import androidx.lifecycle.LiveData;

import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.UpdateInfo;

/**
 * Community profiles: the user's own (update, delete, synchronize) and those of others.
 */
public interface UserProfileRepository {

    boolean hasProfile();

    void synchronizeProfile();

    void blockUser(String userId);

    void unblockUser(String userId);

    void preFetchProfile(String uid);

    LiveData<NetworkBoundResource<UserProfile>> getProfile(String uid);

    /**
     * Blocking counterpart of getProfile; its result is not wrapped, so it has no loading or error
     * state.
     */
    UserProfile fetchProfileSync(String uid, long maxAge);

    LiveData<UpdateInfo<UserProfile>> deleteMyProfile(String uid);

    /**
     * The update object records whether anything was set; see UserProfileUpdate.hasUpdate.
     */
    LiveData<UpdateInfo<UserProfile>> updateMyProfile(UserProfileUpdate update);

    void setUserImage(String uid, String userImageUrl);

    void rollBackProfileUpdate(String currentProfile);
}
