/*
 * Keeps the authentication state through a getter and a setter. Registration returns LiveData of
 * NetworkBoundResource, and profile deletion returns LiveData of UpdateInfo, so callers observe
 * the outcome instead of receiving it directly.
 */
package com.lanrotro.plantix.domain.community;

import android.location.Location;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lanrotro.plantix.domain.account.AuthenticationState;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.UpdateInfo;

/**
 * The app user's account: authentication state, registration, sign-out and deletion.
 */
public interface UserRepository {

    void initializeAuthentication();

    void setAuthenticationState(AuthenticationState state);

    AuthenticationState getAuthenticationState();

    void overrideUID(String uid);

    /**
     * The registered profile arrives through the LiveData, wrapped in a NetworkBoundResource that
     * reports loading, empty, loaded or failed.
     */
    LiveData<NetworkBoundResource<UserProfile>> storePlantixUser(String userName, Location location, String adminArea);

    boolean signOut();

    /**
     * Takes a LifecycleOwner in addition to the returned LiveData.
     */
    LiveData<UpdateInfo<UserProfile>> deleteUserProfile(LifecycleOwner lifecycleOwner, String uid);

    void linkUserPhoneNumber();

    String getUserId();

    String getUserLanguage();

    /**
     * May return null.
     */
    @androidx.annotation.Nullable
    String getProfilePhoneNumber();
}
