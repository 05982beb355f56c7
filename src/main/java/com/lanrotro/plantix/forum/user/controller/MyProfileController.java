/*
 * Drives the editable profile screen of the signed-in user, adding edit handling on top of the
 * inherited profile views. Field edits to name, description, user type, country and primary and
 * additional languages are staged on the profile's update object. Country, primary language and a
 * new picture are also recorded as ProfileChange objects keyed by their class. Every edit calls
 * changeToEditedModeIfNeeded, which shows the save item and a clear icon while either store holds
 * something. Saving first executes the staged update and, only if that succeeds, runs the recorded
 * changes one by one in executionOrder through DependedProfileChangeExecutor.
 */
package com.lanrotro.plantix.forum.user.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.MainActivity;
import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.dialog.SelectCountryDialog;
import com.lanrotro.plantix.dialog.SelectLanguagesDialog;
import com.lanrotro.plantix.dialog.SelectableSearchDialog;
import com.lanrotro.plantix.forum.answers.ForumAnswers;
import com.lanrotro.plantix.forum.backend.UserType;
import com.lanrotro.plantix.forum.backend.feed.FeedType;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.pictures.ProfilePictures;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.events.RefreshPostListEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.misc.OpenChangesDialog;
import com.lanrotro.plantix.forum.ui.ProfileInfoItemEditTextView;
import com.lanrotro.plantix.forum.user.activity.ProfileActivity;
import com.lanrotro.plantix.forum.user.activity.UserFollowListActivity;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.Toaster;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyProfileController extends ProfileController {
    private static final PLogger LOG = PLogger.forClass(MyProfileController.class);
    /**
     * Request code passed to the sign-in flow in loadProfile and matched again in
     * onActivityResult.
     */
    private static final int RC_AUTH = 1;

    /**
     * Read in the constructor from a manager made by IUserManager.Factory, not from the manager
     * passed in; it is the language part of every locale built here and the display language for
     * country names.
     */
    private final String userLanguageIso;
    private final Locale userLanguageLocale;
    /**
     * Pending side effects keyed by concrete class, so picking a country, language or image a
     * second time replaces the first pick. It is emptied after a successful save, a discard or a
     * declined back-press dialog.
     */
    private final Map<Class<? extends ProfileChange>, ProfileChange> profileChanges = new HashMap<>();
    /**
     * Assigned in setupProfileViews and null until then, which is why consumeBackPressed checks it
     * before use.
     */
    private UserProfile profile;
    /**
     * Assigned in onCreateOptionsMenu. changeToEditedModeIfNeeded, changeToViewMode and
     * discardAllChanged use it without a null check, so the menu must exist before the first edit
     * arrives.
     */
    private MenuItem saveButton;
    private IUserManager userManager;
    /**
     * Cached result of hasChanges from the last changeToEditedModeIfNeeded call; the save and home
     * menu actions read this value instead of recomputing it.
     */
    private boolean profileHasChanges;
    /**
     * Working copy changed by the additional-language dialog listener, while
     * originAdditionalLanguages is a read-only snapshot of the loaded languages used for
     * comparison and for restoring on discard.
     */
    private Map<String, String> changeableAdditionalLanguages;
    private Map<String, String> originAdditionalLanguages;

    public MyProfileController(ProfileActivity activity, IUserManager userManager) {
        super(activity, userManager);
        this.userManager = userManager;
        this.userLanguageIso = IUserManager.Factory.create().getSelectedLanguage();
        this.userLanguageLocale = new Locale(userLanguageIso);
    }


    @Override
    protected void onInitPrimaryLanguage(final UserProfile profile, final List<Language> availableLanguages) {
        super.onInitPrimaryLanguage(profile, availableLanguages);
        // The primary language row opens a picker over the languages handed to this method; a null
        // pick leaves everything unchanged.
        primaryLangInfo.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLanguagesDialog.show(activity, availableLanguages, new SelectLanguagesDialog.Listener() {
                    @Override
                    public void onSelected(Language language) {
                        if (language != null) {
                            changeLanguage(language);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onInitCountry(final UserProfile profile) {
        super.onInitCountry(profile);

        countryInfo.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pairs the user's language with the profile's stored country so the dialog opens
                // on the current country.
                Locale country = new Locale(userLanguageIso, profile.getCountry());
                SelectCountryDialog.show(activity, userLanguageLocale, country, new SelectCountryDialog.Listener() {
                    @Override
                    public void onSelected(Locale countryLocale) {
                        if (countryLocale != null) {
                            changeCountry(countryLocale);
                        }
                    }
                });
            }
        });
    }

    private void changeCountry(Locale countryLocale) {
        String countryIso = countryLocale.getCountry();
        // Both stores get the country: the update stages it for the profile, and CountryChange
        // stores it in the user manager when saving.
        profileChanges.put(CountryChange.class, new CountryChange(countryLocale));
        profile.update().setCountry(countryIso);
        // The country name is shown in the user's language, e.g. a German user choosing France
        // sees it named in German.
        countryInfo.setText(countryLocale.getDisplayCountry(userLanguageLocale));
        changeToEditedModeIfNeeded();
    }

    private void changeLanguage(Language language) {
        String selectedLangIso = language.getIsoCode();
        // The analytics event fires on every pick, including one equal to the current language, as
        // nothing compares them here.
        AnalyticsHelper.sendPrimaryLanguageChangedEvent();
        profileChanges.put(LanguageChange.class, new LanguageChange(language));

        profile.update().setLanguage(selectedLangIso);
        primaryLangInfo.setText(language.getNameLocal());
        changeToEditedModeIfNeeded();
    }

    @Override
    protected void loadProfile(final OnProfileLoadedListener onProfileLoadedListener) {
        LOG.t("loadProfile()");
        // Without a profile the user is told sign-in is required and sent to sign-in; the outcome
        // comes back through onActivityResult with RC_AUTH.
        if (!userManager.hasProfile()) {
            LOG.d("User has no profile - send to registration");
            Toaster.showLongText(R.string.profile_view_sign_in_required);
            getUserManager().showSignInForResult(activity, RC_AUTH);
        } else {
            LOG.d("User has a profile. Load..");
            loadMyProfile(new IUserManager.UserOperationListener() {
                @Override
                public void onSuccess(@Nullable UserProfile profile) {
                    // A success with a null profile is handled like a failure: it is reported and
                    // the screen is closed.
                    if (profile == null) {
                        FirebaseException.printAndReport(new NullPointerException("Loaded profile == null, but success was called!"));
                        activity.finish();
                    } else {
                        onProfileLoadedListener.onProfileLoaded(profile);
                    }
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    FirebaseException.printAndReport(e);
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RC_AUTH is handled; any other request code is ignored.
        switch (requestCode) {
            case RC_AUTH:
                if (resultCode == Activity.RESULT_OK) {
                    LOG.i("re-init now signed in user!");
                    // Now that the user is signed in, loading starts again from the beginning.
                    startLoadingProfile();
                } else {
                    // A cancelled or failed sign-in closes the screen, since it cannot show
                    // anything without a profile.
                    LOG.w("User still not signed in, finish.");
                    Toaster.showShortText(R.string.profile_view_sign_in_required);
                    activity.finish();
                }
                break;
        }
    }

    @Override
    protected void setupProfileViews(final UserProfile profile) {
        // Kept in the field because the edit handlers, saving and back handling all work on this
        // same profile instance.
        this.profile = profile;
        userName.setEnabled(true);
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raw text is compared but trimmed text is staged: with the name "Ann" and the
                // field "Ann ", the two differ, so setName("Ann") is staged and edit mode is
                // rechecked.
                if (!profile.getName().equals(s.toString())) {
                    profile.update().setName(s.toString().trim());
                    changeToEditedModeIfNeeded();
                }
            }
        });


        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openImagePicker();
            }
        });

        // The follow button is hidden because users do not follow their own profile.
        followBtn.setVisibility(View.GONE);

        if (userManager.isSignedIn()) {
            signOutBtn.setEnabled(true);
            signOutBtn.setVisibility(View.VISIBLE);
        } else {
            signOutBtn.setVisibility(View.GONE);
        }

        settingsCard.setVisibility(View.VISIBLE);

        followsPeopleSettingInfo.setText(activity.getString(R.string.profile_show_followers));
        followsPeopleSettingInfo.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFollowListActivity.show(v.getContext());
            }
        });

        aboutUserInfo.enableEdit(true);
        aboutUserInfo.setOnTextChangedListener(new ProfileInfoItemEditTextView.TextChangedListener() {
            @Override
            public void onTextChanged(String text) {
                // Only a real difference is staged, so setting the same text again does not switch
                // to edit mode; the dropdown is refreshed to show the new text.
                if (!profile.getDescription().equals(text)) {
                    profile.update().setDescription(text);
                    changeToEditedModeIfNeeded();
                    personalContentDropDown.refresh();
                }
            }
        });

        // The selector is enabled here, but its items are filled later by loadUserTypes once
        // onProfileUpdated runs.
        userKindDescInfo.enableEdit(true);

        speaksLangInfo.setHint(getString(R.string.profile_additional_languages_me_empty));
        speaksLangInfo.enableEdit(true);
        // The snapshot cannot be changed, and the dialog only ever edits the HashMap copy built
        // from it.
        originAdditionalLanguages = Collections.unmodifiableMap(profile.getAdditionalLanguages());
        changeableAdditionalLanguages = new HashMap<>(originAdditionalLanguages);
        speaksLangInfo.setOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the working copy and a listener that reconciles the
                // selection when it closes.
                getLanguageSettingsHelper().openChangeLanguageOption(changeableAdditionalLanguages, userLanguageLocale, createSelectListener());
            }
        });
    }

    private void restart() {
        // Builds a fresh task with MainActivity at the bottom and the own-profile screen on top,
        // then finishes this activity. It is called once a new primary language has been stored.
        TaskStackBuilder tasks = TaskStackBuilder.create(activity);
        tasks.addNextIntent(new Intent(activity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                .addNextIntent(ProfileActivity.createShowMyProfileIntent(activity))
                .startActivities();
        activity.finish();
    }

    private void loadUserTypes(final UserProfile profile) {
        UserType.loadAll(new OnLoadCompleteListener<List<UserType>>() {
            @Override
            public void onLoadComplete(@Nullable final List<UserType> userTypes, @Nullable LoadException e) {
                // A null or empty list hides the selector and reports the exception. That
                // exception may itself be null when an empty list arrives without an error.
                if (userTypes == null || userTypes.isEmpty()) {
                    FirebaseException.printAndReport(e);
                    userKindDescInfo.setVisibility(View.GONE);
                } else {
                    List<String> items = new ArrayList<>();
                    String profileType = profile.getType();
                    String notSelectedString = activity.getString(R.string.not_selected);
                    int count;
                    int userTypePos = -1;
                    boolean hasAPresetUserType;

                    // With no stored type, a leading "not selected" entry is added and count
                    // starts at 1, so every real type sits one position later in the list.
                    if (profileType == null || profileType.isEmpty()) {
                        count = 0;
                        items.add(notSelectedString);
                        count++;
                        hasAPresetUserType = false;
                    } else {
                        hasAPresetUserType = true;
                        count = 0;
                    }

                    // Example: types [A, B] and stored type "B" give items [A, B] and position 1;
                    // with no stored type the items are [not selected, A, B] and the position
                    // stays -1.
                    for (UserType userType : userTypes) {
                        if (profileType != null && !profileType.isEmpty()) {
                            if (profileType.equals(userType.getKey())) {
                                userTypePos = count;
                            }
                        }
                        items.add(userType.getTranslatedName());
                        count++;
                    }
                    userKindDescInfo.setItems(items, userTypePos);
                    // Copied into a final local so the anonymous listener below can read it.
                    final boolean hasPresetUserType = hasAPresetUserType;
                    userKindDescInfo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Undoes the shift from the leading entry: with no preset type,
                            // position 2 gives index 1, which is type B in the example above.
                            int index = hasPresetUserType ? position : position - 1;
                            // The leading "not selected" entry has no user type
                            if (index < 0) {
                                return;
                            }
                            UserType type = userTypes.get(index);
                            String key = type.getKey();
                            // Writes to the field profile, the instance being edited, not to the
                            // parameter of loadUserTypes.
                            MyProfileController.this.profile.update().setType(key);
                            changeToEditedModeIfNeeded();
                            personalContentDropDown.refresh();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                }
            }
        });
    }


    private SelectableSearchDialog.OnSelectedListener<Locale> createSelectListener() {
        return new SelectableSearchDialog.OnSelectedListener<Locale>() {
            @Override
            public void onSelectionDone(SelectableSearchDialog dialog, List<Locale> selectedItems,
                                        List<Locale> unselectedItems) {
                // Newly picked codes are stored with the same code as key and value. Each new code
                // is also staged on the profile and reported to ForumAnswers as a second language.
                for (Locale selectedItem : selectedItems) {
                    String isoLanguage = selectedItem.getLanguage();
                    if (!changeableAdditionalLanguages.containsValue(isoLanguage)) {
                        changeableAdditionalLanguages.put(isoLanguage, isoLanguage);
                        profile.update().addAdditionalLanguage(isoLanguage);
                        ForumAnswers.User.addSecondLanguage(userLanguageIso, isoLanguage);
                    }
                }

                // Presence is tested among the values, but removal goes by key, using the language
                // code as the key.
                for (Locale unselectedItem : unselectedItems) {
                    String isoLanguage = unselectedItem.getLanguage();
                    if (changeableAdditionalLanguages.containsValue(isoLanguage)) {
                        changeableAdditionalLanguages.remove(isoLanguage);
                        profile.update().removeAdditionalLanguage(isoLanguage);
                    }
                }

                // Differs when the sizes differ or a current value is missing from the original.
                // Example: original {de, fr}, then es picked and fr unpicked gives {de, es}, the
                // same size, but es is not in the original, so madeChanges is true.
                boolean madeChanges = !(changeableAdditionalLanguages.size() == originAdditionalLanguages.size()
                        && originAdditionalLanguages.values().containsAll(changeableAdditionalLanguages.values()));

                // The displayed list is redrawn from the working copy whether or not anything
                // changed.
                updateAdditionalLanguages(changeableAdditionalLanguages, userLanguageLocale);

                personalContentDropDown.refresh();

                if (!madeChanges) {
                    LOG.d("No changes made");
                    // Even when the languages match the original, edit mode stays on if the staged
                    // update still holds content.
                    if (!profile.update().hasContent()) {
                        changeToViewMode();
                    }
                } else {
                    AnalyticsHelper.sendAdditionalLanguagesChangedEvent();
                    changeToEditedModeIfNeeded();
                }

            }
        };
    }

    private void showClearIcon() {
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_white_24dp);
    }

    private void showUpIcon() {
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
    }

    private void changeToEditedModeIfNeeded() {
        // This is the single place that recomputes profileHasChanges; each edit handler calls it
        // after staging its change.
        profileHasChanges = hasChanges();
        if (profileHasChanges) {
            // saveButton must have been set by onCreateOptionsMenu before this runs.
            saveButton.setVisible(true);
            showClearIcon();
        } else {
            changeToViewMode();
        }
    }

    private boolean hasChanges() {
        // Both stores count as changes, so a picked image alone, with nothing staged, still shows
        // the save item.
        boolean updateHasContent = profile.update().hasContent();
        boolean hasChangeListEntries = !profileChanges.isEmpty();
        LOG.d("profile has changes? [update[" + updateHasContent + "], changeList[" + hasChangeListEntries + "]]");
        return updateHasContent || hasChangeListEntries;
    }

    /**
     * Only the toolbar, menu and keyboard are changed here; staged data is left as it is.
     */
    private void changeToViewMode() {
        showUpIcon();
        saveButton.setVisible(false);
        hideSoftKeyboardClearFocus();
    }

    private void discardAllChanged() {
        LOG.d("Discard all changes");
        showUpIcon();
        // Order of the reset: pending changes, menu item and staged update first, then the working
        // language copy is refilled from the snapshot, and finally the profile is passed to
        // updateProfile to redraw the views.
        profileChanges.clear();
        saveButton.setVisible(false);
        profile.update().clearUpdate();
        hideSoftKeyboardClearFocus();

        changeableAdditionalLanguages.clear();
        // The same map instance is refilled instead of being replaced, so every reference to the
        // working copy stays valid.
        changeableAdditionalLanguages.putAll(originAdditionalLanguages);

        updateProfile(profile);

        personalContentDropDown.refresh();
    }

    @Override
    protected void onProfileUpdated(UserProfile profile) {
        // User types are reloaded each time the profile is reported as updated, rebuilding the
        // selector and its listener.
        loadUserTypes(profile);
    }

    @Override
    public boolean consumeBackPressed() {
        // Back handling goes in order: a focused EditText is unfocused first, then staged field
        // updates open the unsaved-changes dialog, otherwise the press is not consumed. Recorded
        // changes alone, such as a new image, do not trigger the dialog.
        boolean consumed = false;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() instanceof EditText) {
            LOG.d("Found an active focus for an EditText");
            if (inputMethodManager.isActive()) {
                LOG.d("Hide keyboard.");
                hideSoftKeyboardClearFocus();
            } else {
                LOG.d("ExtraClearFocus");
                activity.getCurrentFocus().clearFocus();
            }
            consumed = true;
        } else if (profile != null) {
            if (profile.update().hasContent()) {
                consumed = true;
                showOpenChangesAlert();
            }
        } else {
            LOG.d("backPress to fast! User still not loaded!");
        }
        return consumed;
    }

    private void showOpenChangesAlert() {
        // Yes saves and then repeats the back press; No throws everything away and repeats it. In
        // both cases the repeated press runs through consumeBackPressed again.
        OpenChangesDialog.show(activity, new OpenChangesDialog.YesNoButtonListener() {
            @Override
            public void onYesClicked() {
                showProgressDialog(true, getString(R.string.profile_edit_progress_saving_changes));
                saveChanges(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after every change succeeded; the community feed is flagged to
                        // refresh before leaving.
                        RefreshPostListEvent.postSticky(FeedType.MY_COMMUNITY);
                        Toaster.showShortText(R.string.user_profile_update_success);
                        profileChanges.clear();
                        dismissProgressDialog();

                        activity.onBackPressed();
                    }
                });
            }

            @Override
            public void onNoClicked() {
                profileChanges.clear();
                // With the staged update cleared, the repeated back press no longer meets staged
                // content in consumeBackPressed.
                profile.update().clearUpdate();
                activity.onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        activity.getMenuInflater().inflate(R.menu.menu_with_save, menu);
        // The first item of menu_with_save is taken as the save action and stays hidden until an
        // edit arrives.
        saveButton = menu.getItem(0);
        saveButton.setVisible(false);
        return true;
    }

    private void saveChanges(final Runnable saveCallback) {
        LOG.t("saveChanges()");
        // The executor copies and sorts the pending changes right now, so changes recorded after
        // this point are not part of this save.
        final DependedProfileChangeExecutor dependedProfileChangeExecutor = new DependedProfileChangeExecutor(profileChanges.values());
        // Recorded changes run only after the staged update reports true; a null or false result
        // takes the failure path and none of them run.
        if (profile.update().hasContent()) {
            profile.update().execute(new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Boolean result) {
                    if (result != null && result) {
                        dependedProfileChangeExecutor.execute(saveCallback);
                    } else {
                        handleProfileUpdateFailure();
                    }
                }
            });
        } else {
            // With no staged field updates, the recorded changes, if any, run straight away.
            dependedProfileChangeExecutor.execute(saveCallback);
        }
    }

    private void handleProfileUpdateFailure() {
        // Shared failure path for the staged update and for any recorded change; the pending
        // changes are kept, so saving can be tried again.
        LOG.t("handleProfileUpdateFailure()");
        dismissProgressDialog();
        Toaster.showShortText(R.string.user_profile_update_failure);
    }

    @Override
    public boolean onOptionsMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_menu_save:
                // Nothing happens when the cached flag says there are no changes.
                if (profileHasChanges) {
                    showProgressDialog(false, getString(R.string.profile_edit_progress_saving_changes));
                    saveChanges(new Runnable() {
                        @Override
                        public void run() {
                            profileHasChanges = false;
                            profileChanges.clear();
                            RefreshPostListEvent.postSticky(FeedType.MY_COMMUNITY);
                            Toaster.showShortText(R.string.user_profile_update_success);
                            dismissProgressDialog();
                            changeToViewMode();
                        }
                    });
                }
                break;
            case android.R.id.home:
                // In edit mode the home button discards all edits; otherwise it acts as back.
                if (profileHasChanges) {
                    profileHasChanges = false;
                    discardAllChanged();
                } else {
                    activity.onBackPressed();
                }
                break;

        }
        return true;
    }

    public void onImagePicked(Uri imageUri) {
        // The image is recorded and shown at once, but it is uploaded only on save, as
        // ProfileImageChange.
        profileChanges.put(ProfileImageChange.class, new ProfileImageChange(imageUri));
        Picasso.get().load(imageUri).into(profileImage);
        changeToEditedModeIfNeeded();
    }

    /**
     * A deferred side effect with an execution rank; compareTo sorts ranks in ascending order.
     * Country is 0, image 1 and language 999, so the language change, which restarts the app,
     * always runs last.
     */
    private static abstract class ProfileChange implements Comparable<ProfileChange> {
        private final int executionOrder;

        ProfileChange(int executionOrder) {
            this.executionOrder = executionOrder;
        }

        @Override
        public int compareTo(@NonNull ProfileChange o) {
            return Integer.valueOf(executionOrder).compareTo(o.executionOrder);
        }

        public int getExecutionOrder() {
            return executionOrder;
        }

        /**
         * Implementations report through the listener: onChangeExecuted moves the chain on,
         * onFailed stops it.
         */
        abstract void execute(@NonNull ChangeListener changeListener);

        interface ChangeListener {
            void onChangeExecuted();

            void onFailed();
        }
    }

    private class ProfileImageChange extends ProfileChange {
        private final Uri newUserImageUri;

        ProfileImageChange(Uri newUserImageUri) {
            super(1);
            this.newUserImageUri = newUserImageUri;
        }

        @Override
        void execute(@NonNull final ChangeListener changeListener) {
            // The profile's picture container is loaded first and the picture uploaded into it; if
            // no container arrives, the change fails and the load error is reported.
            profile.getProfilePhotos(new OnLoadCompleteListener<ProfilePictures>() {
                @Override
                public void onLoadComplete(@Nullable ProfilePictures instance, @Nullable LoadException e) {
                    if (instance != null) {
                        instance.uploadPhoto(newUserImageUri, new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                if (result) {
                                    changeListener.onChangeExecuted();
                                } else {
                                    changeListener.onFailed();
                                }
                            }
                        });
                    } else {
                        changeListener.onFailed();
                        FirebaseException.printAndReport(e);
                    }
                }
            });
        }
    }

    private class CountryChange extends ProfileChange {
        private final Locale country;

        CountryChange(Locale country) {
            super(0);
            this.country = country;
        }

        @Override
        void execute(@NonNull ChangeListener changeListener) {
            // Stored synchronously, so success is reported immediately.
            userManager.storeSelectedCountry(country.getCountry());
            changeListener.onChangeExecuted();
        }
    }

    private class LanguageChange extends ProfileChange {
        private final Language language;

        LanguageChange(Language language) {
            super(999);
            this.language = language;
        }

        @Override
        void execute(@NonNull final ChangeListener changeListener) {
            userManager.storeSelectedLanguage(language.getIsoCode(), new DataController.RequestListener() {
                // The counter belongs to this listener instance, and passing this again keeps
                // counting. One first call plus up to 10 retries gives at most 11 attempts before
                // the change fails.
                int retries = 0;

                @Override
                public void onSuccess() {
                    // Success is reported before restart. Since this change runs last, the
                    // executor finds its list empty and runs the save callback, so the toast and
                    // dialog dismissal come before the restart.
                    changeListener.onChangeExecuted();
                    restart();
                }

                @Override
                public void onFailure(Throwable t) {
                    if (userManager != null) {
                        if (retries < 10) {
                            retries++;
                            userManager.storeSelectedLanguage(language.getIsoCode(), this);
                        } else {
                            changeListener.onFailed();
                            FirebaseException.printAndReport(new IllegalStateException("Unable to refresh the content after the " + retries + " retry!", t));
                        }
                    }
                }

            });
        }
    }

    private class DependedProfileChangeExecutor implements ProfileChange.ChangeListener {

        /**
         * Private sorted copy that shrinks as changes run; it shadows the outer map of the same
         * name.
         */
        private final List<ProfileChange> profileChanges = new ArrayList<>();
        private Runnable callback;

        DependedProfileChangeExecutor(Collection<ProfileChange> changes) {
            profileChanges.addAll(changes);
            // Ascending by executionOrder, e.g. a pending image (1) and language (999) run as
            // image first, then language.
            Collections.sort(profileChanges);
        }

        public void execute(final Runnable callback) {
            this.callback = callback;

            if (!profileChanges.isEmpty()) {
                // The head is removed before it runs, so every onChangeExecuted call through
                // execute moves to the next change.
                ProfileChange profileChange = profileChanges.remove(0);
                LOG.d("Execute: " + profileChange.getClass().getSimpleName() + " [executionOrder: " + profileChange.getExecutionOrder() + "]");
                profileChange.execute(this);
            } else {
                // The callback is reached only when the list is empty, meaning every change
                // reported success, or none was pending.
                callback.run();
            }
        }

        @Override
        public void onChangeExecuted() {
            LOG.d("Executed.");
            execute(callback);
        }

        @Override
        public void onFailed() {
            // The remaining changes are dropped and the callback never runs; only the progress
            // dialog is dismissed and a failure toast shown.
            handleProfileUpdateFailure();
        }
    }
}
