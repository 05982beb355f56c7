/*
 * Keeps the app's view of who is signed in and drives the account lifecycle around FirebaseAuth.
 * initializeAuthentication waits for the first auth callback. It sorts the current user into no
 * account, anonymous or signed in, and schedules the matching background workers. Registration
 * runs through storePlantixUser: it looks up the server user id for the Firebase uid, overrides
 * the local id, then fetches the profile and pushes a registration update built by
 * getProfileUpdateOnRegistration. The shared authenticationState field starts as Unknown, and
 * signOut and deleteUserProfile refuse to act until initialization has replaced it. Any failure
 * during registration calls signOut, which clears local data and schedules a new anonymous
 * sign-in.
 */
package com.lanrotro.plantix.repositories;

import android.app.Application;
import android.location.Location;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.lanrotro.plantix.core.community.UserNameValidator;
import com.lanrotro.plantix.core.util.ConnectivityUtils;
import com.lanrotro.plantix.core.util.StringUtils;
import com.lanrotro.plantix.data.database.room.daos.CommunityBlockDao;
import com.lanrotro.plantix.data.exceptions.ZombieFirebaseAuthStateException;
import com.lanrotro.plantix.data.firebase.CommunityApi;
import com.lanrotro.plantix.data.repositories.worker.AnonymousSignInWorker;
import com.lanrotro.plantix.data.repositories.worker.LinkUserInstallationIdWorker;
import com.lanrotro.plantix.data.repositories.worker.LinkUserPhoneNumberWorker;
import com.lanrotro.plantix.data.repositories.worker.SynchronizePlantixIdWorker;
import com.lanrotro.plantix.domain.account.Anonymous;
import com.lanrotro.plantix.domain.account.AuthenticationState;
import com.lanrotro.plantix.domain.account.NoAccount;
import com.lanrotro.plantix.domain.account.SignedIn;
import com.lanrotro.plantix.domain.account.Unknown;
import com.lanrotro.plantix.domain.common.AppExecutors;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.UpdateInfo;
import com.lanrotro.plantix.domain.community.CommunitySettings;
import com.lanrotro.plantix.domain.community.CommunityUserRank;
import com.lanrotro.plantix.domain.community.UserProfile;
import com.lanrotro.plantix.domain.community.UserProfileRepository;
import com.lanrotro.plantix.domain.community.UserProfileUpdate;
import com.lanrotro.plantix.domain.community.UserRepository;
import com.lanrotro.plantix.domain.focus_crop.FocusCropRepository;
import com.lanrotro.plantix.domain.notifications.FcmNotificationRepository;
import com.lanrotro.plantix.domain.settings.AppSettings;
import com.lanrotro.plantix.domain.sign_in.SignInSettings;
import com.lanrotro.plantix.repositories.community.FetchCommunityBlockDataWorker;
import com.lanrotro.plantix.tasks.community.UserImageDownloadTask;
import com.lanrotro.plantix.tracking.AnalyticsService;
import com.lanrotro.plantix.tracking.util.HashUtil;
import com.lanrotro.plantix.uxcam.UXCamTracking;

import dagger.Lazy;

