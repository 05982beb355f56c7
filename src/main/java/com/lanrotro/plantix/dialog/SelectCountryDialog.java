/*
 * Lets the user pick one country from every ISO country code, with names shown in the user's
 * language. The constructor turns each code into a Locale that pairs the user's language with that
 * country, wraps it as a Searchable and pre-selects the current country. showInternal stores the
 * listener and opens a single-selection SelectableSearchDialog, which reports back through
 * onSelectionDone. The listener then receives the chosen Locale or null.
 */
package com.lanrotro.plantix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectCountryDialog implements SelectableSearchDialog.OnSelectedListener<Locale> {

    private Listener listener;
    private final List<SelectableSearchDialog.Searchable<Locale>> wrappers;

    public static SelectableSearchDialog show(Context context, @NonNull Locale userLanguage,
                                              @Nullable Locale currentUserCountry,
                                              Listener listener) {
        return new SelectCountryDialog(userLanguage, currentUserCountry).showInternal(context, listener);
    }

    private SelectCountryDialog(Locale userLanguage, @Nullable Locale currentCountry) {
        wrappers = createCountryWrappers(userLanguage, currentCountry);
    }

    private SelectableSearchDialog showInternal(Context context, Listener listener) {
        // The listener must be set before the dialog can report a selection, since onSelectionDone
        // calls it without a null check.
        this.listener = listener;
        SelectableSearchDialog dialog = SelectableSearchDialog.createForSingleSelection(context,
                context.getString(R.string.boarding_welcome_select_country), wrappers, this);
        dialog.show();
        return dialog;
    }

    @Override
    public void onSelectionDone(SelectableSearchDialog dialog, List<Locale> selectedItems, List<Locale> unselectedItems) {
        // In single-selection mode the selected list holds at most one item. An empty selected
        // list, as when the tapped entry was already selected, reaches the listener as null.
        if (selectedItems.isEmpty()) {
            listener.onSelected(null);
        } else {
            listener.onSelected(selectedItems.get(0));
        }
    }

    private List<SelectableSearchDialog.Searchable<Locale>> createCountryWrappers(Locale userSelectedLocale, @Nullable Locale currentCountry) {
        List<Locale> phoneLocales = loadPhoneIsoCodes(userSelectedLocale);
        List<SelectableSearchDialog.Searchable<Locale>> wrappers = new ArrayList<>();

        for (Locale locale : phoneLocales) {
            SearchableLocale wrapper = new SearchableLocale(locale, userSelectedLocale);
            // Matching is by country code only, so a current country given with another language
            // still selects its entry; a null current country leaves every entry unselected.
            wrapper.setSelected(currentCountry != null && currentCountry.getCountry().equals(locale.getCountry()));
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    private List<Locale> loadPhoneIsoCodes(Locale selectedLangIso) {
        List<Locale> phoneLocales = new ArrayList<>();
        for (String isoCountry : Locale.getISOCountries()) {
            // Each Locale combines the user's language with one country; for example, language
            // "de" and code "FR" give de_FR.
            Locale locale = new Locale(selectedLangIso.getLanguage(), isoCountry);
            phoneLocales.add(locale);
        }
        return phoneLocales;
    }

    private static class SearchableLocale implements SelectableSearchDialog.Searchable<Locale> {

        final Locale country;
        private final Locale langLocale;
        boolean isSelected = false;

        SearchableLocale(Locale country, Locale langLocale) {
            this.country = country;
            this.langLocale = langLocale;
        }

        @Override
        public String getText() {
            // The display name is rendered in the user's language, and that name is what searching
            // and sorting use.
            return country.getDisplayCountry(langLocale);
        }

        @Override
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        @Override
        public Locale get() {
            return country;
        }
    }

    public interface Listener {
        void onSelected(Locale locale);
    }
}
