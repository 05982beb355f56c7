/*
 * Drives the onboarding language picker. On creation it runs per-app language setup on Android 13
 * and later, then loads the supported languages sorted for the device country and language, and
 * pre-selects one. State lives in three MutableStateFlows exposed to the UI as LiveData. The UI
 * reports taps through onSelectLanguage, confirms with onAcceptTermsClicked, which stores the
 * terms and language and then raises an accept flag, and clears that flag with
 * onAcceptTermsHandled.
 */
package com.lanrotro.plantix.boarding

import android.app.Application
import android.os.Build
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.languages.DeviceCountryHelper
import com.lanrotro.plantix.core.languages.LanguageHelper
import com.lanrotro.plantix.domain.app.usecase.AcceptTermsAndStoreLanguageUseCase
import com.lanrotro.plantix.domain.app.usecase.InitializePerAppLanguageUseCase
import com.lanrotro.plantix.domain.languages.Language
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.domain.languages.usecase.GetSortedLanguagesUseCase
import com.lanrotro.plantix.languages_ui.ResourceHelper
import com.lanrotro.plantix.languages_ui.model.LanguageSelectionItem
import com.lanrotro.plantix.res.R
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

@HiltViewModel
class BoardingLanguageViewModel @Inject constructor(
    application: Application,
    private val getSortedLanguages: GetSortedLanguagesUseCase,
    private val acceptTermsAndStoreLanguage: AcceptTermsAndStoreLanguageUseCase,
    private val buildInformation: BuildInformation,
    private val initializePerAppLanguage: InitializePerAppLanguageUseCase,
) : AndroidViewModel(application) {

    private val deviceCountryIso = DeviceCountryHelper.getDeviceCountry(application)
    private val deviceLocale = Locale.getDefault()
    private val languageItemsState = MutableStateFlow<List<LanguageSelectionItem>>(emptyList())
    /**
     * Empty lists are dropped, so observers never see the initial empty value and their first
     * update is the loaded list.
     */
    internal val languageItems = languageItemsState
        .filter { it.isNotEmpty() }
        .asLiveData(viewModelScope.coroutineContext)
    private val selectedLanguageState = MutableStateFlow<String?>(null)
    internal val selectedLanguage = selectedLanguageState.asLiveData(viewModelScope.coroutineContext)
    /**
     * Works as a one-shot event: it stays true until onAcceptTermsHandled sets it back, so a new
     * observer would receive true again until then.
     */
    private val onAcceptTermsState = MutableStateFlow(false)
    internal val onAcceptTerms = onAcceptTermsState.asLiveData(viewModelScope.coroutineContext)

    init {
        initPerAppLanguage()
        // loadLanguages only launches a coroutine, so the items and the pre-selection arrive after
        // construction returns.
        loadLanguages()
    }

    private fun initPerAppLanguage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            initializePerAppLanguage()
        }
    }

    internal fun onSelectLanguage(languageItem: LanguageSelectionItem) {
        viewModelScope.launch { selectedLanguageState.emit(languageItem.languageCode) }
    }

    internal fun onAcceptTermsClicked() {
        viewModelScope.launch {
            // Reads the LiveData's latest value. If nothing is selected yet, for example on an
            // English device before any tap, this throws IllegalStateException inside the
            // coroutine and the terms are not stored.
            val languageCode = checkNotNull(selectedLanguage.value) { "No language selected." }
            acceptTermsAndStoreLanguage(
                selectedLanguageIso = languageCode,
                currentCountryIso = deviceCountryIso
            )
            // Runs only after the use case returns, so if storing fails the flag stays false.
            onAcceptTermsState.emit(true)
        }
    }

    internal fun onAcceptTermsHandled() {
        viewModelScope.launch { onAcceptTermsState.emit(false) }
    }

    private fun loadLanguages() {
        viewModelScope.launch {
            val deviceLanguage = deviceLocale.language
            val sortedLanguages = getSortedLanguages(
                deviceCountryIso = deviceCountryIso,
                nativeLanguageIso = deviceLanguage,
                languages = SupportedLanguage.languages
            )
            // Null when the device language is English or the top sorted entry is English. In both
            // cases the list is shown with no row selected.
            val preSelectedLanguage = getPreSelectedLanguage(sortedLanguages)
            if (preSelectedLanguage == null) {
                // A missing pre-selection on an Indian device with a non-English language is only
                // logged, not thrown, so the list still loads.
                if (LanguageHelper.isCountryIndia(
                        deviceCountryIso
                    ) && deviceLanguage != Locale.ENGLISH.language
                ) {
                    Timber.e(
                        IllegalStateException(
                            "No language preselection for locale found: '$deviceLanguage'. Possible " +
                                    "selections: ${sortedLanguages.map { it.languageIso }}"
                        )
                    )
                }
            }
            languageItemsState.emit(
                sortedLanguages.map { language ->
                    LanguageSelectionItem(
                        languageCode = language.languageIso,
                        displayName = if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                            "${language.languageName} (${language.languageIso})"
                        } else {
                            language.languageName
                        },
                        previewText = ResourceHelper.getLocalizedResources(
                            context = getApplication(),
                            locale = Locale(language.languageIso)
                        ).getString(R.string.boarding_language_preview_text),
                        isSelected = language == preSelectedLanguage
                    )
                }
            )
            // Emitted after the items, so the selection follows the list it refers to.
            selectedLanguageState.emit(preSelectedLanguage?.languageIso)
        }
    }

    /**
     * Requires a non-empty list, because first() throws NoSuchElementException on an empty one.
     */
    private fun getPreSelectedLanguage(languages: List<Language>): Language? {
        val englishSelectedByDefault = deviceLocale.language == Locale.ENGLISH.language
        if (englishSelectedByDefault) return null
        val candidate = languages.first()
        return if (candidate.languageIso != Locale.ENGLISH.language) candidate else null
    }

    // Namaste title only for India while no language or English is selected.
    @StringRes
    fun getGreetingsTitle(): Int {
        val languageIso = selectedLanguage.value
        // && binds tighter than ||. On a device in "IN", a selection of "hi" gives the default
        // title, while null or "en" gives the namaste title. In any other country the result is
        // always the default title.
        return if (languageIso != null && languageIso != Locale.ENGLISH.language || deviceCountryIso != "IN") {
            R.string.boarding_language_selection_greeting_title
        } else {
            R.string.boarding_greetings_title_namaste
        }
    }

    companion object
}
