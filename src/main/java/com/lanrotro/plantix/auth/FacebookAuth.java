/*
 * Signs a user in through Facebook's LoginManager, then turns the returned access token into a
 * Firebase credential. That credential is linked to the current anonymous Firebase user, or used
 * to sign in when there is none. execute stores the listeners, registers this object with its
 * CallbackManager and starts the login. The hosting activity must then pass its activity result to
 * handleRequest, which feeds the manager, which calls onSuccess, onCancel or onError. A
 * user-collision error is retried with the exception's updated credential; every other error ends
 * in onAuthFailure. tearDown unregisters the callback.
 */
package com.lanrotro.plantix.auth;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.util.BuildType;

import java.util.ArrayList;
import java.util.Collection;

@SuppressWarnings("WeakerAccess")
public class FacebookAuth implements PlantixAuth.Strategy, FacebookCallback<LoginResult> {

    /**
     * Only the application context is kept, so this object does not hold on to the Context it was
     * given, such as an activity.
     */
    public final Context context;

    /**
     * Pairs a Facebook error code with the string resource to show the user. UNKNOWN uses -1 as
     * the catch-all.
     */
    public enum ErrorCodes {
        NOT_AUTHORISED(190, R.string.sign_in_error_facebook),
        UNKNOWN(-1, R.string.error_unexpected);

        public final int code;
        public final int userMessageRes;
        ErrorCodes(int code, @StringRes int userMessageRes) {
            this.code = code;
            this.userMessageRes = userMessageRes;
        }
    }

    /**
     * The request code the SDK uses for login results; handleRequest accepts only this one.
     */
    public final int RC_FACEBOOK = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();

    /**
     * Created once in the constructor and reused for every login.
     */
    public CallbackManager mCallbackManager;
    /**
     * Both listeners are overwritten by execute and by handleRequest. The callbacks read whichever
     * pair is stored when they fire, and skip a null one.
     */
    public PlantixAuth.SignInSuccessListener successListener;
    public PlantixAuth.SignInFailedListener failedListener;

