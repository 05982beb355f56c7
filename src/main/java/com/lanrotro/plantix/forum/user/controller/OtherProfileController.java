/*
 * Shows another user's profile read-only inside the shared profile screen and lets the signed-in
 * viewer follow or unfollow that user. loadProfile fetches the profile for otherUID and passes it
 * to the listener. setupProfileViews then fills in titles and texts, hides the editing controls,
 * wires the picture for a detailed view and starts loading the viewer's own profile. Once
 * otherProfile and myUserProfile are both held, updateFollowBtn chooses follow or unfollow, and
 * each update reports back through refreshOnFollowStateChanged. A viewer without a profile gets a
 * sign-in prompt instead, and an OK result for RC_AUTH reruns that loading.
 */
package com.lanrotro.plantix.forum.user.controller;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.UserType;
import com.lanrotro.plantix.forum.backend.image.Image;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.ProfilePictures;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.post.data.DownloadableImageWrapper;
import com.lanrotro.plantix.forum.user.FollowUpdateFactory;
import com.lanrotro.plantix.forum.user.activity.ProfileActivity;
import com.lanrotro.plantix.forum.user.exceptions.UserDataMalformedException;
import com.lanrotro.plantix.util.Toaster;

import java.util.ArrayList;
import java.util.List;

public class OtherProfileController extends ProfileController {
    private static final PLogger LOG = PLogger.forClass(OtherProfileController.class);
    /**
     * Fixed at construction; the only key used to fetch the displayed profile.
     */
    private final String otherUID;
    /**
     * Null until setupProfileViews runs; the follow logic and the thumbnail warning read it
     * afterwards.
     */
    private UserProfile otherProfile;
    /**
     * Request code that onActivityResult treats as the result of signing in.
     */
    private static final int RC_AUTH = 1;
    /**
     * Null until loadMyProfile succeeds; updateFollowBtn dereferences it, so that method is only
     * called after the success callback has set it.
     */
    private UserProfile myUserProfile;

    public OtherProfileController(@NonNull ProfileActivity profileActivity, @NonNull IUserManager userManager, String otherUID) {
        super(profileActivity, userManager);
        this.otherUID = otherUID;
    }

    @Override
    protected void loadProfile(final OnProfileLoadedListener onProfileLoadedListener) {
        showProgressDialog(false, getString(R.string.profile_load_progress));

        UserProfile.getProfil(otherUID, new OnLoadCompleteListener<UserProfile>() {
            @Override
            public void onLoadComplete(@Nullable UserProfile instance, @Nullable LoadException e) {
                dismissProgressDialog();
                // On failure the listener is never called and the screen is closed, since there is
                // no profile to show; the load exception is logged first.
                if (instance != null) {
                    onProfileLoadedListener.onProfileLoaded(instance);
                } else {
                    Crashlytics.logException(e);
                    activity.finish();
                }
            }
        });
    }

    @Override
    protected void onInitCommunitySettingsCard() {
        // The community settings card is hidden entirely when viewing another user.
        settingsCard.setVisibility(View.GONE);
    }

