/*
 * Records caught throwables as non-fatal reports in Firebase Crashlytics, through a static helper
 * and through the report method of CaughtExceptionHandler.
 */
package com.lanrotro.plantix.forum.firebase.crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;

public final class CaughtExceptionHandlerImpl implements CaughtExceptionHandler {
    @Deprecated
    public static void printAndReport(final Throwable throwable) {
        Throwable throwableCurrent = throwable;
        if (throwableCurrent == null) {
            throwableCurrent = new UnknownCauseException();
        }
        FirebaseCrashlytics.getInstance().recordException(throwableCurrent);
    }

    @Override
    public void report(Throwable throwable) {
        // A null throwable is swapped for a new UnknownCauseException, so a report is still
        // recorded instead of passing null on to Crashlytics.
        if (throwable == null) {
            throwable = new UnknownCauseException();
        }
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
