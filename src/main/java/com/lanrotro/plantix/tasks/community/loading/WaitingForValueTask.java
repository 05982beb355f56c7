/*
 * Listens for value events on a database reference and completes the task with a snapshot, bounded
 * by a timeout. onDataChange delivers a snapshot at once, or with waitForFreshResult it stores the
 * first one and waits for a later event; waitIfNotExists holds back null values. handleTimeout,
 * posted to the main thread, settles the task from what has arrived: a stored non-null snapshot,
 * then null or NullValueException after events, or TimeoutException with none. resultDelivered and
 * stopped keep delivery and listener removal to one time each.
 */
package com.lanrotro.plantix.tasks.community.loading;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.taskapi.AbstractAsynchronousContinuableTask;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class WaitingForValueTask extends AbstractAsynchronousContinuableTask<DatabaseReference, DataSnapshot> implements ValueEventListener {
    public ScheduledExecutorService executorService;
    public long timeout = TimeUnit.SECONDS.toMillis(60);
    public ScheduledFuture<?> timeOutFuture;
    /**
     * When true, the first event is only stored in receivedSnapshot; delivery waits for a second
     * event or the timeout.
     */
    public boolean waitForFreshResult = false;
    public boolean stopped;
    public boolean resultDelivered;
    public DataSnapshot receivedSnapshot;
    /**
     * Counts events seen but not delivered; a positive count at timeout means the location
     * answered with null rather than not answering.
     */
    public int dataChangedCount;
    public boolean failIfNotExists = true;
    public boolean waitIfNotExists;

    public WaitingForValueTask(DatabaseReference databaseReference) {
        super(databaseReference);
        executorService = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * resultDelivered lets only the first call set the result; later calls do nothing.
     */
    public final void dispenseResult(final DataSnapshot dataSnapshot) {
        if (!resultDelivered) {
            resultDelivered = true;
            source.setResult(dataSnapshot);
        }
    }

    public final void handleTimeout() {
        // The work is posted to the main-thread executor instead of running on the scheduler
        // thread that fired the timeout.
        App.get().appExecutors.mainThread.execute(() -> {
            DatabaseReference referenceThatTimedOut = previousResult;
            Budgie.t(referenceThatTimedOut);
            if (!stopped) {
                stopListening();
                stopTimeOut();
                if (!resultDelivered) {
                    // A stored snapshot counts only if its value is non-null. Example:
                    // waitForFreshResult stored a null-valued snapshot, so the count is 1 and the
                    // next branch fails with NullValueException or delivers null.
                    if (receivedSnapshot != null && receivedSnapshot.getValue() != null) {
                        Budgie.i("Found dataSnapshot that is not yet delivered!");
                        dispenseResult(receivedSnapshot);
                    } else if (dataChangedCount > 0) {
                        if (failIfNotExists) {
                            setException(new NullValueException(referenceThatTimedOut.toString()));
                        } else {
                            dispenseResult(null);
                        }
                    } else {
                        setException(new TimeoutException(referenceThatTimedOut.toString(), timeout));
                    }
                }
            }
        });
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // Delivery path, taken when not waiting for a fresh result or when an earlier event was
        // already seen.
        if (!waitForFreshResult || dataChangedCount > 0) {
            // With waitIfNotExists a null value is not delivered here; the task keeps listening
            // until a value or the timeout arrives, and the count lets the timeout end it as null.
            if (!waitIfNotExists || dataSnapshot.getValue() != null) {
                stopTimeOut();
                dispenseResult(dataSnapshot);
                stopListening();
            } else {
                dataChangedCount++;
            }
        } else {
            receivedSnapshot = dataSnapshot;
            dataChangedCount++;
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        stopTimeOut();
        stopListening();
        setException(new DatabaseException(databaseError.getMessage()));
    }

    public final void stopListening() {
        if (!stopped) {
            stopped = true;
            previousResult.removeEventListener(this);
        }
    }

    public final void stopTimeOut() {
        if (timeOutFuture != null) {
            // cancel(false) does not interrupt a timeout already running; the stopped check in
            // handleTimeout covers that case.
            timeOutFuture.cancel(false);
            timeOutFuture = null;
        }
        // Once the executor is shut down, scheduling another timeout on this instance is rejected.
        executorService.shutdown();
    }

    public static class TimeoutException extends IOException {
        private TimeoutException(String reference, final long timeoutMs) {
            // Reports the timeout in whole seconds; for example, the default 60000 ms prints as
            // 60sec.
            super("Timeout occurred after " + TimeUnit.MILLISECONDS.toSeconds(timeoutMs) + "sec. Reference: " + reference + '\'');
        }
    }

    public static class NullValueException extends Exception {
        private NullValueException(String reference) {
            super("Could not gather value for reference: " + '\'' + reference + '\'' + ". Value is NULL!");
        }
    }
}