    @Override
    protected void setupProfileViews(UserProfile profile) {
        // Kept for the follow and unfollow updaters and for the follower check.
        otherProfile = profile;
        // Name editing is turned off both by disabling and by making views unclickable, and the
        // edit and sign-out buttons are also hidden below.
        editUserNameBtn.setClickable(false);
        userName.setEnabled(false);
        userName.setClickable(false);

        signOutBtn.setVisibility(View.GONE);
        editUserNameBtn.setVisibility(View.GONE);

        String name = profile.getName();
        getSupportActionBar().setTitle(getString(R.string.activity_profile_title_user_other, name));

        aboutUserInfo.setTitle(getString(R.string.profile_about_other, name));
        growsPlantsInfo.setTitle(getString(R.string.profile_growing_plants_other, name));
        speaksLangInfo.setTitle(getString(R.string.profile_languages_other, name));
        userKindDescInfo.setTitle(getString(R.string.profile_user_type_other));
        primaryLangInfo.setTitle(getString(R.string.profile_primary_languages_other));

        // The about and plants fields get empty hints, while the languages hint names the user, so
        // an empty language list still reads sensibly.
        aboutUserInfo.setHint("");
        growsPlantsInfo.setHint("");
        speaksLangInfo.setHint(getString(R.string.profile_additional_languages_other_empty, name));

        List<String> items = new ArrayList<>();
        // Produces a one-item list with index 0 selected: the translated type name, or the "not
        // selected" text when the type key is empty.
        if (!profile.getType().isEmpty()) {
            items.add(UserType.getTranslatedNameFromKey(profile.getType()));
        } else {
            items.add(activity.getString(R.string.not_selected));
        }
        userKindDescInfo.setItems(items, 0);

        String userDescription = profile.getDescription();
        // A null or empty description is replaced by a placeholder naming the user, and the text
        // turns grey to set it apart from real content.
        if (userDescription == null || userDescription.isEmpty()) {
            userDescription = getString(R.string.profile_about_other_empty, name);
            aboutUserInfo.setTextColor(activity.getResources().getColor(R.color.grey));
        }

        aboutUserInfo.setText(userDescription);

        // INVISIBLE keeps the button's layout space while the viewer's profile loads;
        // loadMyProfileDependingData makes it visible.
        followBtn.setVisibility(View.INVISIBLE);

        loadProfilePicturesForDetailedView(profile);
        loadMyProfileDependingData();
    }

    private void loadProfilePicturesForDetailedView(final UserProfile profile) {
        LOG.t("loadProfilePicturesForDetailedView()", profileImage);
        ProfilePictures.forProfile(profile, new OnLoadCompleteListener<ProfilePictures>() {
            @Override
            public void onLoadComplete(@Nullable ProfilePictures instance, @Nullable LoadException e) {
                final boolean success = instance != null;
                LOG.d("loadProfilePicturesForDetailedView().onLoadComplete success = " + success);
                // If the pictures fail to load, the error is reported and no click handler is
                // installed, so tapping the image does nothing.
                if (success) {
                    Image current = instance.getCurrent();
                    if (current != null) {
                        initDetailedProfileImageView(current);
                    } else {
                        FirebaseException.logWarning("Profile without image found! Maybe it's an user that has no photo currently! User: "+profile);
                        initDetailedProfileImageView(profile.getImageUrlThumb());
                    }
                } else {
                    FirebaseException.printAndReport(e);
                }
            }
        });
    }

