/*
 * Toast helpers that send all text to the main thread through a fresh Handler, so they can be
 * called from any thread. Resource-string methods always toast. Hardcoded-string and debug methods
 * check hardcodedToastAllowed, which is false in this build because BuildFlavor treats only
 * "preview" as current, so hardcoded texts are reported and debug texts dropped.
 */
package com.lanrotro.plantix.util;

import android.os.Handler;
import android.os.Looper;
import android.renderscript.RSInvalidStateException;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;

/**
 * Central place for the toasts shown to the user.
 *
 * Hardcoded texts are only toasted in alpha debug builds; in all other builds they are
 * reported as caught exceptions instead of being shown.
 */

public final class Toaster {

    /**
     * This field is public and not final, so code can change it at runtime; its starting value
     * needs both ALPHA and DEBUG to be current.
     */
    public static boolean hardcodedToastAllowed = BuildFlavor.ALPHA.isCurrent() && BuildType.DEBUG
            .isCurrent();

    /**
     * Reports a hardcoded toast that is not allowed in the current build.
     */
    public static void sendHardcodedException(@NonNull String debugText) {
        // The exception is only created to carry the message to the crash reporter and is never
        // thrown, so callers continue normally.
        Exception e = new RSInvalidStateException("No hardcoded toasts allowed in release builds: '"
                        + debugText + "' ; Won't show.");

        CaughtExceptionHandlerImpl.printAndReport(e);
    }

    /**
     * -------------------------------------------------------------------------------------------
     * -------------------------------  Error message  ------------------------------------------
     * --------------------------------------------------------------------------------------------
     */

    public static void showError(@StringRes int textId) {
        showLongText(textId);
    }

    @Deprecated
    public static void showUnexpectedError(boolean errorIsPersistent) {
        Budgie.w("showUnexpectedError()", "tryAgain", errorIsPersistent);
        // A persistent error selects the try-again string; either way the long toast is used.
        if (errorIsPersistent) {
            showLongText(R.string.error_unexpected_try_again);
        } else {
            showLongText(R.string.error_unexpected);
        }
    }

    /**
     * -------------------------------------------------------------------------------------------
     * ------------------------------- Debug helper --------------------------------------------
     * --------------------------------------------------------------------------------------------
     */

    public static void showShortDebugText(@NonNull String debugText) {
        // Does nothing when hardcoded toasts are not allowed; unlike showShortText(String), it
        // sends no report.
        if (hardcodedToastAllowed) {
            toastShort("debug: " + debugText);
        }
    }

    public static void showLongDebugText(@NonNull String longDebugText) {
        if (hardcodedToastAllowed) {
            toastLong("debug: " + longDebugText);
        }
    }

    /**
     * -------------------------------------------------------------------------------------------
     * ------------------------------- Resource strings ----------------------------------------
     * --------------------------------------------------------------------------------------------
     */

    public static void showShortText(@StringRes int stringResource) {
        // The string is resolved on the calling thread from App's localized resources; only
        // showing the toast is posted.
        toastShort(App.getLocalizedResources().getString(stringResource));
    }

    public static void showLongText(@StringRes int stringResource) {
        toastLong(App.getLocalizedResources().getString(stringResource));
    }


    /**
     * -------------------------------------------------------------------------------------------
     * ------------------------------- Hardcoded strings ---------------------------------------
     * --------------------------------------------------------------------------------------------
     */

    public static void showShortText(@Nullable String text) {
        // The overload is chosen by parameter type: a String argument reaches this method and an
        // int resource id reaches the one above. Passing a raw String therefore always goes
        // through the hardcoded check.
        if (hardcodedToastAllowed) {
            Budgie.w("hardcoded toast: " + text);
            toastShort("hardcoded: " + text);
        } else {
            // A null text is concatenated as "null" into the reported message.
            sendHardcodedException(text);
        }
    }

    public static void showLongText(@Nullable String text) {
        if (hardcodedToastAllowed) {
            Budgie.w("hardcoded toast: " + text);
            toastLong("hardcoded: " + text);
        } else {
            sendHardcodedException(text);
        }
    }

    public static void toastShort(@NonNull String msg) {
        // Because the toast is posted, it appears later even when this is called on the main
        // thread; it is never shown synchronously.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Uses the application from App.get() as the context, so no Activity is needed or kept.
        Runnable myRunnable = () -> Toast.makeText(App.get(), msg, Toast.LENGTH_SHORT).show();
        mainHandler.post(myRunnable);
    }

    public static void toastLong(@NonNull String msg) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable myRunnable = () -> Toast.makeText(App.get(), msg, Toast.LENGTH_LONG).show();
        mainHandler.post(myRunnable);
    }

}
