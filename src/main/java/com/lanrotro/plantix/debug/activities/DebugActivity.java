/*
 * Shows a debug screen whose whole content is one RecyclerView list of headings, texts, dividers
 * and buttons, and each button runs a debug action. The list is swapped in one piece:
 * addInitialOptions and addDeveloperOptions each fill a fresh DebugItemListBuilder and hand the
 * result to the shared adapter, and buttons in each list call the other method to switch views.
 * The SearchView from the options menu also replaces the list while a query is typed, and clearing
 * the query restores the initial list. Both list methods depend on the adapter that onCreate
 * creates, and they tolerate a null searchView because the menu may not exist yet.
 */
package com.lanrotro.plantix.debug.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.boarding.BoardingLanguageActivity;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.adapter.DebugItemsAdapter;
import com.lanrotro.plantix.di.InjectorUtils;
import com.lanrotro.plantix.inapplink.impl.DebugTokenizationActivity;
import com.lanrotro.plantix.remote_config.RemoteConfigValueActivity;
import com.lanrotro.plantix.repositories.UserRepositoryImpl;
import com.lanrotro.plantix.repositories.pathogen.PathogenRepositoryImpl;
import com.lanrotro.plantix.repositories.pesticides.PesticideRepositoryImpl;
import com.lanrotro.plantix.tracking.adjust.AdjustTracking;
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.user_properties.DebugUserPropertyActivity;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.util.Toaster;

/**
 * Debug used for debug purpose only
 */
public class DebugActivity extends SecondLevelActivity {

    /**
     * Created once in onCreate, and every later list change goes through its updateList instead of
     * a new adapter.
     */
    public DebugItemsAdapter adapter;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why both list builders check it before
     * collapsing it.
     */
    public SearchView searchView;

