/*
 * Hosts the app's main tabbed screen and starts the photo capture and upload flow. onCreate builds
 * a four-page ViewPager whose page order must match the Fragments enum, and each page change swaps
 * the floating action menu, the toolbar title and forum version listening. A variety choice is
 * saved to shared preferences, then camera and storage permissions are checked, and the camera
 * opens either at once or from the permission result callback. When a captured picture arrives
 * over EventBus, the saved preference values and the survey choices held in fields are packed into
 * an UploadMulti, stored as pending and handed to UploadScheduler.
 */
package com.lanrotro.plantix.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.beldarix.plantix.ui.floatingactionbutton.FloatingActionsMenu;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.camera.CameraActivity;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.deeplink.DeeplinkCheck;
import com.lanrotro.plantix.deeplink.IncomingDeeplinkHandler;
import com.lanrotro.plantix.fcm.model.handler.notification.FcmNotificationBuilder;
import com.lanrotro.plantix.forum.backend.ForumVersion;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.backend.user.UserProfile;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.fragments.ForumFragments;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.fragments.DiseaseListFragment;
import com.lanrotro.plantix.fragments.MainFragment;
import com.lanrotro.plantix.home.fragments.HomeFragment;
import com.lanrotro.plantix.model.UploadMulti;
import com.lanrotro.plantix.remote_config.RemoteConfigInit;
import com.lanrotro.plantix.tooltips.impl.PeatTooltipCondition;
import com.lanrotro.plantix.tooltips.impl.exceutions.MorePlantixToolTip;
import com.lanrotro.plantix.ui.FabMenuPresenter;
import com.lanrotro.plantix.ui.PeatFragment;
import com.lanrotro.plantix.ui.PeatPagerAdapter;
import com.lanrotro.plantix.upload.UploadDeleteController;
import com.lanrotro.plantix.upload.UploadScheduler;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.BrazilSurveyHelper;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.LocationHelper;
import com.lanrotro.plantix.util.TimeValue;
import com.lanrotro.plantix.weather.fragments.WeatherFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainActivity extends MainBaseActivity {

    /**
     * Intent extra key carrying a Serializable Fragments value; prefixing the class name keeps it
     * from clashing with extras defined elsewhere.
     */
    public static final String EXTRA_TARGET_FRAGMENT = MainActivity.class.getName() + ".EXTRA_TARGET_FRAGMENT";

    /**
     * Shared preference keys; the first three hold the state of the current capture, written by
     * rememberVarietyAndOpenCamera and read back in onEvent and the permission result.
     */
    public static final String CURRENT_PLAID = "current_plaid";
    public static final String SELECTED_PLANT_PART = "selected_plant_part";
    public static final String SELECTED_VARIETY = "selected_variety";
    /**
     * Rate prompt flags; handleRateSnackBar shows the snackbar only while SHOW is true and both
     * DISPLAYED and VISITED are still false.
     */
    public static final String DISPLAYED_RATE_DIALOG = "displayed_rate_dialog";
    public static final String VISITED_RATE_DIALOG = "visited_rate_dialog";
    public static final String SHOW_RATE_DIALOG = "show_rate_dialog";
    /**
     * Request code that ties the result in onRequestPermissionsResult to the request made by
     * checkPermissions.
     */
    private static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 111;
    private static final String PLANT_PART_FULL = "FULL";
    private final static PLogger LOG = PLogger.forClass(MainActivity.class);
    @BindView(R.id.main_content)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.fabMenuPresenter)
    FabMenuPresenter fabMenuPresenter;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private LocationHelper locationHelper;
    /**
     * Set when the rate snackbar is shown and cleared by the first touch or by dismissal, so
     * dispatchTouchEvent checks only the first touch after showing.
     */
    private boolean isSnackbarShown = false;
    private Snackbar snackbar;
    private PeatPagerAdapter peatPagerAdapter;
    private DeeplinkCheck deeplinkCheck;
    private PeatTooltipCondition currentToolTip;
    /**
     * Last non-positive button value from each survey dialog; they start at 0, live as long as the
     * activity and are copied into every upload built in onEvent.
     */
    private Integer selectedItemSoy = 0;
    private Integer selectedItemCorn = 0;
    /**
     * Created at field init, so it posts to the looper of the thread that constructs the activity.
     */
    private final Handler handler = new Handler();

    /**
     * Each position is a ViewPager index and is only correct while setupViewPager adds the pages
     * in this same order.
     */
    public enum Fragments {
        PAGE_HOME(0),
        PAGE_COMMUNITY(1),
        PAGE_WEATHER(2),
        PAGE_DISEASE_LIST(3);

        final int position;

        Fragments(int position) {
            this.position = position;
        }
    }

    /**
     * A null target adds no extra, so selectPresetFragment does nothing and the pager keeps its
     * default page.
     */
    public static Intent getStartIntent(Context context, @Nullable Fragments targetFragment) {
        Intent i = new Intent(context, MainActivity.class);
        if (targetFragment != null) {
            i.putExtra(EXTRA_TARGET_FRAGMENT, targetFragment);
        }
        return i;
    }

    /**
     * Always targets PAGE_HOME, which is index 0 whether that page is HomeFragment or
     * MainFragment.
     */
    public static Intent getStartIntent(Context context) {
        return getStartIntent(context, Fragments.PAGE_HOME);
    }

    public static void start(Activity activity) {
        Intent i = getStartIntent(activity);
        activity.startActivity(i);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before setupViewPager and tabLayout are used, because both
        // views are injected fields that stay null until bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RemoteConfigInit.getInstance().disableActivate();
        FcmNotificationBuilder.dismissAll(this);
        setupActionBar();
        setupNavDrawer();
        ButterKnife.bind(this);

        setToolbarTitle(getString(R.string.main_actionbar_title_camera));

        // Paired with the unregister in onDestroy so the subscriber is not held by the bus after
        // the activity is gone.
        EventBus.getDefault().register(this);

        locationHelper = LocationHelper.getInstance();

        if (viewPager != null) {
            setupViewPager(viewPager);
            selectPresetFragment();
        }
        // Runs after the adapter is set so the tabs take their titles from the pager adapter's
        // pages.
        tabLayout.setupWithViewPager(viewPager);

        checkUserProfilAppVersion();
    }

    /**
     * Reads the extra set by getStartIntent; an intent without the extra leaves the current page
     * unchanged.
     */
    private void selectPresetFragment() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_TARGET_FRAGMENT)) {
            Fragments targetFragment = (Fragments) getIntent().getSerializableExtra(EXTRA_TARGET_FRAGMENT);
            selectFragment(targetFragment);
        }
    }

    /**
     * Posting defers the page change until the pager has processed the work already queued, so a
     * call made during onCreate is applied after setup completes.
     */
    public void selectFragment(final Fragments fragment) {
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(fragment.position);
            }
        });
    }

    /**
     * Runs only when a profile exists; if the stored app version differs from the string "101" the
     * profile is updated, and a failed read or write is reported without a retry.
     */
    private void checkUserProfilAppVersion() {
        LOG.t("checkUserProfilAppVersion()");
        final IUserManager userManager = IUserManager.Factory.create();
        if (userManager.hasProfile()) {
            userManager.getProfile(new IUserManager.UserOperationListener() {
                @Override
                public void onSuccess(UserProfile user) {
                    if (!user.getAppVersion().equals(String.valueOf(101))) {
                        user.update().setAppVersion(String.valueOf(101)).execute(new OnCompleteListener<Boolean>() {
                            @Override
                            public void onComplete(Boolean result) {
                                if (!result) {
                                    FirebaseException.printAndReport(new IllegalStateException("Can't update users app version, update failed!"));
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailure(@NonNull Exception e) {
                    FirebaseException.printAndReport(new IllegalStateException("Can't update users app version. getProfile failed.", e));
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Created on the first resume and reused later, but a deeplink check runs on every resume.
        if (deeplinkCheck == null) {
            deeplinkCheck = new DeeplinkCheck(this, new IncomingDeeplinkHandler(this, true));
        }
        LOG.d("Check for deeplink in: " + MainActivity.class);
        deeplinkCheck.checkForNewDeeplinks();

        // Each resume also offers the rate prompt, processes pending upload deletions and drops
        // any sticky ProbabilityEvent, so a stale result is not delivered to later subscribers.
        requestLocationUpdates();
        handleRateSnackBar();
        UploadDeleteController.create().checkForDeletions();
        Events.ProbabilityEvent.removeSticky();
        MorePlantixToolTip.show(this, (AppBarLayout) findViewById(R.id.appBar));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds the pages in Fragments order: index 0 is HomeFragment or MainFragment depending on the
     * debug flag, then forum at 1, weather at 2 and the disease list at 3.
     */
    private void setupViewPager(ViewPager viewPager) {
        peatPagerAdapter = new PeatPagerAdapter(getSupportFragmentManager());

        if (Constants.Debug.HOME_SCREEN_FEATURE_ACTIVE) {
            Timber.d("Use new HomeFragment, we are in Alpha.");
            peatPagerAdapter.addFragment(new HomeFragment(), getString(R.string.tab_home));
        } else {
            peatPagerAdapter.addFragment(new MainFragment(), getString(R.string.tab_photo));
        }
        peatPagerAdapter.addFragment(new ForumFragments(), getString(R.string.tab_forum));
        peatPagerAdapter.addFragment(new WeatherFragment(), getString(R.string.tab_weather));
        peatPagerAdapter.addFragment(new DiseaseListFragment(), getString(R.string.tab_bib));

        viewPager.setAdapter(peatPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Currently no need
            }

            // Forum version listening is started only while the community page is selected and
            // stopped on every other page.
            @Override
            public void onPageSelected(int position) {
                handleFabMenu(position);

                if (position != Fragments.PAGE_COMMUNITY.position) {
                    LOG.d("Stop version listening, we are not on community fragment anymore.");
                    ForumVersion.stopOngoingListening();
                }
                else {
                    LOG.d("Start version listening, we are on community fragment now.");
                    ForumVersion.startOngoingListening();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Currently no need
            }
        });

        // onPageSelected is not called for the page shown first, so the menu for the initial item
        // is attached through a post once the pager has run its queued work.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                handleFabMenu(viewPager.getCurrentItem());
            }
        });
    }

    private void handleActionbar(int position) {
        boolean isDiseaseListFragment = position == Fragments.PAGE_DISEASE_LIST.position;
        View profileIconContainer = MenuItemCompat.getActionView(getProfileIconItem());

        if (profileIconContainer != null) {
            profileIconContainer.setPadding(100, 100, 100, isDiseaseListFragment ? 0 : 100);
            getProfileIconItem().setVisible(true);
        } else {
            LOG.e("profileIconContainer == null!");
        }
    }

    /**
     * The title updates at once, but attaching the menu is posted to the handler and happens after
     * this call returns, using the fragment captured here.
     */
    private void handleFabMenu(int position) {
        final PeatFragment peatFragment = peatPagerAdapter.getItem(position);

        handler.post(new Runnable() {
            @Override
            public void run() {
                attachFabMenu(peatFragment);
            }
        });

        int actionbarTitleRes = peatFragment.getActionbarTitleRes();
        setToolbarTitle(getString(actionbarTitleRes));
    }

    /**
     * A fragment that returns null gets no menu, so the presenter is cleared rather than keeping
     * the previous page's buttons.
     */
    private void attachFabMenu(PeatFragment peatFragment) {
        FloatingActionsMenu fabMenu = peatFragment.getFabMenu(fabMenuPresenter);
        if (fabMenu != null) {
            LOG.d("Attach menu for: " + peatFragment.getClass().getSimpleName());
            fabMenuPresenter.attachMenu(fabMenu);
        }
        else {
            fabMenuPresenter.clearMenu();
        }
    }

    /**
     * Returns true only when camera and storage write are both granted; otherwise it requests just
     * the missing ones and returns false, and the flow continues in onRequestPermissionsResult.
     */
    private boolean checkPermissions() {
        List<String> permissions = new ArrayList<>();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissions.size() == 0) {
            return true;
        }

        ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]),
                REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Location permission results are handed to the location helper's flow first; only other
        // request codes reach the switch.
        if (locationHelper.isLocationPermissionResult(requestCode)) {
            requestLocationUpdates();
        } else {
            switch (requestCode) {
                case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                    // Both permissions default to granted and are then overwritten by the returned
                    // results, so only those that were actually requested can fail the check; for
                    // example, if only CAMERA was requested and denied, the map holds CAMERA as
                    // denied and the camera does not open.
                    Map<String, Integer> perms = new HashMap<>();
                    perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                    perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }

                    // An empty grantResults array means the request did not complete, so nothing
                    // opens in that case.
                    if (grantResults.length > 0
                            && perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The variety is reread from preferences because the key passed to
                        // rememberVarietyAndOpenCamera is not kept in a field; ADDITIONAL is the
                        // fallback when none is stored.
                        String selectedVariety = App.get().getPreferences().getString(SELECTED_VARIETY, Varieties.ADDITIONAL.key);
                        openCameraAndCheckSurvey(selectedVariety);
                    }
                    break;
                }
                default:
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
            }
        }
    }

    /**
     * With no survey due, or for a variety other than soybean or corn, the camera opens directly;
     * for those two the camera opens only on the dialog's positive button.
     */
    private void openCameraAndCheckSurvey(final String varietyKey) {
        LOG.t("openCameraAndCheckSurvey()", varietyKey);
        if (!BrazilSurveyHelper.shouldShowDialog()) {
            openCameraPreview(varietyKey);
        } else {
            // The key is compared with the upper-cased soybean key, so a match depends on the
            // caller passing the key in upper case.
            if (varietyKey.equals(Varieties.SOYBEAN.key.toUpperCase())) {
                BrazilSurveyHelper.showBrazilSoyDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedItem) {
                        switch (selectedItem) {
                            case DialogInterface.BUTTON_POSITIVE:
                                openCameraPreview(varietyKey);
                                break;
                            default:
                                // Any other click value from the dialog is kept in selectedItemSoy
                                // and later added to the upload, and the camera stays closed.
                                selectedItemSoy = selectedItem;
                                break;
                        }
                    }
                });
            } else if (varietyKey.equals(Varieties.CORN.key.toUpperCase())) {
                BrazilSurveyHelper.showBrazilCornDialog(this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedItem) {
                        switch (selectedItem) {
                            case DialogInterface.BUTTON_POSITIVE:
                                openCameraPreview(varietyKey);
                                break;
                            default:
                                // Same handling as the soybean dialog, except the value is kept in
                                // selectedItemCorn.
                                selectedItemCorn = selectedItem;
                                break;
                        }
                    }
                });
            } else {
                openCameraPreview(varietyKey);
            }
        }
    }

    /**
     * Stores information about the selected variety and opens the CameraActivity if all permissions have already
     * been granted
     *
     * @param varietyKey The key of the selected variety
     */
    public void rememberVarietyAndOpenCamera(final String varietyKey) {
        // Every selection starts a new capture: a fresh random id, full plant part, and the
        // disease tag reset to false, written before permissions are checked so the result
        // callback can read them.
        LOG.t("varietySelected()", varietyKey);
        SharedPreferences sp = App.get().getPreferences();
        sp.edit()
                .putString(SELECTED_VARIETY, varietyKey)
                .putString(SELECTED_PLANT_PART, PLANT_PART_FULL)
                .putString(CURRENT_PLAID, generatePLAID())
                .putBoolean("disease_tagged", false)
                .apply();

        // Ask for the required permissions; if they are not granted yet, processing continues
        // from the permission result handler
        if (checkPermissions()) {
            // If all permissions have been granted,
            // open the CameraActivity
            openCameraAndCheckSurvey(varietyKey);
        }
    }

    /**
     * Devices without an autofocus feature get a log entry and a toast instead of the camera
     * screen.
     */
    private void openCameraPreview(final String varietyKey) {
        boolean hasFocus = App.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        if (hasFocus) {
            CameraActivity.startFor(this, varietyKey);
        } else {
            Crashlytics.log("Couldn't open camera because missing auto focus");
            Toast.makeText(this, "Camera not compatible", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called on every resume and again after a location permission result, so a newly granted
     * permission is acted on without waiting for the next resume.
     */
    private void requestLocationUpdates() {
        // Updating Location if 1 day old
        locationHelper.checkLocationConditions(this, R.string.dialog_gps, TimeValue.ONE_DAY.get());
    }

    /**
     * Random version 4 UUID in its standard 36-character text form, used as the id for one
     * capture.
     */
    private String generatePLAID() {
        UUID uniqueID = UUID.randomUUID();
        return uniqueID.toString();
    }

    /**
     * DISPLAYED is written before the snackbar appears, so the prompt is shown at most once even
     * if the user ignores it.
     */
    private void handleRateSnackBar() {
        SharedPreferences sp = App.get().getPreferences();
        boolean showRateDialog = sp.getBoolean(SHOW_RATE_DIALOG, false);
        boolean visitedRateDialog = sp.getBoolean(VISITED_RATE_DIALOG, false);
        boolean displayedRateDialog = sp.getBoolean(DISPLAYED_RATE_DIALOG, false);

        if (showRateDialog && !visitedRateDialog && !displayedRateDialog) {
            AnalyticsHelper.sendRateAppSnackBarShown();
            sp.edit()
                    .putBoolean(DISPLAYED_RATE_DIALOG, true)
                    .apply();
            showRateAppSnackBar();
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until it is dismissed, either by the action, by a
     * touch outside it in dispatchTouchEvent or by the system.
     */
    private void showRateAppSnackBar() {
        snackbar = Snackbar.make(coordinatorLayout, getString(R.string.rate_offer), Snackbar.LENGTH_INDEFINITE);
        snackbar.setActionTextColor(getResources().getColor(R.color.primary)).
                setAction(getString(R.string.rate_link), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsHelper.sendRateAppCalledSnackBar();
                        // VISITED is stored before the store is opened, so the prompt is not
                        // offered again even if both intents fail.
                        App.get().getPreferences().edit().putBoolean(VISITED_RATE_DIALOG, true).apply();
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id="
                                            + getPackageName())));
                        }
                    }
                }).addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                isSnackbarShown = false;

                if (fabMenuPresenter.hasShownMenu()) {
                    fabMenuPresenter.animate().translationY(0).start();
                } else {
                    fabMenuPresenter.setTranslationY(0);
                }
            }
        }).show();

        isSnackbarShown = true;
    }

    /**
     * Handles only the first touch after the snackbar appears and then always passes the event on,
     * so the touch also reaches the views below.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isSnackbarShown && snackbar != null) {
            isSnackbarShown = false;

            Rect rect = new Rect();
            // The visible frame's top gives the status bar height, which is added to the
            // snackbar's hit rect so it can be compared with the event's window Y; for example,
            // with a 24 pixel bar and a rect spanning 1800 to 1900, touches between 1824 and 1924
            // keep the snackbar and a touch at Y 500 dismisses it.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int statusBarHeight = rect.top;

            Rect r = new Rect();
            snackbar.getView().getHitRect(r);
            r.top += statusBarHeight;
            r.bottom += statusBarHeight;

            LOG.d("Hitrect: " + r.toShortString() + " Y=" + ev.getY());
            // Only the vertical coordinate is checked; the horizontal test always uses x of 0.
            if (!r.contains(0, (int) ev.getY())) {
                snackbar.dismiss();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs on the main thread for each captured picture, combining the stored capture state with
     * the current location into one upload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Events.PictureFileEvent event) {
        SharedPreferences sp = App.get().getPreferences();
        // Uses the id saved when the variety was chosen; if none is stored, a new one is generated
        // for this upload only and not saved.
        UploadMulti um = new UploadMulti(sp.getString(CURRENT_PLAID, generatePLAID()));

        um.setImageUri(Uri.fromFile(event.pictureFile).getPath());
        um.setFileName(event.pictureFile.getName());

        // Location is optional; when none is available the coordinate, altitude and accuracy
        // fields are left unset.
        Location location = locationHelper.tryGetLocation();
        if (location != null) {
            um.setLatitude(location.getLatitude());
            um.setLongitude(location.getLongitude());
            um.setAltitude(location.getAltitude());
            um.setAccuracy(location.getAccuracy());
        }

        um.setPlantPart(sp.getString(SELECTED_PLANT_PART, PLANT_PART_FULL));
        um.setVariety(sp.getString(SELECTED_VARIETY, Varieties.ADDITIONAL.key));

        // The survey values are added to every upload, including captures for varieties that
        // showed no survey.
        um.setBrazilSoy(selectedItemSoy);
        um.setBrazilCorn(selectedItemCorn);
        // Carries the event's server-side delete flag unchanged.
        um.setDeleteImage(event.deleteImageOnServer);

        // Post the UploadMulti as a sticky event and store it as a pending upload
        EventBus.getDefault().postSticky(new Events.UploadMultiEvent(um));

        // The pending record is written before the upload starts, so the upload is already stored
        // by the time UploadScheduler begins work.
        App.get().getDataController().insertPendingUpload(um);

        // Mark uploads as pending, start a direct upload and schedule further upload attempts
        UploadScheduler.setUploadsPending(true);
        UploadScheduler.startDirectUpload(this);
        UploadScheduler.scheduleUploads();
    }
}
