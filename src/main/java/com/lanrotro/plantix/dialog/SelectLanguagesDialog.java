/*
 * Turns a list of languages into searchable items for a single-select search dialog and reports
 * the user's pick to a listener. While wrapping, each item is marked selected when its ISO code
 * matches the user's current language. For example, with the current language "de" and languages
 * "en" and "de", only the "de" item is selected. A pick equal to the current language is reported
 * as null, so callers can tell "unchanged" from a real switch. A null pick reports nothing.
 */
package com.lanrotro.plantix.dialog;

import android.content.res.Resources;

import com.lanrotro.plantix.domain.Language;
import com.lanrotro.plantix.ui.dialog.search_select.Searchable;
import com.lanrotro.plantix.ui.dialog.search_select.SingleSelectableSearchDialog;
import com.lanrotro.plantix.util.BuildFlavor;

import java.util.ArrayList;
import java.util.List;

public class SelectLanguagesDialog {

    public final List<Searchable<Language>> wrappers;
    public final Language selectedUserLanguageConfig;

    public SelectLanguagesDialog(List<Language> allLanguages, Language selectedUserLanguageConfig) {
        this.selectedUserLanguageConfig = selectedUserLanguageConfig;

        List<Searchable<Language>> wrappers = new ArrayList<>();
        for (Language l : allLanguages) {
            LanguageWrapper languageWrapper = new LanguageWrapper(l);
            // A null current language leaves every item unselected. The match is made on ISO code,
            // not on object equality.
            languageWrapper.isSelected = selectedUserLanguageConfig != null
                    && selectedUserLanguageConfig.getLanguageIso().equals(l.getLanguageIso());
            wrappers.add(languageWrapper);
        }
        this.wrappers = wrappers;
    }

    public void onLanguageChosen(Listener finishListener, SingleSelectableSearchDialog searchDialog, Language config) {
        if (config != null) {
            // This check uses Language.equals against the stored current language, unlike the
            // ISO-code match in the constructor.
            if (config.equals(selectedUserLanguageConfig)) {
                // Null tells the listener the chosen language is the one already in use.
                finishListener.onSelected(null);
            } else {
                finishListener.onSelected(config);
            }
        }
    }



    public interface Listener {
        void onSelected(Language language);
    }

    /**
     * Adapts a Language to the search dialog's item contract. The selected flag is set once,
     * during the outer constructor's loop.
     */
    public class LanguageWrapper implements Searchable<Language> {
        public final Language language;
        public boolean isSelected = false;

        public LanguageWrapper(Language language) {
            this.language = language;
        }

        @Override
        public Language get() {
            return language;
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        @Override
        public String getText(Resources resources) {
            // Alpha builds append the ISO code, so "Deutsch" with "de" is shown as "Deutsch (de)".
            // Other builds show only the name.
            if (BuildFlavor.ALPHA.isCurrent()) {
                return language.getLanguageName() + " (" + language.getLanguageIso() + ")";
            } else {
                return language.getLanguageName();
            }
        }
    }
}
