/*
 * Writes a user's FCM token to the Firebase database and mirrors it in app preferences. An
 * instance comes from update(), passing USER_FCM as the node reference to AbstractNodeUpdate.
 * setToken stages an entry keyed by the profile's uid, and execute sends the update map with
 * updateChildren. Only on success does it save the token locally, so getToken reflects the last
 * token the backend accepted. Null or empty tokens are reported and never written.
 */
package com.lanrotro.plantix.fcm;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

class UserFcm extends AbstractNodeUpdate<Boolean> {
    private static final String REFERECE = "USER_FCM";
    private static final PLogger LOG = PLogger.forClass(UserFcm.class);
    private static final String PREF_TOKEN = UserFcm.class.getSimpleName()+"_FCM";
    /**
     * Starts empty, so calling execute without a successful setToken completes with false.
     */
    private String fcmToken = "";

    private UserFcm() {
        super(REFERECE);
    }

    /**
     * Receive the current FCM token that is saved on this device.
     * @return the user's last stored fcm token on this device or an empty string.
     */
    static String getToken() {
        LOG.t("getToken()");
        // Returns an empty string when no token was ever saved, for example on a fresh install or
        // after a failed write.
        return App.get().getPreferences().getString(PREF_TOKEN, "");
    }

    private void storeTokenOnDevice() {
        LOG.t("storeTokenOnDevice()");
        // Guard against saving an empty token, which would look to getToken like no token at all.
        if(fcmToken.isEmpty()){
            FirebaseException.printAndReport(new IllegalArgumentException("Can't store empty fcm token!"));
        } else {
            App.get().getPreferences().edit().putString(PREF_TOKEN, fcmToken).apply();
        }
    }

    /**
     * Creates a new update for the user's FCM token.
     */
    @NonNull
    static UserFcm update() {
        return new UserFcm();
    }

    UserFcm setToken(UserProfile forProfile, String fcmToken){
        LOG.t("update() profile: " + forProfile.toShortString());
        // A rejected token leaves fcmToken unchanged and adds nothing, and the instance is still
        // returned so the call chain continues.
        if(fcmToken == null || fcmToken.isEmpty()){
            FirebaseException.printAndReport(new IllegalArgumentException("Won't set fcmToken for update that is null or empty: " + fcmToken));
        } else {
            clearUpdate();
            this.fcmToken = fcmToken;
            add(forProfile.getUid(), fcmToken);
        }
        return this;
    }

    @Override
    public void execute(final OnCompleteListener<Boolean> onCompleteListener) {
        super.execute(onCompleteListener);
        // With no staged token the listener gets false immediately and the database is not
        // touched.
        if(fcmToken == null || fcmToken.isEmpty()){
            onCompleteListener.onComplete(false);
        } else {
            FirebaseDB.getReference()
                    .updateChildren(getUpdateMap())
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            // The device copy is saved before the listener runs, so a caller that
                            // checks getToken from the callback already sees the new token.
                            if (task.isSuccessful()) {
                                storeTokenOnDevice();
                            }
                            onCompleteListener.onComplete(task.isSuccessful());
                            // The staged update is cleared after the callback whether the write
                            // succeeded or failed.
                            clearUpdate();
                        }
                    });
        }
    }
}
