// Stand-in for Cloud Storage for Firebase's StorageTask (com.google.firebase:firebase-storage, not served
// here): a gms Task that can be cancelled, backed by a TaskCompletionSource.
package com.google.firebase.storage;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

/**
 * Unlike Firebase's StorageTask, this class declares no pause() or resume(), and cancel() only
 * marks the backing task cancelled through its token; work already running on the storage's worker
 * thread is not interrupted, and an upload only checks for cancellation between reading the bytes
 * and storing them.
 */
public abstract class StorageTask<R> extends Task<R> {
    private final CancellationTokenSource cancellation = new CancellationTokenSource();
    private final TaskCompletionSource<R> source = new TaskCompletionSource<>(cancellation.getToken());
    private final Task<R> task = source.getTask();

    void succeed(R result) {
        source.trySetResult(result);
    }

    void fail(Exception e) {
        source.trySetException(e);
    }

    /** Cancels the task if it has not completed; true if it was cancelled. */
    public boolean cancel() {
        if (task.isComplete()) {
            return false;
        }
        cancellation.cancel();
        return task.isCanceled();
    }

    @Override
    public boolean isComplete() {
        return task.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task.isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return task.isCanceled();
    }

    @Override
    public R getResult() {
        return task.getResult();
    }

    @Override
    public <X extends Throwable> R getResult(@NonNull Class<X> exceptionType) throws X {
        return task.getResult(exceptionType);
    }

    @Nullable
    @Override
    public Exception getException() {
        return task.getException();
    }

    @NonNull
    @Override
    public StorageTask<R> addOnSuccessListener(@NonNull OnSuccessListener<? super R> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super R> listener) {
        task.addOnSuccessListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super R> listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnFailureListener(@NonNull OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnCompleteListener(@NonNull OnCompleteListener<R> listener) {
        task.addOnCompleteListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnCompleteListener(@NonNull Activity activity, @NonNull OnCompleteListener<R> listener) {
        task.addOnCompleteListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<R> listener) {
        task.addOnCompleteListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnCanceledListener(@NonNull OnCanceledListener listener) {
        task.addOnCanceledListener(listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnCanceledListener(@NonNull Activity activity, @NonNull OnCanceledListener listener) {
        task.addOnCanceledListener(activity, listener);
        return this;
    }

    @NonNull
    @Override
    public StorageTask<R> addOnCanceledListener(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        task.addOnCanceledListener(executor, listener);
        return this;
    }

    @NonNull
    @Override
    public <C> Task<C> continueWith(@NonNull Continuation<R, C> continuation) {
        return task.continueWith(continuation);
    }

    @NonNull
    @Override
    public <C> Task<C> continueWith(@NonNull Executor executor, @NonNull Continuation<R, C> continuation) {
        return task.continueWith(executor, continuation);
    }

    @NonNull
    @Override
    public <C> Task<C> continueWithTask(@NonNull Continuation<R, Task<C>> continuation) {
        return task.continueWithTask(continuation);
    }

    @NonNull
    @Override
    public <C> Task<C> continueWithTask(@NonNull Executor executor, @NonNull Continuation<R, Task<C>> continuation) {
        return task.continueWithTask(executor, continuation);
    }

    @NonNull
    @Override
    public <C> Task<C> onSuccessTask(@NonNull SuccessContinuation<R, C> continuation) {
        return task.onSuccessTask(continuation);
    }

    @NonNull
    @Override
    public <C> Task<C> onSuccessTask(@NonNull Executor executor, @NonNull SuccessContinuation<R, C> continuation) {
        return task.onSuccessTask(executor, continuation);
    }
}
