/*
 * Builds the language-choice dialog and joins language codes into readable names. The constructor
 * copies the most-spoken ISO codes from the shared LanguageFilter. openChangeLanguageOption turns
 * each usable code into a LanguageWrapper and hands the list to a SelectableSearchDialog. The
 * wrapper lists each language under its name in the user's language and pre-checks the languages
 * already chosen. The static concatLanguages overloads render a map's values as display names
 * joined by a separator.
 */
package com.lanrotro.plantix.forum.backend.util;

import android.content.Context;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.dialog.SelectableSearchDialog;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LanguageSettingsHelper
{
    /**
     * Filled once in the constructor and only read afterwards, so every dialog opened by this
     * instance offers the same candidates in the same order.
     */
    private final List<String> isoCodeLanguages = new ArrayList<>();
    private final Context context;
    private static final PLogger LOG = PLogger.forClass(LanguageSettingsHelper.class);

    public LanguageSettingsHelper(Context context)
    {
        this.context = context;
        LanguageFilter languageFilter = LanguageFilter.getInstance(context);
        isoCodeLanguages.addAll(languageFilter.getMostSpokenIso());
    }

    /**
     * Skips codes that have no display name and the user's primary language. Marks a candidate as
     * selected when its code is among the values, not the keys, of changeableAdditionalLanguages.
     * The selection result goes straight to selectedListener.
     */
    public void openChangeLanguageOption(
            Map<String, String> changeableAdditionalLanguages,
            Locale userLanguageLocale,
            SelectableSearchDialog.OnSelectedListener<Locale> selectedListener)
    {
        List<SelectableSearchDialog.Searchable<Locale>> wrappers = new ArrayList<>();
        Locale locale;
        for(String isoCodeLanguage : isoCodeLanguages)
        {
            locale = new Locale(isoCodeLanguage);
            // Locale falls back to the raw code when it has no name for a language, so a display
            // name equal to the code means no readable name exists.
            if(locale.getDisplayLanguage(userLanguageLocale).equals(isoCodeLanguage))
            {
                LOG.w("Ignore '" + isoCodeLanguage + "': Couldn't find a display language!");
                continue;
            }
            // The primary language is compared by its bare language code, so a user locale "en_IN"
            // also filters out "en".
            if(userLanguageLocale.getLanguage().equals(isoCodeLanguage))
            {
                LOG.i("Ignore '" + isoCodeLanguage + "': It's the primary language.");
                continue;
            }

            LanguageWrapper wrapper = new LanguageWrapper(locale, userLanguageLocale);
            wrapper.isSelected = changeableAdditionalLanguages.containsValue(isoCodeLanguage);
            wrappers.add(wrapper);
        }

        SelectableSearchDialog dialog = SelectableSearchDialog.create(
                context,
                context.getString(R.string.boarding_welcome_select_language),
                wrappers,
                selectedListener
        );
        dialog.show();
    }

    public static StringBuilder concatLanguages(
            Map<String, String> languages,
            Locale userLanguage)
    {
        return concatLanguages(languages, userLanguage, ", ", new StringBuilder());
    }

    public static StringBuilder concatLanguages(
            Map<String, String> languages,
            Locale userLanguage,
            String separator)
    {
        return concatLanguages(languages, userLanguage, separator, new StringBuilder());
    }

    /**
     * Only the map's values are used, in the map's iteration order. An empty map leaves the
     * builder untouched.
     */
    public static StringBuilder concatLanguages(
            Map<String, String> languages,
            Locale userLanguage,
            String separator,
            StringBuilder stringBuilder)
    {
        // The other overloads always pass a fresh builder, so this check only matters for callers
        // that supply their own.
        if(stringBuilder == null)
        {
            throw new NullPointerException("No StringBuilder provided. StringBuilder = null!");
        }
        int count = 0;
        Locale langLocale;
        for(String iso : languages.values())
        {
            langLocale = new Locale(iso);
            stringBuilder.append(langLocale.getDisplayLanguage(userLanguage));
            // A separator follows every name but the last. With three values, positions 0 and 1
            // get one, which gives for example "English, German, Hindi".
            if(count < languages.size() -1)
            {
                stringBuilder.append(separator);
            }
            count++;
        }
        return stringBuilder;
    }

    /**
     * Inner class that uses its two locales, not the outer helper's state, to render one dialog
     * entry.
     */
    private class LanguageWrapper implements SelectableSearchDialog.Searchable<Locale>
    {
        final Locale locale;
        final Locale userLanguageLocale;

        /**
         * Set by openChangeLanguageOption after construction, before the list reaches the dialog.
         */
        boolean isSelected = false;

        LanguageWrapper(Locale locale, Locale userLanguageLocale)
        {
            this.locale = locale;
            this.userLanguageLocale = userLanguageLocale;
        }

        @Override
        public String getText()
        {
            return locale.getDisplayLanguage(userLanguageLocale);
        }

        @Override
        public boolean isSelected()
        {
            return isSelected;
        }

        @Override
        public Locale get()
        {
            return locale;
        }
    }
}
