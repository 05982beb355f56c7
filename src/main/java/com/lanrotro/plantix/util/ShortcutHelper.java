package com.lanrotro.plantix.util;

import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.tracking.UnifiedAnalytics;

/**
 * Android provides the shortcut feature since android nougat 25.
 * This feature lets you access your favorite app sections without having to open the app first.
 * It appears once by long pressing on the app icon on your home screen.
 *
 * For more information about the shortcut feature take a look at
 * {@link <a href="https://developer.android.com/guide/topics/ui/shortcuts">developer.android.com</a>}.
 *
 */

public final class ShortcutHelper {
    @Nullable
    public final ShortcutManager shortcutManager;

    public final static boolean SHORTCUTS_AVAILABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES
            .N_MR1;

    /**
     * shortcutManager stays null below API 25, so callers must check it.
     */
    public ShortcutHelper(Context context) {
        if (SHORTCUTS_AVAILABLE) {
            shortcutManager = context.getSystemService(ShortcutManager.class);
        } else {
            shortcutManager = null;
        }
    }

    public static void sendAnalyticsEvent(@NonNull String shortcutName) {
        // Only names containing "by_shortcut_" are reported. Each keyword found sends its own
        // event, so a name with several keywords sends several events, and one with none sends
        // nothing.
        if (shortcutName.contains("by_shortcut_")) {
            if (shortcutName.contains("advisory")) {
                UnifiedAnalytics.onShortCutOpen("advisory");
            }
            if (shortcutName.contains("library")) {
                UnifiedAnalytics.onShortCutOpen("library");
            }
            if (shortcutName.contains("create_post")) {
                UnifiedAnalytics.onShortCutOpen("create_post");
            }
            if (shortcutName.contains("diagnosis")) {
                UnifiedAnalytics.onShortCutOpen("diagnosis");
            }
        }
    }
}
