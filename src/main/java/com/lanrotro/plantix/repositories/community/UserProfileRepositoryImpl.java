/*
 * Serves community user profiles as LiveData from a Room cache, refreshing from CommunityApi once
 * a cached row is older than its allowed age. It also handles blocking, deleting and editing the
 * signed-in user's own profile. Reads go either through ProfileSource (local query, remote fetch,
 * then onResult) or through fetchProfileSync on a worker thread, and both write results via
 * upsertProfileSync. Edits go through updateMyProfile: the current row is kept as a rollback
 * snapshot, a merged row is written locally, and ProfileUpdateWorker is scheduled with the
 * snapshot as Moshi JSON, the same form rollBackProfileUpdate reads back. Checks for "own profile"
 * compare against appSettings.getUserId().
 */
package com.lanrotro.plantix.repositories.community;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanrotro.plantix.core.util.StringUtils;
import com.lanrotro.plantix.data.common.BackedDataSource;
import com.lanrotro.plantix.data.common.RepoWorkerUpdate;
import com.lanrotro.plantix.data.database.room.daos.CommunityBlockDao;
import com.lanrotro.plantix.data.database.room.daos.FcmNotificationDao;
import com.lanrotro.plantix.data.database.room.daos.UserProfileDao;
import com.lanrotro.plantix.data.database.room.entities.BlockedUserEntity;
import com.lanrotro.plantix.data.database.room.entities.UserProfileData;
import com.lanrotro.plantix.data.database.room.entities.UserProfileEntity;
import com.lanrotro.plantix.data.database.room.entities.UserProfileImageData;
import com.lanrotro.plantix.data.firebase.CommunityApi;
import com.lanrotro.plantix.data.firebase.UserProfileResponse;
import com.lanrotro.plantix.data.repositories.worker.FetchCommunityProfileWorker;
import com.lanrotro.plantix.data.repositories.worker.SynchronizeUserProfileWorker;
import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.account.SignedIn;
import com.lanrotro.plantix.domain.common.AppExecutors;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.common.UpdateInfo;
import com.lanrotro.plantix.domain.community.CommunitySettings;
import com.lanrotro.plantix.domain.community.CommunityUserRank;
import com.lanrotro.plantix.domain.community.ProfileImage;
import com.lanrotro.plantix.domain.community.UserFollowRepository;
import com.lanrotro.plantix.domain.community.UserProfile;
import com.lanrotro.plantix.domain.community.UserProfileMinimal;
import com.lanrotro.plantix.domain.community.UserProfileRepository;
import com.lanrotro.plantix.domain.community.UserProfileUpdate;
import com.lanrotro.plantix.domain.community.UserRepository;
import com.lanrotro.plantix.domain.settings.AppSettings;
import com.lanrotro.plantix.repositories.community.api_converter.UserProfileApiConverter;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class UserProfileRepositoryImpl implements UserProfileRepository {

    /**
     * Default maximum age of a cached profile: 4 minutes, or 240000 ms. It is used by
     * getProfile(uid) before a network refresh is attempted.
     */
    public static final long PROFILE_EXPIRATION_TIME = TimeUnit.MINUTES.toMillis(4);
    /**
     * Decides whether a re-emitted profile row differs visibly, so observers are not notified for
     * identical rows. The two lists are compared by size plus containsAll, so order is ignored:
     * [a, b] matches [b, a]. The doubles use Double.compare, so NaN matches NaN while 0.0 and -0.0
     * differ.
     */
    public static final EntityDistinctUtil.Callback<UserProfileData> PROFILE_DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<UserProfileData>() {
        @Override
        public boolean areContentsTheSame(@NonNull UserProfileData oldItem, @NonNull UserProfileData newItem) {
            return oldItem.getUid().equals(newItem.getUid())
                    && oldItem.getReputation() == newItem.getReputation()
                    && oldItem.getViewCount() == newItem.getViewCount()
                    && oldItem.getName().equals(newItem.getName())
                    && oldItem.getDescription().equals(newItem.getDescription())
                    && oldItem.getLanguage().equals(newItem.getLanguage())
                    && oldItem.getCountry().equals(newItem.getCountry())
                    && Double.compare(oldItem.getRank(), newItem.getRank()) == 0
                    && EntityDistinctUtil.STRING_CALLBACK.areObjectsTheSame(oldItem.getImageUrl(), newItem.getImageUrl())
                    && oldItem.getFocusCrops().size() == newItem.getFocusCrops().size()
                    && oldItem.getFocusCrops().containsAll(newItem.getFocusCrops())
                    && oldItem.getAdditionalLanguages().size() == newItem.getAdditionalLanguages().size()
                    && oldItem.getAdditionalLanguages().containsAll(newItem.getAdditionalLanguages())
                    && oldItem.getAppVersion().equals(newItem.getAppVersion())
                    && oldItem.getAdminArea().equals(newItem.getAdminArea())
                    && Double.compare(oldItem.getLatitude(), newItem.getLatitude()) == 0
                    && Double.compare(oldItem.getLongitude(), newItem.getLongitude()) == 0
                    && oldItem.getType().equals(newItem.getType())
                    && oldItem.isBlocked() == newItem.isBlocked()
                    && oldItem.isBlockingMe() == newItem.isBlockingMe();
        }
    };

    /**
     * Collaborators are injected once through the constructor and are final, so they are shared by
     * every profile source and by update created here.
     */
    public final AppSettings appSettings;
    public final CommunitySettings communitySettings;
    public final AppExecutors appExecutors;
    public final UserProfileDao userProfileDao;
    public final FcmNotificationDao notificationDao;
    public final CommunityBlockDao communityBlockDao;
    public final CommunityApi communityApi;
    public final UserFollowRepository userFollowRepository;
    public final UserRepository userRepository;
    public final Application application;

    public UserProfileRepositoryImpl(@NonNull Application application,
                                     @NonNull AppSettings appSettings,
                                     @NonNull CommunitySettings communitySettings,
                                     @NonNull AppExecutors appExecutors,
                                     @NonNull UserProfileDao userProfileDao,
                                     @NonNull FcmNotificationDao notificationDao,
                                     @NonNull CommunityBlockDao communityBlockDao,
                                     @NonNull CommunityApi communityApi,
                                     @NonNull UserFollowRepository userFollowRepository,
                                     @NonNull UserRepository userRepository) {
        this.application = application;
        this.appSettings = appSettings;
        this.communitySettings = communitySettings;
        this.appExecutors = appExecutors;
        this.userProfileDao = userProfileDao;
        this.notificationDao = notificationDao;
        this.communityBlockDao = communityBlockDao;
        this.communityApi = communityApi;
        this.userFollowRepository = userFollowRepository;
        this.userRepository = userRepository;
        // Each construction of the repository schedules the block-list fetch worker.
        FetchCommunityBlockDataWorker.schedule(application);
    }

    @Override
    public boolean hasProfile() {
        // Only the authentication state is checked; whether a profile row exists locally is not.
        return userRepository.getAuthenticationState() instanceof SignedIn;
    }

    @Override
    public void synchronizeProfile() {
        SynchronizeUserProfileWorker.schedule(application);
    }

    @Override
    public void blockUser(@NonNull String userId) {
        // Does nothing when nobody is signed in or when the target is the current user. The remote
        // call is made on the calling thread. The local block row is written on the disk executor
        // without waiting for the remote call.
        if (hasProfile()) {
            String myUserId = appSettings.getUserId();
            if (!userId.equals(myUserId)) {
                communityApi.setUserBlocked(myUserId, userId);
                appExecutors.diskIO().execute(() -> {
                    communityBlockDao.setUserBlockedSync(new BlockedUserEntity(userId));
                });
            }
        }
    }

    @Override
    public void unblockUser(@NonNull String userId) {
        // Mirrors blockUser: it is skipped when signed out or for your own id, and the local
        // unblock does not wait for the API call.
        if (hasProfile()) {
            String myUserId = appSettings.getUserId();
            if (!userId.equals(myUserId)) {
                communityApi.setUserUnblocked(myUserId, userId);
                appExecutors.diskIO().execute(() -> {
                    communityBlockDao.setUserUnblockedSync(userId);
                });
            }
        }
    }

    @Override
    public void preFetchProfile(@NonNull String uid) {
        // An empty uid is only logged and causes no fetch.
        if (uid.isEmpty()) {
            Timber.e(new IllegalArgumentException("Can't preFetch UserProfile with empty UID!"));
        } else {
            // observeForever has to be called on the main thread, so the subscription is posted
            // there.
            appExecutors.mainThread().execute(() -> {
                // Add dummy observer to run our ProfileSource
                LiveData<NetworkBoundResource<UserProfile>> profileLiveData = getProfile(uid, 0);
                profileLiveData.observeForever(new Observer<NetworkBoundResource<UserProfile>>() {
                    @Override
                    public void onChanged(NetworkBoundResource<UserProfile> userProfileResource) {
                        // The observer detaches on the first non-null emission that is no longer
                        // loading. Until then it keeps the source active, which is what triggers
                        // the fetch and the local upsert, even with no UI observing.
                        if (userProfileResource != null && !userProfileResource.isLoading()) {
                            profileLiveData.removeObserver(this);
                        }
                    }
                });
            });
        }
    }

    @NonNull
    public LiveData<List<UserProfileMinimal>> getMinimalProfilesForLinking() {
        // Caps the query at 200 profiles. Copying into a new ArrayList widens the element type to
        // UserProfileMinimal.
        return Transformations.map(userProfileDao.getMinimalProfilesForLinkingOrderedBySynced(200),
                list -> new ArrayList<UserProfileMinimal>(list));
    }

    public LiveData<NetworkBoundResource<UserProfile>> getProfile(@NonNull String uid, long maxAge) {
        // Requesting your own uid while signed out returns an already-empty resource and skips any
        // cache or network access.
        if (appSettings.getUserId().equals(uid) && !hasProfile()) {
            return new MutableLiveData<>(NetworkBoundResource.empty());
        }
        // Every call builds a new ProfileSource, so separate callers do not share one fetch.
        return new ProfileSource(uid, maxAge);
    }

    @Override
    public LiveData<NetworkBoundResource<UserProfile>> getProfile(@NonNull String uid) {
        return getProfile(uid, PROFILE_EXPIRATION_TIME);
    }

    @NonNull
    public LiveData<List<ProfileImage>> getProfileImages(@NonNull Set<String> uids) {
        // The distinct wrapper suppresses identical image lists before they are converted to the
        // ProfileImage list type.
        return Transformations.map(EntityDistinctUtil.distinctList(userProfileDao.getProfileImages(uids), UserProfileImageData.DISTINCT_CALLBACK),
                list -> new ArrayList<ProfileImage>(list));
    }

    @Override
    @Nullable
    @WorkerThread
    public UserProfile fetchProfileSync(@NonNull String uid, long maxAge) {
        // This blocks on the database and then on the network via Tasks.await, so it must run off
        // the main thread. Example: syncedAt = 1000, maxAge = 240000, now = 241001; 241001 >
        // 241000, so the profile is refetched.
        UserProfileData userProfileData = userProfileDao.getProfileDataSync(uid);
        long now = System.currentTimeMillis();

        if (userProfileData == null || now > userProfileData.getSyncedAt() + maxAge) {
            try {
                Task<UserProfileResponse> profileTask = communityApi.getProfileTask(uid);
                UserProfileResponse response = Tasks.await(profileTask);
                userProfileData = upsertProfileSync(uid, response);
            } catch (ExecutionException e) {
                // IOException causes are not logged. Any other failure cause is logged. In both
                // cases the cached row, which may be stale or null, is returned.
                final Throwable cause = e.getCause();
                if (!(cause instanceof IOException)) {
                    Timber.e(cause);
                }
            } catch (InterruptedException e) {
                Timber.e(e);
            }
        }
        return userProfileData;
    }

    @WorkerThread
    public UserProfileData upsertProfileSync(@NonNull String uid, UserProfileResponse response) {
        // A null response deletes the local profile, its notifications and its follow data, and
        // returns null. A response whose converted uid is empty is logged and nothing is written.
        UserProfileData dataEntity = null;
        if (response != null) {
            UserProfileApiConverter profileConverter = new UserProfileApiConverter(response);
            UserProfileEntity userProfileEntity = profileConverter.getProfileEntity();
            if (!userProfileEntity.getUid().isEmpty()) {
                userProfileDao.upsert(userProfileEntity);
                // For the signed-in user, the rank value from the server is also stored as a rank
                // key in the community settings.
                if (appSettings.getUserId().equals(uid)) {
                    CommunityUserRank userRank = CommunityUserRank.getRankByValue(userProfileEntity.getRank());
                    communitySettings.setUserRankKey(userRank.getKey());
                }
                // The row is read back as UserProfileData instead of returning the converted
                // entity, so callers get the same shape the DAO queries produce.
                dataEntity = userProfileDao.getProfileDataSync(uid);
            } else {
                Timber.e(new IllegalArgumentException("Can't map broken/anonymous profile!"));
            }
        } else {
            userProfileDao.delete(uid);
            notificationDao.removeAllForUser(uid);
            userFollowRepository.deleteAllForUser(uid);
        }
        return dataEntity;
    }

    @Override
    public LiveData<UpdateInfo<UserProfile>> deleteMyProfile(@NonNull String uid) {
        // Only the current user's profile may be deleted. For any other uid, an error is returned
        // at once without touching the API.
        if (!appSettings.getUserId().equals(uid)) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalArgumentException("Can't delete other peoples profile!")));
        } else {
            MutableLiveData<UpdateInfo<UserProfile>> deleteLiveData = new MutableLiveData<>();
            appExecutors.diskIO().execute(() -> {
                try {
                    // deleteProfile(uid) can throw IOException before any task exists. That case
                    // is posted as an error by the catch below. Both task listeners run on the
                    // disk executor.
                    communityApi.updateProfile(communityApi.deleteProfile(uid))
                            .addOnSuccessListener(appExecutors.diskIO(), apiStatus -> {
                                // The profile is read before the local row is deleted, so the
                                // success value carries the last known profile.
                                UserProfileData userProfileData = userProfileDao.getProfileDataSync(uid);
                                UpdateInfo<UserProfile> deleteData = UpdateInfo.success(userProfileData, UpdateInfo.SuccessProcessStep.SYNCED);
                                deleteLiveData.postValue(deleteData);
                                userFollowRepository.deleteAllForUser(uid);
                                userProfileDao.delete(uid);
                            }).addOnFailureListener(appExecutors.diskIO(), cause -> {
                        deleteLiveData.postValue(UpdateInfo.error(cause));
                    });
                } catch (IOException e) {
                    deleteLiveData.postValue(UpdateInfo.error(e));
                }
            });
            return deleteLiveData;

        }
    }

    @Override
    public LiveData<UpdateInfo<UserProfile>> updateMyProfile(@NonNull UserProfileUpdate update) {
        // The same own-profile guard applies as for deletion. An update with no changes skips the
        // worker and reflects the current row.
        if (!appSettings.getUserId().equals(update.uid)) {
            return new MutableLiveData<>(UpdateInfo.error(new IllegalArgumentException("Can't update other peoples profile!")));
        } else if (!update.hasUpdate()) {
            return getEmptyUpdate(update.uid);
        } else {
            return new RepoWorkerUpdate<UserProfile, UserProfileData>(true, appExecutors.diskIO(), appExecutors.mainThread()) {
                // Snapshot of the profile before this update. It is loaded lazily and cached, so
                // every step below uses the same pre-update state.
                public UserProfileData rollback;

                @NonNull
                @Override
                public UserProfile updateDatabase() {
                    // The merge starts from the snapshot's entity, so fields the update leaves
                    // unset keep their pre-update values.
                    return updateProfileInDatabase(update, getRollback().getUserProfileEntity());
                }

                @Override
                public UserProfileData getRollback() {
                    if (rollback == null) {
                        rollback = userProfileDao.getProfileDataSync(update.uid);
                        if (rollback == null) {
                            // Updating requires the user's own row to already be cached locally.
                            throw new IllegalStateException("Own profile not found in database. Can't update it.");
                        }
                    }
                    return rollback;
                }

                @NonNull
                @Override
                public String getApiUpdate() {
                    return communityApi.getUpdateProfileJson(update, getRollback());
                }

                @NonNull
                @Override
                public LiveData<WorkInfo> startWorker(@NonNull WorkManager workManager, UserProfileData rollback, @NonNull UserProfile updatedProfile, @NonNull String updateJson) {
                    // The pre-update profile is handed to the worker as JSON, in the form
                    // createUserProfileFromJson parses back.
                    String profileJson = createUserProfileJson(rollback);
                    LiveData<WorkInfo> workInfoLiveData = ProfileUpdateWorker.scheduleFor(application, profileJson, updateJson, rollback.getUid());
                    // Image uploads are started after the update worker has been scheduled.
                    uploadImages(update, rollback);
                    return workInfoLiveData;
                }
            }.execute(application);
        }
    }

    @Override
    public void setUserImage(@NonNull String uid, @NonNull String userImageUrl) {
        userProfileDao.updateProfileUserImage(uid, userImageUrl);
    }

    /**
     * Used for updates with no changes. It maps the live own-profile row to a SYNCED success, so
     * callers see the same result shape as for a real update.
     */
    public final LiveData<UpdateInfo<UserProfile>> getEmptyUpdate(String uid) {
        // Send dummy success info
        return Transformations.map(userProfileDao.getProfileData(uid), data -> UpdateInfo.success(data, UpdateInfo.SuccessProcessStep.SYNCED));
    }

    /**
     * Builds the new row field by field. Each string field takes the update value only when
     * StringUtils.hasChange reports a change, otherwise it keeps the current value. Fields the
     * update cannot change are copied from the current profile: type, rank, counts, deleted flag,
     * registration, title image and tags. The final argument is stamped with the current time. The
     * row is then read back.
     */
    @NonNull
    public final UserProfile updateProfileInDatabase(@NonNull UserProfileUpdate update, UserProfileEntity currentProfile) {
        // -1 marks an unset coordinate
        boolean hasLocation = update.getLat() != -1.0 && update.getLon() != -1.0;
        // The primary language is resolved first, because the additional-languages list below is
        // filtered against it.
        String updateLang = StringUtils.hasChange(currentProfile.getLanguage(), update.getLangIso()) ? update.getLangIso() : currentProfile.getLanguage();
        List<String> additionalLanguages = new ArrayList<>();
        if (update.getAdditionalLanguages() != null) {
            additionalLanguages.addAll(update.getAdditionalLanguages());
            // A supplied list replaces the stored one, minus one occurrence of the primary
            // language. For example, primary "de" with ["en", "de"] gives ["en"]. A null list
            // keeps the current languages.
            additionalLanguages.remove(updateLang);
        } else {
            additionalLanguages.addAll(currentProfile.getAdditionalLanguages());
        }
        List<String> focusCrops = new ArrayList<>();
        // A null focus-crop list keeps the current crops. A non-null list, even an empty one,
        // replaces them.
        if (update.getFocusCrops() != null) {
            focusCrops.addAll(update.getFocusCrops());
        } else {
            focusCrops.addAll(currentProfile.getFocusCrops());
        }

        userProfileDao.upsert(new UserProfileEntity(currentProfile.getUid(),
                StringUtils.hasChange(currentProfile.getName(), update.getName()) ? update.getName() : currentProfile.getName(),
                StringUtils.hasChange(currentProfile.getDescription(), update.getDescription()) ? update.getDescription() : currentProfile.getDescription(),
                update.getUserImage() != null ? update.getUserImage().toString() : currentProfile.getImageUrl(),
                currentProfile.getTitleImageUrl(),
                StringUtils.hasChange(currentProfile.getCountry(), update.getCountryIso()) ? update.getCountryIso() : currentProfile.getCountry(),
                updateLang,
                currentProfile.getType(),
                StringUtils.hasChange(currentProfile.getAppVersion(), update.getVersionCode()) ? update.getVersionCode() : currentProfile.getAppVersion(),
                currentProfile.getDeleted(),
                currentProfile.getRegisteredAt(),
                currentProfile.getRank(),
                currentProfile.getViewCount(),
                currentProfile.getReputation(),
                additionalLanguages,
                currentProfile.getMostRelatedTags(),
                focusCrops,
                StringUtils.hasChange(currentProfile.getAdminArea(), update.getAdminArea()) ? update.getAdminArea() : currentProfile.getAdminArea(),
                hasLocation ? update.getLat() : currentProfile.getLatitude(),
                hasLocation ? update.getLon() : currentProfile.getLongitude(),
                System.currentTimeMillis()));
        return userProfileDao.getProfileDataSync(currentProfile.getUid());
    }

    @Override
    public void rollBackProfileUpdate(@NonNull String currentProfile) {
        // JSON that cannot be parsed results in null, and the rollback is then skipped without any
        // error.
        UserProfileEntity profile = createUserProfileFromJson(currentProfile);
        if (profile != null) {
            userProfileDao.upsert(profile);
        }
    }

    public final void uploadImages(@NonNull UserProfileUpdate update, UserProfileData rollback) {
        // Only runs when the update carries a new image. The previous image URL is passed along to
        // the upload worker, and a profile fetch for the same uid is scheduled afterwards.
        if (update.getUserImage() != null) {
            ProfileImageUploadWorker.uploadUserImage(application, update.uid, update.getUserImage(), rollback.getImageUrl());
            FetchCommunityProfileWorker.schedule(application, update.uid);
        }
    }

    @Nullable
    public final UserProfileEntity createUserProfileFromJson(@NonNull String currentProfileJson) {
        // A fresh Moshi instance and adapter are built on each call. Malformed JSON surfaces as
        // IOException and is turned into null.
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<UserProfileEntity> jsonAdapter = moshi.adapter(UserProfileEntity.class);
        try {
            return jsonAdapter.fromJson(currentProfileJson);
        } catch (IOException e) {
            return null;
        }
    }

    @NonNull
    public final String createUserProfileJson(@NonNull UserProfileData currentRollBack) {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<UserProfileEntity> jsonAdapter = moshi.adapter(UserProfileEntity.class);
        // Only the entity part of UserProfileData is serialized; the rollback JSON is an
        // UserProfileEntity.
        return jsonAdapter.toJson(currentRollBack.getUserProfileEntity());
    }

    /**
     * Cache-backed profile source. The local Room row is emitted with its syncedAt timestamp, the
     * remote profile comes from CommunityApi, and results are written back to Room. The Room
     * LiveData then re-emits the stored row.
     */
    public class ProfileSource extends BackedDataSource<UserProfile, UserProfileResponse> {

        public final String uid;

        private ProfileSource(@NonNull String uid, long expirationTime) {
            super(expirationTime);
            this.uid = uid;
        }

        @Override
        @NonNull
        public LiveData<LocalResource<UserProfile>> loadFromLocal() {
            // Re-emissions that PROFILE_DISTINCT_CALLBACK considers unchanged are dropped, so a
            // re-upsert of identical data does not notify observers again.
            LiveData<UserProfileData> userProfileDataLiveData = PROFILE_DISTINCT_CALLBACK.distinct(userProfileDao.getProfileData(uid));
            return Transformations.map(userProfileDataLiveData, (data) -> {
                if (data != null) {
                    // syncedAt is passed along with the data, as the timestamp the base class
                    // receives for this local result.
                    return LocalResource.success(data, data.getSyncedAt());
                } else {
                    return LocalResource.empty();
                }
            });
        }

        @Override
        @NonNull
        public LiveData<NetworkBoundResource<UserProfileResponse>> fetch() {
            return communityApi.getProfile(uid);
        }

        @Override
        public void onResult(UserProfileResponse result) {
            // upsertProfileSync is a worker-thread method, so it is moved to the disk executor. A
            // null result deletes the local row, and the local query then emits empty.
            appExecutors.diskIO().execute(() -> upsertProfileSync(uid, result));
        }
    }
}
