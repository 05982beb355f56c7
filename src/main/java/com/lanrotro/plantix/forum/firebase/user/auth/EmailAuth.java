/*
 * Mail sign-in strategy: execute opens SignInActivity for a result under request code 1. When the
 * host's onActivityResult passes that code back, handleRequest turns the result into a success or
 * a typed failure for the listener, and tearDown has nothing to release.
 */
package com.lanrotro.plantix.forum.firebase.user.auth;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.PlantixSigInErrorType;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.user.activity.SignInActivity;

class EmailAuth implements PlantixAuth.Strategy
{
    private static final PLogger LOG               = PLogger.forClass(EmailAuth.class);
    /**
     * Must differ from the other strategies' codes, because the host hands a result to the first
     * strategy whose isRequest matches.
     */
    private static final int              REQUEST_MAIL_SIGN_IN = 1;

    @Override public boolean isRequest(int requestCode)
    {
        boolean isRequest = requestCode == REQUEST_MAIL_SIGN_IN;
        LOG.t("isRequest() == "+isRequest);
        return isRequest;
    }

    /**
     * RESULT_OK with parsable data gives success, while RESULT_OK whose data parses to null gives
     * UserInfoNull. RESULT_CANCELED gives Canceled with an empty message and the flag set to true,
     * and any other code gives Unknown.
     */
    @Override public void handleRequest(int resultCode, Intent data, PlantixAuth.SignInListener listener)
    {
        LOG.t("handleRequest()");
        switch (resultCode)
        {
            case AppCompatActivity.RESULT_OK:
                PlantixAuth.Result authInformation = SignInActivity.fromResultIntent(data);
                if(authInformation != null)
                {
                    listener.onSignInSuccess(authInformation);
                }
                else
                {
                    LOG.e("user information must not be null!");
                    listener.onSignInFailed(getType(), false, App.getLocalizedResources().getString(R.string.unexpected_error_try_again), PlantixSigInErrorType.UserInfoNull );
                }
                break;
            case AppCompatActivity.RESULT_CANCELED:
                listener.onSignInFailed(getType(), true, "", PlantixSigInErrorType.Canceled);
                break;
            default:
                listener.onSignInFailed(getType(), false, App.getLocalizedResources().getString(R.string.unexpected_error_try_again), PlantixSigInErrorType.Unknown);
                break;
        }
    }

    /**
     * Nothing is reported here; the outcome reaches a listener later through handleRequest, which
     * the host calls with itself as listener.
     */
    @Override public void execute(AppCompatActivity withActivity, PlantixAuth.SignInListener listener)
    {
        LOG.t("execute()");
        SignInActivity.showForResult(withActivity, REQUEST_MAIL_SIGN_IN);
    }

    @Override public void tearDown()
    {
        LOG.t("tearDown()");
        // nothing to release for the mail sign in
    }

    @Override public Type getType()
    {
        LOG.t("getType()");
        return Type.MAIL;
    }
}
