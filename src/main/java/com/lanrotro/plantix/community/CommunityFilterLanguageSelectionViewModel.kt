/*
 * Drives a language filter screen by turning the community language codes into Locale objects,
 * ordering them with preselected ones first, and exposing them as LiveData filtered by a search
 * query. The selection starts from the saved-state extra and is then changed through addLanguage
 * and removeLanguage. Each filterLanguage call pushes a query into a StateFlow, which re-filters
 * the item list built at construction.
 */
package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.lanrotro.plantix.community.model.CommunityFilterLanguageSelectionItem
import com.lanrotro.plantix.domain.community.usecase.GetCommunityLanguagesUseCase
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.util.Locale

@HiltViewModel
class CommunityFilterLanguageSelectionViewModel @Inject constructor(
    userSettingsRepository: UserSettingsRepository,
    getCommunityLanguages: GetCommunityLanguagesUseCase,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Built from the user's language and country settings; used both to sort by display name and
     * to lowercase and match queries.
     */
    private val userLocale: Locale = Locale(userSettingsRepository.getLanguage(), userSettingsRepository.country)

    /**
     * Seeded from the saved-state extra when present, otherwise empty.
     */
    val selectedLanguages: MutableList<Locale> =
        mutableListOf<Locale>().apply {
            savedStateHandle.get<List<Locale>>(CommunityFilterLanguageSelectionActivity.EXTRA_PRE_SELECT)
                ?.let { preselectedLanguages -> addAll(preselectedLanguages) }
        }
    /**
     * Since false sorts before true, selected languages come first, then ties are ordered by
     * display language in the user's locale.
     */
    private val communityLanguages: List<Locale> = getCommunityLanguages()
        .map { Locale(it) }
        .sortedWith(
            compareBy(
                { language -> !selectedLanguages.contains(language) },
                { language -> language.getDisplayLanguage(userLocale) },
            )
        )

    /**
     * Null until the first filterLanguage call, so the full list is shown initially.
     */
    private val searchQueryState: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * The items are built once here, with isSelected taken from selectedLanguages at construction
     * time.
     */
    val languageItems: LiveData<List<CommunityFilterLanguageSelectionItem>> = MutableStateFlow(
        communityLanguages.map { language ->
            CommunityFilterLanguageSelectionItem(
                userLanguage = userLocale,
                language = language,
                isSelected = selectedLanguages.contains(language),
            )
        }
    )
        .combine(searchQueryState) { languageItems, filterQuery ->
            if (filterQuery.isNullOrBlank()) return@combine languageItems
            // The display name and the query are lowercased with the user's locale and the name is
            // prefix-matched against the query. A null or blank query returns the full list.
            languageItems.filter { languageItem ->
                languageItem.language.getDisplayName(languageItem.userLanguage)
                    .lowercase(languageItem.userLanguage)
                    .startsWith(filterQuery.lowercase(languageItem.userLanguage))
            }
        }
        .asLiveData(viewModelScope.coroutineContext)

     fun addLanguage(locale: Locale){
        selectedLanguages.add(locale)

    }

    fun removeLanguage(locale: Locale) {
        selectedLanguages.remove(locale)
    }



    /**
     * StateFlow ignores a query equal to the current one, so repeating a query does not re-filter.
     */
    fun filterLanguage(query: String) {
        viewModelScope.launch {
            searchQueryState.emit(query)
        }
    }


}
