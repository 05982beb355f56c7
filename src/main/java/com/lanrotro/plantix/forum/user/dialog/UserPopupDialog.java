/*
 * A popup dialog that shows another user's name, country, rank, type and thumbnail, with controls
 * to open that user's profile and to follow or unfollow them. The constructor fills the static
 * details from the UserProfileMeta at once. Unless the shown user is the current one, it then
 * loads the signed-in user's profile (when one exists) and after that the other user's full
 * profile, which decides isFollowing and how the follow button looks. A follow click runs an
 * updater built by FollowUpdateFactory, whose result arrives in refreshOnComplete. That callback
 * recomputes the follow state and redraws, unless the registered listener takes over the UI
 * update. showProgress and dismissProgress bracket each load or update.
 */
package com.lanrotro.plantix.forum.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.UserType;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.backend.user.UserProfileMeta;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.UserRankView;
import com.lanrotro.plantix.forum.user.FollowUpdateFactory;
import com.lanrotro.plantix.forum.user.activity.ProfileActivity;
import com.lanrotro.plantix.forum.user.exceptions.UserDataMalformedException;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class UserPopupDialog extends Dialog {
    private static final PLogger LOG = PLogger.forClass(UserPopupDialog.class);

    private final TextView userNameText;
    private final View locationContent;
    private final View nameContent;
    private final TextView userLocationText;
    private final TextView userUserTypeText;
    private final ImageView userImageView;
    private final UserRankView userRankView;
    private final ImageView followIcon;
    private final TextView followTextView;
    private final View followIndicator;
    private final View viewProfileBtn;
    private final View followUnfollowBtn;
    private final View progress;
    private final String mySelectedLanguage;
    /**
     * Field initializers run right after super(context) returns, so the manager is ready when the
     * constructor body reads the selected language from it.
     */
    private IUserManager userManager = IUserManager.Factory.create();
    private UserProfileMeta otherUserMeta;
    private UserProfile myUserProfile;
    private UserProfile otherUserProfile;
    /**
     * True between showProgress and dismissProgress; while set, clicks that would open the profile
     * are ignored.
     */
    private boolean inProcess = false;
    private OnFollowInteractionListener listener;
    /**
     * True only when the viewer's profile is loaded and the other profile lists the viewer's uid
     * as a follower. It picks the button's text and icon, and whether a click unfollows or
     * follows.
     */
    private boolean isFollowing;
    /**
     * Shared completion callback for both the follow and the unfollow updater.
     */
    private OnCompleteListener<Boolean> refreshOnComplete = new OnCompleteListener<Boolean>() {
        @Override
        public void onComplete(Boolean result) {
            LOG.d("FollowStateChanged  " + result);
            // A false result leaves the follow state untouched; the error is reported and the
            // button is made clickable again.
            if (!result) {
                // Missing profiles are replaced by fixed text so the report can still be built
                // without dereferencing null.
                String errorOtherUserId = otherUserProfile != null ? otherUserProfile.getUid() : "now provided Error!";
                String errorMyUserId = myUserProfile != null ? myUserProfile.getUid() : "now provided Error!";
                FirebaseException.printAndReport(new IllegalStateException("Could not change follow state [result was false] for\n" +
                        "userToFollow[id: '" + errorOtherUserId + "]'\n" +
                        "myId[id: '" + errorMyUserId + "']"));
                dismissProgress();
            } else {
                // isFollowing is recomputed from otherUserProfile's follower list rather than
                // toggled, so it matches whatever that object holds now.
                updateFollowingState();
                if (listener != null) {
                    listener.onFollowingStateChangeDone(UserPopupDialog.this, isFollowing);
                }
                // If the listener returns true from consumeUiUpdate, this dialog skips both its
                // redraw and the hiding of the progress overlay. Note that
                // onFollowingStateChangeDone has already fired by this point.
                if (!(listener != null && listener.consumeUiUpdate(UserPopupDialog.this))) {
                    loadUi(myUserProfile, otherUserProfile);
                    // Posting through the button keeps the work on the UI thread; the overlay is
                    // hidden 500 ms after the redraw.
                    followUnfollowBtn.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    }, 500);
                }
            }
        }
    };

    /**
     * Private, so dialogs are created through showFor, which also shows them.
     */
    private UserPopupDialog(Context context, @NonNull UserProfileMeta otherUser) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setBackgroundDrawable(null);

        setContentView(R.layout.dialog_user_popup);

        otherUserMeta = otherUser;

        userNameText = (TextView) findViewById(R.id.dialog_user_popup_name);

        locationContent = findViewById(R.id.dialog_user_popup_location_content);
        nameContent = findViewById(R.id.dialog_user_popup_name_content);

        userLocationText = (TextView) findViewById(R.id.dialog_user_popup_locationText);
        userUserTypeText = (TextView) findViewById(R.id.dialog_user_popup_userType);
        userImageView = (ImageView) findViewById(R.id.dialog_user_popup_image);

        userRankView = (UserRankView) findViewById(R.id.dialog_user_popup_rank);

        followIcon = (ImageView) findViewById(R.id.dialog_user_popup_followIcon);
        followTextView = (TextView) findViewById(R.id.dialog_user_popup_followText);
        followIndicator = findViewById(R.id.dialog_user_popup_following_indicator);
        viewProfileBtn = findViewById(R.id.dialog_user_popup_view_profileBtn);
        followUnfollowBtn = findViewById(R.id.dialog_user_popup_followBtn);

        progress = findViewById(R.id.dialog_user_popup_progressOverlay);

        mySelectedLanguage = userManager.getSelectedLanguage();
        // When the shown user is the viewer, no profile is loaded and the follow controls are
        // hidden, so otherUserProfile stays null and refreshUi would close the dialog.
        boolean isMyProfile = this.otherUserMeta.getUid().equals(IUserManager.Factory.getUniquePlantixUserId().get());

        // Filled from the meta before any load, so name, image and country appear while the
        // profiles are still loading.
        initUserInformation(context, otherUser);

        if (!isMyProfile) {
            // Without an own profile, myUserProfile stays null and isFollowing ends up false; a
            // follow click then asks the user to sign in.
            if (userManager.hasProfile()) {
                loadMyProfile();
            } else {
                loadOtherProfile();
            }
        } else {
            followUnfollowBtn.setVisibility(View.GONE);
            followIndicator.setVisibility(View.GONE);
        }
        followUnfollowBtn.setOnClickListener(createFollowOrUnfollowClickListener());
    }

    /**
     * The returned dialog lets callers attach a listener or call refreshUi, but the profile loads
     * are already under way by then.
     */
    public static UserPopupDialog showFor(Context context, @NonNull UserProfileMeta otherUser) {
        UserPopupDialog userPopupDialog = new UserPopupDialog(context, otherUser);
        userPopupDialog.show();
        return userPopupDialog;
    }

    @NonNull
    private View.OnClickListener createFollowOrUnfollowClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null own profile means there is no signed-in profile to follow from, so the
                // user is sent to sign in instead.
                if (myUserProfile == null) {
                    Toaster.showLongText(R.string.profile_meta_popup_follow_sign_in_required);
                    IUserManager.Factory.create().showSignInAndForget(v.getContext());
                } else {
                    showProgress();
                    followUnfollowBtn.setClickable(false);
                    // Following now means the click unfollows, and the reverse.
                    if (isFollowing) {
                        AnalyticsHelper.sendUserUnfollowEvent();
                        tryToUnFollow();
                    } else {
                        AnalyticsHelper.sendUserFollowEvent();
                        tryToFollow();
                    }
                    // The listener hears about the start only after the updater has been created
                    // and executed.
                    if (listener != null) {
                        listener.onFollowingStateChangeStarted(UserPopupDialog.this);
                    }
                }
            }
        };
    }

    /**
     * If building the updater throws UserDataMalformedException, refreshOnComplete never runs, so
     * this handler must restore the button itself.
     */
    private void tryToUnFollow() {
        try {
            FollowUpdateFactory.createUnFollowUpdater(otherUserProfile, myUserProfile)
                    .execute(refreshOnComplete);
        } catch (UserDataMalformedException e) {
            FirebaseException.printAndReport(e);
            Toaster.showShortText(R.string.unexpected_error);
            dismissProgress();
        }
    }

    /**
     * Mirrors tryToUnFollow, including the recovery when the updater can't be built.
     */
    private void tryToFollow() {
        try {
            FollowUpdateFactory.createFollowUpdater(otherUserProfile, myUserProfile)
                    .execute(refreshOnComplete);
        } catch (UserDataMalformedException e) {
            FirebaseException.printAndReport(e);
            Toaster.showShortText(R.string.unexpected_error);
            dismissProgress();
        }
    }

    /**
     * The loads are chained: the other profile is requested only after the own profile arrives, so
     * isFollowing can be computed from both. Any failure closes the whole dialog.
     */
    private void loadMyProfile() {
        LOG.t("loadMyProfile()");
        showProgress();
        userManager.getProfile(new IUserManager.UserOperationListener() {
            @Override
            public void onSuccess(UserProfile user) {
                myUserProfile = user;
                loadOtherProfile();
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                FirebaseException.printAndReport(e);
                dismiss();
            }
        });
    }

    /**
     * When the load yields no profile, the LoadException is reported and the dialog closes. The
     * progress overlay shown by loadMyProfile is hidden only on success.
     */
    private void loadOtherProfile() {
        LOG.t("loadOtherProfile()", otherUserMeta);
        UserProfile.getProfil(otherUserMeta.getUid(), new OnLoadCompleteListener<UserProfile>() {
            @Override
            public void onLoadComplete(@Nullable UserProfile loadedUserProfile, @Nullable LoadException e) {
                if (loadedUserProfile != null) {
                    otherUserProfile = loadedUserProfile;
                    // Must run before loadUi, which reads isFollowing.
                    updateFollowingState();
                    loadUi(myUserProfile, otherUserProfile);
                    dismissProgress();
                } else {
                    FirebaseException.printAndReport(e);
                    dismiss();
                }
            }
        });
    }

    /**
     * Draws the follow indicator, text and icon from isFollowing as it stands, without recomputing
     * it; if the other profile is null, it reports and closes the dialog instead.
     */
    private void loadUi(@Nullable UserProfile myUserProfile, UserProfile otherUserProfile) {
        // load follow status off us
        LOG.t("loadUi()");
        if (otherUserProfile == null) {
            FirebaseException.printAndReport(new IllegalStateException("No 'otherUserProfile' found!"));
            dismiss();
        } else {
            if (isFollowing) {
                followIndicator.setVisibility(View.VISIBLE);
                followTextView.setText(R.string.unfollow);
                followIcon.setImageResource(R.drawable.vec_post_user_unfollow_positive);
            } else {
                followIndicator.setVisibility(View.GONE);
                followTextView.setText(R.string.follow);
                followIcon.setImageResource(R.drawable.vec_post_user_follow_positive);
            }
        }
    }

    /**
     * Example: viewer uid "a" and the other profile's followers include "a" gives true; with no
     * own profile the result is false whatever the follower list holds.
     */
    private void updateFollowingState() {
        if (otherUserProfile == null) {
            FirebaseException.printAndReport(new IllegalStateException("Can't update followingState, No 'otherUserProfile' found!"));
            dismiss();
        } else {
            isFollowing = myUserProfile != null && otherUserProfile.hasFollower(myUserProfile.getUid());
        }
    }

    /**
     * The button is made unclickable here as well as by the click handler, so loads also block
     * follow clicks.
     */
    private void showProgress() {
        inProcess = true;
        followUnfollowBtn.setClickable(false);
        progress.setVisibility(View.VISIBLE);
    }

    private void dismissProgress() {
        followUnfollowBtn.setClickable(true);
        progress.setVisibility(View.GONE);
        inProcess = false;
    }

    private void initUserInformation(Context context, @NonNull UserProfileMeta otherUser) {
        userNameText.setText(otherUser.getName());

        // Country names are shown in the viewer's language: selected language "de" with country
        // "IN" displays "Indien".
        Locale selectedLanguage = new Locale(mySelectedLanguage);
        // Only the country part of this locale is displayed; the language makes no difference to
        // getDisplayCountry.
        Locale userLocale = new Locale(otherUser.getLanguage(), otherUser.getCountry());
        userLocationText.setText(userLocale.getDisplayCountry(selectedLanguage));

        LOG.d("UserLanguage: " + mySelectedLanguage);
        LOG.d("ProfileCountry: " + otherUser.getCountry());
        userRankView.attachProfile(otherUser);

        userUserTypeText.setText(UserType.getTranslatedNameFromKey(otherUser.getType()));

        if (otherUser.hasImageUrlThumb()) {
            Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.vec_post_userimage_default);
            Picasso.get()
                    .load(otherUser.getImageUrlThumb())
                    .placeholder(placeholder)
                    .into(userImageView);
        } else {
            userImageView.setImageResource(R.drawable.vec_post_userimage_default);
        }

        // Image, location, name and the profile button all open the same profile.
        final String otherUID = otherUser.getUid();

        userImageView.setOnClickListener(createOpenProfileOnClick(context, otherUID));
        locationContent.setOnClickListener(createOpenProfileOnClick(context, otherUID));
        nameContent.setOnClickListener(createOpenProfileOnClick(context, otherUID));
        viewProfileBtn.setOnClickListener(createOpenProfileOnClick(context, otherUID));
    }

    @NonNull
    private View.OnClickListener createOpenProfileOnClick(final Context context, final String userId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during a load or a follow update are dropped, so the dialog is not closed
                // while its callbacks are pending.
                if (!inProcess) {
                    openProfile(userId, context);
                }
            }
        };
    }

    /**
     * The dialog is dismissed before the profile screen starts.
     */
    private void openProfile(String userId, Context context) {
        LOG.t("openProfile()", userId);
        dismiss();
        AnalyticsHelper.sendUserViewProfileEvent();
        ProfileActivity.showOtherProfile(context, userId);
    }

    /**
     * Redraws from the current isFollowing, for listeners that consumed the update; it needs the
     * other profile loaded and otherwise closes the dialog.
     */
    public void refreshUi() {
        if (otherUserProfile == null) {
            FirebaseException.printAndReport(new IllegalStateException("Can't refresh, No 'otherUserProfile' found!"));
            dismiss();
        } else {
            loadUi(myUserProfile, otherUserProfile);
        }
    }

    public void setOnFollowInteractionListener(OnFollowInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * On a click, onFollowingStateChangeStarted fires. On a successful update,
     * onFollowingStateChangeDone gets the new state, then consumeUiUpdate decides who redraws.
     * Neither of the last two is called on failure.
     */
    public interface OnFollowInteractionListener {
        void onFollowingStateChangeStarted(UserPopupDialog userPopupDialog);

        boolean consumeUiUpdate(UserPopupDialog userPopupDialog);

        void onFollowingStateChangeDone(UserPopupDialog userPopupDialog, boolean isFollowing);
    }
}
