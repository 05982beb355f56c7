/*
 * Signs the user in through Facebook and then into Firebase with the resulting token, reporting
 * the outcome to a SignInListener. execute registers this object with the shared LoginManager and
 * starts the login; the host activity's result is matched with isRequest and forwarded through
 * handleRequest into the CallbackManager, which invokes onSuccess, onCancel or onError. onSuccess
 * exchanges the Facebook access token for a Firebase credential and delivers a Result built from
 * the Firebase user. The listener field is the shared state: tearDown clears it, and every
 * callback logs instead of delivering when it is null.
 */
package com.lanrotro.plantix.forum.firebase.user.auth;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth.Result;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth.SignInListener;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth.Strategy;
import com.lanrotro.plantix.forum.firebase.user.auth.PlantixAuth.Strategy.Type;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.ArrayList;
import java.util.List;

class FacebookAuth implements Strategy, FacebookCallback<LoginResult> {
    private static final PLogger LOG = PLogger.forClass(FacebookAuth.class);
    private static final String PERMISSION_MAIL = "email";
    private static final String PERMISSION_PROFIL = "public_profile";

    private CallbackManager mCallbackManager;

    /**
     * Request code the Facebook SDK uses for its login activity; isRequest compares incoming codes
     * against it and handleRequest passes it to the CallbackManager.
     */
    private final int RC_FACEBOOK = RequestCodeOffset.Login.toRequestCode();
    private final Context context;
    /**
     * Set by execute and handleRequest and cleared by tearDown, so it can be null when an
     * asynchronous result arrives.
     */
    private SignInListener listener;

    FacebookAuth(Context context) {
        this.context = context.getApplicationContext();
        initLoginManager();
        initAccessToken();
    }

    private void initLoginManager() {
        LOG.t("initLoginManager()");
        mCallbackManager = CallbackManager.Factory.create();
    }

