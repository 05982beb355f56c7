/*
 * Runs a subclass's synchronous run off the main thread and exposes its outcome as a Tasks-API
 * task. executeOn either posts executeCall to the given executor or, with a null executor, calls
 * call on the current thread. Either way, the return value or exception completes the source.
 */
package com.lanrotro.plantix.taskapi;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class AbstractCallableTask<RESULT> implements Callable<RESULT> {
    public TaskCompletionSource<RESULT> source;
    public Executor executor;
    public Task<RESULT> task;

    public AbstractCallableTask() {
        source = new TaskCompletionSource<>();
    }

    public abstract RESULT run() throws Exception;

    @Override
    public final RESULT call() throws Exception {
        if(Looper.myLooper() == Looper.getMainLooper()){
            throw new IllegalArgumentException("A task was executed on the main thread, which may not be executed there!");
        }
        return run();
    }

    public final void executeCall(){
        try {
            source.setResult(call());
        } catch (Exception e) {
            source.setException(e);
        }
    }

    public final Task<RESULT> executeOn(Executor executor){
        this.executor = executor;
        synchronized (this) {
            if(task == null) {
                // Only the first call runs the work. With a null executor on the main thread, call
                // throws and the task fails with IllegalArgumentException instead of the exception
                // escaping.
                if(this.executor != null){
                    this.executor.execute(this::executeCall);
                } else {
                    try {
                        source.setResult(call());
                    } catch (Exception e) {
                        source.setException(e);
                    }
                }
                task = source.getTask();
            }
            return task;
        }
    }
}
