/*
 * Tracks the lifecycle of one download job as a single state value. Subclasses move that state
 * through downloadStart, downloadDone and downloadFailed, while outside code reads it and may
 * cancel. Subclasses implement execute, call downloadStart before launching work, and check
 * isRunning in their callbacks so that a cancel stops further steps.
 */
package com.lanrotro.plantix.controller.download.executor;

import com.lanrotro.plantix.api.APIService;
import com.lanrotro.plantix.controller.download.exceptions.DownloadFailedException;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.squareup.sqlbrite.BriteDatabase;

public abstract class DownloadExecutor {

    private static final PLogger LOG = PLogger.forClass(DownloadExecutor.class);

    private enum DownloadState {
        IDLE, RUNNING, FAILED, CANCELED, SUCCESS
        
    }

    private DownloadState currentState = DownloadState.IDLE;

    public abstract void execute(APIService apiService, BriteDatabase briteDatabase);

    public final boolean isRunning() {
        return currentState == DownloadState.RUNNING;
    }

    public final boolean isCanceled() {
        return currentState == DownloadState.CANCELED;
    }

    public final boolean isSuccess() {
        return currentState == DownloadState.SUCCESS;
    }

    /**
     * These setters apply no guard, so a later call overwrites any state, including CANCELED.
     * Callers check isRunning first where that matters.
     */
    void downloadDone() {
        LOG.i(getClass().getSimpleName() + ".downloadDone()");
        setState(DownloadState.SUCCESS);
    }

    void downloadStart() {
        LOG.i(getClass().getSimpleName() + ".downloadStart()");
        setState(DownloadState.RUNNING);
    }

    void downloadFailed(Throwable throwable) {
        FirebaseException.printAndReport(LOG.e(getClass().getSimpleName() + ".downloadFailed()", throwable));
        setState(DownloadState.FAILED);
    }

    void downloadFailed() {
        LOG.e(getClass().getSimpleName() + ".downloadFailed()");
        setState(DownloadState.FAILED);
    }

    /**
     * Only a running job can be canceled. Canceling reports an interruption and sets CANCELED, so
     * the next isRunning check in a callback stops the chain. A call in any other state does
     * nothing, and requests already in flight are not stopped.
     */
    public final void cancel() {
        if (isRunning() && !isCanceled()) {
            LOG.w(getClass().getSimpleName() + ".cancel()");
            FirebaseException.printAndReport(new DownloadFailedException("Interrupted by User."));
            setState(DownloadState.CANCELED);
        }
    }

    private void setState(DownloadState downloadState) {
        this.currentState = downloadState;
    }
}
