/*
 * Turns a country ISO code into that country's name, written in the language the user manager
 * reports as selected. It returns an empty string when no language is selected.
 */
package com.lanrotro.plantix.forum.backend.util;

import com.lanrotro.plantix.forum.firebase.user.IUserManager;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.Locale;

public final class CountryNameHelper {
    private static final PLogger LOG = PLogger.forClass(CountryNameHelper.class);

    private CountryNameHelper() {}

    public static String getTranslationFromIso(String countryIso) {
        LOG.t("getTranslationFromIso()", countryIso);
        IUserManager userManager = IUserManager.Factory.create();
        String langIso = userManager.getSelectedLanguage();
        String displayCountry = "";
        // Both locales use the selected language, so language "de" with country "FR" gives the
        // German name for France.
        if(langIso != null && !langIso.isEmpty()) {
            Locale countryLocale = new Locale(langIso, countryIso);
            displayCountry = countryLocale.getDisplayCountry(new Locale(langIso));
        }
        return displayCountry;
    }
}
