/*
 * Wraps a context so its resources use the language stored in preferences as an ISO code, or
 * leaves it unchanged when none is stored.
 */
package com.lanrotro.plantix.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;

import java.util.Locale;

public class LocaleContextWrapper extends ContextWrapper {
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context) {
        Context toBeCopy = context;
        LocaleContextWrapper wrapper;
        // createConfigurationContext exists only from API 17, so older devices get the context
        // wrapped unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wrapper = new LocaleContextWrapper(toBeCopy);
        } else {
            Locale selectedLocale = getUserLocale();
            if (selectedLocale == null) {
                wrapper = new LocaleContextWrapper(context);
            } else {
                // Locale.setDefault changes the default for the whole process, not only this
                // context.
                Locale.setDefault(selectedLocale);
                Configuration config = context.getResources().getConfiguration();
                config.setLocale(selectedLocale);
                // Layout direction follows the locale, so right-to-left languages mirror layouts.
                config.setLayoutDirection(selectedLocale);

                Context localizedContext = toBeCopy.createConfigurationContext(config);
                toBeCopy = localizedContext;
                wrapper = new LocaleContextWrapper(toBeCopy);
            }
        }

        return wrapper;
    }

    @Nullable
    private static Locale getUserLocale() {
        String localeIsoCode = App.get().getPreferences().getString("USER_PROFIL_LANG_ISO", "");
        // A missing or empty code gives null, which leaves the context unchanged.
        return localeIsoCode.equals("")?null:new Locale(localeIsoCode);
    }
}
