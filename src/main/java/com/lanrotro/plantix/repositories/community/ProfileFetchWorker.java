/*
 * Prefetches one user's profile in the background: the user id comes from the work input and goes
 * to the profile repository, while missing input is reported through the injected exception
 * handler.
 */
package com.lanrotro.plantix.repositories.community;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.domain.UserProfileRepository;

public class ProfileFetchWorker extends Worker {
    public final UserProfileRepository userProfileRepository;
    public final CaughtExceptionHandler exceptionHandler;

    /**
     * Its extra constructor arguments mean WorkManager's default factory cannot build it; a
     * factory that supplies them is needed.
     */
    public ProfileFetchWorker(@NonNull Context context, @NonNull WorkerParameters workerParams, UserProfileRepository userProfileRepository, CaughtExceptionHandler exceptionHandler) {
        super(context, workerParams);
        this.userProfileRepository = userProfileRepository;
        this.exceptionHandler = exceptionHandler;
    }

    @NonNull
    @Override
    public Result doWork() {
        String userId = getInputData().getString("user_id");
        if (userId == null || userId.isEmpty()) {
            exceptionHandler.report(new IllegalArgumentException("No user found in input data! Can't fetch profile."));
            return Result.failure();
        }
        ((UserProfileRepositoryImpl) userProfileRepository).preFetchProfile(userId);
        return Result.success();
    }
}
