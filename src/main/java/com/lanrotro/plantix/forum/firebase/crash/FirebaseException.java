package com.lanrotro.plantix.forum.firebase.crash;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.crash.FirebaseCrash;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;

/**
 * The message of this runtime exception always includes the current user id and build type.
 * Building one also writes any extra logs as warning breadcrumbs.
 */
public class FirebaseException extends RuntimeException {
    private static final PLogger LOG = PLogger.forClass(FirebaseException.class);


    /**
     * Breadcrumbs are attached to the next crash report sent to Firebase, not sent on their own.
     */
    public static void logWarning(String breadCrump) {
        String text = "Log for User: " + getUserId() + "; Breadcrump: " + breadCrump;
        LOG.w(text);
        FirebaseCrash.log(text);
    }

    public static void logNormal(String breadCrump) {
        String text = "Log for User: " + getUserId() + "; Breadcrump: " + breadCrump;
        LOG.d(text);
        FirebaseCrash.log(text);
    }

    /**
     * Do only create {@link FirebaseException} for Throwable 't' and print and report this to Firebase
     *
     * @param t              Exception that occurs
     * @param detailMessage  Detail message explaining the error
     */
    public static void printAndReport(@Nullable Throwable t, String detailMessage) {
        FirebaseException fe = new FirebaseException(t, detailMessage);
        fe.printAndReport();
    }

    /**
     * Do only create {@link FirebaseException} for Throwable 't' and print and report this to Firebase
     *
     * @param t Exception that occurs
     */
    public static void printAndReport(Throwable t) {
        // A null throwable is replaced by a NullPointerException, so the report still has a cause
        // and a stack trace.
        FirebaseException fe;
        if (t != null) {
            fe = new FirebaseException(t);
        } else {
            fe = new FirebaseException(new NullPointerException("Throwable is null!"));
        }
        fe.printAndReport();
    }

    /**
     * Only print and report an exception to Firebase with {@code detailMessage}
     *
     * @param detailMessage Detail message explaining the error
     */
    public static void printAndReport(String detailMessage) {
        FirebaseException fe = new FirebaseException(detailMessage);
        fe.printAndReport();
    }


    public FirebaseException(String message) {
        this(null, message);
    }


    public FirebaseException(String message, String... logs) {
        this(null, message, logs);
    }


    /**
     * Uses the throwable's message as the detail. Throwable must be non-null, because getMessage()
     * is evaluated before delegating.
     */
    public FirebaseException(Throwable throwable, String... logs) {
        this(throwable, throwable.getMessage(), logs);
    }


    public FirebaseException(@Nullable Throwable throwable, @NonNull String message) {
        this(throwable, message, new String[0]);
    }


    /**
     * Constructs a new {@code Exception} that includes the current stack trace.
     *
     * @param throwable optional cause of this exception
     * @param message the detail message for this exception.
     * @param logs    Some log message to with details about this exception
     */
    public FirebaseException(@Nullable Throwable throwable, @NonNull String message, String... logs) {
        // Message format is "User: '<uid>', BuildType: <name>, DetailMessage: <message>". Reading
        // the uid can create and persist a new Plantix UID if none exists yet.
        super("User: '" + getUserId() + "'," +
                " BuildType: " + BuildType.getCurrent().getName() +
                ", DetailMessage: " + message);

        // A cause is set only when one is given, so message-only exceptions have none.
        if (throwable != null) {
            initCause(throwable);
        }

        // Each extra log string becomes its own warning breadcrumb.
        logLogs(logs);
    }

    private void logLogs(String[] logs) {
        LOG.t("logLogs()");
        if (logs != null && logs.length > 0) {
            for (String log : logs) {
                logWarning(log);
            }
        }
    }

    public void printAndReport() {
        printToCat();
        report();
    }

    public void printToCat() {
        this.printStackTrace();
        LOG.e(this.getMessage());
    }

    /**
     * Sends the same exception to both Firebase Crash and Crashlytics.
     */
    public void report() {
        FirebaseCrash.report(this);
        Crashlytics.logException(this);
    }

    /**
     * Adds only the message as a breadcrumb and sends no report.
     */
    public void logWarning() {
        FirebaseCrash.log(this.getMessage());
    }

    private static String getUserId() {
        return LOG.t("getUserId()", IUserManager.Factory.getUniquePlantixUserId().get());
    }
}
