/*
 * Holds a draft of the community feed filter (languages, crops, sort variant and feed type),
 * seeded once from the repository when the view model is created. Languages and crops live in
 * state flows exposed as LiveData, while sort variant and feed type are plain properties. Every
 * setter or remover launches a coroutine that updates the draft and then recomputes hasChanges
 * against the initial snapshot. store() writes back only the fields that differ from that
 * snapshot.
 */
package com.lanrotro.plantix.community

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.lanrotro.plantix.domain.community.CommunityFeedSortVariant
import com.lanrotro.plantix.domain.community.CommunityFeedType
import com.lanrotro.plantix.domain.community.CommunityFilterRepository
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale

@HiltViewModel
class CommunityFilterViewModel @Inject constructor(
    private val communityFilterRepository: CommunityFilterRepository,
    userSettingsRepository: UserSettingsRepository
) : ViewModel() {

    val userLocale = Locale(userSettingsRepository.getLanguage())
    /**
     * An empty stored list falls back to the user's settings language, so the draft starts with
     * exactly that one language; toSet drops any duplicates.
     */
    private val initialSelectedLanguages: Set<String> = communityFilterRepository.getSelectedLanguages().ifEmpty {
        listOf(userSettingsRepository.getLanguage())
    }.toSet()
    private val initialSelectedCrops: Set<Crop> = communityFilterRepository.getFilterCrops()
    private val initialSelectedSortVariant = communityFilterRepository.getSortVariant()
    private val initialSelectedFeedType = communityFilterRepository.getFeed()
    private val selectedLanguagesState = MutableStateFlow(initialSelectedLanguages)
    /**
     * asLiveData collects the state flow in the view model's context, so observers receive the
     * current set and each later distinct value.
     */
    val selectedLanguages: LiveData<Set<String>> = selectedLanguagesState.asLiveData(viewModelScope.coroutineContext)
    private val selectedCropsState = MutableStateFlow(initialSelectedCrops)
    val selectedCrops: LiveData<Set<Crop>> = selectedCropsState.asLiveData(viewModelScope.coroutineContext)
    /**
     * Starts false because every draft value equals its initial snapshot at construction.
     */
    private val hasChangesState = MutableStateFlow(value = false)
    val hasChanges: LiveData<Boolean> = hasChangesState.asLiveData(viewModelScope.coroutineContext)
    /**
     * Sort variant and feed type are not observable; the UI only learns about their changes
     * through hasChanges.
     */
    var selectedSortVariant: CommunityFeedSortVariant = initialSelectedSortVariant
        private set
    var selectedFeedType: CommunityFeedType = initialSelectedFeedType
        private set
    val sortVariants = CommunityFeedSortVariant.entries
    val feedTypes = CommunityFeedType.entries

    fun setSelectedLanguages(languages: Set<String>) {
        viewModelScope.launch {
            selectedLanguagesState.emit(languages)
            // checkForChanges runs after the emit, so it already sees the new language set.
            hasChangesState.emit(checkForChanges())
        }
    }

    fun removeSelectedLanguage(language: String) {
        viewModelScope.launch {
            // A fresh copy is emitted; StateFlow skips values equal to the current one, so
            // removing an absent language emits nothing new.
            val updatedLanguages = selectedLanguagesState.value.toMutableSet()
            updatedLanguages.remove(language)
            selectedLanguagesState.emit(updatedLanguages)
            hasChangesState.emit(checkForChanges())
        }
    }

    fun setSelectedCrops(crops: Set<Crop>) {
        viewModelScope.launch {
            selectedCropsState.emit(crops)
            hasChangesState.emit(checkForChanges())
        }
    }

    fun removeSelectedCrop(crop: Crop) {
        viewModelScope.launch {
            val updatedCrops = selectedCropsState.value.toMutableSet()
            updatedCrops.remove(crop)
            selectedCropsState.emit(updatedCrops)
            hasChangesState.emit(checkForChanges())
        }
    }

    fun setSelectedSortVariant(sortVariant: CommunityFeedSortVariant) {
        viewModelScope.launch {
            selectedSortVariant = sortVariant
            hasChangesState.emit(checkForChanges())
        }
    }

    fun setSelectedFeedType(feedType: CommunityFeedType) {
        viewModelScope.launch {
            selectedFeedType = feedType
            hasChangesState.emit(checkForChanges())
        }
    }

    /**
     * Each field is written only if it differs from the construction-time snapshot; the snapshot
     * is never updated, so a second call writes the same values again. Crops are persisted as
     * their keys.
     */
    fun store() {
        if (initialSelectedCrops != selectedCropsState.value) {
            val cropKeys = selectedCropsState.value.map { crop ->
                crop.key
            }
            communityFilterRepository.storeFilterCrops(cropKeys)
        }
        if (initialSelectedSortVariant != selectedSortVariant) {
            communityFilterRepository.storeSortVariant(selectedSortVariant)
        }
        if (initialSelectedFeedType != selectedFeedType) {
            communityFilterRepository.storeFeed(selectedFeedType)
        }
        if (initialSelectedLanguages != selectedLanguagesState.value) {
            communityFilterRepository.storeSelectedLanguages(selectedLanguagesState.value.toList())
        }
    }

    /**
     * Compares by equality, so reverting a choice counts as unchanged, e.g. adding then removing
     * one crop yields an equal set and false.
     */
    fun checkForChanges(): Boolean {
        return initialSelectedLanguages != selectedLanguagesState.value ||
                initialSelectedCrops != selectedCropsState.value ||
                initialSelectedSortVariant != selectedSortVariant ||
                initialSelectedFeedType != selectedFeedType
    }
}
