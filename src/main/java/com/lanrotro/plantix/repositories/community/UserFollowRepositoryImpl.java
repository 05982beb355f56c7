/*
 * Keeps a local Room cache of follow relationships between community users in step with a remote
 * community API. Single follow lookups read the DAO directly as LiveData. Follower and following
 * counts come from two BackedDataSource subclasses that read cached rows, fetch key lists from
 * CommunityApi and write fetched lists back through the DAO on the disk executor; the repository
 * then maps each list resource to its size. Follow and unfollow first change the local row on the
 * disk executor and only then schedule a FollowCommunityUserWorker with the same target and flag.
 */
package com.lanrotro.plantix.repositories.community;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanrotro.plantix.data.common.BackedDataSource;
import com.lanrotro.plantix.data.database.room.daos.UserFollowDao;
import com.lanrotro.plantix.data.database.room.entities.UserFollowEntity;
import com.lanrotro.plantix.data.firebase.CommunityApi;
import com.lanrotro.plantix.data.repositories.worker.FollowCommunityUserWorker;
import com.lanrotro.plantix.data.util.EntityDistinctUtil;
import com.lanrotro.plantix.domain.common.AppExecutors;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.domain.community.UserFollow;
import com.lanrotro.plantix.domain.community.UserFollowRepository;
import com.lanrotro.plantix.domain.settings.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserFollowRepositoryImpl implements UserFollowRepository {
    /**
     * Compares entities only by getId(), so two rows with the same id count as equal even when
     * other fields such as syncedAt differ; it wraps both the single-row and the list DAO queries
     * below.
     */
    public static final EntityDistinctUtil.Callback<UserFollowEntity> FOLLOWER_DISTINCT_CALLBACK = new EntityDistinctUtil.Callback<UserFollowEntity>() {
        @Override
        public boolean areContentsTheSame(@NonNull UserFollowEntity oldEntity, @NonNull UserFollowEntity newEntity) {
            return oldEntity.getId() == newEntity.getId();
        }
    };
    public final Context application;
    public final AppExecutors appExecutors;
    public final AppSettings appSettings;
    public final UserFollowDao userFollowDao;
    public final CommunityApi communityApi;

    public UserFollowRepositoryImpl(@NonNull Application application, @NonNull AppExecutors appExecutors, @NonNull AppSettings appSettings,
                                    @NonNull UserFollowDao userFollowDao, @NonNull CommunityApi communityApi) {
        this.application = application;
        this.appExecutors = appExecutors;
        this.appSettings = appSettings;
        this.userFollowDao = userFollowDao;
        this.communityApi = communityApi;
    }


    @Override
    public LiveData<UserFollow> getUserFollow(@NonNull String userId, @NonNull String otherUserId) {
        // Asking whether a user follows themself never touches the database and always yields a
        // fixed not-following value.
        if (userId.equals(otherUserId)) {
            // You don't follow yourself
            return new MutableLiveData<>(createEmpty(userId, otherUserId, false));
        } else {
            // The identity mapping only exposes the distinct-filtered entity LiveData under the
            // UserFollow type.
            return Transformations.map(
                    FOLLOWER_DISTINCT_CALLBACK.distinct(userFollowDao.getUserFollowFor(userId, otherUserId)),
                    userFollowEntity -> userFollowEntity
            );
        }
    }

    @Override
    public LiveData<NetworkBoundResource<Integer>> getFollowerCountOf(@NonNull String user) {
        // Each call builds a new FollowerSource, so every caller gets its own local load and
        // network fetch. switchMap replaces the inner LiveData on each emission with one holding
        // the same state; for SUCCESS the payload becomes the list size, e.g. three follower keys
        // give 3.
        return Transformations.switchMap(new FollowerSource(user), resource -> {
            if (resource == null) {
                // Returning null from switchMap leaves the result with no inner source for this
                // emission.
                return null;
            }
            switch (resource.getState()) {
                case LOADING:
                    return new MutableLiveData<>(NetworkBoundResource.loading());
                case ERROR:
                    return new MutableLiveData<>(NetworkBoundResource.error(resource.getThrowable()));
                case EMPTY:
                    return new MutableLiveData<>(NetworkBoundResource.empty());
                case SUCCESS:
                    return new MutableLiveData<>(NetworkBoundResource.success(resource.getData().size()));
                default:
                    // Reached only if the resource state enum gains a value not handled above.
                    throw new IllegalStateException("Unknown resource state: " + resource.getState());
            }
        });
    }

    @Override
    public LiveData<NetworkBoundResource<Integer>> getFollowingCountOf(@NonNull String user) {
        // Same mapping as getFollowerCountOf, but over FollowingSource, so the count is the number
        // of users this user follows.
        return Transformations.switchMap(new FollowingSource(user), resource -> {
            if (resource == null) {
                return null;
            }
            switch (resource.getState()) {
                case LOADING:
                    return new MutableLiveData<>(NetworkBoundResource.loading());
                case ERROR:
                    return new MutableLiveData<>(NetworkBoundResource.error(resource.getThrowable()));
                case EMPTY:
                    return new MutableLiveData<>(NetworkBoundResource.empty());
                case SUCCESS:
                    return new MutableLiveData<>(NetworkBoundResource.success(resource.getData().size()));
                default:
                    throw new IllegalStateException("Unknown resource state: " + resource.getState());
            }
        });
    }


    @Override
    public void follow(@NonNull String otherUser) {
        updateFollowState(otherUser, true);
    }

    @Override
    public void unfollow(@NonNull String otherUser) {
        updateFollowState(otherUser, false);
    }


    @Override
    public void deleteAllForUser(String userId) {
        // Queued on the disk executor, so the method returns before the rows are removed.
        appExecutors.diskIO().execute(() -> userFollowDao.deleteAllEntriesForUser(userId));
    }

    public final void updateFollowState(@NonNull String otherUser, boolean isFollowed) {
        // Both steps share one disk-executor task, so the local row is written or removed before
        // the worker is scheduled. The acting user is always the one stored in AppSettings.
        appExecutors.diskIO().execute(() -> {
            updateFollowStateSync(appSettings.getUserId(), otherUser, isFollowed);
            FollowCommunityUserWorker.schedule(application, otherUser, isFollowed);
        });
    }

    @Override
    public void updateFollowStateSync(@NonNull String userId, @NonNull String otherUser, boolean isFollowed) {
        if (isFollowed) {
            userFollowDao.insert(new UserFollowEntity(userId, otherUser, System.currentTimeMillis()));
        } else {
            userFollowDao.delete(userId, otherUser);
        }
    }


    public final UserFollow createEmpty(@NonNull String userId, @NonNull String otherUserId, boolean isFollowed) {
        // Used for the self-follow case, where no database row exists to supply the value.
        return new UserFollow() {
            @Override
            public boolean isFollowing() {
                return isFollowed;
            }
        };
    }

    /**
     * Serves the keys of users who follow userId. Its constructor is private, so only the
     * repository's count methods create it.
     */
    public class FollowerSource extends BackedDataSource<List<String>, List<String>> {
        public final String userId;

        private FollowerSource(@NonNull String userId) {
            this.userId = userId;
        }

        @Override
        public @NonNull LiveData<LocalResource<List<String>>> loadFromLocal() {
            return Transformations.map(
                    FOLLOWER_DISTINCT_CALLBACK.distinctList(userFollowDao.getFollowersOf(userId)),
                    entries -> {
                        // No cached rows, or a null emission, is reported as EMPTY, which
                        // getFollowerCountOf passes on as empty rather than a count of 0.
                        if (entries == null || entries.isEmpty()) {
                            return LocalResource.empty();
                        } else {
                            List<String> followerKeys = new ArrayList<>(entries.size());
                            // Starts at now and keeps the smallest syncedAt seen, so the oldest
                            // row sets the list's sync time; rows synced at 100 and 250 report
                            // 100.
                            long syncedAt = System.currentTimeMillis();
                            for (UserFollowEntity entry : entries) {
                                followerKeys.add(entry.getFollower());
                                if (entry.getSyncedAt() < syncedAt) {
                                    syncedAt = entry.getSyncedAt();
                                }
                            }
                            return LocalResource.success(followerKeys, syncedAt);
                        }
                    }
            );
        }

        @Override
        public @NonNull LiveData<NetworkBoundResource<List<String>>> fetch() {
            return communityApi.getFollowerKeysOf(userId);
        }

        @Override
        public void onResult(List<String> followerKeys) {
            appExecutors.diskIO().execute(() -> {
                // A null network result is written as an empty list instead of being skipped.
                if (followerKeys != null) {
                    userFollowDao.upsertFollowersOfUser(userId, followerKeys);
                } else {
                    userFollowDao.upsertFollowersOfUser(userId, Collections.emptyList());
                }
            });
        }
    }

    /**
     * Mirrors FollowerSource but serves the keys of users that userId follows.
     */
    public class FollowingSource extends BackedDataSource<List<String>, List<String>> {
        public final String userId;

        private FollowingSource(@NonNull String userId) {
            this.userId = userId;
        }

        @Override
        public @NonNull LiveData<LocalResource<List<String>>> loadFromLocal() {
            return Transformations.map(
                    FOLLOWER_DISTINCT_CALLBACK.distinctList(userFollowDao.getUsersThisUserIsFollowing(userId)),
                    entries -> {
                        if (entries == null || entries.isEmpty()) {
                            return LocalResource.empty();
                        } else {
                            List<String> followingKeys = new ArrayList<>(entries.size());
                            long syncedAt = System.currentTimeMillis();
                            for (UserFollowEntity entry : entries) {
                                // Collects the followed side of each row, where FollowerSource
                                // collects the follower side.
                                followingKeys.add(entry.getFollowed());
                                if (entry.getSyncedAt() < syncedAt) {
                                    syncedAt = entry.getSyncedAt();
                                }
                            }
                            return LocalResource.success(followingKeys, syncedAt);
                        }
                    }
            );
        }

        @Override
        public @NonNull LiveData<NetworkBoundResource<List<String>>> fetch() {
            return communityApi.getFollowingKeysOf(userId);
        }

        @Override
        public void onResult(List<String> followingKeys) {
            appExecutors.diskIO().execute(() -> {
                // A null network result is written as an empty list, the same as in
                // FollowerSource.
                if (followingKeys != null) {
                    userFollowDao.upsertUsersTheUserIsFollowing(userId, followingKeys);
                } else {
                    userFollowDao.upsertUsersTheUserIsFollowing(userId, Collections.emptyList());
                }
            });
        }
    }
}
