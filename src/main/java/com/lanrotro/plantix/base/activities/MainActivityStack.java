/*
 * Builds the intent that opens MainActivity on a chosen screen. It can also carry further
 * activities to open, transitions, a recreate flag and an argument bundle, each stored as an extra
 * under one of the key constants. Builder fields are public and are set directly or through
 * setScreen, and then start or bringToFront sends the intent. MainActivityStack itself only wraps
 * an intent.
 */
package com.lanrotro.plantix.base.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lanrotro.plantix.App;

import java.util.ArrayList;

/**
 * Utility class to handle stacks of activities over one master activity.
 *
 */
public final class MainActivityStack {
    /**
     * Keys are prefixed with the class's simple name to keep them apart from other extras.
     */
    public static final String OPEN_SCREEN = MainActivityStack.class.getSimpleName() + "_OPEN_SCREEN";
    public static final String OPEN_ACTIVITIES = MainActivityStack.class.getSimpleName() + "_OPEN_ACTIVITIES";
    public static final String RECREATE = MainActivityStack.class.getSimpleName() + "_RECREATE";
    public static final String EXTRA_SKIP_LOCATION_SERVICE_DIALOG = MainActivityStack.class.getSimpleName() + "_EXTRA_SKIP_LOCATION_SERVICE_DIALOG";
    public static final String ENTER_TRANSITION = MainActivityStack.class.getSimpleName() + "_ENTER_TRANSITION";
    public static final String EXIT_TRANSITION = MainActivityStack.class.getSimpleName() + "_EXIT_TRANSITION";
    public static final String ARGUMENT_BUNDLE = MainActivityStack.class.getSimpleName() + "_ARGS_BUNDLE";

    public final Intent intent;

    public MainActivityStack(Intent intent) {
        this.intent = intent;
    }

    /**
     * Builder for {@link MainActivityStack} instances.
     */
    public static final class Builder {
        /**
         * -1 means unset: transitions left at -1 are not written, but screen is always written,
         * even when it is -1.
         */
        public int screen = -1;
        public boolean recreate;
        public boolean skipLocationServiceDialog;
        public int enterTransition = -1;
        public int exitTransition = -1;
        public boolean clearTask = false;

        public Bundle argumentBundle;
        public ArrayList<Intent> intents = new ArrayList<>();

        public static Builder newInstance() {
            return new Builder();
        }

        /**
         * Sets the screen the app should navigate to.
         */
        public Builder setScreen(int screen) {
            this.screen = screen;
            return this;
        }


        /**
         * Reuses a running MainActivity by moving it to the front of its task instead of stacking
         * a new one. Only screen, transitions and the argument bundle are sent, so intents,
         * recreate, skipLocationServiceDialog and clearTask have no effect here.
         */
        public void bringToFront(Activity activity) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(OPEN_SCREEN, screen);
            if (enterTransition != -1) {
                intent.putExtra(ENTER_TRANSITION, enterTransition);
            }
            if (exitTransition != -1) {
                intent.putExtra(EXIT_TRANSITION, exitTransition);
            }
            if (argumentBundle != null) {
                intent.putExtra(ARGUMENT_BUNDLE, argumentBundle);
            }

            activity.startActivity(intent);
        }

        public final Intent buildIntent() {
            // Built on the application context rather than on an activity, which is why
            // FLAG_ACTIVITY_NEW_TASK is set on both branches.
            Intent intent = new Intent(App.get(), MainActivity.class);
            if (clearTask) {
                // Example: clearTask true with screen 2 and no intents gives flags
                // NEW_TASK|CLEAR_TASK, extra OPEN_SCREEN=2 and no OPEN_ACTIVITIES, and the
                // existing task is wiped first.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra(OPEN_SCREEN, screen);
            if (!intents.isEmpty()) {
                intent.putParcelableArrayListExtra(OPEN_ACTIVITIES, intents);
            }
            // Boolean extras are written only when true, so a reader that defaults to false sees
            // their absence as false.
            if (recreate) {
                intent.putExtra(RECREATE, true);
            }
            if (skipLocationServiceDialog) {
                intent.putExtra(EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
            }
            if (enterTransition != -1) {
                intent.putExtra(ENTER_TRANSITION, enterTransition);
            }
            if (exitTransition != -1) {
                intent.putExtra(EXIT_TRANSITION, exitTransition);
            }
            if (argumentBundle != null) {
                intent.putExtra(ARGUMENT_BUNDLE, argumentBundle);
            }
            return intent;
        }


        public void start() {
            Intent intent = buildIntent();
            App.get().startActivity(intent);
        }
    }
}