    /**
     * With no cached token nothing happens; a cached token whose app id differs from the
     * facebook_app_id resource is logged out and reported, and in both cached cases an
     * asynchronous refresh is started.
     */
    private void initAccessToken() {
        LOG.t("initAccessToken()");
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) {
            String currentAccessTokenAppId = token.getApplicationId();
            String correctAppId = App.get().getString(R.string.facebook_app_id);
            boolean isInvalidToken = !correctAppId.equals(currentAccessTokenAppId);

            LOG.d("Existing token has AppId '"+ currentAccessTokenAppId +"'");
            if(isInvalidToken) {
                LOG.w("AccessToken is invalid[Wrong AppID:["+ currentAccessTokenAppId +"]]! " +
                        "Logout and refresh to create a correct one.");
                LoginManager.getInstance().logOut();
                ForumAnswers.User.facebookWrongAccessToken();
            } else {
                LOG.w("Found existing access token. Refresh to get a new, just in case!");
            }
            AccessToken.refreshCurrentAccessTokenAsync();
        }
    }

    @Override
    public void execute(AppCompatActivity withActivity, SignInListener listener) {
        LOG.t("execute()");

        this.listener = listener;
        // Registration is repeated on every execute call, so the callbacks come back to this
        // instance.
        LoginManager.getInstance().registerCallback(mCallbackManager, this);
        List<String> permissions = getPermissionList();
        LoginManager.getInstance().logInWithReadPermissions(withActivity, permissions);
    }

    @NonNull
    private List<String> getPermissionList() {
        LOG.t("getPermissionList()");

        // Requests the public profile first and then the email address as read permissions.
        List<String> permissions = new ArrayList<>();
        permissions.add(PERMISSION_PROFIL);
        permissions.add(PERMISSION_MAIL);
        return permissions;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        LOG.i("registerCallback.onSuccess()");

        AccessToken token = loginResult.getAccessToken();
        // The Facebook token string becomes a Firebase credential; a Firebase sign-in failure is
        // reported as an unknown error, not as a coded Facebook error.
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LOG.e("connectAccountWithFirebase.onFailure. Exception: " + e.getMessage());
                        Crashlytics.logException(e);
                        dispenseUnknownError();
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<AuthResult>() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        LOG.i("onSuccess()");
                        FirebaseUser fUser = authResult.getUser();
                        // Uid, name, email and photo come from the Firebase user, not from the
                        // Facebook login result.
                        Result authInformation = new Result(Type.FACEBOOK, fUser.getUid(), fUser.getDisplayName(), fUser.getEmail());
                        authInformation.setPhotoUri(fUser.getPhotoUrl());
                        // Checked because tearDown may have cleared the listener before the
                        // Firebase task finished; the result is then reported as an
                        // IllegalStateException instead.
                        if (listener != null) {
                            listener.onSignInSuccess(authInformation);
                        } else {
                            FirebaseException.printAndReport(new IllegalStateException("SignInListener gone in onSuccess. result: " + authInformation));
                        }
                    }
                });
    }

    private void dispenseUnknownError() {
        LOG.t("dispenseUnknownError()");
        if (listener != null) {
            String errorMessage = context.getString(ErrorCodes.UNKNOWN.userMessageRes);
            // The second argument is false here and in onError, and true only in onCancel.
            listener.onSignInFailed(getType(), false, errorMessage, PlantixSigInErrorType.Unknown);
        } else {
            LOG.e(SignInListener.class.getSimpleName() + " is GONE! Can't deliver error.");
        }
    }

    @Override
    public void onCancel() {
        LOG.t("registerCallback.onCancel()");
        if (listener != null) {
            // A cancelled login carries an empty message and the Canceled type.
            listener.onSignInFailed(getType(), true, "", PlantixSigInErrorType.Canceled);
        } else {
            LOG.e(SignInListener.class.getSimpleName() + " is GONE! Can't deliver onCancel()");
        }
    }

    @Override
    public void onError(FacebookException error) {
        LOG.t("registerCallback.onError()");
        LOG.e(error.getMessage());
        Crashlytics.logException(error);
        if (listener != null) {
            // The error code is parsed out of the exception message; codes not in ErrorCodes fall
            // back to UNKNOWN, whose code of -1 is then passed on.
            ErrorCodes errorCode = ErrorCodes.getErrorCodeFromFacebookException(error);
            String userMessage = context.getString(errorCode.userMessageRes);
            listener.onSignInFailed(getType(), false, userMessage, PlantixSigInErrorType.CodedError.setErrorCode(errorCode.code));
        } else {
            LOG.e(SignInListener.class.getSimpleName() + " is GONE! Can't deliver onError()");
        }
    }

    @Override
    public boolean isRequest(int requestCode) {
        LOG.t("isRequest(): " + requestCode);
        // Any code other than the Facebook login request code is left for other strategies.
        return requestCode == RC_FACEBOOK;
    }

    @Override
    public void handleRequest(int resultCode, Intent data, SignInListener listener) {
        LOG.t("handleRequest()");
        this.listener = listener;
        // Always forwards RC_FACEBOOK rather than the caller's request code, so the
        // CallbackManager routes the result to the login callback registered in execute.
        mCallbackManager.onActivityResult(RC_FACEBOOK, resultCode, data);
        this.listener = listener;
    }

    @Override
    public void tearDown() {
        LOG.t("tearDown()");
        listener = null;
    }

    @Override
    public Type getType() {
        LOG.t("getType()");
        return Type.FACEBOOK;
    }

    static void init() {
        LOG.i("init()");
        // Production builds initialize with the default app id; other flavours go through
        // nonProductionInit.
        if (BuildFlavor.PRODUCTION.isCurrent()) {
            FacebookSdk.sdkInitialize(App.get());
        } else {
            nonProductionInit();
        }
        LOG.d("Inited for app id: " + FacebookSdk.getApplicationId());
        // Activation is logged for event tracking after the SDK has been initialized in either
        // branch.
        AppEventsLogger.activateApp(App.get());
    }

    // Initializes the SDK with the install tracking app id, then switches back to the regular app id.
    private static void nonProductionInit() {
        String trackingId = App.get().getString(R.string.facebook_install_tracking_app_id);
        LOG.d("Non Production init switch app id from '"+ FacebookSdk.getApplicationId() +"' to '"+ trackingId +"'");
        FacebookSdk.setApplicationId(trackingId);
        // The callback restores facebook_app_id once initialization finishes, so the tracking id
        // is active only while the SDK initializes.
        FacebookSdk.sdkInitialize(App.get(), new FacebookSdk.InitializeCallback() {
            @Override
            public void onInitialized() {
                String appId = App.get().getString(R.string.facebook_app_id);
                LOG.d("Init done, switch back from '"+ FacebookSdk.getApplicationId() +"' to app id: " + appId);
                FacebookSdk.setApplicationId(appId);
            }
        });
    }

    /**
     * Maps Facebook error codes to user-facing message resources; UNKNOWN with code -1 is the
     * fallback for anything unmatched or unparsable.
     */
    private enum ErrorCodes {
        NOT_AUTHORISED(190, R.string.facebook_error_not_aithorised_text),
        UNKNOWN(-1, R.string.authorization_error_unknown);

        private final int code;
        private final int userMessageRes;

        ErrorCodes(int code, int userMessage) {
            this.code = code;
            this.userMessageRes = userMessage;
        }

        /**
         * Linear search over the constants; for example 190 returns NOT_AUTHORISED, while 42
         * matches nothing and returns UNKNOWN.
         */
        private static ErrorCodes fromCode(int code) {
            LOG.t("fromCode(): " + code);
            for (ErrorCodes codes : values()) {
                if (codes.code == code) {
                    return codes;
                }
            }
            return UNKNOWN;
        }

        /**
         * Extracts the number between "errorCode: " and the next comma. For a message such as
         * "..., errorCode: 190, errorType: ..." the substring is "190", which parses and maps to
         * NOT_AUTHORISED.
         */
        private static ErrorCodes getErrorCodeFromFacebookException(FacebookException ex) {
            LOG.t("getErrorCodeFromFacebookException()");
            ErrorCodes codes;
            // A null exception, a null message or an empty message all yield UNKNOWN.
            if (ex == null || ex.getMessage() == null || ex.getMessage().isEmpty()) {
                LOG.e("Could not get error code from facebook exception: " + ex);
                codes = UNKNOWN;
            } else {
                String message = ex.getMessage();
                int startOfCode = message.indexOf("errorCode: ");
                if(startOfCode < 0 ) {
                    LOG.e("Could not get error code. Exception does not contain " +
                            "errorCode!");
                    codes = UNKNOWN;
                } else {
                    // Skips past the marker, including its trailing space, so the substring begins
                    // at the first digit.
                    startOfCode += "errorCode: ".length();
                    int endOfCode = message.indexOf(",", startOfCode);
                    // A code that is not followed by a comma cannot be delimited and gives
                    // UNKNOWN.
                    if(endOfCode < 0 ) {
                        LOG.e("Could not get error code. Failure parsing " +
                                "errorCode!");
                        codes = UNKNOWN;
                    } else {
                        String codetext = message.substring(startOfCode, endOfCode);
                        LOG.d("found errorCode: " + codetext);

                        try {
                            int code = Integer.parseInt(codetext);
                            codes = fromCode(code);

                        } catch (NumberFormatException e) {
                            LOG.e("errorCodeMessage could not be parsed to int: " + message);
                            codes = UNKNOWN;
                        }
                    }
                }
            }
            return codes;
        }
    }
}
