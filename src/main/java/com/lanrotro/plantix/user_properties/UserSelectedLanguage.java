/*
 * Supplies the stored language ISO code, returning null instead of the empty default so an empty
 * value is sent as null.
 */
package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.PeatPreferences;

public class UserSelectedLanguage implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        final String selectedLanguageISO = PeatPreferences.USER_LANG_ISO.get("");
        return selectedLanguageISO.isEmpty() ? null : selectedLanguageISO;
    }
}
