/*
 * Wraps callback-style work in a Tasks-API task: subclasses start the work in run and later finish
 * it through setResult or setException, which complete the shared TaskCompletionSource.
 */
package com.lanrotro.plantix.taskapi;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class AbstractAsynchronousTask<RESULT> {
    public TaskCompletionSource<RESULT> source;
    public Task<RESULT> task;

    public AbstractAsynchronousTask() {
        source = new TaskCompletionSource<>();
    }

    public abstract void run() throws Exception;

    public final synchronized Task<RESULT> execute(){
        // run is invoked only on the first execute. An exception thrown from run fails the task,
        // and later calls return the cached task.
        if(task == null) {
            try {
                run();
            } catch (Exception e) {
                source.setException(e);
            }
            task = source.getTask();
        }
        return task;
    }

    public final void setException(Exception e){
        source.setException(e);
    }

    public final void setResult(RESULT result){
        source.setResult(result);
    }
}
