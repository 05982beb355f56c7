/*
 * Base controller for the profile screen of a ProfileActivity. initialize binds every view, wires
 * the sign-out button and calls startLoadingProfile. That asks the subclass's loadProfile for a
 * UserProfile, then fills the screen through updateProfile, lets setupProfileViews adjust it and
 * prepares the two dropdown cards. updateProfile starts separate asynchronous loads (comments plus
 * posts, votes, languages), and each writes only its own views when it completes. The view fields
 * and the progress dialog stay null until initialize runs, so the other methods depend on it
 * having been called first.
 */
package com.lanrotro.plantix.forum.user.controller;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.UserType;
import com.lanrotro.plantix.forum.backend.comment.UserComment;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.post.UserPosts;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.backend.user.UserVotes;
import com.lanrotro.plantix.forum.backend.util.LanguageSettingsHelper;
import com.lanrotro.plantix.forum.events.SignInOutEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.AppCompatCircleImageView;
import com.lanrotro.plantix.forum.ui.CountView;
import com.lanrotro.plantix.forum.ui.DropDownLayout;
import com.lanrotro.plantix.forum.ui.ProfileInfoItemEditTextView;
import com.lanrotro.plantix.forum.ui.ProfileInfoItemSpinnerView;
import com.lanrotro.plantix.forum.ui.UserRankView;
import com.lanrotro.plantix.forum.user.activity.ProfileActivity;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.ui.PeatProgressDialog;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class ProfileController {
    private static final PLogger LOG = PLogger.forClass(ProfileController.class);
    protected final ProfileActivity activity;
    protected ProfileInfoItemEditTextView aboutUserInfo;
    protected DropDownLayout settingsContentDropDown;
    protected ProfileInfoItemEditTextView isInGroupSettingInfo;
    protected ProfileInfoItemEditTextView tagsSettingsInfo;
    protected ProfileInfoItemEditTextView followsPeopleSettingInfo;
    protected View settingsCard;
    protected DropDownLayout personalContentDropDown;
    protected ProfileInfoItemEditTextView growsPlantsInfo;
    protected ProfileInfoItemEditTextView countryInfo;
    protected ProfileInfoItemEditTextView regionInfo;
    protected ProfileInfoItemEditTextView speaksLangInfo;
    protected ProfileInfoItemEditTextView primaryLangInfo;
    protected ProfileInfoItemSpinnerView userKindDescInfo;
    protected TextView userName;
    protected View editUserNameBtn;
    protected AppCompatCircleImageView profileImage;
    protected View followProgress;
    protected View followBtn;
    protected TextView followText;
    protected AppCompatImageView followIcon;
    private TextView typeText;
    private View personalCard;
    protected Button signOutBtn;
    /**
     * Holds the pending language subscription from loadLanguages; its own callback unsubscribes
     * and sets it back to null after the first list arrives.
     */
    private Subscription subscribe;
    private final IUserManager userManager;
    private CountView followerCount;
    private UserRankView userRank;
    private PeatProgressDialog progressDialog;
    /**
     * Null until the languages callback in loadLanguages runs, so getAvailablePrimaryLanguages can
     * return null before then.
     */
    private List<Language> availablePrimaryLanguages;
    private final LanguageSettingsHelper languageSettingsHelper;
    private CountView postsCount;
    private CountView upvoteCount;
    private CountView downvoteCount;
    private CountView tagsCount;

    /**
     * Only stores collaborators and builds the language helper; no view lookups happen here
     * because the views are bound later in initialize.
     */
    protected ProfileController(ProfileActivity activity, IUserManager userManager) {
        this.activity = activity;
        this.userManager = userManager;
        this.languageSettingsHelper = new LanguageSettingsHelper(activity);
    }

    public void initialize() {
        progressDialog = PeatProgressDialog.create(activity);

        profileImage = (AppCompatCircleImageView) findViewById(R.id.profile_image);
        userName = (TextView) findViewById(R.id.profile_name);
        editUserNameBtn = findViewById(R.id.profile_image_edit);
        signOutBtn = (Button) findViewById(R.id.profile_signout_btn);
        followBtn = findViewById(R.id.profile_followBtn);
        followIcon = (AppCompatImageView) findViewById(R.id.profile_followBtnIcon);
        followText = (TextView) findViewById(R.id.profile_followBtnText);
        followProgress = findViewById(R.id.profile_followBtnProgress);
        userRank = (UserRankView) findViewById(R.id.profile_userRank);
        typeText = (TextView) findViewById(R.id.profile_userType);
        followerCount = (CountView) findViewById(R.id.profile_followersCount);
        postsCount = (CountView) findViewById(R.id.profile_postsCount);
        tagsCount = (CountView) findViewById(R.id.profile_followsTagsCount);
        upvoteCount = (CountView) findViewById(R.id.profile_upVotesCount);
        downvoteCount = (CountView) findViewById(R.id.profile_downVotesCount);
        settingsCard = findViewById(R.id.profile_settingsCard);
        followsPeopleSettingInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoSettingPeopleFollow);
        tagsSettingsInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoSettingTags);
        isInGroupSettingInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoSettingGroups);
        personalCard = findViewById(R.id.profile_personalContentHolder);
        countryInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoCountry);
        regionInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoCountryRegion);
        speaksLangInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoLang);
        aboutUserInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoAbout);
        userKindDescInfo = (ProfileInfoItemSpinnerView) findViewById(R.id.profile_infoKind);
        growsPlantsInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_infoGrowPlants);
        primaryLangInfo = (ProfileInfoItemEditTextView) findViewById(R.id.profile_primaryLang);
        personalContentDropDown = (DropDownLayout) findViewById(R.id.profile_personalContent);
        settingsContentDropDown = (DropDownLayout) findViewById(R.id.profile_settingsContent);

        // Gives focus to the image rather than to one of the editable info items below it.
        profileImage.requestFocus();

        signOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOut();
            }
        });

        // Loading starts only after every view field is bound, because the loaded-profile callback
        // writes into all of them.
        startLoadingProfile();
    }

    /**
     * On success the activity is finished and a sign-out event is posted; on failure only a toast
     * is shown and the screen stays open.
     */
    private void signOut() {
        LOG.t("signOut()");
        if(userManager.signOut()) {
            Toaster.showLongText(R.string.sign_out_success);
            activity.finish();
            SignInOutEvent.signOut();
        } else {
            Toaster.showLongText(R.string.sign_out_failure);
        }
    }

    void startLoadingProfile() {
        // Order matters: updateProfile fills the shared views first, then the subclass adjusts
        // them in setupProfileViews, and only then are the dropdowns prepared and their click
        // handlers installed.
        loadProfile(new OnProfileLoadedListener() {
            @Override
            public void onProfileLoaded(UserProfile userProfile) {
                updateProfile(userProfile);
                setupProfileViews(userProfile);
                onInitCommunitySettingsCard();
                onInitPersonalInfoDropdown();
            }
        });
    }

    /**
     * Protected so subclasses can replace or skip the settings card setup; each tap on the header
     * toggles between open and closed based on the current isContentOpen state.
     */
    protected void onInitCommunitySettingsCard() {
        settingsContentDropDown.postPrepare();

        final View settingsArrow = findViewById(R.id.profile_settingsDropDownHeadImg);
        findViewById(R.id.profile_settingsDropDownHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(settingsContentDropDown.isContentOpen()) {
                    closeDropdownContent(settingsArrow, settingsContentDropDown);
                } else {
                    openDropDownContent(settingsArrow, settingsContentDropDown);
                }
            }
        });
    }

    /**
     * The personal info card starts open, while the settings card starts in whatever state
     * postPrepare leaves it.
     */
    private void onInitPersonalInfoDropdown() {
        personalContentDropDown.postPrepare();

        final View personalArrow = findViewById(R.id.profile_personalDropDownHeadImg);

        // Posting defers the instant open until the view's message queue reaches it, after the
        // preparation requested just above.
        personalContentDropDown.post(new Runnable() {
            @Override
            public void run() {
                openDropDownContentInstant(personalArrow, personalContentDropDown);
            }
        });

        findViewById(R.id.profile_personalDropDownHead).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(personalContentDropDown.isContentOpen()) {
                    closeDropdownContent(personalArrow, personalContentDropDown);
                } else {
                    openDropDownContent(personalArrow, personalContentDropDown);
                }
            }
        });
    }

    /**
     * The arrow rotation encodes the state: 180 degrees means open and 0 means closed. This
     * variant sets the rotation directly with no animation, for the initial state.
     */
    private void openDropDownContentInstant(View personalArrow, DropDownLayout personalContent) {
        personalArrow.setRotation(180);
        personalContent.openInstant();
    }

    /**
     * Animated counterpart used on taps; the arrow turns to 180 while the content opens.
     */
    private void openDropDownContent(View personalArrow, DropDownLayout personalContent) {
        personalArrow.animate().rotation(180);
        personalContent.open();
    }

    private void closeDropdownContent(View personalArrow, DropDownLayout personalContent) {
        personalArrow.animate().rotation(0);
        personalContent.close();
    }

    /**
     * Fills every view that can be set directly from the profile, starts the asynchronous loads
     * for counts and languages, and ends with the onProfileUpdated hook.
     */
    final void updateProfile(final UserProfile profile) {
        String imageUrlThumb = profile.getImageUrlThumb();
        // An empty thumbnail URL means the user has no image and the view is left as it is. The
        // value must not be null, since isEmpty is called on it directly.
        if(!imageUrlThumb.isEmpty()) {
            Drawable placeholder = ContextCompat.getDrawable(activity, R.drawable.vec_post_userimage_default);
            Picasso.get().load(profile.getImageUrlThumb()).placeholder(placeholder).into(profileImage);
        } else {
            LOG.d("user has no image.");
        }

        // If the type key has no translation, the previous text of typeText is kept.
        String type = UserType.getTranslatedNameFromKey(profile.getType());
        if(type != null && !type.isEmpty()) {
            typeText.setText(type);
        }

        userRank.attachProfile(profile.getMeta());

        userName.setText(profile.getName());
        // The follower count shown is the size of the profile's followers collection.
        followerCount.setCountText(String.valueOf(profile.getFollowers().size()));
        followerCount.setVisibility(View.VISIBLE);

        // Both calls return at once; their counts appear only when the backend callbacks arrive.
        loadUserCommentsPostCount(profile);
        loadUserVotes(profile);

        aboutUserInfo.setText(profile.getDescription());

        //TODO: PLANTS and REGION
        growsPlantsInfo.setText("<SELECT PLANTS>");
        regionInfo.setText("<SELECT REGION>");

        // Additional language names are rendered in the app's selected language, built from its
        // language code.
        Locale selectedLanguage = new Locale(IUserManager.Factory.create().getSelectedLanguage());
        updateAdditionalLanguages(profile.getAdditionalLanguages(), selectedLanguage);

        // Primary language and country depend on the language list, so they are filled only after
        // it has been fetched.
        loadLanguages(profile);

        // Runs after all synchronous updates above, but possibly before the asynchronous loads
        // have finished.
        onProfileUpdated(profile);
    }

    protected void onProfileUpdated(UserProfile profile) {
        // To override
    }

    /**
     * Fetches on the io scheduler and delivers on the main thread, so the callback may touch
     * views. The result is stored in availablePrimaryLanguages before the two init hooks run,
     * which read it.
     */
    private void loadLanguages(final UserProfile profile) {
        subscribe = App.get().getDataController().getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Language>>() {
                    @Override
                    public void call(List<Language> fetched) {
                        availablePrimaryLanguages = fetched;
                        onInitPrimaryLanguage(profile, availablePrimaryLanguages);
                        onInitCountry(profile);
                        // Only the first emitted list is used; unsubscribing here stops any later
                        // emissions.
                        subscribe.unsubscribe();
                        subscribe = null;
                    }
                });
    }

    /**
     * Country name comes from a Locale built from the profile's language and country and is
     * displayed in the selected language. For example, language "de" with country "DE", displayed
     * in "en", gives "Germany".
     */
    protected void onInitCountry(UserProfile profile) {
        Locale selectedLanguage = new Locale(IUserManager.Factory.create().getSelectedLanguage());
        Locale userLocale = new Locale(profile.getLanguage(), profile.getCountry());
        countryInfo.setText(userLocale.getDisplayCountry(selectedLanguage));
    }

    protected void onInitPrimaryLanguage(UserProfile profile, List<Language> availableLanguages) {
        // Looks up the profile's language code in the stored list; when called from loadLanguages
        // the field and the parameter are the same list. With no match the text is left unchanged.
        Language lang = Language.extractFrom(availablePrimaryLanguages, profile.getLanguage());
        if(lang != null) {
            primaryLangInfo.setText(lang.getNameLocal());
        }
    }

    /**
     * The two loads are chained: posts are fetched only after comments succeed, and the displayed
     * number is their sum. For example, 3 comments and 5 posts show "8". If either load fails, the
     * error is reported and this method never makes the count visible.
     */
    private void loadUserCommentsPostCount(final UserProfile profile) {
        final String profileUid = profile.getUid();
        FirebaseException.logNormal("loadUserCommentsPostCount");
        UserComment.getUserComments(profileUid, new OnLoadCompleteListener<UserComment>() {
            @Override
            public void onLoadComplete(@Nullable final UserComment userComments, @Nullable LoadException e) {
                FirebaseException.logNormal("loadUserCommentsPostCount.onLoadComplete");
                if(userComments != null) {
                    final int commentsAmount = userComments.getComments().size();
                    LOG.d("Comments: " + commentsAmount);

                    UserPosts.getUserPost(profileUid, new OnLoadCompleteListener<UserPosts>() {
                        @Override
                        public void onLoadComplete(@Nullable UserPosts userPosts, @Nullable LoadException e) {
                            if(userPosts != null) {
                                final int postsAmount = userPosts.getPosts().size();
                                LOG.d("Posts: " + postsAmount);
                                postsCount.setCountText(String.valueOf(commentsAmount + postsAmount));
                                postsCount.setVisibility(View.VISIBLE);
                            } else {
                                FirebaseException.printAndReport(e);
                            }
                        }
                    });
                } else {
                    FirebaseException.printAndReport(e);
                }
            }
        });
    }

    /**
     * Fills the overall up and down vote counts once the votes load; on failure both counts keep
     * their previous text and the error is reported.
     */
    private void loadUserVotes(UserProfile profil) {
        LOG.t("loadUserVotes()");
        FirebaseException.logNormal("loadUserVotes()");
        UserVotes.loadForUser(profil.getUid(), new OnLoadCompleteListener<UserVotes>() {
            @Override
            public void onLoadComplete(@Nullable UserVotes instance, @Nullable LoadException e) {
                if(instance != null) {
                    upvoteCount.setCountText(String.valueOf(instance.getUpvoteCountOverall()));
                    downvoteCount.setCountText(String.valueOf(instance.getDownvoteCountOverAll()));
                } else {
                    LOG.e("Could not load user votes!");
                    FirebaseException.printAndReport(e);
                }
            }
        });
    }

    /**
     * Every lookup goes through the activity, so ids are searched in the activity's whole view
     * hierarchy.
     */
    private View findViewById(int id) {
        return activity.findViewById(id);
    }

    protected abstract void loadProfile(OnProfileLoadedListener listener);

    protected abstract void setupProfileViews(UserProfile profile);

    /**
     * Turns the additional language map into one display string via LanguageSettingsHelper,
     * rendered relative to the given locale.
     */
    void updateAdditionalLanguages(Map<String, String> additonalLanguages, Locale userLanguage) {
        final StringBuilder b = LanguageSettingsHelper.concatLanguages(additonalLanguages, userLanguage);
        speaksLangInfo.setText(b.toString());
    }

    /**
     * For subclasses that show the signed-in user. A missing profile is reported, but getProfile
     * is still called and the listener decides what happens.
     */
    void loadMyProfile(IUserManager.UserOperationListener listener) {
        if(!userManager.hasProfile()) {
            FirebaseException.printAndReport(ProfileController.class.getSimpleName() + ".loadMyProfile() called without profile..");
        }
        userManager.getProfile(listener);
    }

    /**
     * Implemented by subclasses in loadProfile to hand the loaded profile back to
     * startLoadingProfile.
     */
    protected interface OnProfileLoadedListener {
        void onProfileLoaded(UserProfile profile);
    }

    /**
     * Does nothing while the dialog is already showing, so a second call changes neither the text
     * nor the cancelable flag.
     */
    void showProgressDialog(boolean cancelable, String progressText) {
        if(!progressDialog.isShowing()) {
            progressDialog.show(progressText);
            progressDialog.setCancelable(cancelable);
        }
    }

    /**
     * Safe to call repeatedly, since it dismisses only a showing dialog.
     */
    void dismissProgressDialog() {
        if(progressDialog.isShowing()) {
           progressDialog.dismiss();
        }
    }

    /**
     * Returning false lets the activity handle back normally; subclasses can override it to
     * consume the press, for example while editing.
     */
    public boolean consumeBackPressed() {
        return false;
    }

    final String getString(@StringRes int resId) {
        return activity.getString(resId);
    }

    final String getString(@StringRes int resId, Object... formatArgs) {
        return activity.getString(resId, formatArgs);
    }

    // Hides keyboard and removes the focus from the current item
    void hideSoftKeyboardClearFocus() {
        // The decor view's window token identifies the whole window, so the keyboard is hidden
        // whichever view currently has focus.
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        IBinder windowTokenCatcher = activity.getWindow().getDecorView().getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(windowTokenCatcher, 0);

        final View currentFocus = activity.getCurrentFocus();
        // After clearing focus, focus is requested on the parent so that the cleared item does not
        // take it back; the parent is cast to View without a check.
        if(currentFocus != null && currentFocus.hasFocus()) {
            LOG.d("Current focus for: " + currentFocus);
            currentFocus.clearFocus();
            ((View)currentFocus.getParent()).requestFocus();
        } else {
            LOG.d("Current focus null.");
        }
    }

    IUserManager getUserManager() {
        return userManager;
    }

    ActionBar getSupportActionBar() {
        return activity.getSupportActionBar();
    }

    /**
     * Always reports the item as handled; only the home button has an action, which behaves like a
     * back press.
     */
    public boolean onOptionsMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                LOG.d("onOptionsMenuItemSelected.home");
                activity.onBackPressed();
                break;
        }
        return true;
    }

    /**
     * Default keeps the menu as built; subclasses override it to add items.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Empty by default; subclasses that start activities for a result override it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Package-level access to the fetched language list, null until loadLanguages has delivered
     * it.
     */
    List<Language> getAvailablePrimaryLanguages() {
        return availablePrimaryLanguages;
    }

    protected LanguageSettingsHelper getLanguageSettingsHelper() {
        return languageSettingsHelper;
    }
}
