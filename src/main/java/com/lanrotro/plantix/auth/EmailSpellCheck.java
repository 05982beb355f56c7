/*
 * Keeps lists of known mail provider domains and accepted top-level domains, and turns the outcome
 * of an address suggestion dialog into a call on the sign-in screen's submit callback. The object
 * ties itself to an activity's lifecycle when it is built. On destroy it closes any dialog still
 * showing and lets go of the activity. The static handlers take the callback as a parameter and
 * hold no state of their own.
 */
package com.lanrotro.plantix.auth;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lanrotro.plantix.account.SignInActivity;

public class EmailSpellCheck implements LifecycleObserver {
    /**
     * Domains are lower-case and have no leading "@".
     */
    public static final String[] POPULAR_PROVIDERS = {
            "freenet.de",
            "web.de",
            "gmx.de",
            "gmx.net",
            "gmx.com",
            "web.de",
            "icloud.com",
            "gmail.com",
            "googlemail.com",
            "yahoo.com",
            "yahoo.in",
            "hotmail.de",
            "hotmail.com",
            "live.com",
            "outlook.com",
            "mail.com",
            "aol.com",
            "zohomail.eu",
            "zoho.eu",
            "zoho.in",
            "zoho.com",
            "protonmail.com",
            "protonmail.ch",
            "yandex.com",
            // Brazil:
            "bol.com.br",
            "ibest.com.br",
            "ig.com.br"
    };

    // Top-level domains that are accepted as they are
    public static final String[] CORRECT_TLD = {
            "ch",
            "club"
    };

    /**
     * Set in the constructor and set to null on destroy, so any later code reading it sees null.
     */
    public AppCompatActivity activity;
    public AlertDialog dialog;

    /**
     * Registering as an observer is what makes ON_DESTROY reach disconnectListener.
     */
    public EmailSpellCheck(@NonNull AppCompatActivity activity) {
        this.activity = activity;
        activity.getLifecycle().addObserver(this);
    }

    /**
     * Marker type only. The static handlers cast it to SignInActivity.EmailOnSubmitCallback, so
     * any other implementation throws ClassCastException.
     */
    public interface SpellCheckCallback {
    }

    /**
     * Forwards the address unchanged and closes the dialog. The button index in which is ignored.
     */
    public static void onSuggestionAccepted(SpellCheckCallback callback, String emailAddress,
            DialogInterface dialogInterface, int which) {
        ((SignInActivity.EmailOnSubmitCallback) callback).onChecked(emailAddress);
        dialogInterface.dismiss();
    }

    /**
     * Has the same effect as accepting. Only the address the caller binds here tells the two
     * outcomes apart.
     */
    public static void onSpellingKept(SpellCheckCallback callback, String emailAddress,
            DialogInterface dialogInterface, int which) {
        ((SignInActivity.EmailOnSubmitCallback) callback).onChecked(emailAddress);
        dialogInterface.dismiss();
    }

    /**
     * Null tells the callback that no address was chosen.
     */
    public static void onDialogDismissed(SpellCheckCallback callback, DialogInterface dialogInterface) {
        ((SignInActivity.EmailOnSubmitCallback) callback).onChecked(null);
    }

    /**
     * The null checks make a second call do nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void disconnectListener() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        if (activity != null) {
            activity.getLifecycle().removeObserver(this);
            activity = null;
        }
    }
}
