/*
 * Each constant pairs a ValueProvider with the property name under which push sends that
 * provider's current value to Firebase Analytics. DebugUserPropertyActivity reads the same two
 * fields to display them.
 */
package com.lanrotro.plantix.user_properties;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

public enum UserPropertyValues {
    USER_INSTALL_TIME(new UserInstallTime(), "UserInstallTime"),
    USER_RANK(new UserRank(), "UserRank"),
    USER_SELECTED_LANG(new UserSelectedLanguage(), "UserSelectedLanguage"),
    USER_HAS_PROFILE(new UserHasProfile(), "UserHasProfile"),
    USER_ADMIN_AREA(new UserAdminArea(), "UserAdminArea"),
    USER_SUB_ADMIN_AREA(new UserSubAdminArea(), "UserSubAdminArea"),
    USER_TYPE(new UserTypeKey(), "UserTypeKey");

    public final ValueProvider valueProvider;
    public final String propertyName;

    UserPropertyValues(ValueProvider valueProvider, String propertyName) {
        this.valueProvider = valueProvider;
        this.propertyName = propertyName;
    }

    public void push(Context context) {
        // Every constant declared here has a provider; the null check only matters for a constant
        // added without one, in which case null is sent.
        @Nullable String value = valueProvider != null ? valueProvider.getValue() : null;
        FirebaseAnalytics.getInstance(context).setUserProperty(propertyName, value);
    }

    public interface ValueProvider {
        @Nullable String  getValue();
    }
}
