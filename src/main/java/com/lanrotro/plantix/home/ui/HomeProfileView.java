/*
 * Shows one of three states in a profile header: a loading spinner with the content hidden, a
 * sign-up prompt with a default avatar, or a signed-in user's avatar with post, upvote and
 * follower counts and a settings icon. ButterKnife binds the child views in onFinishInflate, so
 * the public methods work only after inflation. loadingStarted dims and hides the content.
 * loadingDone hides the spinner and restores full opacity but leaves the content hidden until
 * bindUser or showAsSignUp sets visibility again. The last bound profile is kept so an unchanged
 * avatar is not reloaded.
 */
package com.lanrotro.plantix.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class HomeProfileView extends RelativeLayout {

    @BindView(R.id.home_user_profile_viewLoading)
    public View progress;

    @BindView(R.id.home_user_profile_view_imageContent)
    public View userImageContent;

    @BindView(R.id.home_user_profile_view_signUpLayout)
    public View signUpLayout;

    @BindView(R.id.home_user_profile_view_userStatesLayout)
    public View userStatesLayout;

    @BindView(R.id.home_user_profile_view_userImage)
    public AppCompatCircleImageView userImage;

    @BindView(R.id.home_user_profile_view_settingsIcon)
    public View settingsIcon;

    @BindView(R.id.home_user_profile_view_userStatesPostsCount)
    public TextView postCountTv;

    @BindView(R.id.home_user_profile_view_user_statesUpvotesCount)
    public TextView upVotesCountTv;

    @BindView(R.id.home_user_profile_view_userStatesFollowerCount)
    public TextView followerCountTv;
    /**
     * Holds the last profile passed to bindUser, or null before any bind and after showAsSignUp;
     * only its image URI is read, to decide whether to reload.
     */
    private UserProfileUiData userProfile;

    public HomeProfileView(Context context) {
        this(context, null);
    }

    public HomeProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the @BindView fields; until this runs they are null and every public method would
        // throw.
        ButterKnife.bind(this);
    }

    /**
     * Switches to the signed-in layout and fills it from userProfile, which must be non-null. For
     * example, if the previous image was "a.jpg" and the new one is "a.jpg", no Picasso request is
     * made; a new "b.jpg", or any image after showAsSignUp, starts a load.
     */
    public void bindUser(UserProfileUiData userProfile) {
        userImageContent.setVisibility(VISIBLE);
        signUpLayout.setVisibility(GONE);
        userStatesLayout.setVisibility(VISIBLE);
        settingsIcon.setVisibility(VISIBLE);

        // The signed-in state uses the d_96dp size for the avatar container and the sign-up state
        // uses d_104dp. Changing the existing LayoutParams does not re-measure the view by itself,
        // so requestLayout follows.
        userImageContent.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.d_96dp);
        userImageContent.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.d_96dp);
        userImageContent.requestLayout();

        String userImageUri = userProfile.userImage;
        if(userImageUri != null && !userImageUri.isEmpty()) {
            if(this.userProfile == null || !userImageUri.equals(this.userProfile.userImage)) {
                loadUserImage(userImageUri);
            }
        } else {
            // A null or empty URI always falls back to the default drawable, without comparing it
            // to the previous profile.
            showEmptyUserImage();
        }

        postCountTv.setText(String.valueOf(userProfile.postCountCount));
        upVotesCountTv.setText(String.valueOf(userProfile.upVotesCountCount));
        followerCountTv.setText(String.valueOf(userProfile.followerCount));

        // The profile is stored last, because the comparison above needs the previous value.
        this.userProfile = userProfile;
    }

    private void loadUserImage(String userImageUri) {
        // The image is hidden first and Picasso's own fade is turned off, so the only fade-in is
        // the alpha animation in the callback. That animation runs on both success and error, so
        // the image never stays fully transparent.
        userImage.setAlpha(0f);
        Picasso.get()
                .load(userImageUri)
                .noFade()
                .into(userImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        userImage.animate().alpha(1f).start();
                    }

                    @Override
                    public void onError(Exception e) {
                        userImage.animate().alpha(1f).start();
                    }
                });
    }

    public void showAsSignUp() {
        userImageContent.setVisibility(VISIBLE);

        userImageContent.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.d_104dp);
        userImageContent.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.d_104dp);
        userImageContent.requestLayout();

        signUpLayout.setVisibility(VISIBLE);
        userStatesLayout.setVisibility(GONE);
        settingsIcon.setVisibility(GONE);

        showEmptyUserImage();
        // Clearing the cached profile makes the next bindUser load its image even when the URI
        // matches the one shown before.
        this.userProfile = null;
    }

    public void loadingDone() {
        progress.setVisibility(GONE);

        // Undoes the 0.6 dimming from loadingStarted. Visibility stays as loadingStarted left it,
        // so bindUser or showAsSignUp must follow to show any content.
        signUpLayout.setAlpha(1f);
        userStatesLayout.setAlpha(1f);
        userImageContent.setAlpha(1f);
    }

    private void showEmptyUserImage() {
        userImage.setImageResource(R.drawable.vec_actionbar_userimage_default_white);
    }

    public void loadingStarted() {
        progress.setVisibility(View.VISIBLE);

        signUpLayout.setAlpha(0.6f);
        userStatesLayout.setAlpha(0.6f);
        userImageContent.setAlpha(0.6f);

        signUpLayout.setVisibility(View.GONE);
        userStatesLayout.setVisibility(View.GONE);
        settingsIcon.setVisibility(GONE);

        userImageContent.setVisibility(GONE);
    }

    /**
     * Plain holder for what bindUser shows. With the defaults of 0 and an empty image, an unset
     * profile renders zero counts and the default avatar; setUserImage(null) gives the same
     * avatar.
     */
    public static class UserProfileUiData {
        private int followerCount = 0;
        private int postCountCount = 0;
        private int upVotesCountCount = 0;
        private String userImage = "";

        public void setFollowerCount(int followerCount) {
            this.followerCount = followerCount;
        }

        public void setPostCountCount(int postCountCount) {
            this.postCountCount = postCountCount;
        }

        public void setUpVotesCountCount(int upVotesCountCount) {
            this.upVotesCountCount = upVotesCountCount;
        }

        public void setUserImage(String userImage) {
            this.userImage = userImage;
        }
    }

}
