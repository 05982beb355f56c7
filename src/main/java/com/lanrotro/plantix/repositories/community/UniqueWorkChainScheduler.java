package com.lanrotro.plantix.repositories.community;

import androidx.lifecycle.LiveData;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.ListenableFuture;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * This scheduler is a hack to synchronize the scheduling of similar worker for the same value.
 *
 * Calling this method will add your work request to the successor queue. This means that this
 * request runs right after a previous scheduled request that did not fail or cancel or ends
 * right away if there are no previous or only failing requests.
 */
public final class UniqueWorkChainScheduler {

    /**
     * One thread runs every check-and-enqueue in call order, so two calls for the same name never
     * both read the old state before enqueuing.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public static LiveData<WorkInfo> enqueueUniqueWork(final String uniqueWorkName, final OneTimeWorkRequest workRequest) {
        PlantixAuth.notEmpty(uniqueWorkName, "String must not be empty!");
        PlantixAuth.nonNull(workRequest, "Object required to be non null!");
        executor.execute(() -> {
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(App.get());
            ListenableFuture<List<WorkInfo>> workInfosFuture = workManager.getWorkInfosForUniqueWork(uniqueWorkName);
            ExistingWorkPolicy existingWorkPolicy;
            try {
                List<WorkInfo> workInfos = workInfosFuture.get();
                // if there ain't any work happen yet,
                // or if a work fails, get cancelled, the event is going to be missed
                // or if work succeeded or is still running we wanna append the new work
                if (hasPreviousNotSucceedWork(workInfos)) {
                    // Appending to a chain with a cancelled or failed entry would end the new
                    // request at once, so the old chain is replaced.
                    existingWorkPolicy = ExistingWorkPolicy.REPLACE;
                } else {
                    existingWorkPolicy = ExistingWorkPolicy.APPEND;
                }
            } catch (InterruptedException | ExecutionException e) {
                CaughtExceptionHandlerImpl.printAndReport(e);
                // If the state can't be read, appending is the fallback.
                existingWorkPolicy = ExistingWorkPolicy.APPEND;
            }
            workManager.enqueueUniqueWork(uniqueWorkName, existingWorkPolicy, workRequest);
        });
        // The request is enqueued asynchronously, so this LiveData may report nothing until the
        // executor has run.
        return WorkManagerImpl.getInstance(App.get()).getWorkInfoByIdLiveData(workRequest.getId());
    }

    /**
     * Returns true if the work did either fail or was canceled (=workChainWasInterrupted).
     */
    public static boolean hasPreviousNotSucceedWork(List<WorkInfo> workInfos) {
        // Returns true if any entry is CANCELLED or FAILED, even if later entries succeeded. An
        // empty list gives false.
        boolean hasPrevious = false;
        for (WorkInfo workInfo : workInfos) {
            if (workInfo.getState().equals(WorkInfo.State.CANCELLED) ||
                    workInfo.getState().equals(WorkInfo.State.FAILED)) {
                hasPrevious = true;
            }
        }
        return hasPrevious;
    }
}
