/*
 * Builds an Answers custom event whose sent name gets a debug prefix and which the constructor
 * pre-fills with connection type, app version, language, country and user id from the user
 * manager. Both putCustomAttribute overloads are final and pass through one counter, so every
 * attribute, whether from this constructor or from a subclass after super(), counts toward the
 * same total. The constructor itself adds five. Subclasses may read selectedLanguage, because the
 * constructor sets it before any subclass code runs.
 */
package com.lanrotro.plantix.answers;

import android.content.Context;

import com.crashlytics.android.answers.CustomEvent;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.BuildConfig;
import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;
import com.lanrotro.plantix.core.util.ConnectivityUtils;

public class PlantixCustomEvent extends CustomEvent {

    private static final PLogger LOG = PLogger.forClass(PlantixCustomEvent.class);

    private final String eventName;

    protected String selectedLanguage;
    /**
     * Counts attributes put through either overload. The initializer runs after super() returns
     * but before the constructor body adds its five attributes.
     */
    protected int attributeCount = 0;

    public PlantixCustomEvent(String eventName) {
        // createPrefix is static because it runs inside the super() argument, before the instance
        // exists; in a debug build "Foo" is sent as "(D) Foo".
        super(createPrefix() + eventName);
        // Kept without the prefix, so getEventName and the log lines built from it show "Foo" even
        // in debug builds.
        this.eventName = eventName;
        addMeta();
        addBuildVersionTo();
        IUserManager userManager = IUserManager.Factory.create();
        addLanguageTo(userManager);
        addCountryTo(userManager);
        addUserId(userManager);
    }

    @Override
    public final CustomEvent putCustomAttribute(String key, String value) {
        trackInsideCount();
        return super.putCustomAttribute(key, value);
    }

    @Override
    public final CustomEvent putCustomAttribute(String key, Number value) {
        trackInsideCount();
        return super.putCustomAttribute(key, value);
    }

    // Answers accepts at most 20 custom attributes per event; warn before the limit is hit.
    private void trackInsideCount() {
        // With the constructor's five attributes, a subclass's tenth own attribute brings the
        // count to 15 and logs the warning. From 20 on, every put logs an error, but the attribute
        // is still handed to the superclass.
        ++attributeCount;
        if (attributeCount == 15) {
            LOG.w(getEventName() + " has 15 attributes [maximum is 20]!");
        } else if (attributeCount >= 20) {
            LOG.e(getEventName() + " reaches the max attribute count of 20 [current is " + attributeCount + "]!");
        } else {
            LOG.v("Attribute count[current " + attributeCount + "] for " + getEventName());
        }
    }

    private void addMeta() {
        Context context = App.get();
        boolean hasInternet = ConnectivityUtils.isNetworkConnected(context);
        if (hasInternet) {
            boolean isWifi = ConnectivityUtils.isWifiConnected(context);
            // The value is "WiFi" only when a network is connected and it is WiFi; any other
            // connected network gives "Mobile".
            putCustomAttribute("ConnectionType", isWifi ? "WiFi" : "Mobile");
        } else {
            putCustomAttribute("ConnectionType", "No network.");
        }
    }

    public String getEventName() {
        return this.eventName;
    }

    private void addUserId(IUserManager userManager) {
        String userId = userManager.getUserId();
        putCustomAttribute("uId", userId);
    }

    private void addCountryTo(IUserManager userManager) {
        String selectedCountry = userManager.getSelectedCountry();
        // A null or empty country is replaced by the marker "NOTE_SELECTED" as spelled here.
        if (selectedCountry == null || selectedCountry.isEmpty()) {
            selectedCountry = "NOTE_SELECTED";
        }
        putCustomAttribute("UserCountry", selectedCountry);
    }

    private void addBuildVersionTo() {
        putCustomAttribute("Version", BuildConfig.VERSION_NAME);
    }

    private void addLanguageTo(IUserManager userManager) {
        selectedLanguage = userManager.getSelectedLanguage();
        // getSelectedLanguage must not return null, since isEmpty is called on it directly; an
        // empty string becomes "NOT_SELECTED".
        selectedLanguage = selectedLanguage.isEmpty() ? "NOT_SELECTED" : selectedLanguage;
        putCustomAttribute("Language", selectedLanguage);
    }

    private static String createPrefix() {
        return BuildType.DEBUG.isCurrent() ? "(D) " : "";
    }
}
