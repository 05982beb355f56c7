/*
 * Sends boarding notifications that open MainActivity with a tooltip argument. Every public method
 * follows the same steps: it builds an arguments bundle with an "arg_tooltip" key and a new-task
 * intent to MainActivity. It also sets the screen index and the skip-location-dialog flag, then
 * passes the intent, a title and text resource, and a topic string to BoardingNotification. The
 * methods differ only in the tooltip/topic string, the screen index and the string resources. They
 * share no state, and each call can be made on its own in any order, using App.get() as the
 * context.
 */
package com.lanrotro.plantix.fcm.topic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.base.activities.MainActivity;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.boarding.notifications.BoardingNotification;

import java.util.ArrayList;
import java.util.List;

public class BoardingTopicHandler {

    /**
     * Advisory variant: tooltip and topic are both "advisory", and the screen index is 0.
     */
    public static void sendAdvisoryNotification() {
        Bundle arguments = new Bundle();
        // The same string is passed below as the BoardingNotification topic, so the two must be
        // changed together.
        arguments.putString("arg_tooltip", "advisory");
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        // The intent is built from the application context, which has no task of its own, so the
        // new-task flag is set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Screen index 0 is used by every method here except sendCommunityNotification, which
        // passes 1.
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        // Every notification in this class sets this flag to true.
        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        // The tooltip bundle travels as a single nested extra, not as separate top-level extras.
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        // The argument order is title resource, text resource, topic, then the intent to launch.
        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_advisory_title,
                R.string.boarding_notify_advisory_text,
                "advisory",
                intent
        );
        // Sent with the application context, so no activity needs to be running.
        boardingNotification.send(App.get());
    }


    /**
     * Community variant: the only method that passes screen index 1. Its tooltip and topic are
     * "community".
     */
    public static void sendCommunityNotification() {
        Bundle arguments = new Bundle();
        arguments.putString("arg_tooltip", "community");
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Index 1, unlike the 0 used by the other methods.
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 1);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_community_title,
                R.string.boarding_notify_community_text,
                "community",
                intent
        );
        boardingNotification.send(App.get());
    }

    /**
     * Edit-focus-crops variant: tooltip and topic are "edit_focus_crops", and the screen index is
     * 0.
     */
    public static void sendEditFocusCropsNotification() {
        Bundle arguments = new Bundle();
        arguments.putString("arg_tooltip", "edit_focus_crops");
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_edit_crop_title,
                R.string.boarding_notify_edit_crop_text,
                "edit_focus_crops",
                intent
        );
        boardingNotification.send(App.get());
    }

    /**
     * Fertilizer variant: tooltip and topic are "fertilizer_calc", which is not the same as the
     * method name. The screen index is 0.
     */
    public static void sendFertilizerNotification() {
        Bundle arguments = new Bundle();
        arguments.putString("arg_tooltip", "fertilizer_calc");
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_fertilizer_title,
                R.string.boarding_notify_fertilizer_text,
                "fertilizer_calc",
                intent
        );
        boardingNotification.send(App.get());
    }

    /**
     * For example, true gives "health_check_sade_2nd_reminder" and false gives
     * "health_check_sade". The title and text resources are the same in both cases.
     */
    public static void sendHealthCheckSadeNotification(boolean shouldDo2ndReminder) {
        String topic = shouldDo2ndReminder ? "health_check_sade_2nd_reminder" : "health_check_sade";

        Bundle arguments = new Bundle();
        // The chosen topic is used for both the tooltip and the notification, so a second reminder
        // differs from the first only by this string.
        arguments.putString("arg_tooltip", topic);
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_health_check_sade_title,
                R.string.boarding_notify_health_check_sade_text,
                topic,
                intent
        );
        boardingNotification.send(App.get());
    }

    /**
     * Standard health-check variant: true gives "health_check_2nd_reminder" and false gives
     * "health_check". The screen index is 0 either way.
     */
    public static void sendHealthCheckStandardNotification(boolean shouldDo2ndReminder) {
        String topic = shouldDo2ndReminder ? "health_check_2nd_reminder" : "health_check";

        Bundle arguments = new Bundle();
        // As in the sade variant, the tooltip and topic stay in step because both come from the
        // same local variable.
        arguments.putString("arg_tooltip", topic);
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        // Uses the health_check string resources, not the health_check_sade ones, whichever
        // reminder is chosen.
        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_health_check_title,
                R.string.boarding_notify_health_check_text,
                topic,
                intent
        );
        boardingNotification.send(App.get());
    }

    /**
     * Library variant: tooltip and topic are "library", and the screen index is 0.
     */
    public static void sendLibraryNotification() {
        Bundle arguments = new Bundle();
        arguments.putString("arg_tooltip", "library");
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_library_title,
                R.string.boarding_notify_library_text,
                "library",
                intent
        );
        boardingNotification.send(App.get());
    }

    /**
     * Weather variant: tooltip and topic are "weather", and the screen index is 0.
     */
    public static void sendWeatherNotification() {
        Bundle arguments = new Bundle();
        arguments.putString("arg_tooltip", "weather");
        List<Parcelable> extraTasks = new ArrayList<>();
        Intent intent = new Intent(App.get(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(MainActivityStack.OPEN_SCREEN, 0);
        int taskCount = extraTasks.size();
        if (taskCount != 0) {
            intent.putParcelableArrayListExtra(MainActivityStack.OPEN_ACTIVITIES, (ArrayList<? extends Parcelable>) extraTasks);
        }

        intent.putExtra(MainActivityStack.EXTRA_SKIP_LOCATION_SERVICE_DIALOG, true);
        intent.putExtra(MainActivityStack.ARGUMENT_BUNDLE, arguments);

        BoardingNotification boardingNotification = new BoardingNotification(
                R.string.boarding_notify_weather_title,
                R.string.boarding_notify_weather_text,
                "weather",
                intent
        );
        // Each call builds a new intent and bundle, so nothing carries over between calls.
        boardingNotification.send(App.get());
    }
}