    public FacebookAuth(Context context) {
        this.context = context.getApplicationContext();

        Budgie.t();
        mCallbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void execute(AppCompatActivity activity,
                        PlantixAuth.SignInSuccessListener successListener,
                        PlantixAuth.SignInFailedListener failedListener) {
        Budgie.t();
        this.successListener = successListener;
        this.failedListener = failedListener;

        // Registration must come before the login starts, or the result would not reach onSuccess,
        // onCancel or onError.
        LoginManager.getInstance().registerCallback(mCallbackManager, this);

        Budgie.t();
        Collection<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        permissions.add("email");

        // Returns at once; the outcome comes back later through handleRequest.
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }

    /**
     * Passes the Facebook login result to the registered callback manager.
     */
    @Override @CallSuper
    public boolean handleRequest(int requestCode, int resultCode, Intent data,
                          PlantixAuth.SignInSuccessListener successListener, PlantixAuth.SignInFailedListener failedListener) {
        Budgie.t();

        // Returning false tells the caller this result was not consumed.
        if (requestCode != RC_FACEBOOK) {
            return false;
        }
        // The listeners are refreshed before the result is handed on, so the callbacks that follow
        // report to this pair.
        this.successListener = successListener;
        this.failedListener = failedListener;
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
        return true;
    }

    // Callbacks for FacebookCallback<LoginResult>

    @Override
    public void onSuccess(LoginResult loginResult) {
        Budgie.t();

        AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // An anonymous user gets the credential linked, which reports wasUserLinked as true.
        // Otherwise a plain sign-in reports false.
        if (firebaseAuth.getCurrentUser() != null && firebaseAuth.getCurrentUser().isAnonymous()) {
            // Link the existing anonymous account with the Facebook credentials
            firebaseAuth.getCurrentUser()
                    .linkWithCredential(credential)
                    .addOnSuccessListener(this::onLinkSuccess)
                    .addOnFailureListener(e -> onLinkFailure(credential, e));
        } else {
            // No user, so we sign in.
            signInWithCredential(credential, false);
        }
    }

    @Override
    public void onCancel() {
        // A cancel counts as a failure with a null exception, so the message carries no exception
        // detail.
        onAuthFailure(null);
    }

    @Override
    public void onError(FacebookException e) {
        onAuthFailure(e);
    }

    public final void onLinkSuccess(AuthResult authResult) {
        onAuthSuccess(authResult, true);
    }

    /**
     * A collision means the credential already belongs to another Firebase account. Sign-in then
     * uses the updated credential if there is one, or else the original credential. Either way
     * wasUserLinked is false.
     */
    public void onLinkFailure(AuthCredential authCredential, Exception e) {
        if (e instanceof FirebaseAuthUserCollisionException) {
            Budgie.w("Can't link anon-account with credentials, because account is already linked! Try to signIn with new credentials!");
            FirebaseAuthUserCollisionException collisionException = ((FirebaseAuthUserCollisionException) e);
            AuthCredential newCredentials = collisionException.getUpdatedCredential();

            if (newCredentials != null) {
                signInWithCredential(newCredentials, false);
            } else {
                Budgie.w("Can't get new credentials! Try to plain signIn with old credentials.");
                signInWithCredential(authCredential, false);
            }
        } else {
            onAuthFailure(e);
        }
    }

    /**
     * Unlike onLinkFailure, this never falls back to the original credential, because signing in
     * with a credential has just failed.
     */
    public void onSignInFailure(Exception e) {
        if (e instanceof FirebaseAuthUserCollisionException) {
            Budgie.w("Can't signIn with credentials, because account is already linked! Try to signIn with new credentials!");
            FirebaseAuthUserCollisionException collisionException = ((FirebaseAuthUserCollisionException) e);
            AuthCredential newCredentials = collisionException.getUpdatedCredential();

            if (newCredentials != null) {
                signInWithCredential(newCredentials, false);
            } else {
                onAuthFailure(e);
            }
        } else {
            onAuthFailure(e);
        }
    }

    /**
     * The user always sees the generic unexpected-error text. Debug builds append the exception
     * text, giving "<text> Exception:<message>".
     */
    public final void onAuthFailure(Exception e) {
        Budgie.w(e);
        CaughtExceptionHandlerImpl.printAndReport(e);

        String message = App.getLocalizedResources().getString(R.string.error_unexpected);
        if (e != null && BuildType.DEBUG.isCurrent()) {
            message += " Exception:" + e.getMessage();
        }
        if (failedListener != null) {
            failedListener.onSignInFailed(PlantixAuth.Strategy.Type.FACEBOOK,
                    false, message,
                    true);
        }
    }

    /**
     * The third Result argument is always null here. A missing success listener is reported as an
     * IllegalStateException rather than dropped silently.
     */
    public final void onAuthSuccess(AuthResult authResult, boolean wasUserLinked) {
        Budgie.i(Boolean.valueOf(wasUserLinked));
        PlantixAuth.Result result = new PlantixAuth.Result(authResult, PlantixAuth.Strategy.Type.FACEBOOK, null, wasUserLinked);

        if (successListener != null) {
            successListener.onSignInSuccess(result);
        } else {
            CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("SignInListener gone in onSuccess. result: " + result));
        }
    }

    /**
     * Every caller shown passes false. Failures go to onSignInFailure, which may retry once per
     * collision carrying an updated credential.
     */
    public final void signInWithCredential(AuthCredential credential, boolean wasUserLinked) {
        Budgie.t();
        FirebaseAuth.getInstance()
                .signInWithCredential(credential)
                .addOnSuccessListener(authResult -> onAuthSuccess(authResult, wasUserLinked))
                .addOnFailureListener(this::onSignInFailure);
    }

    /**
     * Subclasses overriding this must call it, because it is what unregisters the callback manager
     * from the shared LoginManager.
     */
    @Override @CallSuper
    public void tearDown() {
        Budgie.t();
        if (mCallbackManager != null) {
            LoginManager.getInstance().unregisterCallback(mCallbackManager);
        }
    }
}
