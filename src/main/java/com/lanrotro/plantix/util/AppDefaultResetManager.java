/*
 * Switches one component of the app's own package on or off through PackageManager, logging its
 * enabled state before and after each change. enable and disable differ only in the flag they pass
 * to changeComponentEnabledSetting.
 */
package com.lanrotro.plantix.util;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;

/**
 * Enables or disables this app's "com.lanrotro.plantix.defaultAppMimeTextPlain" component.
 * DONT_KILL_APP keeps the process running across the change.
 */
public class AppDefaultResetManager {

    private final static PLogger LOG = PLogger.forClass(AppDefaultResetManager.class);

    public void enable() {
        LOG.t("enable()");
        changeComponentEnabledSetting(true);
    }

    public void disable() {
        LOG.d("disable()");
        changeComponentEnabledSetting(false);
    }

    private void changeComponentEnabledSetting(boolean enable) {
        LOG.t("changeComponentEnabledSetting()", enable);
        App app = App.get();
        PackageManager pm = app.getPackageManager();
        final String HANDLER_PACKAGE_NAME = app.getPackageName();
        final String BASE_PACKAGE_COMPONENT_NAME = "com.lanrotro.plantix.";

        // The package part comes from the running app while the class part is fixed text, so the
        // pair must name a component that package declares; PackageManager throws for a component
        // it does not know.
        ComponentName componentName = new ComponentName(HANDLER_PACKAGE_NAME, BASE_PACKAGE_COMPONENT_NAME + "defaultAppMimeTextPlain");

        // This state is read only for logging; it is one of the PackageManager
        // COMPONENT_ENABLED_STATE constants, such as DEFAULT when no explicit state has been set.
        int enableState = pm.getComponentEnabledSetting(componentName);
        LOG.d("Current enabled state: " + enableState);

        LOG.d("change state.");
        if (enable) {
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        } else {
            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }

        enableState = pm.getComponentEnabledSetting(componentName);
        LOG.d("New enabled state: " + enableState);
    }

    /**
     * Pairs a constant with its MIME type string.
     */
    enum MIME {
        TEXT_PLAIN("text/plain");

        private final String mimeType;

        MIME(String mime) {
            this.mimeType = mime;
        }
    }
}
