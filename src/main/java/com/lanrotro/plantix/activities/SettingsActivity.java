/*
 * Shows the settings screen and keeps its controls in step with stored preferences: the toggles
 * set up in onCreate write each change back at once, mostly through AppSettings or
 * WeatherSettings. Language and country choices need the language list, which is fetched off the
 * main thread in onCreate. Taps that arrive before the list loads are parked in pendingDialog
 * behind a progress dialog and replayed when it arrives. A new language or country is written to
 * the forum profile first when the user has one, then stored on the device, and a stored language
 * ends in a task restart. Non-production builds also show a live count of pending uploads,
 * subscribed in onResume and dropped in onPause.
 */
package com.lanrotro.plantix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.controller.DataController;
import com.lanrotro.plantix.dialog.SelectCountryDialog;
import com.lanrotro.plantix.dialog.SelectLanguagesDialog;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.firebase.user.PlantixUID;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.ui.inapplink.DiseaseLoadingService;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.ui.PeatProgressDialog;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.HiddenClickListener;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.weather.backend.WeatherSettings;

import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Also consumes the pending-upload stream subscribed in onResume; see call at the end of the
 * class.
 */
public class SettingsActivity extends SecondLevelActivity implements Action1<List<UploadMulti>> {

    private static final PLogger LOG = PLogger.forClass(SettingsActivity.class);
    @BindView(R.id.checkBox_wifi)
    SwitchCompat checkBoxWifi;

    @BindView(R.id.checkBox_weather_system)
    SwitchCompat checkBoxWeatherUnitSystem;
    @BindView(R.id.checkBox_weather_bg_sync)
    SwitchCompat checkBoxWeatherBgSync;

    @BindView(R.id.checkBox_save)
    SwitchCompat checkBoxSave;

    @BindView(R.id.checkBox_push)
    SwitchCompat checkBoxPush;
    @BindView(R.id.checkBox_analytics)
    SwitchCompat checkBoxAnalytics;

