package com.lanrotro.plantix.data.firebase.taskApi;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.lanrotro.plantix.data.tasks.TaskException;

@Deprecated
public abstract class AbstractAsynchronousTask<RESULT> {

    private final TaskCompletionSource<RESULT> source = new TaskCompletionSource<>();

    private Task<RESULT> task;

    /**
     * Executes the calculation if necessary and
     * @return an awaitable task with the result.
     */
    public final synchronized Task<RESULT> execute() {
        if (task == null) {
            executeCall();
            task = source.getTask();
        }
        return task;
    }

    private void executeCall() {
        try {
            // A synchronous exception from run() fails the task instead of escaping to the caller.
            run();
        } catch (Exception ex) {
            source.trySetException(ex);
        }
    }

    public abstract void run() throws Exception;

    /**
     * Completes the task with a result set by the derived task class.
     * @param result the result of the task.
     */
    public final void setResult(RESULT result) {
        // Throws if the task is already completed, so subclasses must guard repeated results
        // themselves.
        source.setResult(result);
    }

    /**
     * Completes the task with an exception.
     * @param ex the exception the task fails with.
     */
    public final void setException(final Exception ex) {
        // A second completion is ignored, so late errors after a result are dropped.
        source.trySetException(ex);
    }

    /**
     * Emits a throwable into the task that is not an exception.
     * It will be packed into a TaskException.
     *
     * @param e throwable to emit
     */
    @Deprecated
    public final void setThrowable(final Throwable e) {
        setException(new TaskException(e));
    }
}
