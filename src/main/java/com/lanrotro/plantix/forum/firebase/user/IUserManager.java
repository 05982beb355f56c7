/*
 * Declares the user operations the app relies on, plus a Factory that sets them up. init caches
 * the local UID and starts Firebase auth initialization, and create returns a new
 * FirebaseUserManager on each call. All those instances share the same static initialization
 * state. Asynchronous profile operations report back through UserOperationListener.
 */
package com.lanrotro.plantix.forum.firebase.user;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;

public interface IUserManager {

    class Factory {
        private static final PLogger LOG = PLogger.forClass(IUserManager.class);

        /**
         * Call once at startup, before using a manager; the UID is read or created and cached
         * before auth initialization begins.
         */
        public static void init() {
            LOG.i("init()");

            // Init cached PlantixUID
            getUniquePlantixUserId();

            FirebaseUserManager.init();
        }

        public static IUserManager create() {
            LOG.t("create()");
            return new FirebaseUserManager();
        }

        public static PlantixUID getUniquePlantixUserId() {
            return LOG.t("getUniquePlantixUserId()", PlantixUID.getPlantixUID());
        }

        /**
         * Generate new user. Has no effect on release builds.
         */
        public static void generateNewUID() {
            if (!BuildType.RELEASE.isCurrent()) {
                // Replaces both the stored and the cached UID with a fresh random one; release
                // builds skip this, so the identity stays fixed there.
                PlantixUID.overrideUID(PlantixUID.generateUID());
            }
        }
    }

    interface UserOperationListener {
        void onSuccess(UserProfile userProfile);

        /**
         * Failure callbacks receive an exception instead of a profile.
         */
        void onFailure(@NonNull Exception e);
    }

    void showSignInAndForget(Context context);

    void showSignInForResult(Activity activity, int requestCode);

    boolean isSignedIn();

    boolean signOut();

    boolean hasProfile();

    void getProfile(UserOperationListener listener);

    @NonNull
    String getUserId();

    UserProfile getProfileLight();

    void storePlantixUser(RawUser rawUser, UserOperationListener listener);

    void deleteUser(@Nullable UserOperationListener listener);

    void storeSelectedLanguage(String iso, DataController.RequestListener listener);

    void clearUserLanguagePreferences();

    void storeSelectedCountry(String iso);

    @NonNull
    String getSelectedLanguage();

    @NonNull
    String getSelectedCountry();


}
