/*
 * Reads the dialog's arguments from the saved state once, at construction, and exposes two lists.
 * The header rows are built once and never filtered. The crop rows are rebuilt from the same
 * arguments on each search call.
 */
package com.lanrotro.plantix.crop_ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.crop_ui.adapter.CropSelectionItem

/**
 * Holds the dialog's arguments and turns them, and the search text, into the list's items.
 */
class CropSelectionViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Throws IllegalStateException with the message below when the key is missing. It is declared
     * before the LiveData fields because their initializers read it.
     */
    private val arguments: CropSelectionArguments = checkNotNull(savedStateHandle["crop_selection_arguments"]) {
        "CropSelectionDialog needs its arguments"
    }

    val isSearchEnabled: Boolean = arguments.isSearchEnabled

    val cancelButtonText: Int = arguments.cancelButtonText

    private val _headerItems = MutableLiveData(createHeaderItems())
    val headerItems: LiveData<List<CropSelectionItem>> = _headerItems

    /**
     * The empty string is contained in every title, so the first list holds every crop.
     */
    private val _cropSections = MutableLiveData(createSectionItems(""))
    val cropSections: LiveData<List<CropSelectionItem>> = _cropSections

    /**
     * Keeps the crops whose name contains [query], ignoring case; a blank query keeps all.
     */
    fun search(query: String) {
        // LiveData's value setter must run on the main thread.
        _cropSections.value = createSectionItems(query)
    }

    private fun createHeaderItems(): List<CropSelectionItem> = buildList {
        arguments.topHint?.let { add(CropSelectionItem.Hint(it)) }
        if (arguments.showNoCropOption) add(CropSelectionItem.NoCropOption)
    }

    private fun createSectionItems(query: String): List<CropSelectionItem> {
        val items = buildList {
            arguments.sections.forEach { section ->
                val crops = section.items.filter { it.title.contains(query, ignoreCase = true) }
                if (crops.isNotEmpty()) {
                    section.title?.let { add(CropSelectionItem.SectionTitle(it)) }
                    // The description is shown as a second title row, after the title.
                    section.description?.let { add(CropSelectionItem.SectionTitle(it)) }
                    crops.forEach { add(CropSelectionItem.CropItem(it)) }
                }
            }
        }
        // If no crop matched, as with query "xyz", the list is the single EmptyResult row rather
        // than empty.
        return items.ifEmpty { listOf(CropSelectionItem.EmptyResult) }
    }
}
