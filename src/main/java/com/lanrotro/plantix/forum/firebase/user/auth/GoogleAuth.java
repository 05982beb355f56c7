/*
 * Signs a user in with a Google account, then trades that account's ID token for a Firebase
 * sign-in and reports the outcome to a PlantixAuth.SignInListener. execute stores the activity,
 * builds a fresh GoogleApiClient bound to it and launches the Google sign-in screen. Activity
 * results whose code passes isRequest go to handleRequest, which either hands the account to
 * Firebase or works out why sign-in failed. Failures that carry a resolution start another
 * activity under the same request code, so the cycle comes back through handleRequest. Other
 * failures are mapped through the two private code enums to a localized message, an optional Play
 * services error dialog and a listener callback.
 */
package com.lanrotro.plantix.forum.firebase.user.auth;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.crash.FirebaseCrash;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.log.PLogger;

/**
 * Built by PlantixAuth.Factory for Type.GOOGLE. The instance keeps per-sign-in state (client and
 * activity), so each instance serves one activity at a time.
 */
class GoogleAuth implements PlantixAuth.Strategy {
    /**
     * Passed to requestIdToken. The account returned then carries an ID token, which
     * connectAccountWithFirebase needs to build a Firebase credential.
     */
    private static final String SERVER_CLIENT_ID = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    /**
     * The sign-in intent and every resolution intent share this code, so isRequest sends all of
     * their results back into handleRequest.
     */
    private static final int RC_SIGN_IN = 42;
    private static final PLogger LOG = PLogger.forClass(GoogleAuth.class);
    /**
     * Null until the first execute, and replaced on every later execute. tearDown checks it for
     * null before disconnecting.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set by execute and cleared by tearDown. It is the client's context, its auto-manage owner
     * and the host for resolution intents and error dialogs.
     */
    private AppCompatActivity authActivty;
    public static final int SIGN_IN_CANCELED = 16;
    public static final int SIGN_IN_INTERUPTED = 14;
    public static final int SIGN_IN_SUCCESS = 0;

    GoogleAuth() {

    }

    @Override
    public boolean isRequest(int requestCode) {
        boolean result = requestCode == RC_SIGN_IN;
        LOG.t("isRequest() == " + result);
        return result;
    }