    public static void start(Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog cannot be cancelled, so it covers the screen until its button is pressed, and
        // the null listener means that button only dismisses it.
        new AlertDialog.Builder(this)
                .setTitle("Prevent clicking on button dialog")
                .setMessage("Simply prevent unexpected buttons clicks when starting Activity")
                .setCancelable(false)
                .setPositiveButton("Gotcha!", null)
                .show();

        setContentView(R.layout.activity_debug);
        // The toolbar must be the support action bar before getSupportActionBar is read, so the
        // title set below lands on this toolbar.
        setSupportActionBar(findViewById(R.id.toolbar));
        initToolbar();

        toolbarTitle = "Debug activity";
        changeToolbarTitleInternal(getSupportActionBar(), toolbarTitle);

        RecyclerView recyclerView = findViewById(R.id.debug_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DebugItemsAdapter();
        recyclerView.setAdapter(adapter);
        // This must follow the adapter assignment, because addInitialOptions ends by calling
        // adapter.updateList.
        addInitialOptions();
    }

    @Override
    public int getToolbarIdResource() {
        // Returns the same id that onCreate passes to setSupportActionBar.
        return R.id.toolbar;
    }

    /**
     * Rebuilds the first list from scratch each time, so calling it again after a preference
     * change refreshes the status text and button label. Collapsing the search view first also
     * closes any open query when returning from the developer list.
     */
    public final void addInitialOptions() {
        if (searchView != null) {
            searchView.setIconified(true);
        }
        DebugItemListBuilder listBuilder = new DebugItemListBuilder();

        listBuilder.addHead1("None-Developer options", "nondev options");
        // A missing preference counts as inactive, which gives a red "[Inactive]" label, while a
        // stored true gives a green "[Active]".
        boolean optionsActivated = PeatPreferences.IS_QA_ACTIVITY_ACTIVE.get(false);
        @ColorInt int optionsStateColor = ContextCompat.getColor(this, optionsActivated ? R.color.green_positive : R.color.red);
        String optionsStateString = optionsActivated ? "[Active]" : "[Inactive]";
        SpannableStringBuilder optionsStateSpannable = new SpannableStringBuilder();
        optionsStateSpannable.append("This option is: ").append(optionsStateString, new ForegroundColorSpan(optionsStateColor), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        optionsStateSpannable.append(System.lineSeparator()).append(System.lineSeparator());
        @ColorInt int explanationColor = ContextCompat.getColor(this, R.color.android_arrow_color);
        optionsStateSpannable.append("Activates options for non developers, " +
                "this options can be found as own sub menu option in home settings overflow menu (The three dots top right).", new ForegroundColorSpan(explanationColor), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        listBuilder.addText(optionsStateSpannable, "nondev options");

        String buttonText = (PeatPreferences.IS_QA_ACTIVITY_ACTIVE.get(false) ? "Deactivate" : "Activate") + " Options";
        listBuilder.addButton(buttonText, "nondev options", v -> {
            // Inverts the stored flag, so false becomes true, then redraws this list, which now
            // shows "[Active]" and "Deactivate Options". After that it starts the main activity
            // stack with recreate set.
            boolean isActive = !PeatPreferences.IS_QA_ACTIVITY_ACTIVE.get(false);
            ((PeatPreferences.PreferenceImpl) PeatPreferences.IS_QA_ACTIVITY_ACTIVE).set(isActive);
            addInitialOptions();
            Toaster.showShortText(isActive ? "Activated" : "Deactivated");

            MainActivityStack.Builder stackBuilder = new MainActivityStack.Builder();
            stackBuilder.recreate = true;
            stackBuilder.start();
        });

        listBuilder.addDivider();

        listBuilder.addHead1("Bug report and feature request", "bug feature report");
        listBuilder.addButton("File Bug Report", "bug feature report", v -> ABTestUtils.TabsColoring.openCustomTab(this, ABTestUtils.TabsColoring.getLink()));
        listBuilder.addButton("File Feature Request", "bug feature report", v -> ABTestUtils.TabsColoring.openCustomTab(this, "https://feedback.example/feature-request"));
        listBuilder.addDivider();

        listBuilder.addHead1("Developer options", "dev options");
        listBuilder.addText("Shows options for developers", "dev options");
        // Replaces this list with the developer list, whose first button switches back.
        listBuilder.addButton("Show", "dev options", v -> addDeveloperOptions());
        adapter.updateList(listBuilder.build());
    }

    /**
     * Builds the developer list as a full replacement for the current adapter contents. Only the
     * first two items lead back to addInitialOptions, and the other buttons act on preferences,
     * repositories or other activities.
     */
    public final void addDeveloperOptions() {
        if (searchView != null) {
            searchView.setIconified(true);
        }
        DebugItemListBuilder listBuilder = new DebugItemListBuilder();

        listBuilder.addText("Hide options for developers", "dev options hide");
        listBuilder.addButton("Hide developer options", "dev options hide", v -> addInitialOptions());
        listBuilder.addDivider();

        listBuilder.addHead1("App Update Check", "reset time to check for app updates");
        listBuilder.addButton("Reset Timeout", "reset app update time check", v -> ((PeatPreferences.PreferenceImpl) PeatPreferences.IN_APP_UPDATE_DENIED_AT).set(0L));

        listBuilder.addHead1("Remote Config", "remote cfg config values example");
        listBuilder.addButton("Remote Config Values", "remote cfg config values", v -> RemoteConfigValueActivity.start(this));

        listBuilder.addHead1("Posts", "community post");
        listBuilder.addButton("Open Post by Key", "community post key", v -> startAnActivity(v, DebugOpenPostActivity.class));
        listBuilder.addButton("Show Post Key Request", "key request post api phoenix", v -> DebugPostRequestActivity.open());
        // Writes the inverse of the current value, then reads it back for the toast, so the toast
        // shows the state after the toggle.
        listBuilder.addButton("Copy post keys", "Clipboard", (v) -> {
            ((PeatPreferences.PreferenceImpl) PeatPreferences.SETTING_COPY_POSTS_KEY_ENABLED).set(!PeatPreferences.SETTING_COPY_POSTS_KEY_ENABLED.get(false));
            Toast.makeText(v.getContext(), "Is enabled: " + PeatPreferences.SETTING_COPY_POSTS_KEY_ENABLED.get(false), Toast.LENGTH_LONG).show();
        });

        listBuilder.addHead1("Auto complete", "auto complete views tokenize convert");
        listBuilder.addButton("Tokenize activity", "auto complete views tokenize", v -> startAnActivity(v, DebugTokenizationActivity.class));

        listBuilder.addHead1("Pathogen Alert", "pathogen alert");
        // remove deletes the stored entry instead of writing a value, so later reads fall back to
        // their defaults.
        listBuilder.addButton("Reset Last Pathogen", "rest last pathogen", v -> ((PeatPreferences.PreferenceImpl) PeatPreferences.PATHOGEN_ALERT_LAST_P_ID).remove());

        listBuilder.addHead1("DebugAdjustTracking", "adjust");
        listBuilder.addButton("Send a debug button clicked event", "community post", v -> AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.DEBUG, null));

        listBuilder.addHead1("Boarding", "whats new boarding");
        listBuilder.addButton("Language Selection", "boarding", v -> BoardingLanguageActivity.start(this));

        listBuilder.addHead1("Camera results", "camera results views split state box detection upload");
        listBuilder.addButton("Open split screen test", "camera results split", v -> startAnActivity(v, SplitScreenTestActivity.class));

        listBuilder.addHead1("Plantix UUID", "uuid user id ");
        listBuilder.addButton("Reset Plantix UUID (will logout user)", "uuid reset user", v -> {
            // In a release build the button only shows the error toast. Otherwise it signs out
            // when a profile exists and does nothing when none exists.
            if (BuildType.RELEASE.isCurrent()) {
                Toaster.showLongText(R.string.error_unexpected);
                return;
            }
            UserRepositoryImpl userRepo = (UserRepositoryImpl) UserRepositoryImpl.getInstance();
            if (userRepo.hasProfile()) {
                userRepo.signOut();
            }
        });
        listBuilder.addButton("Copy uuid to clipboard", "copy uuid", v -> {
            String uuid = UserRepositoryImpl.getInstance().getUserId();
            // The same uuid string is passed as both arguments of the copy call.
            ABTestUtils.TabsColoring.copyTextToClipboard(uuid, uuid);
            Toast.makeText(App.get(), "Copied", Toast.LENGTH_SHORT).show();
        });

        listBuilder.addHead1("FCM notifications", "fcm notifications");
        listBuilder.addButton("Copy FCM registration token to Clipboard", "fcm notifications", v ->
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
                if (task.isSuccessful() && task.getResult() != null) {
                    String registrationToken = task.getResult().getToken();
                    if (!registrationToken.isEmpty()) {
                        ABTestUtils.TabsColoring.copyTextToClipboard(registrationToken, registrationToken);
                        Toaster.showLongDebugText("Copied to clipboard.");
                    } else {
                        Toaster.showShortDebugText("No token yet.");
                    }
                } else {
                    Toaster.showLongText(R.string.error_unexpected);
                }
            })
        );

        listBuilder.addHead1("User Properties", "user props property ");
        listBuilder.addButton("Show UserProperty values", "user props property value", v -> startAnActivity(v, DebugUserPropertyActivity.class));

        listBuilder.addHead1("Tooltips", "tool tip tooltip");
        listBuilder.addButton("Open Debug Tooltips", "Tooltip boarding in app", v -> startAnActivity(v, DebugPointerTooltipsActivity.class));
        listBuilder.addHead1("Misc", "misc bottombar migration flags avd");
        listBuilder.addButton("Crash the app hard", "crash", v -> {
            FirebaseCrashlytics.getInstance().log("This is triggered by a debug options.");
            // Thrown from the click listener and not caught, so the app terminates, with the log
            // line recorded just before.
            throw new IllegalStateException("Expected UNCAUGHT exception for debug purposes.");
        });
        listBuilder.addButton("Track fake crash", "crash", v -> {
            FirebaseCrashlytics.getInstance().log("This is triggered by a debug options.");
            Throwable crashException = new IllegalStateException("Expected CAUGHT exception for debug purposes.");
            // Recorded without being thrown, so the app keeps running and only a toast confirms
            // it.
            FirebaseCrashlytics.getInstance().recordException(crashException);
            Toaster.showLongDebugText("Crash tracked.");
        });

        listBuilder.addButton("Open Pesticides Calc", "pesticide calculation", v -> startAnActivity(v, DebugPesticideCalculatorActivity.class));
        listBuilder.addButton("Open Indicators", "indicator", v -> startAnActivity(v, DebugIndicatorsActivity.class));
        listBuilder.addButton("Open Debug Notification", "Notification Receiver test", v -> startAnActivity(v, DebugNotificationReceiverActivity.class));
        listBuilder.addButton("Open copy database", "db database copy", v -> startAnActivity(v, DebugExtractDatabaseFileActivity.class));
        listBuilder.addButton("Reset Terms Of Use", "terms of use", v -> ((PeatPreferences.PreferenceImpl) PeatPreferences.LEGAL_TERMS_SHOWN_VERSION).remove());
        listBuilder.addButton("Open Debug History search", "misc search_history", v -> startAnActivity(v, DebugSearchHistoryActivity.class));
        listBuilder.addButton("Open Debug simple search", "misc search simple", v -> startAnActivity(v, DebugSearchActivity.class));
        listBuilder.addButton("Open Debug Animated vectors", "misc animation avd", v -> startAnActivity(v, DebugAnimatedVectorsActivity.class));
        listBuilder.addButton("Delete ALL pathogens", "pathogen all delete", v -> {
            // Both deletions run on the disk IO executor
            PathogenRepositoryImpl pathogenRepo = (PathogenRepositoryImpl) InjectorUtils.getPathogenRepo();
            // The click returns at once and shows nothing, so the list gives no sign of when the
            // deletes finish.
            pathogenRepo.executors.diskIO.execute(pathogenRepo.pathogenDao::deleteAll);
            PesticideRepositoryImpl pesticideRepo = (PesticideRepositoryImpl) InjectorUtils.getPesticideRepo();
            pesticideRepo.executors.diskIO.execute(pesticideRepo.pesticideDao::deleteAll);
        });
        listBuilder.addButton("Show all toasts", "misc toasts", v -> {
            // Flips the static Toaster flag, and the toast shows the new state. It uses Toast
            // directly because the message should appear whatever the flag says.
            if (Toaster.hardcodedToastAllowed) {
                Toaster.hardcodedToastAllowed = false;
                Toast.makeText(v.getContext(), "Hardcoded toasts NOT allowed.", Toast.LENGTH_LONG).show();
            } else {
                Toaster.hardcodedToastAllowed = true;
                Toast.makeText(v.getContext(), "Hardcoded toasts ALLOWED.", Toast.LENGTH_LONG).show();
            }
        });

        adapter.updateList(listBuilder.build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Stored in the field so the list methods can collapse it, which means they only do so
        // after the menu has been created.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty or null query restores the initial list, which also collapses the
                // search view through addInitialOptions.
                if (newText == null || newText.isEmpty()) {
                    addInitialOptions();
                    return true;
                }
                // Any non-empty query replaces the list with just two entries, and the option
                // lists are not searched. For example, "Pest" gives "To lower: pest" and "To
                // upper: PEST", each built with the raw query.
                DebugItemListBuilder filteredBuilder = new DebugItemListBuilder();
                filteredBuilder.addFilteredText("To lower: " + newText.toLowerCase(), newText);
                filteredBuilder.addFilteredText("To upper: " + newText.toUpperCase(), newText);
                adapter.updateList(filteredBuilder.build());
                return true;
            }
        });
        return true;
    }

    /**
     * The view supplies only the context for the intent, and the launch itself goes through this
     * activity's startActivity.
     */
    public final void startAnActivity(@NonNull View v, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(v.getContext(), activityClass);
        startActivity(intent);
    }
}
