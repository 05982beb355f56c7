/*
 * Wraps each language in a Searchable item and shows them in a SingleSelectableSearchDialog under
 * the language-selection title, passing the outcome to onSelected.
 */
package com.lanrotro.plantix.community_account

import android.app.Activity
import android.content.res.Resources
import com.lanrotro.plantix.domain.languages.Language
import com.lanrotro.plantix.lib_search_select_ui.OnSelectionDoneListener
import com.lanrotro.plantix.lib_search_select_ui.Searchable
import com.lanrotro.plantix.lib_search_select_ui.SingleSelectableSearchDialog
import com.lanrotro.plantix.res.R

/**
 * Picks the app language. The listener gets null when the selected language is kept.
 */
internal object SelectLanguagesDialog {

    fun show(
        activity: Activity,
        selectedLanguage: Language,
        languages: List<Language>,
        showIso: Boolean,
        onSelected: (Language?) -> Unit,
    ) {
        // Only the language equal to selectedLanguage is marked, so the current choice starts
        // checked.
        val items = languages.map { LanguageItem(it, it == selectedLanguage, showIso) }
        // Both no choice and a choice equal to selectedLanguage reach onSelected as null.
        SingleSelectableSearchDialog(
            activity,
            activity.getString(R.string.boarding_welcome_select_language),
            items,
            OnSelectionDoneListener<Language?> { language ->
                onSelected(language?.takeIf { it != selectedLanguage })
            }
        ).show()
    }

    private class LanguageItem(
        override val value: Language,
        override val isSelected: Boolean,
        private val showIso: Boolean,
    ) : Searchable<Language> {
        /**
         * With showIso a language named "English" with iso "en" reads "English (en)"; without it,
         * just "English".
         */
        override fun getText(resources: Resources): String =
            if (showIso) "${value.languageName} (${value.languageIso})" else value.languageName
    }
}
