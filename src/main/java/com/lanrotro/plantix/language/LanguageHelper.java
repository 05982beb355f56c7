/*
 * Orders a list of Language entries for display, using the device country and language, and offers
 * helpers for finding the device country, choosing a preselected language and building
 * locale-specific contexts. For India the order comes from a seeded shuffle, so a given seed
 * always gives the same order for the same set of codes. Other countries map to a group of
 * preferred language codes, and two stable sorts then place the device language first and English
 * next.
 */
package com.lanrotro.plantix.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.lanrotro.plantix.domain.Language;
import com.lanrotro.plantix.forum.log.Budgie;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class LanguageHelper {
    public static final List<String> WESTERN_LANGUAGES = Arrays.asList("en", "es", "fr", "pt", "ru");
    /**
     * Each country list is checked in order in sortLanguages, so a country found in two lists,
     * such as "PT", gets the group tested first.
     */
    public static final List<String> LATIN_AMERICA_LANGUAGES = Arrays.asList("pt", "en", "es");
    public static final List<String> ARABIC_LANGUAGES = Arrays.asList("ar", "tu");
    public static final List<String> SOUTH_ASIAN_LANGUAGES = Arrays.asList("hi", "te", "bn", "mr", "ta",
            "kn", "ml", "ur", "pa", "gu", "or");
    public static final List<String> EAST_ASIA_LANGUAGES = Collections.singletonList("ne");

    public static final List<String> WESTERN_COUNTRIES = Arrays.asList("DE", "EN", "ES", "FR", "US", "RU", "PT");
    public static final List<String> SOUTH_ASIA_COUNTRIES = Arrays.asList("IN", "LK", "BD", "PK");
    public static final List<String> LATIN_AMERICA_COUNTRIES = Arrays.asList("BR", "PT", "AR");
    public static final List<String> EAST_ASIA_COUNTRIES = Collections.singletonList("NP");
    public static final List<String> ARABIC_COUNTRIES = Arrays.asList("EG", "AE", "DZ", "BH", "TD", "KM"
            , "DJ", "ER", "IQ", "JO", "KW", "LB", "LY", "MA", "OM", "PS", "TN", "YE");

    /**
     * Orders languages by their index in isoCodes, and codes missing from the list go after all
     * listed ones. With ["ar", "tu"], "tu" comes before "en" because "en" has index -1, and two
     * unlisted codes compare equal.
     */
    public static class ByLanguageCodeComparator implements Comparator<Language> {
        public final List<String> isoCodes;

        public ByLanguageCodeComparator(List<String> isoCodes) {
            this.isoCodes = isoCodes;
        }

        @Override
        public int compare(Language o1, Language o2) {
            int o1Index = isoCodes.indexOf(o1.getLanguageIso());
            int o2Index = isoCodes.indexOf(o2.getLanguageIso());
            if (o1Index == o2Index) {
                // EQUAL
                return 0;
            } else if (o1Index == -1) {
                // o1 is the unknown one (send to end)
                return +1;
            } else if (o2Index == -1) {
                // o2 is the unknown one (send to end)
                return -1;
            } else {
                return o1Index - o2Index;
            }
        }
    }

    /**
     * Puts the device language first and "en" second, with every other pair equal. Because
     * Collections.sort is stable, such ties keep the order from an earlier sort.
     */
    public static class ByLanguageComparator implements Comparator<Language> {
        public final String deviceLanguage;

        public ByLanguageComparator(String deviceLanguage) {
            this.deviceLanguage = deviceLanguage;
        }

        @Override
        public int compare(Language o1, Language o2) {
            String lang1 = o1.getLanguageIso();
            String lang2 = o2.getLanguageIso();

            // Device language is first
            if (lang1.equals(deviceLanguage)) {
                return -1;
            }
            if (lang2.equals(deviceLanguage)) {
                return +1;
            }

            // English is second
            if (lang1.equals("en")) {
                return -1;
            }
            if (lang2.equals("en")) {
                return +1;
            }
            return 0;
        }
    }

    public static void sortLanguages(List<Language> availableLanguages, String deviceCountry, String deviceLanguage, long seed) {
        // Empty or single-entry lists return before the seed is checked, so a seed of 0 fails only
        // on India lists with two or more entries.
        if (availableLanguages.size() <= 1) {
            return;
        }

        if ("IN".equals(deviceCountry)) {
            List<String> availableIsoCodes = new ArrayList<>(availableLanguages.size());
            for (Language language : availableLanguages) {
                availableIsoCodes.add(language.getLanguageIso());
            }

            if (seed == 0) {
                throw new IllegalArgumentException("Illegal Seed argument! Seed must not be 0!");
            }

            Random random = new Random(seed);
            // Sorting the codes first makes the shuffle depend only on the set of codes and the
            // seed, not on the order of the input list.
            Collections.sort(availableIsoCodes);

            List<String> southAsianLanguages = new ArrayList<>(SOUTH_ASIAN_LANGUAGES);
            southAsianLanguages.remove("hi");

            List<String> preelectedLanguages = new ArrayList<>(availableIsoCodes);
            // These are the south Asian codes other than Hindi. For available [bn, en, fr, hi,
            // ta], this gives [bn, ta], which is shuffled, followed by hi and en, then the
            // shuffled remainder [fr].
            preelectedLanguages.retainAll(southAsianLanguages);

            List<String> nonPreselectedLanguages = new ArrayList<>(availableIsoCodes);
            nonPreselectedLanguages.removeAll(preelectedLanguages);

            // Shuffle preelection with seed
            Collections.shuffle(preelectedLanguages, random);

            // Hindi follows the shuffled preelection
            if (nonPreselectedLanguages.contains("hi")) {
                preelectedLanguages.add("hi");
                nonPreselectedLanguages.remove("hi");
            }

            // English follows Hindi in preelection
            if (nonPreselectedLanguages.contains("en")) {
                preelectedLanguages.add("en");
                nonPreselectedLanguages.remove("en");
            }

            // Shuffle rest of the languages
            Collections.shuffle(nonPreselectedLanguages, random);
            preelectedLanguages.addAll(nonPreselectedLanguages);

            // A non-English device language moves to the very front. English keeps its place after
            // Hindi.
            if (!"en".equals(deviceLanguage) && preelectedLanguages.remove(deviceLanguage)) {
                preelectedLanguages.add(0, deviceLanguage);
            }

            // The order list contains every available code, so the comparator reproduces that full
            // order.
            Collections.sort(availableLanguages, new ByLanguageCodeComparator(preelectedLanguages));
        } else {
            List<String> preselectedLanguages;
            if (WESTERN_COUNTRIES.contains(deviceCountry)) {
                preselectedLanguages = WESTERN_LANGUAGES;
            } else if (ARABIC_COUNTRIES.contains(deviceCountry)) {
                preselectedLanguages = ARABIC_LANGUAGES;
            } else if (SOUTH_ASIA_COUNTRIES.contains(deviceCountry)) {
                preselectedLanguages = SOUTH_ASIAN_LANGUAGES;
            } else if (LATIN_AMERICA_COUNTRIES.contains(deviceCountry)) {
                preselectedLanguages = LATIN_AMERICA_LANGUAGES;
            } else if (EAST_ASIA_COUNTRIES.contains(deviceCountry)) {
                preselectedLanguages = EAST_ASIA_LANGUAGES;
            } else {
                preselectedLanguages = Collections.emptyList();
            }

            // Preferred codes are sorted first, then the device language and English are moved
            // forward. The stable second sort keeps the group order among the rest.
            Collections.sort(availableLanguages, new ByLanguageCodeComparator(preselectedLanguages));
            Collections.sort(availableLanguages, new ByLanguageComparator(deviceLanguage));
        }
    }

    public static String getDeviceCountry(Context context) {
        String country = null;
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // The SIM country is tried first, then the network country. Each is accepted only when
            // it is two characters long, and it is upper-cased with Locale.US so it matches the
            // country lists.
            if (simCountry != null && simCountry.length() == 2) {
                country = simCountry.toUpperCase(Locale.US);
            } else {
                final String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) {
                    country = networkCountry.toUpperCase(Locale.US);
                }
            }
        } catch (Exception e) {
            Budgie.e(e);
        }

        // When telephony gives nothing or throws, the default locale's country is used, falling
        // back to "US" when that is not two characters long.
        if (country == null) {
            country = Locale.getDefault().getCountry();
            if (country.length() != 2) {
                country = Locale.US.getCountry();
            }
        }
        return country;
    }

    /**
     * Expects a non-empty list that is already sorted. Returns null whenever the device language
     * or the first listed language is English.
     */
    public static String getLanguageForPreselection(List<Language> availableLanguages, String deviceLanguage) {
        String sortedLang = availableLanguages.get(0).getLanguageIso();
        return ("en".equals(deviceLanguage) || "en".equals(sortedLang)) ? null : sortedLang;
    }

    public static Context getLocalizedContext(Locale locale, Context context) {
        Resources resources = context.getResources();
        // The configuration is copied, so only the new context gets the locale and the caller's
        // resources keep theirs.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public static Resources getLocalizedResources(Locale locale, Context context) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration).getResources();
    }

    /**
     * The match is case-sensitive, so the codes must be upper case, as getDeviceCountry returns
     * them.
     */
    public static boolean isSouthAsiaCountry(String country) {
        return SOUTH_ASIA_COUNTRIES.contains(country);
    }
}