    @BindView(R.id.checkBox_camera_response)
    SwitchCompat checkboxCameraResponse;
    @BindView(R.id.fragment_settings_select_language)
    View selectLanguage;
    @BindView(R.id.fragment_settings_select_language_text)
    TextView languageText;
    @BindView(R.id.fragment_settings_select_country)
    View selectCountry;
    @BindView(R.id.fragment_settings_select_country_text)
    TextView countryText;
    @BindView(R.id.uploadCount)
    LinearLayout uploadCount;
    @BindView(R.id.uploadDivider)
    View uploadDivider;
    @BindView(R.id.camera_response_divider)
    View cameraResponseDivider;
    @BindView(R.id.uploadCountText)
    TextView uploadCounter;
    @BindView(R.id.appInfoText)
    TextView appInfoText;
    @BindView(R.id.appInfo)
    View appInfoBox;
    @BindView(R.id.camera_response_box)
    View cameraResponseBox;
    /**
     * Held so onDestroy can drop the language fetch; uploadSubscription is replaced on each
     * onResume and dropped in onPause.
     */
    private Subscription fetchLanguagesSubscription;
    private Subscription uploadSubscription;
    private Language selectedUserLanguage;
    private PeatProgressDialog progressDialog;
    private IUserManager userManager;
    /**
     * Set together with languagesLoaded on the main thread when the fetch delivers; while
     * languagesLoaded is false the language and country taps only queue a PendingDialog.
     */
    private List<Language> languages;
    private boolean languagesLoaded;
    /**
     * Built from the selected language's ISO code and the stored country code; stays null when no
     * country is stored, and is then passed as is to the country dialog.
     */
    private Locale userCountry;
    /**
     * Holds at most one queued dialog; a later tap before loading overwrites an earlier one, and
     * None means nothing to replay.
     */
    private PendingDialog pendingDialog = PendingDialog.None;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Fills the @BindView fields through SettingsActivity_ViewBinding, so it must follow
        // setContentView; every view field used below depends on it.
        ButterKnife.bind(this);
        // Each switch is set before its listener is attached, so loading the stored value does not
        // fire the listener and write the value back.
        boolean wifiOnlyUpload = AppSettings.ONLY_UPLOAD_VIA_WIFI.get(false);
        checkBoxWifi.setChecked(wifiOnlyUpload);
        checkBoxWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.ONLY_UPLOAD_VIA_WIFI.set(isChecked);
            }
        });

        boolean bgSyncEnabled = WeatherSettings.isBackgroundSyncEnabled();
        checkBoxWeatherBgSync.setChecked(bgSyncEnabled);
        checkBoxWeatherBgSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                WeatherSettings.setBackgroundSyncEnabled(isChecked);
            }
        });

        boolean isMetric = WeatherSettings.isMetric();
        checkBoxWeatherUnitSystem.setChecked(isMetric);
        checkBoxWeatherUnitSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener ignores isChecked and flips the stored unit, then re-reads it for
                // the toast; the switch and the setting agree only because both start from
                // isMetric above.
                WeatherSettings.switchUnits();
                if (WeatherSettings.isMetric()) {
                    Toaster.showShortText(R.string.setting_measurement_unit_selected_metric);
                } else {
                    Toaster.showShortText(R.string.setting_measurement_unit_selected_imperial);
                }
            }
        });

        // The push and analytics switches are checked when the feature is turned off.
        boolean showPushNotifications = AppSettings.PUSH_NOTIFICATIONS_ON.get(true);
        checkBoxPush.setChecked(!showPushNotifications);
        checkBoxPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean notificationsDisabled) {
                AppSettings.PUSH_NOTIFICATIONS_ON.set(!notificationsDisabled);
            }
        });

        // As with push, checked means off: checking opts out of Google Analytics and stores
        // ANALYTICS_ON as false.
        boolean analyticsOn = AppSettings.ANALYTICS_ON.get(true);
        checkBoxAnalytics.setChecked(!analyticsOn);
        checkBoxAnalytics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.ANALYTICS_ON.set(!isChecked);
                GoogleAnalytics.getInstance(App.get()).setAppOptOut(isChecked);
            }
        });

        // Release production builds hide the camera response row and never attach its listener;
        // other builds default the setting to on only for the alpha flavor.
        if (BuildType.RELEASE.isCurrent() && BuildFlavor.PRODUCTION.isCurrent()) {
            cameraResponseBox.setVisibility(View.GONE);
            cameraResponseDivider.setVisibility(View.GONE);
        } else {
            boolean showResponse = AppSettings.SHOW_CAMERA_RESPONSE.get(BuildFlavor.ALPHA.isCurrent());
            checkboxCameraResponse.setChecked(showResponse);
            checkboxCameraResponse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    AppSettings.SHOW_CAMERA_RESPONSE.set(isChecked);
                }
            });
        }


        LinearLayout license = (LinearLayout) findViewById(R.id.openSource);
        license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settings = new Intent(v.getContext(), LicenseActivity.class);
                startActivity(settings);
            }
        });

        // The upload count row is shown only outside production, matching the upload subscription
        // in onResume.
        if (!BuildFlavor.PRODUCTION.isCurrent()) {
            uploadCount.setVisibility(View.VISIBLE);
            uploadDivider.setVisibility(View.VISIBLE);
        }

        PlantixUID uid = IUserManager.Factory.getUniquePlantixUserId();
        // Appends the build type's first letter and the flavor name's first three letters,
        // upper-cased; a release build gives 101-R followed by the flavor code. A flavor name
        // shorter than three characters would make substring throw.
        appInfoText.setText("Version: 1.8.0-preview, 101-"
                + BuildType.getCurrent().name().substring(0, 1) + " "
                + BuildFlavor.getCurrent().getName().substring(0, 3).toUpperCase()
                + "\nUID: " + uid.get());

        // Opening the debug screen takes 10 taps on the info box in release builds and 5
        // otherwise.
        int i = BuildType.RELEASE.isCurrent() ? 10 : 5;
        HiddenClickListener.attachTo(appInfoBox, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(v.getContext(), DebugActivity.class);
                v.getContext().startActivity(i);
            }
        }).setMinClicks(i);

        // The list is fetched on the io scheduler and delivered on the main thread, so the
        // callback cannot run until onCreate has returned; by then userManager and progressDialog
        // below are assigned.
        fetchLanguagesSubscription = App.get().getDataController().getLanguages()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Language>>() {
                    @Override
                    public void call(List<Language> fetched) {
                        languages = fetched;
                        languagesLoaded = true;
                        String selectedLanguage = userManager.getSelectedLanguage();
                        String countryIso = userManager.getSelectedCountry();
                        // When the stored language is not in the list, selectedUserLanguage stays
                        // null, neither label is set and the country row stays disabled.
                        selectedUserLanguage = Language.extractFrom(languages, selectedLanguage);
                        if (selectedUserLanguage != null) {
                            // Example: language de with stored country FR gives Locale(de, FR),
                            // and for a German language locale the label reads Frankreich. An
                            // empty country code leaves the row disabled until a language is
                            // chosen.
                            if (!countryIso.isEmpty()) {
                                userCountry = new Locale(selectedUserLanguage.getIsoCode(), countryIso);
                                countryText.setText(userCountry.getDisplayCountry(selectedUserLanguage.asLocale()));
                                selectCountry.setEnabled(true);
                            } else {
                                countryText.setText("");
                                selectCountry.setEnabled(false);
                            }
                            languageText.setText(selectedUserLanguage.getNameLocal());
                        }
                        // The queued dialog is cleared before it is shown, so it is replayed once,
                        // and the progress dialog it opened is closed first.
                        if (pendingDialog != PendingDialog.None) {
                            PendingDialog dialog = pendingDialog;
                            pendingDialog = PendingDialog.None;
                            dismissProgress();
                            dialog.show(SettingsActivity.this);
                        }
                    }
                });

        progressDialog = PeatProgressDialog.create(this);

        userManager = IUserManager.Factory.create();
        selectLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled()) {
                    showSelectLanguageDialog();
                }
            }
        });
        // Country stays disabled until the fetch callback or a language change enables it; the
        // click handlers also check isEnabled.
        selectCountry.setEnabled(false);
        selectCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isEnabled()) {
                    showSelectCountryDialog();
                }
            }
        });

    }

    /**
     * Either queues the dialog behind a progress dialog until the fetch callback replays it, or
     * shows it at once.
     */
    private void showSelectLanguageDialog() {
        LOG.t("showSelectLanguageDialog()");
        if (!languagesLoaded) {
            pendingDialog = PendingDialog.Languages;
            showProgress();
        } else {
            dismissProgress();
            showLanguageSelection();
        }
    }

    private void showLanguageSelection() {
        LOG.t("showLanguageSelection()");
        SelectLanguagesDialog.show(this, languages, new SelectLanguagesDialog.Listener() {
            @Override
            public void onSelected(Language language) {
                if (language != null) {
                    changeLanguage(language);
                }
            }
        });
    }


    private void showSelectCountryDialog() {
        LOG.t("showSelectCountryDialog()");
        if (!languagesLoaded) {
            pendingDialog = PendingDialog.Country;
            showProgress();
        } else {
            dismissProgress();
            showCountrySelection();
        }
    }

    /**
     * Requires selectedUserLanguage to be set; the country row is only enabled after it is.
     */
    private void showCountrySelection() {
        LOG.t("showCountrySelection()");
        SelectCountryDialog.show(this, selectedUserLanguage.asLocale(), userCountry, new SelectCountryDialog.Listener() {
            @Override
            public void onSelected(Locale countryLocale) {
                changeCountry(countryLocale);
            }
        });
    }

    /**
     * The guards make show and dismiss safe to repeat, and both do nothing before progressDialog
     * is created in onCreate.
     */
    private void showProgress() {
        LOG.t("showProgress()");
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void dismissProgress() {
        LOG.t("dismissProgress()");
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected int getToolbarTitleRes() {
        return R.string.drawer_settings;
    }

    @Override
    protected int getToolbarIdResource() {
        return R.id.activity_settings_toolbar;
    }

    /**
     * A null choice from the dialog is ignored. With a forum profile the country is stored on the
     * device only after the profile update succeeds; without one it is stored at once.
     */
    private void changeCountry(Locale countryLocale) {
        LOG.t("changeCountry()", countryLocale);
        if (countryLocale != null) {
            final String countryIso = countryLocale.getCountry();
            showProgress();
            if (userManager.hasProfile()) {
                LOG.d("Update user country in profile.");
                updateForumProfile(countryLocale);
            } else {
                LOG.d("Updated user country only on phone.");
                dismissProgress();
                userManager.storeSelectedCountry(countryIso);
                if (selectedUserLanguage != null) {
                    countryText.setText(countryLocale.getDisplayCountry(selectedUserLanguage.asLocale()));
                }
            }
        }
    }

    /**
     * Loads the profile, sets its country and executes the update; the progress dialog opened by
     * changeCountry is closed on every outcome, and a failed update leaves the device value
     * unchanged.
     */
    private void updateForumProfile(final Locale country) {
        userManager.getProfile(new IUserManager.UserOperationListener() {
            @Override
            public void onSuccess(UserProfile user) {
                user.update()
                        .setCountry(country.getCountry())
                        .execute(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                dismissProgress();
                                if (result) {
                                    userManager.storeSelectedCountry(country.getCountry());
                                    if (selectedUserLanguage != null) {
                                        countryText.setText(country.getDisplayCountry(selectedUserLanguage.asLocale()));
                                    }
                                    LOG.d("DONE  --> Update user country in profile.");
                                } else {
                                    LOG.e("ERROR --> Update user country in profile.");
                                    Toaster.showLongText(R.string.unexpected_error_try_again);
                                    FirebaseException.printAndReport(new IllegalStateException("Could not update user after changing Country!"));
                                }
                            }
                        });
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                FirebaseException.printAndReport(e);
                SettingsActivity.this.dismissProgress();
            }
        });
    }

    /**
     * The label and selectedUserLanguage are updated at once, before the store completes. Storing
     * goes through StoreLanguageListener, whose success restarts the task.
     */
    private void changeLanguage(Language language) {
        this.selectedUserLanguage = language;
        final String languageIso = selectedUserLanguage.getIsoCode();
        languageText.setText(language.getNameLocal());
        showProgress();
        final StoreLanguageListener storeLanguageListener = new StoreLanguageListener(languageIso);
        if (userManager.hasProfile()) {
            updateForumProfile(languageIso, storeLanguageListener);
        } else {
            userManager.storeSelectedLanguage(languageIso, storeLanguageListener);
            // Without a profile the country row is enabled right away, since a language is now
            // set.
            selectCountry.setEnabled(true);
        }
        new Events.LanguageChangeEvent(language.getIsoCode()).post();
    }

    /**
     * The language is stored locally, with the same listener, only when the profile update reports
     * true; a false result or a profile load failure closes the progress dialog and shows a toast.
     */
    private void updateForumProfile(final String selectedLanguageIso, final StoreLanguageListener storeLanguageListener) {
        userManager.getProfile(new IUserManager.UserOperationListener() {
            @Override
            public void onSuccess(UserProfile user) {
                user.update()
                        .setLanguage(selectedLanguageIso)
                        .execute(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                if (result) {
                                    userManager.storeSelectedLanguage(selectedLanguageIso, storeLanguageListener);
                                } else {
                                    SettingsActivity.this.dismissProgress();
                                    Toaster.showLongText(R.string.unexpected_error_try_again);
                                    FirebaseException.printAndReport(new IllegalStateException("Could not store language!"));
                                }
                            }
                        });
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                FirebaseException.printAndReport(e);
                SettingsActivity.this.dismissProgress();
                Toaster.showLongText(R.string.unexpected_error_try_again);
            }
        });
    }

    /**
     * Starts MainActivity as the task root with a new SettingsActivity on top, so the user lands
     * back on settings over a fresh main screen.
     */
    private void restart() {
        TaskStackBuilder tasks = TaskStackBuilder.create(this);
        tasks.addNextIntent(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                .addNextIntent(
                        new Intent(this, SettingsActivity.class)
                ).startActivities();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!BuildFlavor.PRODUCTION.isCurrent()) {
            // Resubscribed on every resume; doOnError reports the failure to Crashlytics, and the
            // empty error action keeps RxJava from raising an unhandled-error exception.
            uploadSubscription = App.get().getDataController().getPendingUploads()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Crashlytics.logException(throwable);
                        }
                    })
                    .subscribe(this, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }

    /**
     * Unsubscribing stops the upload callback from touching views while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (uploadSubscription != null) {
            uploadSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the language fetch so its callback does not run against this destroyed activity.
        if (fetchLanguagesSubscription != null) {
            fetchLanguagesSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Receives each pending-upload list on the main thread and shows its size, so three pending
     * uploads show 3.
     */
    @Override
    public void call(List<UploadMulti> uploadMultis) {
        // Skips a null list and a counter that is not bound.
        if (uploadMultis != null && uploadCounter != null) {
            uploadCounter.setText(String.valueOf(uploadMultis.size()));
        }
    }

    /**
     * Replays a dialog queued while languages were loading; None keeps the empty default show.
     */
    private enum PendingDialog {
        None, Languages {
            @Override
            void show(SettingsActivity settingsActivity) {
                settingsActivity.showLanguageSelection();
            }
        }, Country {
            @Override
            void show(SettingsActivity settingsActivity) {
                settingsActivity.showCountrySelection();
            }
        };

        void show(SettingsActivity settingsActivity) {

        }
    }

    /**
     * Tied to one language code; on success it reloads disease content, posts the change event and
     * restarts the task.
     */
    private class StoreLanguageListener implements DataController.RequestListener {
        private final String selectedLangIso;
        /**
         * Counts retries for this change only; each language change gets a new listener starting
         * at 0.
         */
        int retries = 0;

        public StoreLanguageListener(String selectedLangIso) {
            this.selectedLangIso = selectedLangIso;
        }

        @Override
        public void onSuccess() {
            SettingsActivity.this.dismissProgress();
            DiseaseLoadingService.reload(SettingsActivity.this.getApplicationContext());
            new Events.LanguageChangeEvent(selectedLangIso).post();
            restart();
        }

        /**
         * Retries the local store up to 10 times, so with the first attempt it makes at most 11;
         * after that it reports the error and closes the progress dialog. If userManager is null
         * nothing happens and the progress dialog stays open.
         */
        @Override
        public void onFailure(Throwable t) {
            if (userManager != null) {
                if (retries < 10) {
                    retries++;
                    userManager.storeSelectedLanguage(selectedLangIso, this);
                } else {
                    Toaster.showLongText(R.string.unexpected_error_try_again);
                    FirebaseException.printAndReport(new IllegalStateException("Unable to refresh the content after the " + retries, t));
                    SettingsActivity.this.dismissProgress();
                }
            }
        }
    }
}
