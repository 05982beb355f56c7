/*
 * Returns the first install time in whole seconds as a string. It reads the stored preference with
 * App's first install time as the default, falls back to the clock on -1, and writes the chosen
 * value back.
 */
package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;

import java.util.concurrent.TimeUnit;

public class UserInstallTime implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        // If we don't have first install time, use the current
        long installTime = PeatPreferences.USER_FIRST_INSTALL_TIME.get(App.get().getFirstInstallTime());
        if (installTime == -1L) installTime = System.currentTimeMillis();
        PeatPreferences.USER_FIRST_INSTALL_TIME.set(installTime);
        // Truncates rather than rounds, so 5,999 ms gives 5.
        long installTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(installTime);
        return String.valueOf(installTimeSeconds);
    }
}
