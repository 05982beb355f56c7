/*
 * Syncs a follow or unfollow between two users with the community backend. scheduleFor packs both
 * ids and the wanted state into a network-constrained one-time request and enqueues it as unique
 * work named after the pair, so requests for one pair form a chain. doWork reads that input and
 * waits for the backend update. It retries on an IOException; on other errors it reports and
 * stores the opposite follow state locally.
 */
package com.lanrotro.plantix.repositories.community;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.UserFollowRepository;
import com.lanrotro.plantix.repositories.community.api.CommunityApi;
import com.lanrotro.plantix.repositories.community.api.FirebaseBackend;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class UserFollowUpdateWorker extends Worker {

    /**
     * Keys carry the class name as a prefix, e.g.
     * "com.lanrotro.plantix.repositories.community.UserFollowUpdateWorker.followerId".
     */
    public static final String DATA_FOLLOWER_ID = UserFollowUpdateWorker.class.getName() + ".followerId";
    public static final String DATA_FOLLOWED_ID = UserFollowUpdateWorker.class.getName() + ".followedId";
    public static final String DATA_SHOULD_FOLLOW = UserFollowUpdateWorker.class.getName() + ".shouldFollow";

    /**
     * doWork casts the repository to UserFollowRepositoryImpl and the API to FirebaseBackend, so
     * these fields must hold those concrete types.
     */
    public final UserFollowRepository userFollowRepository;
    public final CommunityApi communityApi;
    public final CaughtExceptionHandler exceptionHandler;

    public UserFollowUpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, UserFollowRepository userFollowRepository, CommunityApi communityApi, CaughtExceptionHandler exceptionHandler) {
        super(context, workerParams);
        this.userFollowRepository = userFollowRepository;
        this.communityApi = communityApi;
        this.exceptionHandler = exceptionHandler;
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        String followerId = input.getString(DATA_FOLLOWER_ID);
        String followedId = input.getString(DATA_FOLLOWED_ID);
        // A request without the flag counts as a follow.
        boolean shouldFollow = input.getBoolean(DATA_SHOULD_FOLLOW, true);

        // Missing ids fail at once without retry, since the same input can never succeed.
        if (followerId == null) {
            exceptionHandler.report(new IllegalArgumentException("No followerId found in input data!"));
            return Result.failure();
        }
        if (followedId == null) {
            exceptionHandler.report(new IllegalArgumentException("No followedId found in input data!"));
            return Result.failure();
        }
        try {
            Task<Void> task = ((FirebaseBackend) communityApi).updateFollowState(followerId, followedId, shouldFollow);
            // Blocks until the backend task finishes; a failed task makes Tasks.await throw
            // ExecutionException, handled below.
            Tasks.await(task);
            if (task.isSuccessful()) {
                return new Result.Success();
            } else {
                Exception e = task.getException();
                if (e instanceof IOException) {
                    return new Result.Retry();
                } else {
                    // On a final failure the local repository gets the opposite of the requested
                    // state, e.g. a failed follow (shouldFollow true) stores false for this pair.
                    exceptionHandler.report(e);
                    ((UserFollowRepositoryImpl) userFollowRepository).updateFollowStateSync(followerId, followedId, !shouldFollow);
                    return new Result.Failure();
                }
            }
        } catch (ExecutionException | InterruptedException e) {
            // ExecutionException wraps the task's own error, so its cause separates a network
            // problem from a final one.
            if (e.getCause() instanceof IOException) {
                return new Result.Retry();
            }
            // Other errors while waiting are also final and get the same local state change.
            exceptionHandler.report(e);
            ((UserFollowRepositoryImpl) userFollowRepository).updateFollowStateSync(followerId, followedId, !shouldFollow);
            return new Result.Failure();
        }
    }

    public static LiveData<WorkInfo> scheduleFor(String followerId, String followedId, boolean shouldFollow) {
        // CONNECTED keeps WorkManager from starting the request, including retries, until a
        // network connection exists.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        Data data = new Data.Builder()
                .putString(DATA_FOLLOWER_ID, followerId)
                .putString(DATA_FOLLOWED_ID, followedId)
                .putBoolean(DATA_SHOULD_FOLLOW, shouldFollow)
                .build();
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(UserFollowUpdateWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .addTag("community_follow_worker")
                .build();
        // For follower "a" and followed "b" the name is "UserFollowUpdateWorker.a.b"; the
        // scheduler appends to that chain, or replaces it after a failed or cancelled request, and
        // the LiveData tracks this request by id.
        return UniqueWorkChainScheduler.enqueueUniqueWork("UserFollowUpdateWorker." + followerId + "." + followedId, workRequest);
    }
}
