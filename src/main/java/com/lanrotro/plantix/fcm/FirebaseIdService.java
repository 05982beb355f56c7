/*
 * Keeps the FCM registration token saved on the backend in step with the token Firebase issues.
 * The static init and onTokenRefresh both run checkFcmIsUpToDate, which compares Firebase's
 * current token with the last one UserFcm saved on the device. When they differ, it loads the user
 * profile and writes the new token through UserFcm. The device copy changes only after a
 * successful write, so a failed or skipped write leaves the two differing and the next check tries
 * again.
 */
package com.lanrotro.plantix.fcm;

import android.support.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;

public class FirebaseIdService extends FirebaseInstanceIdService {
    private static final PLogger LOG = PLogger.forClass(FirebaseIdService.class);

    /**
     * Checks whether the gathered fcm token is up to date.
     */
    public static void init() {
        LOG.i("init()");
        checkFcmIsUpToDate();
    }

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        LOG.i("onTokenRefrehs()");
        checkFcmIsUpToDate();
    }

    /**
     * Check that the up to date token is stored on the server.
     *
     * @see UserFcm
     */
    public static void checkFcmIsUpToDate() {
        LOG.t("checkFcmIsUpToDate()");
        String fbToken = FirebaseInstanceId.getInstance().getToken();
        // Firebase may not have produced a token yet, in which case nothing is compared or sent.
        if (fbToken == null || fbToken.isEmpty()) {
            LOG.d("No token generated yet. Skip token check.");
        } else {
            LOG.d("fcm token by firebase received.");
            String deviceToken = UserFcm.getToken();
            // fbToken is non-null here, so the comparison is safe; the device copy defaults to an
            // empty string, which never equals a real token, so the first check on a device always
            // sends.
            if (fbToken.equals(deviceToken)) {
                LOG.d("Gathered fcm token is still up to date.");
            } else {
                sendRegistrationToServer(fbToken);
            }
        }
    }

    private static void sendRegistrationToServer(final String fbToken) {
        LOG.t("sendRegistrationToServer()");
        IUserManager userManager = IUserManager.Factory.create();
        // Without a profile there is no uid to store the token under, so the device copy stays
        // stale and the next check retries.
        if(!userManager.hasProfile()){
            LOG.d("The user has no profile, nothing to do!");
        } else {
            userManager.getProfile(new IUserManager.UserOperationListener() {

                @Override
                public void onSuccess(UserProfile user) {
                    // The token is staged for this profile's uid and then written; the device copy
                    // is updated inside UserFcm only when the write succeeds.
                    UserFcm.update()
                            .setToken(user, fbToken)
                            .execute(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Boolean result) {
                                    if (result) {
                                        LOG.i("New token saved successfully!");
                                    } else {
                                        // Because the local copy was not updated, the mismatch
                                        // remains and the next check sends the token again.
                                        LOG.w("New token could not be saved! Will check on next start-up.");
                                    }
                                }
                            });
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    LOG.w("Could not check fcm token for updates..");
                    FirebaseException.printAndReport(e);
                }
            });
        }
    }
}
