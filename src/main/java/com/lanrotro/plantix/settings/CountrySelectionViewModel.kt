/*
 * Builds one item for each ISO country code, sorted by its name in the default locale. The
 * filtered list is republished whenever the selection or the search text changes.
 */
package com.lanrotro.plantix.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.domain.settings.UserSettingsRepository
import com.lanrotro.plantix.settings.model.CountrySelectionItem
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject

/**
 * All countries by name, filtered by the search; the stored country is preselected and only
 * saved by storeSelectedCountry.
 */
@HiltViewModel
class CountrySelectionViewModel @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
) : ViewModel() {

    /**
     * A new instance is posted for each search. The flag lets an observer mark it as handled, so a
     * value redelivered after resubscribing can be skipped.
     */
    class ScrollToTopEvent {
        var isConsumed = false
    }

    /**
     * Read once when the view model is created; isSelectionChanged compares against this value.
     */
    private val initCountry = userSettingsRepository.country
    private var selectedCountry = initCountry
    private var query = ""
    /**
     * Locale("", code) gives a locale with only a country, whose displayCountry is the name in the
     * default locale; the list is built and sorted once.
     */
    private val countries = Locale.getISOCountries()
        .map { Locale("", it) }
        .sortedBy { it.displayCountry }

    private val _countryItems = MutableLiveData<List<CountrySelectionItem>>()
    val countryItems: LiveData<List<CountrySelectionItem>> = _countryItems
    private val _scrollToTop = MutableLiveData<ScrollToTopEvent>()
    val scrollToTop: LiveData<ScrollToTopEvent> = _scrollToTop

    val isSelectionChanged: Boolean
        get() = selectedCountry != initCountry

    init {
        updateItems()
    }

    fun onSelectCountry(countryLocale: Locale) {
        selectedCountry = countryLocale.country
        updateItems()
    }

    fun onSearch(query: String) {
        // The query is trimmed, so " ind " matches like "ind". An empty query keeps every country,
        // because contains("") is true.
        this.query = query.trim()
        updateItems()
        _scrollToTop.value = ScrollToTopEvent()
    }

    fun storeSelectedCountry() {
        userSettingsRepository.country = selectedCountry
    }

    /**
     * For example, the query "ind" keeps India and Indonesia, and only the item whose code equals
     * selectedCountry is marked selected.
     */
    private fun updateItems() {
        _countryItems.value = countries
            .filter { it.displayCountry.contains(query, ignoreCase = true) }
            .map { CountrySelectionItem(it, it.displayCountry, it.country == selectedCountry) }
    }
}
