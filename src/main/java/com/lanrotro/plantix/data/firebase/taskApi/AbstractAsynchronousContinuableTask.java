package com.lanrotro.plantix.data.firebase.taskApi;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

@Deprecated
public abstract class AbstractAsynchronousContinuableTask<PREV_RESULT, RESULT> extends AbstractAsynchronousTask<RESULT>  implements Continuation<PREV_RESULT, Task<RESULT>>
{
	protected PREV_RESULT previousResult;

	public AbstractAsynchronousContinuableTask()
	{
	}

	/**
	 * Initializes the task with a previous result. It will be used as the
	 * basis for a continueWithTask() call.
	 * @param previousResult result from a previous task.
	 */
	public AbstractAsynchronousContinuableTask(PREV_RESULT previousResult)
	{
		this.previousResult = previousResult;
	}

	/**
	 * Takes the preceding task's result as input. getResult() throws if that task failed, which
	 * fails the continuation. Later calls return the first task, because execute() runs only once.
	 */
	@Override
	public final Task<RESULT> then(@NonNull Task<PREV_RESULT> task)
	{
		previousResult = task.getResult();
		return execute();
	}

	@Override
	public final void run() throws Exception
	{
		// Before then() this is the value given to the constructor, or null.
		run(previousResult);
	}

	/**
	 * Starts the work of the task. Extending classes must eventually call
	 * {@link #setResult(Object)} or {@link #setException(Exception)}.
	 * @param previousResult the result from the previous task
	 * @throws Exception an exception can be thrown to propagate the error
	 */
	public abstract void run(PREV_RESULT previousResult) throws Exception;
}
