/*
 * Backs a language picker: it builds the list of selectable languages, tracks the user's pending
 * choice and commits it through the change-language use case. The saved language is read once at
 * construction and serves both as the first selection and as the baseline for detecting a change.
 * userSelectedLanguage holds the pending choice and decides which item is marked selected. Each
 * rebuild emits into a nullable state flow whose non-null values reach observers as LiveData. On
 * Android 13 and later, a language set outside this screen can replace the pending choice and
 * trigger a rebuild.
 */
package com.lanrotro.plantix.settings

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.core.PerAppLanguageSettings
import com.lanrotro.plantix.domain.app.usecase.ChangeLanguageUseCase
import com.lanrotro.plantix.domain.app.usecase.GetDeviceCountryUseCase
import com.lanrotro.plantix.domain.languages.Language
import com.lanrotro.plantix.domain.languages.SupportedLanguage
import com.lanrotro.plantix.domain.languages.usecase.GetSortedLanguagesUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.languages_ui.ResourceHelper
import com.lanrotro.plantix.languages_ui.model.LanguageSelectionItem
import com.lanrotro.plantix.res.R
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class LanguageSettingsViewModel @Inject constructor(
    application: Application,
    private val getSortedLanguages: GetSortedLanguagesUseCase,
    private val getDeviceCountry: GetDeviceCountryUseCase,
    private val userSettingsRepository: UserSettingsRepository,
    private val buildInformation: BuildInformation,
    private val perAppLanguageSettings: PerAppLanguageSettings,
    private val changeLanguage: ChangeLanguageUseCase,
) : AndroidViewModel(application) {
    /**
     * Null means the list has not been built yet; filterNotNull keeps observers from receiving it,
     * so the first value they see is a real list.
     */
    private val languageItemsState = MutableStateFlow<List<LanguageSelectionItem>?>(null)
    private val languageItemsLiveData: LiveData<List<LanguageSelectionItem>> =
        languageItemsState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * Read only once, so later writes to the repository do not move this baseline for
     * isSelectionChanged and changeLanguage.
     */
    private val initLanguage = userSettingsRepository.getLanguage()
    internal var userSelectedLanguage: String = initLanguage
    internal val languages: LiveData<List<LanguageSelectionItem>> = languageItemsLiveData


    init {
        loadLanguageList(selected = initLanguage)
    }


    internal fun isSelectionChanged(): Boolean {
        return userSelectedLanguage != initLanguage
    }


    /**
     * Returns true whenever the per-app language differs from the saved one, but reloads only when
     * the pending choice differs too. For example, with saved "en", per-app "de" and pending "en",
     * the pending choice becomes "de", the list reloads and the call returns true. A second call
     * returns true without reloading. Below API 33 it always returns false.
     */
    internal fun shouldRecreateOnBackgroundLanguageChange(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false
        val selectedLanguage = perAppLanguageSettings.selectedLanguage

        if (selectedLanguage != null && selectedLanguage != userSettingsRepository.getLanguage()) {
            if (userSelectedLanguage != selectedLanguage) {
                userSelectedLanguage = selectedLanguage
                loadLanguageList(selected = selectedLanguage)
                return true
            }
            return true
        }

        return false
    }

    internal fun changeLanguage() {
        if (initLanguage != userSelectedLanguage) {
            // previousLanguage is read from the repository when the coroutine runs, so it can
            // differ from initLanguage.
            viewModelScope.launch {
                changeLanguage(
                    newLanguage = userSelectedLanguage,
                    previousLanguage = userSettingsRepository.getLanguage()
                )
            }
        }
    }

    private fun loadLanguageList(selected: String) {
        viewModelScope.launch {
            languageItemsState.emit(
                mapLanguageItems(
                    getSortedLanguages(
                        deviceCountryIso = getDeviceCountry(),
                        nativeLanguageIso = selected,
                        languages = SupportedLanguage.languages
                    )
                )
            )
        }
    }

    private fun mapLanguageItems(languages: List<Language>): List<LanguageSelectionItem> {
        // Selection is judged against userSelectedLanguage at mapping time. Alpha builds append
        // the ISO code to each name. The stable descending sort on isSelected moves the selected
        // item to the front and keeps the other items in the order from getSortedLanguages.
        return languages.map { language ->
            LanguageSelectionItem(
                languageCode = language.languageIso,
                displayName = if (buildInformation.flavor == BuildInformation.Flavor.ALPHA) {
                    "${language.languageName} (${language.languageIso})"
                } else {
                    language.languageName
                },
                previewText = ResourceHelper.getLocalizedResources(
                    getApplication<Application>(),
                    Locale(language.languageIso)
                ).getString(R.string.boarding_language_preview_text),
                isSelected = language.languageIso == userSelectedLanguage,
            )
        }.sortedByDescending { it.isSelected }
    }
}
