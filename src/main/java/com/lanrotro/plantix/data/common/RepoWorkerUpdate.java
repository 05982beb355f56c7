package com.lanrotro.plantix.data.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.lanrotro.plantix.domain.common.UpdateInfo;

import java.util.concurrent.Executor;

/**
 * An update written to the database at once and sent to the server by a worker: the rollback is
 * read first, then the database is updated and the result reported (step DATABASE); the worker
 * gets the rollback, the provisional value and the API update. With trackSync the worker's end is
 * reported too (SYNCED on success, an error otherwise).
 *
 * @param <T> the updated value
 * @param <R> what a failed update rolls back to
 */
public abstract class RepoWorkerUpdate<T, R> {

    public final boolean trackSync;
    public final Executor diskIO;
    public final Executor mainThread;

    public RepoWorkerUpdate(boolean trackSync, @NonNull Executor diskIO, @NonNull Executor mainThread) {
        this.trackSync = trackSync;
        this.diskIO = diskIO;
        this.mainThread = mainThread;
    }

    @Nullable
    public abstract R getRollback();

    @NonNull
    public abstract T updateDatabase();

    public abstract String getApiUpdate();

    public abstract LiveData<WorkInfo> startWorker(@NonNull WorkManager workManager, @Nullable R rollback, @NonNull T provisionalValue, @NonNull String apiUpdate);

    public LiveData<UpdateInfo<T>> execute(@NonNull Context context) {
        MutableLiveData<UpdateInfo<T>> result = new MutableLiveData<>();
        diskIO.execute(() -> {
            try {
                R rollback = getRollback();
                T value = updateDatabase();
                String apiUpdate = getApiUpdate();
                result.postValue(UpdateInfo.success(value, UpdateInfo.SuccessProcessStep.DATABASE));
                mainThread.execute(() -> {
                    LiveData<WorkInfo> workInfo = startWorker(WorkManager.getInstance(context), rollback, value, apiUpdate);
                    if (trackSync && workInfo != null) {
                        workInfo.observeForever(new Observer<WorkInfo>() {
                            @Override
                            public void onChanged(WorkInfo info) {
                                if (info == null || !info.getState().isFinished()) return;
                                workInfo.removeObserver(this);
                                if (info.getState() == WorkInfo.State.SUCCEEDED) {
                                    result.setValue(UpdateInfo.success(value, UpdateInfo.SuccessProcessStep.SYNCED));
                                } else {
                                    result.setValue(UpdateInfo.error(new IllegalStateException("Update failed: " + info.getState())));
                                }
                            }
                        });
                    }
                });
            } catch (RuntimeException e) {
                result.postValue(UpdateInfo.error(e));
            }
        });
        return result;
    }
}
