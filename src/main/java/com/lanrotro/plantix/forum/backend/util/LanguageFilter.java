/*
 * Builds one shared instance lazily. On first access it loads most_used_languages.json into
 * mostSpokenIso, keeping in file order only the codes that Locale lists as ISO languages. Later
 * calls return the cached instance without reloading the file.
 */
package com.lanrotro.plantix.forum.backend.util;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.squareup.moshi.Json;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class LanguageFilter {
    public static final List<String> allLanguagesIsoList = Arrays.asList(Locale.getISOLanguages());
    public static final List<String> mostSpokenIso = new ArrayList<>();

    public static LanguageFilter instance;

    @SuppressWarnings("unchecked")
    public static LanguageFilter getInstance() {
        if (instance == null) {
            instance = new LanguageFilter();

            ParameterizedType type = ABTestUtils.TabsColoring.newParameterizedType(List.class, MostUsedLanguage.class);
            List<MostUsedLanguage> mostUsedLanguages = (List<MostUsedLanguage>) PlantixAuth.loadJsonMoshi(App.get(), "most_used_languages.json", type);
            // A null result leaves mostSpokenIso empty instead of failing.
            if (mostUsedLanguages == null) {
                mostUsedLanguages = Collections.emptyList();
            }
            mostSpokenIso.clear();
            for (MostUsedLanguage usedLanguage : mostUsedLanguages) {
                // Codes not in Locale's ISO language list are dropped. Duplicates in the file are
                // kept, because add does no check.
                if (allLanguagesIsoList.contains(usedLanguage.isoCode)) {
                    mostSpokenIso.add(usedLanguage.isoCode);
                }
            }
        }
        return instance;
    }

    /**
     * One entry of the JSON array; its "code" value is read into isoCode.
     */
    public static class MostUsedLanguage {
        @Json(name = "code")
        public String isoCode;
    }
}
