/*
 * Completes a task with a snapshot of one database reference, chained after a task that yields
 * that reference. run schedules a timeout on its own single-thread executor and then adds a value
 * listener. A non-null value ends the task at once, while a null value fails it, delivers it or is
 * ignored until the timeout, depending on flags set before run. Each finishing path removes the
 * listener, cancels the timeout and shuts the executor down. The stopped and resultDelivered flags
 * keep a late callback or timeout from completing the task again.
 */
package com.lanrotro.plantix.data.firebase.loading;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.data.firebase.taskApi.AbstractAsynchronousContinuableTask;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Waiting until the referenced variable changes in Firebase Database.
 */
public class WaitingForValueTask extends AbstractAsynchronousContinuableTask<DatabaseReference, DataSnapshot> implements ValueEventListener
{

	/**
	 * Defaults to 60000 ms. setTimeout must be called before run, because run schedules with
	 * whatever value is current.
	 */
	private long                    timeout           = TimeUnit.SECONDS.toMillis(60);
	private boolean                 waitIfNotExists;
	private DataSnapshot            receivedSnapshot;
	private boolean                 stopped;
	private ScheduledFuture<?>      timeOutFuture;
	private final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
	private boolean                 waitForFreshResult = false;
	/**
	 * Counts every callback, null or not, so handleTimeout can tell a server that answered null
	 * from one that never answered.
	 */
	private int                     dataChangedCount;
	private boolean                 resultDelivered;
	private boolean                 failIfNotExists    = true;

	public WaitingForValueTask()
	{
	}

	public WaitingForValueTask(@NonNull final DatabaseReference reference)
	{
		super(reference);
	}

	@NonNull
	public WaitingForValueTask setTimeout(final long timeout)
	{
		this.timeout = timeout;
		return this;
	}

	@NonNull
	public WaitingForValueTask setFailIfNotExists(final boolean failIfNotExists)
	{
		this.failIfNotExists = failIfNotExists;
		return this;
	}

	/**
	 * If a null value is received, this task will wait some time for fresh non null data. Otherwise the task
	 * will directly emit.
	 */
	@NonNull
	public WaitingForValueTask setWaitIfNotExists(final boolean waitIfNotExists)
	{
		this.waitIfNotExists = waitIfNotExists;
		return this;
	}

	@NonNull
	public WaitingForValueTask setWaitForFreshResult(final boolean waitForFreshResult)
	{
		// currently not supported, the flag is ignored
		return this;
	}

	@Override
	public void run(DatabaseReference databaseReference) throws Exception
	{
		timeOutFuture = executorService.schedule(
				this::handleTimeout,
				timeout,
				TimeUnit.MILLISECONDS
		);
		databaseReference.addValueEventListener(this);
	}

	@Override
	public void onDataChange(@NonNull final DataSnapshot dataSnapshot)
	{
		dataChangedCount++;

		if(dataSnapshot.getValue() != null)
		{
			if(waitForFreshResult && dataChangedCount < 2)
			{
				// do not emit because it is data that was already there! -> keep on listening!
				receivedSnapshot = dataSnapshot;
			}
			else
			{
				stopListening();
				stopTimeOut();
				dispenseResult(dataSnapshot);
			}
		}
		else
		{
			// Clearing the stash means a later timeout will not deliver an older non-null
			// snapshot.
			receivedSnapshot = null;
			if(waitIfNotExists)
			{
				// With waitIfNotExists the listener stays active, so only a later non-null value
				// or the timeout ends the task.
				Timber.d("Server returned null, but will wait for " + previousResult.toString() + " to return fresh result.");
			}
			else if(failIfNotExists)
			{
				stopListening();
				stopTimeOut();
				setException(new NullValueException());
			}
			else
			{
				stopListening();
				stopTimeOut();
				dispenseResult(dataSnapshot);
			}
		}
	}

	@Override
	public void onCancelled(@NonNull final DatabaseError databaseError)
	{
		stopListening();
		stopTimeOut();
		setException(databaseError.toException());
	}

	private void dispenseResult(final DataSnapshot dataSnapshot)
	{
		// Guards setResult, which, unlike setException, would throw if the completion source were
		// already complete.
		if(!resultDelivered)
		{
			resultDelivered = true;
			setResult(dataSnapshot);
		}
	}

	private void stopListening()
	{
		if(!stopped)
		{
			stopped = true;
			previousResult.removeEventListener(this);
		}
	}

	private void stopTimeOut()
	{
		if(timeOutFuture != null)
		{
			timeOutFuture.cancel(false);
			timeOutFuture = null;
		}
		executorService.shutdown();
	}

	private void handleTimeout()
	{
		// Checked off the main thread first to avoid posting when the task has already ended, and
		// checked again after posting because a callback may finish it in between.
		if(!stopped && !resultDelivered)
		{
			// finish on the main thread, where the database callbacks arrive
			WaitingForValueTask context = WaitingForValueTask.this;
			new Handler(Looper.getMainLooper()).post(
					() ->
					{
						if(!context.stopped)
						{
							stopListening();
							stopTimeOut();
							if(!resultDelivered)
							{
								if(receivedSnapshot != null && receivedSnapshot.getValue() != null)
								{
									Timber.i("Found dataSnapshot that is not yet delivered!");
									dispenseResult(receivedSnapshot);
								}
								else if(dataChangedCount > 0)
								{
									// Callbacks arrived but left no usable snapshot, so the
									// outcome follows failIfNotExists just as an immediate null
									// would.
									if(failIfNotExists)
									{
										setException(new NullValueException());
									}
									else
									{
										dispenseResult(null);
									}
								}
								else
								{
									// No callback came within the timeout. The message gives the
									// timeout in whole seconds, so 60000 ms reads as 60sec.
									setException(new TimeoutException(timeout));
								}
							}
						}

					}
			);
		}

	}

	public static class TimeoutException extends IOException
	{
		private TimeoutException(final long timeout)
		{
			super("Timeout occurred after " + TimeUnit.MILLISECONDS.toSeconds(timeout) + "sec.");
		}
	}

	public static class NullValueException extends Exception
	{
		private NullValueException()
		{
			super("Could not gather value for reference.");
		}
	}
}
