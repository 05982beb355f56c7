package com.lanrotro.plantix.languages_ui

import android.content.Context
import android.content.res.Resources
import com.lanrotro.plantix.lib_search_select_ui.Searchable
import com.lanrotro.plantix.lib_search_select_ui.SingleSelectableSearchDialog
import com.lanrotro.plantix.res.R
import java.util.Locale

/**
 * Offers every ISO country, named in the user's language, for single selection; the current
 * country starts selected (matched by country code). Only a country other than the current one
 * is reported.
 */
object SelectCountryDialog {

    fun show(context: Context, userLanguage: Locale, currentCountry: Locale?, listener: Listener) {
        val countries = Locale.getISOCountries().map { iso ->
            SearchableCountry(Locale(userLanguage.language, iso), userLanguage,
                currentCountry?.country == iso)
        }
        SingleSelectableSearchDialog(context, context.getString(R.string.boarding_welcome_select_country),
            countries) { selected ->
            if (selected != null && selected.country != currentCountry?.country) {
                listener.onNewCountrySelected(selected)
            }
        }.show()
    }

    private class SearchableCountry(
        override val value: Locale,
        private val languageLocale: Locale,
        override val isSelected: Boolean,
    ) : Searchable<Locale> {
        override fun getText(resources: Resources): String = value.getDisplayCountry(languageLocale)
    }

    interface Listener {
        fun onNewCountrySelected(selectedCountryLocale: Locale)
    }
}
