/*
 * Implements the user manager on top of Firebase Auth and app preferences: a one-shot auth
 * listener marks initialization, sign-in state comes from Firebase's current user, and a non-empty
 * stored mail marks a local profile. storePlantixUser resolves a signed-in provider account to a
 * profile. It first looks the account up by provider id, then through getMyProfile, and otherwise
 * creates a new profile. Each path adds the provider id to the auth node before writing profile
 * fields, and reports through the listener. Language and country live in preferences and are
 * copied into profiles when they are created or re-linked.
 */
package com.lanrotro.plantix.forum.firebase.user;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crash.FirebaseCrash;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.fcm.FirebaseIdService;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserImageUploadCounter;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.user.activity.SignInActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class FirebaseUserManager implements IUserManager {
    private static final PLogger LOG = PLogger.forClass(FirebaseUserManager.class);
    public static final String PREF_USER_LANG_ISO = "USER_PROFIL_LANG_ISO";
    /**
     * Preference keys; a non-empty value under PREF_USER_MAIL is what hasProfile treats as having
     * a profile.
     */
    private static final String PREF_USER_MAIL = "USER_PROFIL_MAIL";
    private static final String PREF_USER_COUNTRY_ISO = "country_selected";
    /**
     * Static, so the flag is shared by every instance; it turns true after Firebase Auth first
     * reports its state, and until then signOut does nothing.
     */
    private static boolean isInitialized = false;

    /**
     * Called from IUserManager.Factory.init. FirebaseAuth calls a newly added listener with the
     * current state right after registration, and that first callback is what sets the flag.
     */
    static void init() {
        LOG.i("init()");
        // This guard only stops calls made after the first auth callback; a repeat call made
        // earlier registers another one-shot listener.
        if (isInitialized) {
            LOG.i("Already initialized");
            return;
        }
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.addAuthStateListener(new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                // Removing itself makes the listener one-shot, so later sign-ins and sign-outs do
                // not run it.
                firebaseAuth.removeAuthStateListener(this);
                isInitialized = true;
                LOG.i("Auth initialized.");
                LOG.i("has user in Firebase == " + (firebaseAuth.getCurrentUser() != null));
            }
        });
    }

    /**
     * Returns the static flag, logging a warning whenever it is still false.
     */
    private boolean isIsInitialized() {
        if (!isInitialized) {
            LOG.w("FirebaseUserManager is not initialized now!");
        }
        return isInitialized;
    }

    @Override
    public void showSignInAndForget(Context context) {
        SignInActivity.showAndForget(context);
    }

    @Override
    public void showSignInForResult(Activity activity, int requestCode) {
        SignInActivity.showForResult(activity, requestCode);
    }

    @Override
    public boolean isSignedIn() {
        boolean isSingedIn = isIsInitialized() && FirebaseAuth.getInstance().getCurrentUser() != null;
        LOG.t("isSignedIn() == " + isSingedIn);
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    @Override
    public boolean signOut() {
        LOG.t("signOut()");
        boolean signedOut = false;
        if (isIsInitialized()) {
            FirebaseAuth.getInstance().signOut();
            LoginManager.getInstance().logOut();
            UserImageUploadCounter.removeAllCounts();
            deleteUser(null);
            signedOut = true;
        }
        return signedOut;
    }

    @Override
    public boolean hasProfile() {
        // A missing key reads as an empty string, so a profile counts as present only when a
        // non-empty mail was stored.
        return LOG.t("hasProfile()", !getPrefUserMail().isEmpty());
    }

    /**
     * Guard for profile reads: it passes if either a stored mail or a Firebase user exists.
     */
    private boolean isValidApiCall() {
        return hasProfile() || isSignedIn();
    }

    @Override
    public void getProfile(final IUserManager.UserOperationListener listener) {
        LOG.t("getProfile()");
        // On a rejected call the error goes to crash reporting and to the listener, and no load
        // starts. The listener is used for its class name, so it must not be null.
        if (!isValidApiCall()) {
            IllegalArgumentException e = new IllegalArgumentException("Invalid API call made on getProfile() from : " + listener.getClass().getSimpleName());
            FirebaseException.printAndReport(e);
            listener.onFailure(e);
            return;
        }

        final String uid = getUserId();
        final String mail = getPrefUserMail();

        // Both values are needed: the UID keys the profile load, and the mail from preferences is
        // set on the loaded profile.
        if (uid.isEmpty() || mail.isEmpty()) {
            IllegalStateException e = new IllegalStateException("No plantix user in preference! Call by from : " + listener.getClass().getSimpleName());
            FirebaseException.printAndReport(e);
            listener.onFailure(e);
        } else {
            UserProfile.getProfil(uid, new OnLoadCompleteListener<UserProfile>() {
                @Override
                public void onLoadComplete(@Nullable UserProfile profile, @Nullable LoadException e) {
                    LOG.d("getProfile.onFetchComplete");
                    // A null profile forwards the load exception exactly as the loader passed it.
                    if (profile != null) {
                        profile.setMail(FirebaseUserManager.this, mail);
                        listener.onSuccess(profile);
                    } else {
                        listener.onFailure(e);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public String getUserId() {
        // This is the local UID cached by PlantixUID, not the Firebase Auth uid; a new one is
        // generated and stored on first access if none exists.
        return IUserManager.Factory.getUniquePlantixUserId().get();
    }

    @Override
    public UserProfile getProfileLight() {
        LOG.t("getProfileLight()");
        UserProfile lightProfile = null;
        if (!isValidApiCall()) {
            LOG.e("Invalid API call made on getProfileLight()");
            FirebaseException.printAndReport("Invalid API call made on getProfileLight()");

        } else {
            lightProfile = new UserProfile();
            String uid = getUserId();
            String mail = App.get().getPreferences().getString(PREF_USER_MAIL, "");
            String lang = getSelectedLanguage();
            String country = getSelectedCountry();

            lightProfile.setUid(uid);
            lightProfile.setMail(this, mail);
            lightProfile.setLanguage(lang);
            lightProfile.setCountry(country);
        }
        return lightProfile;
    }

    @Override
    public void storePlantixUser(final RawUser userInfo, final IUserManager.UserOperationListener listener) {
        LOG.t("storePantixUser()");
        UserProfile.getProfileFromProviderUID(userInfo.getId(), new OnLoadCompleteListener<UserProfile>() {
            @Override
            public void onLoadComplete(@Nullable UserProfile profile, @Nullable LoadException e) {
                // The load exception is not inspected: any null profile, missing or failed, falls
                // through to the next lookup.
                if (profile == null) {
                    LOG.i("getProfileFromProviderUID().No profil found for uid: " + userInfo.getId());
                    UserProfile.getMyProfile(new OnLoadCompleteListener<UserProfile>() {
                        @Override
                        public void onLoadComplete(@Nullable UserProfile instance, @Nullable LoadException e) {
                            if (instance != null) {
                                LOG.d("User not found for provider id, but for plantix UID, use this one!");
                                handleExistingProfile(instance, userInfo, listener);
                            } else {
                                LOG.d("No profile found by plantix UUID");
                                createNewProfil(userInfo, listener);
                            }
                        }
                    });
                } else {
                    LOG.d("Profile found by UID");
                    handleExistingProfile(profile, userInfo, listener);
                }
            }
        });
    }

    /**
     * Adopts the found profile as the local identity. overrideUID commits its UID to preferences
     * synchronously, so later getUserId calls return it. Storing the mail makes hasProfile true.
     * Both steps run before the auth node write, so they stay in effect even if that write fails.
     */
    private void handleExistingProfile(@NonNull final UserProfile profile, final RawUser rawUser, final IUserManager.UserOperationListener listener) {
        LOG.i("Found existing profil with uid: " + profile.getUid());
        PlantixUID.overrideUID(profile.getUid());
        storePrefUserMail(rawUser.getMail());

        // Adds the provider id through UserAuthNode; on failure the flow stops with onFailure and
        // the profile update below is skipped.
        UserAuthNode.update()
                .addUUID(rawUser.getId())
                .execute(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean result) {
                        if (!result) {
                            listener.onFailure(new IllegalStateException("Could not update user auth node for uid: " + rawUser.getId()));
                            return;
                        }

                        // Copies the language and country currently in preferences onto the
                        // re-linked profile.
                        profile.update()
                                .setLanguage(getSelectedLanguage())
                                .setCountry(getSelectedCountry())
                                .execute(new OnCompleteListener<Boolean>() {
                                    @Override
                                    public void onComplete(Boolean result) {
                                        // A failed update is only reported; the FCM check, the
                                        // image count sync and onSuccess still run in either
                                        // outcome.
                                        if (!result) {
                                            FirebaseException.printAndReport("Could not override language and country for user after re-login!");
                                        }

                                        FirebaseIdService.checkFcmIsUpToDate();
                                        UserImageUploadCounter.syncImageCounts(FirebaseUserManager.this);
                                        listener.onSuccess(profile);
                                    }
                                });
                    }
                });
    }

    /**
     * Creates a profile keyed by the local UID. It adds the provider id first, then sends name,
     * type "user_type_0", language, country, an empty description, registration time and an
     * optional photo URL in a single execute. If that write fails, the provider id is removed
     * again, so the auth node no longer links it.
     */
    private void createNewProfil(final RawUser userInfo, final IUserManager.UserOperationListener listener) {
        LOG.t("createNewProfil()");
        UserAuthNode.update()
                .addUUID(userInfo.getId())
                .execute(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Boolean result) {
                        if (!result) {
                            listener.onFailure(new IllegalStateException("Could not add user auth node for uid: " + userInfo.getId()));
                        } else {
                            // The new profile reuses the UID the device already has; no new id is
                            // generated here.
                            final UserProfile profil = UserProfile.fromUid(IUserManager.Factory.getUniquePlantixUserId().get());

                            profil.update()
                                    .setName(userInfo.getName())
                                    .setType("user_type_0")
                                    .setLanguage(getSelectedLanguage())
                                    .setCountry(getSelectedCountry())
                                    .setDescription("")
                                    .setRegisteredAt(System.currentTimeMillis());
                            Uri imageUri = userInfo.getPhotoUri();
                            if (imageUri != null) {
                                try {
                                    URL url = new URL(imageUri.toString());
                                    profil.update().setImageUrlThumb(url.toExternalForm());
                                } catch (MalformedURLException e1) {
                                    Crashlytics.logException(e1);
                                    FirebaseCrash.report(e1);
                                    LOG.w("Could not automatically use image!");
                                }
                            }

                            // All staged fields are sent by this single execute call.
                            profil.update().execute(new OnCompleteListener<Boolean>() {
                                @Override
                                public void onComplete(Boolean result) {
                                    // The mail is stored only after the profile write succeeds, so
                                    // hasProfile stays false when creation fails.
                                    if (result) {
                                        LOG.d("storePlantixUser.onComplete.success");
                                        storePrefUserMail(userInfo.getMail());
                                        FirebaseIdService.checkFcmIsUpToDate();
                                        UserImageUploadCounter.syncImageCounts(FirebaseUserManager.this);
                                        listener.onSuccess(profil);
                                    } else {
                                        FirebaseException.logWarning("storePlantixUser.onComplete.onFailure");
                                        // Undoes the auth node entry added above; no listener is
                                        // passed, so the outcome is not awaited.
                                        UserAuthNode.update().removeUUID(userInfo.getId()).execute(null);
                                        // The error handed to the listener carries a localized
                                        // message from resources.
                                        String errorMessage = App.getLocalizedResources().getString(R.string.auth_firebase_create_profile);
                                        IllegalStateException ise = new IllegalStateException(errorMessage);
                                        listener.onFailure(ise);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void deleteUser(@Nullable IUserManager.UserOperationListener listener) {
        LOG.t("deleteUser()");
        App.get().getPreferences().edit()
                .remove(PREF_USER_MAIL)
                .apply();

        if (listener != null) {
            listener.onSuccess(null);
        }
    }

    @Override
    public void storeSelectedLanguage(String iso, DataController.RequestListener listener) {
        LOG.t("storeSelectedLanguage() " + iso);
        App.get().getPreferences().edit()
                .putString(PREF_USER_LANG_ISO, iso)
                .apply();

        if (!iso.isEmpty()) {
            App.get().getDataController().resetVersionDisease();
            App.get().getDataController().refreshAll(listener);
        }
    }

    @Override
    public void clearUserLanguagePreferences() {
        App.get().getPreferences().edit()
                .remove(PREF_USER_LANG_ISO)
                .apply();
        App.get().getDataController().resetVersionDisease();
    }

    @Override
    public void storeSelectedCountry(String iso) {
        LOG.t("storeSelectedCountry()" + iso);
        App.get().getPreferences().edit()
                .putString(PREF_USER_COUNTRY_ISO, iso)
                .apply();
    }

    /**
     * A null or empty mail is reported instead of saved, so any mail stored earlier stays in
     * place.
     */
    private void storePrefUserMail(String mail) {
        LOG.t("storePrefUserMail() " + mail);
        if (mail != null && !mail.isEmpty()) {
            App.get().getPreferences().edit()
                    .putString(PREF_USER_MAIL, mail)
                    .apply();
        } else {
            FirebaseException.printAndReport("Could not save mail for user! Mail is null or empty.");
        }
    }

    @NonNull
    @Override
    public String getSelectedLanguage() {
        // Returns an empty string when no language has been stored; getSelectedCountry below
        // follows the same rule.
        String isoCode = App.get().getPreferences().getString(PREF_USER_LANG_ISO, "");
        LOG.t("getSelectedLanguage()", isoCode);
        return isoCode;
    }

    @NonNull
    @Override
    public String getSelectedCountry() {
        return LOG.t("getSelectedCountry()", App.get().getPreferences().getString(PREF_USER_COUNTRY_ISO, ""));
    }

    private String getPrefUserMail() {
        String mail = App.get().getPreferences().getString(PREF_USER_MAIL, "");
        return LOG.t("getPrefUserMail()", mail);
    }

}