    @Override
    public void handleRequest(int resultCode, Intent data, final PlantixAuth.SignInListener listener) {
        LOG.t("handleRequest()");
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acc = result.getSignInAccount();
            connectAccountWithFirebase(acc, listener);
        } else {
            handleSignInFailed(listener, result);
        }
    }

    @Override
    public void execute(AppCompatActivity withActivity, final PlantixAuth.SignInListener listener) {
        this.authActivty = withActivity;
        initGoogleApi(listener);
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        withActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void initGoogleApi(final PlantixAuth.SignInListener listener) {
        LOG.t("initGoogleApi");
        // A client from an earlier execute is disconnected and detached from auto-management
        // before a new one is built, so only one client is live per instance.
        if (mGoogleApiClient != null) {
            LOG.d("GoogleApiClient already initialized.");
            mGoogleApiClient.disconnect();
            mGoogleApiClient.stopAutoManage(authActivty);
        }

        // Adds the email and an ID token to the default sign-in. GoogleAuthProvider.getCredential
        // needs that token later.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(SERVER_CLIENT_ID)
                .build();

        // enableAutoManage ties connecting and disconnecting to the activity's lifecycle.
        // Connection failures go to handleGoogleApiConnectionFailed with the listener captured
        // from this execute call.
        mGoogleApiClient = new GoogleApiClient.Builder(authActivty)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .enableAutoManage(authActivty, new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
                        handleGoogleApiConnectionFailed(listener, connectionResult);
                    }
                })
                .build();
    }

    private void connectAccountWithFirebase(GoogleSignInAccount acc, final PlantixAuth.SignInListener listener) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // Only the Google ID token is used; the access-token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(acc.getIdToken(), null);
        auth.signInWithCredential(credential)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LOG.e("connectAccountWithFirebase.onFailure. Exception: " + e.getMessage());
                        handleConnectWithFirebaseFailed(listener, e);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        LOG.i("onSuccess()");
                        FirebaseUser fUser = authResult.getUser();
                        // The id stored is the Firebase uid, and the provider is tagged GOOGLE.
                        PlantixAuth.Result authInformation = new PlantixAuth.Result(Type.GOOGLE, fUser.getUid(), fUser.getDisplayName(), fUser.getEmail());
                        // setPhotoUri stores null for a null URL, so an account without a photo
                        // gives hasPhotoUri() false.
                        authInformation.setPhotoUri(fUser.getPhotoUrl());

                        listener.onSignInSuccess(authInformation);
                    }
                });
    }

    /**
     * This path reports only a non-canceled ServerIssue. The exception message fills the string's
     * argument; when e is null or its message is null or empty, the bare string is used.
     */
    private void handleConnectWithFirebaseFailed(PlantixAuth.SignInListener listener, Exception e) {
        LOG.t("handleConnectWithFirebaseFailed()");
        FirebaseCrash.report(new IllegalStateException(e));
        String message = getErrorMessage(R.string.auth_google_firebase_unknown, e != null ? e.getMessage() : "");
        listener.onSignInFailed(getType(), false, message, PlantixSigInErrorType.ServerIssue);
    }

    /**
     * Tries these in order: the library's own resolution, then a raw PendingIntent, then mapping
     * the error code. Both resolution paths report nothing now, because their outcome arrives
     * later through handleRequest under RC_SIGN_IN. If starting a resolution throws, the listener
     * gets an unknown error.
     */
    private void handleGoogleApiConnectionFailed(PlantixAuth.SignInListener listener, ConnectionResult connectionResult) {
        LOG.t("handleGoogleApiConnectionFailed()");
        if (connectionResult != null) {
            if (connectionResult.hasResolution()) {
                try {
                    connectionResult.startResolutionForResult(authActivty, RC_SIGN_IN);
                } catch (IntentSender.SendIntentException e) {
                    handleUnknownEror(listener, e);
                }
            } else {
                PendingIntent pendingIntent = connectionResult.getResolution();
                if (pendingIntent != null) {
                    IntentSender intentSender = pendingIntent.getIntentSender();
                    try {
                        authActivty.startIntentSenderForResult(intentSender, RC_SIGN_IN, new Intent(),
                                0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        handleUnknownEror(listener, e);
                    }
                } else {
                    int errorCode = connectionResult.getErrorCode();
                    String errorMessage = connectionResult.getErrorMessage();
                    // Codes not listed in GOOGLEAPI_CON_RESULT_CODE become UNKNWON: the library's
                    // own message is the detail and the code goes to crash reporting. Listed codes
                    // show the Play services dialog and report CodedError with the raw code. For
                    // example, code 7 gives NETWORK_ERROR, and ", code: 7" is the format argument.
                    GOOGLEAPI_CON_RESULT_CODE failure = GOOGLEAPI_CON_RESULT_CODE.fromCode(errorCode);
                    String message;
                    PlantixSigInErrorType type;
                    if (failure.equals(GOOGLEAPI_CON_RESULT_CODE.UNKNWON)) {
                        message = getErrorMessage(failure.errorMessageResId, errorMessage);
                        FirebaseCrash.report(new IllegalArgumentException("handleGoogleApiConnectionFailed with unknown result code: " + errorCode));
                        type = PlantixSigInErrorType.Unknown;
                    } else {
                        message = getErrorMessage(failure.errorMessageResId, ", code: " + errorCode);
                        failure.showErrorDialog(authActivty);
                        type = PlantixSigInErrorType.CodedError.setErrorCode(errorCode);
                    }
                    listener.onSignInFailed(getType(), false, message, type);
                }
            }
        } else {
            // A null ConnectionResult has no code or resolution, so only the generic
            // unknown-failure string can be sent.
            FirebaseCrash.report(new IllegalStateException("Could not connect to google services and result is null!"));
            String message = getErrorMessage(R.string.auth_google_failure_unknown, null);
            listener.onSignInFailed(getType(), false, message, PlantixSigInErrorType.Unknown);
        }
    }

    /**
     * Cancellation is the only path that passes canceledByUser as true, and it sends an empty
     * message. Other statuses follow the same resolve-or-map order as
     * handleGoogleApiConnectionFailed, but map through GOOGLEAPI_SIGNIN_STATUS_CODE.
     */
    private void handleSignInFailed(PlantixAuth.SignInListener listener, GoogleSignInResult result) {
        LOG.t("handleSignInFailed()");
        if (result != null) {
            // Checked first, so a canceled status never starts a resolution or shows a dialog.
            if (result.getStatus().isCanceled()) {
                listener.onSignInFailed(getType(), true, "", PlantixSigInErrorType.Canceled);
            } else {
                Status status = result.getStatus();
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(authActivty, RC_SIGN_IN);
                    } catch (IntentSender.SendIntentException e) {
                        handleUnknownEror(listener, e);
                    }
                } else {
                    PendingIntent pendingIntent = status.getResolution();
                    if (pendingIntent != null) {
                        IntentSender intentSender = pendingIntent.getIntentSender();
                        try {
                            authActivty.startIntentSenderForResult(intentSender, RC_SIGN_IN, new Intent(),
                                    0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            handleUnknownEror(listener, e);
                        }
                    } else {
                        int statusCode = status.getStatusCode();
                        String statusMessage = status.getStatusMessage();
                        // Example: status 7 gives NETWORK_ERROR and a dialog. Status 12 is not
                        // listed, so it gives UNKNWON, and the status message becomes the detail.
                        GOOGLEAPI_SIGNIN_STATUS_CODE failure = GOOGLEAPI_SIGNIN_STATUS_CODE.fromCode(statusCode);
                        String message;
                        PlantixSigInErrorType type;
                        if (failure.equals(GOOGLEAPI_SIGNIN_STATUS_CODE.UNKNWON)) {
                            message = getErrorMessage(failure.errorMessageResId, statusMessage);
                            FirebaseCrash.report(new IllegalArgumentException("handleSignInFailed with unknown result code: " + statusCode));
                            type = PlantixSigInErrorType.Unknown;
                        } else {
                            message = getErrorMessage(failure.errorMessageResId, ", code: " + statusCode);
                            failure.showErrorDialog(authActivty);
                            type = PlantixSigInErrorType.CodedError.setErrorCode(statusCode);
                        }
                        listener.onSignInFailed(getType(), false, message, type);
                    }
                }

            }
        } else {
            // Reached when handleRequest could not decode any result from the returned intent.
            FirebaseCrash.report(new IllegalStateException("Could not signIn with google and status is null!"));
            String message = getErrorMessage(R.string.auth_google_failure_unknown, null);
            listener.onSignInFailed(getType(), false, message, PlantixSigInErrorType.Unknown);
        }
    }

    /**
     * Only a non-null exception is sent to crash reporting and gives its message as detail.
     * Otherwise, or when that message is null or empty, the bare unknown-failure string is used.
     */
    private void handleUnknownEror(PlantixAuth.SignInListener listener, @Nullable Exception exception) {
        LOG.t("handleUnknownEror()");
        String errorMessage = "";
        if(exception != null) {
            FirebaseCrash.report(exception);
            errorMessage = exception.getMessage();
        }

        String message = getErrorMessage(R.string.auth_google_failure_unknown, errorMessage);
        listener.onSignInFailed(getType(), false, message, PlantixSigInErrorType.Unknown);
    }

    /**
     * The resource is used as a format string only when there is a non-empty detail; null or ""
     * gives the plain string. Strings are resolved through App.get(), not the stored activity.
     */
    private String getErrorMessage(int errorMessageResId, @Nullable String detailedErrorMessage) {
        return detailedErrorMessage == null || detailedErrorMessage.isEmpty() ?
                App.get().getString(errorMessageResId) : App.get().getString(errorMessageResId, detailedErrorMessage);
    }

    @Override
    public void tearDown() {
        LOG.t("tearDown()");
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        this.authActivty = null;
    }

    @Override
    public PlantixAuth.Strategy.Type getType() {
        LOG.t("getType()");
        return Type.GOOGLE;
    }


    /**
     * Maps Google sign-in status codes to message resources, which handleSignInFailed uses.
     * fromCode returns UNKNWON for any code not listed, and several members reuse the generic
     * unknown-failure string.
     */
    private enum GOOGLEAPI_SIGNIN_STATUS_CODE {
        UNKNWON(-2147483647, R.string.auth_google_failure_unknown),
        SUCCESS(0, R.string.auth_google_failure_unknown),
        SERVICE_VERSION_UPDATE_REQUIRED(2, R.string.auth_google_api_failure_service_version_update_required),
        SERVICE_DISABLED(3, R.string.auth_google_api_failure_service_disabled),
        SIGN_IN_REQUIRED(4, R.string.auth_google_api_failure_signin_req),
        INVALID_ACCOUNT(5, R.string.auth_google_api_failure_invalid_acc),
        RESOLUTION_REQUIRED(6, R.string.auth_google_failure_unknown),
        NETWORK_ERROR(7, R.string.auth_google_api_failure_network),
        INTERNAL_ERROR(8, R.string.auth_google_api_failure_internal),
        DEVELOPER_ERROR(10, R.string.auth_google_api_failure_dev_error),
        CANCELED(16, R.string.auth_google_api_failure_canceled),
        TIMEOUT(15, R.string.auth_google_api_failure_timout),
        INTERRUPTED(14, R.string.auth_google_api_failure_interrupt);

        private final int code;
        private final int errorMessageResId;

        GOOGLEAPI_SIGNIN_STATUS_CODE(int code, int errorMessageResId) {
            this.code = code;
            this.errorMessageResId = errorMessageResId;
        }

        /**
         * A null dialog is skipped. Any exception while building or showing the dialog is reported
         * and swallowed, so the listener callback that follows in the caller still runs.
         */
        private void showErrorDialog(Activity activity) {
            try {
                // -1 asks for no result, so the failure already sent to the listener is not repeated.
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, this.code, -1);
                if (dialog != null) {
                    dialog.show();
                }
            } catch (Exception e) {
                FirebaseCrash.report(e);
            }
        }

        /**
         * Linear scan in declaration order where the first match wins: 8 gives INTERNAL_ERROR, and
         * 12 gives UNKNWON.
         */
        private static GOOGLEAPI_SIGNIN_STATUS_CODE fromCode(int rawCode) {
            for (GOOGLEAPI_SIGNIN_STATUS_CODE code : values()) {
                if (code.code == rawCode) {
                    return code;
                }
            }
            return UNKNWON;
        }
    }

    /**
     * Same pattern as GOOGLEAPI_SIGNIN_STATUS_CODE, but for ConnectionResult error codes; it lists
     * more codes than the sign-in enum, and some shared names carry different numbers.
     */
    private enum GOOGLEAPI_CON_RESULT_CODE {
        UNKNWON(-2147483647, R.string.auth_google_failure_unknown),
        SUCCESS(0, R.string.auth_google_failure_unknown),
        SERVICE_MISSING(1, R.string.auth_google_api_failure_service_missing),
        SERVICE_VERSION_UPDATE_REQUIRED(2, R.string.auth_google_api_failure_service_version_update_required),
        SERVICE_DISABLED(3, R.string.auth_google_api_failure_service_disabled),
        SIGN_IN_REQUIRED(4, R.string.auth_google_api_failure_signin_req),
        INVALID_ACCOUNT(5, R.string.auth_google_api_failure_invalid_acc),
        RESOLUTION_REQUIRED(6, R.string.auth_google_failure_unknown),
        NETWORK_ERROR(7, R.string.auth_google_api_failure_network),
        INTERNAL_ERROR(8, R.string.auth_google_api_failure_internal),
        SERVICE_INVALID(9, R.string.auth_google_api_failure_service_invalid),
        DEVELOPER_ERROR(10, R.string.auth_google_api_failure_dev_error),
        LICENSE_CHECK_FAILED(11, R.string.auth_google_api_failure_license),
        CANCELED(13, R.string.auth_google_api_failure_canceled),
        TIMEOUT(14, R.string.auth_google_api_failure_timout),
        INTERRUPTED(15, R.string.auth_google_api_failure_interrupt),
        API_UNAVAILABLE(16, R.string.auth_google_failure_unknown),
        SIGN_IN_FAILED(17, R.string.auth_google_api_failure_signin_failed),
        SERVICE_UPDATING(18, R.string.auth_google_api_failure_service_updating),
        SERVICE_MISSING_PERMISSION(19, R.string.auth_google_api_failure_service_missing_permission),
        RESTRICTED_PROFILE(20, R.string.auth_google_api_failure_restricted_profile);

        private final int code;
        private final int errorMessageResId;

        GOOGLEAPI_CON_RESULT_CODE(int code, int errorMessageResId) {
            this.code = code;
            this.errorMessageResId = errorMessageResId;
        }

        /**
         * Handles a null dialog and any exception the same way as the sign-in enum: errors are
         * reported, never rethrown.
         */
        private void showErrorDialog(Activity activity) {
            try {
                // -1 asks for no result, so the failure already sent to the listener is not repeated.
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(activity, this.code, -1);
                if(dialog != null) {
                    dialog.show();
                }
            } catch (Exception e) {
                FirebaseCrash.report(e);
            }
        }

        /**
         * For example, 13 gives CANCELED and 99 gives UNKNWON.
         */
        private static GOOGLEAPI_CON_RESULT_CODE fromCode(int rawCode) {
            for(GOOGLEAPI_CON_RESULT_CODE code : values()) {
                if(code.code == rawCode) {
                    return code;
                }
            }

            return UNKNWON;
        }
    }
}
