/*
 * Abstract base for the main screens: it wires a toolbar and navigation drawer, routes drawer
 * choices to screens, dialogs, the store page or a share flow, and keeps the action-bar
 * notification bell in step with sign-in state. On every resume it reloads the user's language
 * from the data controller. When the ISO code differs from the cached one, it posts a
 * country-updated event and seeds stored variety selections if none exist yet. Subclasses call
 * setupActionBar or setupNavDrawer after setting a layout that holds the expected view IDs,
 * because drawer selection and setSelectorMenu use the views that setupNavDrawer looks up. The
 * notification count handler is paused and resumed with the activity, while the bell's listener
 * and visibility are set when the menu is built and again on sticky sign-in events.
 */
package com.lanrotro.plantix.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;

import com.beldarix.plantix.ui.peat_navigationview.PeatNavigationView;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.controller.Varieties;
import com.lanrotro.plantix.deeplink.outgoing.Deeplink;
import com.lanrotro.plantix.deeplink.outgoing.StandardDeeplink;
import com.lanrotro.plantix.dialog.AcknowledgementDialog;
import com.lanrotro.plantix.forum.events.SignInOutEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.forum.user.activity.ProfileActivity;
import com.lanrotro.plantix.model.Language;
import com.lanrotro.plantix.notifications.activity.NotificationActivity;
import com.lanrotro.plantix.notifications.data.NotificationCountHandler;
import com.lanrotro.plantix.ui.NotificationActionbarIcon;
import com.lanrotro.plantix.util.AnalyticsHelper;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.Events;
import com.lanrotro.plantix.util.Toaster;
import com.lanrotro.plantix.view.NavigationView;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MainBaseActivity extends com.lanrotro.plantix.camera.BaseActivity
        implements PeatNavigationView.OnNavigationItemSelectedListener {

    private static final PLogger LOG = PLogger.forClass(MainBaseActivity.class);

    /**
     * Pause between starting the drawer close and acting on the chosen item, so the close
     * animation begins before the next screen or dialog appears.
     */
    private static final long DRAWER_CLOSE_DELAY_MS = 250;

    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private MenuItem profileIconItem;
    private MenuItem bellCounterIcon;
    private NotificationActionbarIcon notificationActionbarIcon;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so the
     * delayed navigation runs on that same UI thread.
     */
    private final Handler drawerActionHandler = new Handler();
    /**
     * Language seen at the last check; null until the first resume, and compared only by ISO code.
     */
    private Language currentLanguage;
    private NotificationCountHandler notificationCountHandler = new NotificationCountHandler();

    @Override
    protected void onResume() {
        super.onResume();
        // The language is checked before the notification count refresh, so listeners to the
        // country event see the new language first.
        checkForUpdatedLanguage();
        notificationCountHandler.onResume();
        notificationCountHandler.invokeUpdate(true);
    }

    /**
     * A missing language or ISO code is reported and otherwise ignored, leaving the cached
     * language as it was.
     */
    private void checkForUpdatedLanguage() {
        Language language = App.get().getDataController().getUserLanguage();
        if (language == null) {
            FirebaseException.printAndReport("Null user language in database!");
        } else {
            String isoCode = language.getIsoCode();
            if (isoCode == null) {
                FirebaseException.printAndReport("Language has a null iso code!");
            } else {
                // A null cache counts as a change. For example, cached "en" and stored "hi" take
                // this branch, while "en" and "en" only log.
                if (currentLanguage == null || !isoCode.equals(currentLanguage.getIsoCode())) { // check in activity if not yet accessed or changed
                    LOG.d("New CurrentLanguage = "+language.getIsoCode());
                    currentLanguage = language;
                    EventBus.getDefault().post(new Events.CountryUpdatedEvent());
                    checkForExistingVarietySelections(currentLanguage);
                } else {
                    LOG.v("CurrentLanguage = "+currentLanguage.getIsoCode());
                }
            }
        }
    }

    /**
     * Null input throws in debug builds so the problem surfaces at once; other builds report it
     * and carry on without touching preferences.
     */
    private void checkForExistingVarietySelections(Language currentLanguage) {
        if (currentLanguage == null) {
            RuntimeException e = new IllegalArgumentException("currentLanguage must not be null!");
            if (BuildType.DEBUG.isCurrent()) {
                throw e;
            } else {
                FirebaseException.printAndReport(e);
            }
        } else {
            // Selections are seeded only when the preference key is absent, so a later language
            // change keeps whatever the user already chose.
            boolean exists = App.get().getPreferences().contains("PREF_USER_SELECTED_VARIETIES");
            if (!exists) {
                LOG.i("Creating user selected varieties.");
                // Wrapping the language's varieties in a HashSet drops any duplicate keys before
                // storing.
                Varieties.storeUserSelections(new HashSet<>(currentLanguage.getVarieties()));
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        notificationCountHandler.onPause();
    }

    protected void setupActionBar() {
        // Only a local variable is set here, so getToolbar still returns null unless
        // setupNavDrawer has also run.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
    }

    /**
     * Requires the current layout to contain toolbar, drawer_layout and navigation views, and must
     * run before any drawer selection or setSelectorMenu call.
     */
    public void setupNavDrawer() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation);

        navigationView.setOnNavigationItemSelectedListener(this);

        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open,
                R.string.drawer_close);
        // Only open and close are forwarded, to the overridable drawerOpened and drawerClosed
        // hooks. Slide and state changes are ignored.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpened();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerClosed();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        // The toggle is registered as a second listener so it can follow the drawer's movement.
        drawerLayout.addDrawerListener(drawerToggle);

        // syncState matches the toggle's indicator to the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * Hook for subclasses, called after the drawer has fully closed; empty by default.
     */
    protected void drawerClosed() {
    }

    protected void drawerOpened() {
    }

    private View.OnClickListener getShowMyProfileClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMyProfile(MainBaseActivity.this);
            }
        };
    }

    /**
     * A user without a profile gets a toast and the sign-in flow instead of the profile screen.
     */
    private void showMyProfile(Context context) {
        IUserManager userManager = IUserManager.Factory.create();
        if (userManager.hasProfile()) {
            ProfileActivity.showMyProfile(context);
        } else {
            Toaster.showLongText(R.string.profile_view_sign_in_required);
            userManager.showSignInAndForget(MainBaseActivity.this);
        }
    }

    public void setToolbarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setSelectorMenu(@IdRes int menuItemId) {
        navigationView.select(menuItemId, true);
    }

    /**
     * The drawer is closed right away, and the chosen action is deferred by DRAWER_CLOSE_DELAY_MS.
     * Returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(CheckedTextView view, @IdRes final int menuItemId) {
        drawerLayout.closeDrawer(GravityCompat.START);

        drawerActionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigate(menuItemId);
            }
        }, DRAWER_CLOSE_DELAY_MS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        LOG.d("SELECTED: "+item);
        // Only the profile image item acts here, but every item is reported as handled by the true
        // return.
        switch (item.getItemId()) {
            case R.id.actionbar_profile_image:
                ProfileActivity.showMyProfile(this);
                break;
        }
        return true;
    }

    /**
     * Items that open an activity only build an intent, which is started once after the switch.
     * Dialogs, profile, rate and share act directly and leave launchIntent null. Unknown IDs do
     * nothing.
     */
    private void navigate(@IdRes int itemId) {

        Intent launchIntent = null;
        switch (itemId) {
            case (R.id.drawer_account):
                showMyProfile(this);
                break;
            case (R.id.drawer_wordbook):
                // FLAG_ACTIVITY_SINGLE_TOP reuses the target if it is already on top of the stack
                // rather than stacking a second copy.
                launchIntent = new Intent(this, InfoActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case (R.id.drawer_results):
                launchIntent = new Intent(this, MyImagesActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case (R.id.drawer_settings):
                launchIntent = new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case (R.id.drawer_contact):
                launchIntent = new Intent(this, SocialActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case (R.id.drawer_thanks):
                AcknowledgementDialog.show(this);
                break;
            case (R.id.drawer_legal):
                launchIntent = new Intent(this, LegalActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case (R.id.drawer_rate):
                AnalyticsHelper.sendRateAppCalled();
                // The market scheme opens an installed store app. If none handles it, the catch
                // falls back to the store's web page for the same package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case (R.id.drawer_share):
                sharePlantix();
                break;
        }

        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }

    /**
     * Sharing is asynchronous; the listener only reports outcomes to the user. A link that comes
     * back unshortened is still counted as success, with a warning toast.
     */
    private void sharePlantix() {
        LOG.t("sharePlantix()");
        AnalyticsHelper.sendRecommendPlantixEvent();
        StandardDeeplink.getInstance().share(new Deeplink.OnLinkSharedListener() {
            @Override
            public void onSuccess(String uri, boolean shortLink) {
                if (!shortLink) {
                    Toaster.showLongText(R.string.deeplink_firebase_shorten_api_error);
                }
            }

            @Override
            public void onFailure() {
                Toaster.showUnexpectedError(true);
            }
        });
    }

    /**
     * Falls back to Varieties.allActiveKeys, after reporting, when no language is cached yet or
     * the cached language lists no varieties, so callers never get null.
     */
    @NonNull
    public List<String> getBaseVarieties() {
        List<String> varieties;
        if (currentLanguage != null) {
            List<String> languageVarieties = currentLanguage.getVarieties();
            if (!languageVarieties.isEmpty()) {
                varieties = currentLanguage.getVarieties();
            } else {
                FirebaseException.printAndReport(new IllegalStateException("No varieties returned for language: " + currentLanguage.getIsoCode()));
                varieties = Varieties.allActiveKeys;
            }
        } else {
            FirebaseException.printAndReport(new IllegalStateException("Loading varieties with currentLanguage null!"));
            varieties = Varieties.allActiveKeys;
        }
        return varieties;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        profileIconItem = menu.findItem(R.id.actionbar_profile_image);
        bellCounterIcon = menu.findItem(R.id.actionbar_bell_icon_counter);
        profileIconItem.getActionView().setOnClickListener(getShowMyProfileClickListener());
        IUserManager userManager = IUserManager.Factory.create();

        if (!userManager.hasProfile()) {
            bellCounterIcon.setVisible(false);
            notificationCountHandler.activate(false);
        } else {
            bellCounterIcon.setVisible(true);
            notificationCountHandler.activate(true);
            notificationActionbarIcon = (NotificationActionbarIcon) bellCounterIcon.getActionView();
            notificationActionbarIcon.setOnClickListener(getOpenNotificationListclickListener());
            notificationCountHandler.setUpdateListener(notificationActionbarIcon);
            notificationCountHandler.invokeUpdate(true);
        }
        return true;
    }

    private View.OnClickListener getOpenNotificationListclickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), NotificationActivity.class));
            }
        };
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public MenuItem getProfileIconItem() {
        return profileIconItem;
    }

    /**
     * Being sticky, a sign-in change posted before this subscriber registered is still delivered
     * on the main thread. Removing it at the end stops it from being delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSignInOutEvent(SignInOutEvent.ForMainActivity event) {
        LOG.d("Sign event: isSignIn = "+event.isSignedIn);
        notificationCountHandler.activate(event.isSignedIn);
        // If the menu was built while signed out, the bell was never wired, so the first sign-in
        // wires it here.
        if (notificationActionbarIcon == null && event.isSignedIn) {
            notificationActionbarIcon = (NotificationActionbarIcon) bellCounterIcon.getActionView();
            notificationCountHandler.setUpdateListener(notificationActionbarIcon);
            notificationCountHandler.invokeUpdate(true);
        }
        if (notificationActionbarIcon != null) {
            // Signing out clears the click listener, so a hidden bell can't open the notification
            // list.
            notificationActionbarIcon.setOnClickListener(event.isSignedIn ? getOpenNotificationListclickListener() : null);
        }
        bellCounterIcon.setVisible(event.isSignedIn);
        EventBus.getDefault().removeStickyEvent(event);
    }
}
