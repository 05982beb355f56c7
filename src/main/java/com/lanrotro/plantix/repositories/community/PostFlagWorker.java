/*
 * Flags a community post as a background job. The post key and a numeric flag reason come from the
 * work input, and the current user's id comes from the user repository singleton. The flag is sent
 * through the community API cast to FirebaseBackend. The worker blocks on the returned task and
 * turns the outcome into a WorkManager result: retry after an IOException, failure after reporting
 * any other error, and success otherwise.
 */
package com.lanrotro.plantix.repositories.community;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.community.api.FirebaseBackend;

import java.io.IOException;

public class PostFlagWorker extends Worker {

    public PostFlagWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String postKey = data.getString("post_key");
        // A missing reason reads as 0.
        int flagReason = data.getInt("flag_reason", 0);
        // Without a key nothing can be flagged, and retrying the same input cannot help, so the
        // job fails for good.
        if (postKey == null || postKey.isEmpty()) {
            CaughtExceptionHandlerImpl.printAndReport(new IllegalArgumentException("No post-key found in input data! Can't flag post."));
            return Result.failure();
        }

        UserRepositoryImpl userRepository = UserRepositoryImpl.getInstance();
        String userId = userRepository.getUserId();
        try {
            FirebaseBackend api = (FirebaseBackend) InjectorUtils.getCommunityApi();
            Task<Void> task = api.flagPost(postKey, userId, flagReason);
            // Blocks this worker's background thread until the task completes.
            Tasks.await(task);
            if (task.isSuccessful()) {
                return Result.success();
            } else {
                Exception e = task.getException();
                if (e != null) {
                    // Rethrowing sends the task's own error into the catch blocks below, so one
                    // place decides between retry and failure.
                    throw e;
                } else {
                    throw new IllegalStateException("Flagging of post failed without known reason.");
                }
            }
        } catch (IOException e) {
            Budgie.w("Could not flag post due to IOException: " + e.getMessage());
            return Result.retry();
        } catch (Exception e) {
            CaughtExceptionHandlerImpl.printAndReport(e);
            return Result.failure();
        }
    }
}