import java.io.IOException;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class UserRepositoryImpl implements UserRepository {

    public final AppExecutors appExecutors;
    public final Application application;
    public final FirebaseAuth firebaseAuth;
    public final FocusCropRepository focusCropRepo;
    /**
     * Resolved only on first use through getUserProfileRepo, so the profile repository is not
     * built when this object is constructed.
     */
    public final Lazy<UserProfileRepository> userProfileRepository;
    public final CommunityBlockDao communityBlockDao;
    public final CommunityApi communityApi;
    public final AppSettings appSettings;
    public final CommunitySettings communitySettings;
    public final SignInSettings signInSettings;
    public final AnalyticsService analyticsService;
    public final UXCamTracking uxCamTracking;
    public final FcmNotificationRepository fcmNotificationRepository;

    /**
     * Stays Unknown until the first auth callback runs initializeAuthentication(FirebaseUser).
     * signOut and deleteUserProfile check for this value and bail out while it is present.
     */
    public AuthenticationState authenticationState = Unknown.INSTANCE;

    public UserRepositoryImpl(@NonNull Application application, @NonNull FirebaseAuth firebaseAuth, @NonNull AppExecutors appExecutors, @NonNull FocusCropRepository focusCropRepo, @NonNull CommunityBlockDao communityBlockDao, @NonNull CommunityApi communityApi, @NonNull AppSettings appSettings, @NonNull CommunitySettings communitySettings, @NonNull SignInSettings signInSettings, @NonNull AnalyticsService analyticsService, @NonNull UXCamTracking uxCamTracking, @NonNull FcmNotificationRepository fcmNotificationRepository, @NonNull Lazy<UserProfileRepository> userProfileRepository) {
        this.application = application;
        this.firebaseAuth = firebaseAuth;
        this.appExecutors = appExecutors;
        this.focusCropRepo = focusCropRepo;
        this.communityBlockDao = communityBlockDao;
        this.communityApi = communityApi;
        this.appSettings = appSettings;
        this.communitySettings = communitySettings;
        this.signInSettings = signInSettings;
        this.analyticsService = analyticsService;
        this.uxCamTracking = uxCamTracking;
        this.userProfileRepository = userProfileRepository;
        this.fcmNotificationRepository = fcmNotificationRepository;
    }

    @Override
    public void initializeAuthentication() {
        // The listener removes itself on its first call, so only the initial auth state is handled
        // here. Later sign-ins and sign-outs update the state through this class's own methods
        // instead. The parameter named firebaseAuth shadows the field, but both refer to the
        // instance the listener was added to.
        firebaseAuth.addAuthStateListener(new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                // Will only check for init
                firebaseAuth.removeAuthStateListener(this);
                FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
                Timber.i("FirebaseAuth state initialized.");
                initializeAuthentication(firebaseUser);
            }
        });
    }

    /**
     * Picks one of three paths. With no user, it records NoAccount with the "no_profile" rank key
     * and queues an anonymous sign-in. With an anonymous user, it either synchronizes the id or
     * marks it as synchronized. With a signed-in user, it either signs out a corrupt account or
     * marks the id as synchronized and syncs the profile.
     */
    public final void initializeAuthentication(FirebaseUser currentUser) {
        if (currentUser == null) {
            setAuthenticationState(NoAccount.INSTANCE);
            communitySettings.setUserRankKey("no_profile");
            scheduleAnonymousSignIn();
        } else if (currentUser.isAnonymous()) {
            setAuthenticationState(new Anonymous(currentUser));
            // If the stored id still equals the fixed default id, it has not yet been replaced by
            // the server's id, so a synchronization worker is queued instead.
            if (hasDefaultUserId()) {
                Timber.i("Anonymous user still has default user id. Will synchronize id with database.");
                schedulePlantixIdSynchronization();
            } else {
                onPlantixIdAlreadySynchronized();
            }

        } else {
            // The state is set before the corruption check on purpose. signOut returns false
            // without doing anything while the state is Unknown, so the sign-out below only works
            // because the state is already SignedIn.
            setAuthenticationState(new SignedIn(currentUser));
            if (hasCorruptAccountState(currentUser)) {
                Timber.i("Corrupt account detected in initialization. Sign out in order to fix the account state.");
                Timber.e(new ZombieFirebaseAuthStateException(currentUser));
                signOut();
            } else {
                onPlantixIdAlreadySynchronized();
                getUserProfileRepo().synchronizeProfile();
            }
        }
    }

    @Override
    public void setAuthenticationState(@NonNull AuthenticationState state) {
        Timber.i("Change authentication state from: " + authenticationState.getName() + " to: " + state.getName());
        this.authenticationState = state;
    }

    public final boolean hasDefaultUserId() {
        // Compares against the literal first, so this stays false rather than throwing when
        // getUserId returns null.
        return "00000000-0000-0000-0000-000000000000".equals(appSettings.getUserId());
    }

    public final void scheduleAnonymousSignIn() {
        Timber.i("Schedule anonymous sign in.");
        AnonymousSignInWorker.schedule(application);
    }

    public final void schedulePlantixIdSynchronization() {
        Timber.i("Schedule plantix id synchronization.");
        SynchronizePlantixIdWorker.schedule(application);
    }

    public final void onPlantixIdAlreadySynchronized() {
        Timber.i("Plantix id already synchronized. Id set by firebase == true.");
        // The installation id link is queued only while the setting says it is not yet linked, so
        // repeated initializations do not queue it again.
        appSettings.setUserIdSetByFirebase(true);
        if (!appSettings.isUserInstallationIdLinked()) {
            LinkUserInstallationIdWorker.schedule(application);
        }
    }

    @Override
    public void overrideUID(@NonNull String uid) {
        Timber.i("Override user id.");
        appSettings.setUserId(uid);
        appSettings.setUserIdSetByFirebase(true);
        appSettings.setFarmerCreated(false);

        LinkUserInstallationIdWorker.schedule(application);
        fcmNotificationRepository.updateFcmToken(true);
        analyticsService.setUserId(uid);
        uxCamTracking.setUserId(HashUtil.hashUserId(uid));
    }

    @Override
    public LiveData<NetworkBoundResource<UserProfile>> storePlantixUser(String userName, @NonNull Location location, String adminArea) {
        Timber.i("Store new plantix user on registration.");
        final MediatorLiveData<NetworkBoundResource<UserProfile>> registrationResult = new MediatorLiveData<>();
        registrationResult.setValue(NetworkBoundResource.loading());

        final FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
        if (firebaseUser == null) {
            registrationResult.setValue(NetworkBoundResource.error(new IllegalStateException("No firebase user found on store plantix user.")));
            return registrationResult;
        }
        String uid = firebaseUser.getUid();
        // An empty or null name falls back to the provider's display name or email prefix. The
        // result is then validated, and an invalid name is replaced by a random one.
        final String name = validateUserName(userName == null || userName.isEmpty() ? getUserNameFromProviderData(firebaseUser) : userName);
        final String imageUrl = getUserPhotoUrlFromProviderData(firebaseUser);
        // The timeout is passed in milliseconds, so one minute becomes 60000.
        communityApi.getPlantixUIDByAuthUID(uid, TimeUnit.MINUTES.toMillis(1))
                .addOnSuccessListener(new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String userId) {
                        // A null id means the server has no user for this Firebase uid.
                        // Registration cannot continue, so the account is signed out.
                        if (userId == null) {
                            final String errorMessage = "Could not find server user id by firebase UID (server probably did not created a profile.) SignOut.";
                            Timber.i(errorMessage);
                            signOut();
                            registrationResult.setValue(NetworkBoundResource.error(new IllegalStateException(errorMessage)));
                        } else {
                            Timber.i("Received serverside user id. Override client user id on registration.");
                            // The local id is overridden before the profile update starts, so the
                            // update and the following SignedIn state both use the server id.
                            overrideUID(userId);
                            setAuthenticationState(new SignedIn(firebaseUser));

                            registrationResult.addSource(updateProfileForRegistration(userId, name, imageUrl, location, adminArea), new Observer<UpdateInfo<UserProfile>>() {
                                @Override
                                public void onChanged(UpdateInfo<UserProfile> updateInfo) {
                                    if (updateInfo != null) {
                                        updateInfo.get(new UpdateInfo.StatusListener<UserProfile>() {
                                            @Override
                                            public void onSuccess(@NonNull UserProfile myProfile) {
                                                // The stored rank key comes from the rank value on
                                                // the returned profile, and blocked-user data is
                                                // fetched only after the profile exists.
                                                communitySettings.setUserRankKey(CommunityUserRank.getRankByValue(myProfile.getRank()).getKey());
                                                FetchCommunityBlockDataWorker.schedule(application);
                                                registrationResult.setValue(NetworkBoundResource.success(myProfile));
                                            }

                                            @Override
                                            public void onFailure(@NonNull Throwable throwable) {
                                                Timber.i("Could not update profile for registration. SignOut.");
                                                signOut();
                                                registrationResult.setValue(NetworkBoundResource.error(throwable));
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                signOut();
                registrationResult.setValue(NetworkBoundResource.error(e));
            }
        });
        return registrationResult;
    }

    @NonNull
    public final String validateUserName(String userName) {
        String capitalizedName = StringUtils.capitalize(userName);
        if (UserNameValidator.validate(userName) != UserNameValidator.Result.VALID) {
            Timber.i("User name was invalid. Use random name instead.");
            capitalizedName = createRandomUserName();
        }
        return capitalizedName;
    }

    @NonNull
    public final String getUserNameFromProviderData(@NonNull FirebaseUser firebaseUser) {
        for (UserInfo profile : firebaseUser.getProviderData()) {
            if (profile.getDisplayName() != null && !profile.getDisplayName().isEmpty()) {
                return profile.getDisplayName();
            }
        }
        for (UserInfo profile : firebaseUser.getProviderData()) {
            String email = profile.getEmail();
            if (email != null && !email.isEmpty()) {
                int atSignIndex = email.indexOf('@');
                if (atSignIndex >= 0) {
                    return email.substring(0, atSignIndex);
                }
            }
        }
        return createRandomUserName();
    }

    @NonNull
    public static String createRandomUserName() {
        // nextInt(1000) yields 0 to 999, so adding 100 gives names from "User100" to "User1099".
        // Names can repeat.
        return "User" + (new Random().nextInt(1000) + 100);
    }

    /**
     * Returns the first non-null photo URL in provider order as a string, or null when no provider
     * has one.
     */
    public final String getUserPhotoUrlFromProviderData(@NonNull FirebaseUser firebaseUser) {
        Uri photoUrl = null;
        for (UserInfo profile : firebaseUser.getProviderData()) {
            if (profile.getPhotoUrl() != null) {
                photoUrl = profile.getPhotoUrl();
                break;
            }
        }
        if (photoUrl != null) {
            return photoUrl.toString();
        }
        return null;
    }

    /**
     * Fetches the profile for the id, builds a registration update from it and forwards the
     * update's results into the returned LiveData. A failed or empty fetch becomes an error
     * instead.
     */
    public final LiveData<UpdateInfo<UserProfile>> updateProfileForRegistration(@NonNull final String userId, @NonNull final String name,
                                                                           final String assumedProfileImageUrl, @NonNull final Location location, String adminArea) {
        Timber.i("Update UserProfile on registration.");
        final MediatorLiveData<UpdateInfo<UserProfile>> updateInfoData = new MediatorLiveData<>();
        final LiveData<NetworkBoundResource<UserProfile>> profileLiveData = getUserProfileRepo().getProfile(userId);
        updateInfoData.addSource(profileLiveData, new Observer<NetworkBoundResource<UserProfile>>() {
            @Override
            public void onChanged(final NetworkBoundResource<UserProfile> resource) {
                // The source is detached once the fetch leaves the loading state. This stops a
                // later re-emission of the profile from starting a second update.
                if (!resource.isLoading()) {
                    updateInfoData.removeSource(profileLiveData);
                }
                if (resource.isFailure()) {
                    Timber.i("Could not fetch UserProfile for update in registration due to a failure.");
                    updateInfoData.setValue(UpdateInfo.error(resource.getThrowable()));
                }
                if (resource.isEmpty()) {
                    Timber.i("Could not fetch UserProfile for update in registration due to an empty profile.");
                    updateInfoData.setValue(UpdateInfo.error(new IllegalStateException("Could not find profile in DB or Server!")));
                }
                if (resource.isSuccess()) {
                    Timber.i("UserProfile fetched. Update profile for registration now.");
                    final UserProfile existingUserProfile = resource.getData();
                    // The update is built off the main thread because it reads focus crops
                    // synchronously and may block on the image download. Tasks.await must not be
                    // called on the main thread.
                    appExecutors.networkIO().execute(() -> {
                        final UserProfileUpdate userProfileUpdate = getProfileUpdateOnRegistration(
                                userId,
                                name,
                                existingUserProfile,
                                location,
                                adminArea
                        );
                        // A provider photo is downloaded only when the existing profile has no
                        // image, so an image the user already set is never replaced.
                        if (assumedProfileImageUrl != null && existingUserProfile.getImageUrl() == null) {
                            try {
                                userProfileUpdate.setUserImage(Tasks.await(UserImageDownloadTask.download(
                                        application,
                                        assumedProfileImageUrl
                                )));
                            } catch (ExecutionException exception) {
                                // A download failure with an IOException cause is not logged,
                                // while other causes are. In every case the finally block still
                                // sends the update, just without an image.
                                if (!(exception.getCause() instanceof IOException)) {
                                    Timber.e(exception.getCause());
                                }
                            } catch (InterruptedException exception) {
                                Timber.e(exception);
                            } finally {
                                // The hop back to the main thread is needed because
                                // MediatorLiveData.addSource must run there. postValue forwards
                                // each update result into the returned LiveData.
                                appExecutors.mainThread().execute(
                                        () -> updateInfoData.addSource(getUserProfileRepo().updateMyProfile(userProfileUpdate),
                                                (Observer<UpdateInfo<UserProfile>>) updateInfoData::postValue)
                                );
                            }


                        } else {
                            appExecutors.mainThread().execute(
                                    () -> updateInfoData.addSource(getUserProfileRepo().updateMyProfile(userProfileUpdate),
                                            (Observer<UpdateInfo<UserProfile>>) updateInfoData::postValue)
                            );
                        }
                    });
                }
            }
        });
        return updateInfoData;
    }

    @NonNull
    public final UserProfileUpdate getProfileUpdateOnRegistration(@NonNull String userId,
                                                             @NonNull String name,
                                                             @NonNull UserProfile existingUserProfile,
                                                             @NonNull Location location,
                                                             String adminArea) {
        // Always sends language, app version, admin area (null becomes empty), rounded location
        // and country code. Name and focus crops are added only when they need to change.
        UserProfileUpdate userProfileUpdate = new UserProfileUpdate(userId);
        userProfileUpdate
                .setLanguage(appSettings.getLanguage())
                .setAppVersionCode(String.valueOf(381))
                .setAdminArea(adminArea == null ? "" : adminArea)
                .setLocation(round(location.getLatitude(), 2), round(location.getLongitude(), 2))
                .setCountryIso(appSettings.getUserCountryCode());
        // A name is written only if the server profile has none, so registration never renames an
        // existing profile. In that case an empty name is rejected with an exception.
        if (existingUserProfile.getName() == null || existingUserProfile.getName().isEmpty()) {
            if (name.isEmpty()) {
                throw new IllegalArgumentException("Name must not be empty.");
            }
            userProfileUpdate.setName(StringUtils.capitalize(name));
        }
        List<String> userFocusCropKeys = existingUserProfile.getFocusCrops();
        List<String> localFocusCropKeys = focusCropRepo.getUserFocusCropKeysSync();
        // Focus crops are sent only when the server list differs from the local list, including
        // order, since List.equals compares elements position by position.
        if (!userFocusCropKeys.equals(localFocusCropKeys)) {
            userProfileUpdate.setFocusCrops(localFocusCropKeys);
        }
        return userProfileUpdate;
    }

    @Override
    public boolean signOut() {
        Timber.i("Sign out user.");
        if (authenticationState instanceof Unknown) {
            Timber.e("User sign out failed, auth is not initialized yet.");
            return false;
        }
        analyticsService.onSignOut();
        clearDataOnSignOut();

        firebaseAuth.signOut();
        LoginManager.getInstance().logOut();

        setAuthenticationState(NoAccount.INSTANCE);
        appSettings.removeUserId();
        appSettings.setUserIdSetByFirebase(false);

        // Whatever id getUserId returns after removal is the one reported to analytics and UXCam,
        // hashed for UXCam.
        String userId = appSettings.getUserId();
        analyticsService.setUserId(userId);
        uxCamTracking.setUserId(HashUtil.hashUserId(userId));
        // A fresh anonymous sign-in is queued, so the app returns to an anonymous account after
        // every sign-out.
        AnonymousSignInWorker.schedule(application);
        return true;
    }

    public final void clearDataOnSignOut() {
        // The blocked-user tables are cleared asynchronously on the disk executor, so this method
        // returns before they are empty.
        appExecutors.diskIO().execute(() -> {
            communityBlockDao.deleteBlockedUsersSync();
            communityBlockDao.deleteBlockedByUsersSync();
        });

        WorkManager workManager = WorkManager.getInstance(application);
        // Pending background work tied to the old account, such as product leads, likes and
        // community posts, profiles, comments and follows, is cancelled by tag so it cannot run
        // under the next user.
        workManager.cancelAllWorkByTag("SendProductLeadWorker");
        workManager.cancelAllWorkByTag("SendProductLikeWorker");
        workManager.cancelAllWorkByTag("community_post_worker");
        workManager.cancelAllWorkByTag("community_profile_worker");
        workManager.cancelAllWorkByTag("community_comment_worker");
        workManager.cancelAllWorkByTag("community_follow_worker");

        fcmNotificationRepository.deleteFcmToken();
        fcmNotificationRepository.removeAllNotifications();
        NotificationManagerCompat.from(application).cancelAll();
        appSettings.removePostDraft();
        communitySettings.removeUserRankKey();
        signInSettings.removeSignInCredentials();

        // The rank key is removed and then reset to "no_profile", the same value initialization
        // uses when there is no account.
        appSettings.setFarmerCreated(false);
        communitySettings.setUserRankKey("no_profile");
    }

    @Override
    public LiveData<UpdateInfo<UserProfile>> deleteUserProfile(@NonNull LifecycleOwner lifecycleOwner, @NonNull String uid) {
        Timber.i("Delete UserProfile.");
        // Deleting another user's profile throws an exception. The other preconditions instead
        // return LiveData that already holds an error.
        if (!appSettings.getUserId().equals(uid)) {
            throw new IllegalArgumentException("Can't delete user profile that does not belong to the user.");
        }
        if (authenticationState instanceof Unknown) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalStateException("Can't delete user. UserRepository is not initialized.")));

        }
        if (firebaseAuth.getCurrentUser() == null) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalStateException("Can't delete user with NULL FirebaseUser.")));

        }
        if (!ConnectivityUtils.isNetworkConnected(application)) {
            return new MutableLiveData<>(UpdateInfo.error(new IOException("Can't delete user when offline.")));
        }
        // The observer is bound to the caller's lifecycle and removes itself after the first
        // success or failure. On success it signs out and reports the deletion. The same LiveData
        // is returned so the caller can observe the outcome.
        LiveData<UpdateInfo<UserProfile>> updateInfoLiveData = getUserProfileRepo().deleteMyProfile(uid);
        final Observer<UpdateInfo<UserProfile>> updateInfoObserver = new Observer<UpdateInfo<UserProfile>>() {
            @Override
            public void onChanged(UpdateInfo<UserProfile> updateInfo) {
                if (updateInfo != null) {
                    updateInfo.onSuccess(profile -> {
                        signOut();
                        analyticsService.onAccountDeleted();
                        Timber.i("UserUpdate isDelete: Successful set profile to delete. Will SignOut now.");
                        updateInfoLiveData.removeObserver(this);
                    });
                    updateInfo.onFailure(throwable -> updateInfoLiveData.removeObserver(this));
                }
            }
        };
        updateInfoLiveData.observe(lifecycleOwner, updateInfoObserver);
        return updateInfoLiveData;
    }

    @Override
    public AuthenticationState getAuthenticationState() {
        return authenticationState;
    }

    @Override
    public void linkUserPhoneNumber() {
        LinkUserPhoneNumberWorker.schedule(application);
    }

    public final UserProfileRepository getUserProfileRepo() {
        return this.userProfileRepository.get();
    }

    /**
     * Treats a non-anonymous user whose provider entries all have the provider id "firebase" as
     * corrupt, because there is no external login behind it. A non-anonymous user with an empty
     * provider list also counts as corrupt, since the flag starts true.
     */
    public final boolean hasCorruptAccountState(FirebaseUser currentUser) {
        boolean isAnonymous = currentUser.isAnonymous();
        boolean hasOnlyFirebaseLogin = true;
        for (UserInfo userInfo : currentUser.getProviderData()) {
            if (!"firebase".equals(userInfo.getProviderId())) {
                hasOnlyFirebaseLogin = false;
                break;
            }
        }
        return !isAnonymous && hasOnlyFirebaseLogin;
    }

    /**
     * Rounds half up to the given number of decimals. For round(52.5167, 2), the factor is 100,
     * 5251.67 rounds to 5252 and the result is 52.52. When places is below 1, the value is rounded
     * to a whole number.
     */
    public static double round(double value, int places) {
        if (places < 1) {
            return Math.round(value);
        }
        if (value == 0) {
            return 0;
        }
        double factor = Math.pow(10, places);
        return Math.round(value * factor) / factor;
    }

    @Override
    public String getUserId() {
        return appSettings.getUserId();
    }

    @Override
    public String getUserLanguage() {
        return appSettings.getLanguage();
    }

    /**
     * The phone number the signed-in account was verified with, or null.
     */
    @Override
    public String getProfilePhoneNumber() {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        String phoneNumber = user == null ? null : user.getPhoneNumber();
        // An empty phone number is reported as null, so callers only need to check for null.
        return phoneNumber == null || phoneNumber.isEmpty() ? null : phoneNumber;
    }
}