    private void initDetailedProfileImageView(Image current) {
        LOG.t("initDetailedProfileImageView()", current);

        // The wrapper is built once here and reused on every tap.
        final DownloadableImageWrapper wrapper = DownloadableImageWrapper.createFor(current);

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wrapper.executeOnClick(activity);
            }
        });
    }

    private void initDetailedProfileImageView(String thumb_url) {
        LOG.t("initDetailedProfileImageView()", thumb_url);
        // A null or empty thumbnail URL only logs a warning; the image then gets no click handler.
        if(thumb_url != null && !thumb_url.isEmpty()) {
            final DownloadableImageWrapper wrapper = DownloadableImageWrapper.createFor(thumb_url);

            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    wrapper.executeOnClick(activity);
                }
            });
        } else {
            FirebaseException.logWarning("Profile without thumb url! User: "+otherProfile);
        }

    }


    private void loadMyProfileDependingData() {
        // Viewers with a profile get a real follow button; everyone else gets a sign-in prompt.
        if (getUserManager().hasProfile()) {
            // Progress stays visible until updateFollowBtn or onFailure hides it.
            showFollowProgress();
            loadMyProfile(new IUserManager.UserOperationListener() {
                @Override
                public void onSuccess(UserProfile profile) {
                    myUserProfile = profile;
                    // Made visible only on success; on failure the button stays invisible and only
                    // the progress is reset.
                    followBtn.setVisibility(View.VISIBLE);
                    updateFollowBtn();
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    FirebaseException.printAndReport(e);
                    hideFollowProgress();
                }
            });
        } else {
            followBtn.setVisibility(View.VISIBLE);
            // Each tap shows a toast, then starts sign-in.
            followBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toaster.showLongText(R.string.profile_meta_popup_follow_sign_in_required);
                    getUserManager().showSignInAndForget(activity);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored.
        switch (requestCode) {
            case RC_AUTH:
                if (resultCode == Activity.RESULT_OK) {
                    LOG.i("re-init now signed in user!");
                    // After sign-in the profile branch runs again, replacing the sign-in click
                    // handler with the follow handler.
                    loadMyProfileDependingData();
                } else {
                    LOG.w("User still not signed in, do nothing.");
                }
                break;
        }
    }

    private void showFollowProgress() {
        followProgress.setVisibility(View.VISIBLE);
        // Icon and text are dimmed to 30% opacity while an operation is pending;
        // hideFollowProgress restores full opacity.
        followIcon.setAlpha(0.3f);
        followText.setAlpha(0.3f);
    }

    private void hideFollowProgress() {
        followProgress.setVisibility(View.GONE);
        followIcon.setAlpha(1f);
        followText.setAlpha(1f);
    }

    private void updateFollowBtn() {
        int followTextRes;
        int followIconRes;
        Runnable followClickExecutor;
        // The state comes from otherProfile's follower data checked against the viewer's uid; when
        // it holds the viewer, the button reads "unfollow" and a tap runs tryToUnFollow.
        boolean isFollowing = otherProfile.hasFollower(myUserProfile.getUid());

        if (isFollowing) {
            followTextRes = R.string.unfollow;
            followIconRes = R.drawable.vec_post_user_unfollow_positive;
            followClickExecutor = new Runnable() {
                @Override
                public void run() {
                    // Clicks are blocked until the update finishes, so repeated taps cannot start
                    // a second update; refreshOnFollowStateChanged or the catch block re-enables
                    // it.
                    followBtn.setClickable(false);
                    tryToUnFollow();
                }
            };
        } else {
            followTextRes = R.string.follow;
            followIconRes = R.drawable.vec_post_user_follow_positive;
            followClickExecutor = new Runnable() {
                @Override
                public void run() {
                    followBtn.setClickable(false);
                    tryToFollow();
                }
            };
        }
        followIcon.setImageResource(followIconRes);
        followText.setText(followTextRes);

        final Runnable runnable = followClickExecutor;
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before the update starts, so the button is dimmed for the
                // whole operation.
                showFollowProgress();
                runnable.run();
            }
        });

        // Redrawing the button ends any pending progress display.
        hideFollowProgress();
    }

    /**
     * Shared by follow and unfollow. On success the button is redrawn from otherProfile's follower
     * data; on failure only the dimming is undone and the label stays. Clicking is re-enabled in
     * both cases.
     */
    private final OnCompleteListener<Boolean> refreshOnFollowStateChanged = new OnCompleteListener<Boolean>() {
        @Override
        public void onComplete(Boolean execution_successful) {
            if(execution_successful) {
                updateFollowBtn();
            } else {
                hideFollowProgress();
            }
            followBtn.setClickable(true);
        }
    };
    private void tryToUnFollow() {
        // If building the updater throws, no update runs and the callback never fires, so the
        // error is reported and the button is restored here.
        try {
            FollowUpdateFactory.createUnFollowUpdater(
                    otherProfile, myUserProfile)
                    .execute(refreshOnFollowStateChanged);
        } catch (UserDataMalformedException e) {
            FirebaseException.printAndReport(e);
            Toaster.showShortText(R.string.unexpected_error);
            hideFollowProgress();
            followBtn.setClickable(true);
        }
    }

    private void tryToFollow() {
        // Same handling as tryToUnFollow, using the follow updater instead.
        try {
            FollowUpdateFactory.createFollowUpdater(
                    otherProfile, myUserProfile)
                    .execute(refreshOnFollowStateChanged);
        } catch (UserDataMalformedException e) {
            FirebaseException.printAndReport(e);
            Toaster.showShortText(R.string.unexpected_error);
            hideFollowProgress();
            followBtn.setClickable(true);
        }
    }

}
