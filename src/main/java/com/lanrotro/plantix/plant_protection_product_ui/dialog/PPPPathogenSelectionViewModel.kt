/*
 * Turns the parcelled sections into a flat list of display rows and tracks which pathogen is
 * selected. The arguments are read once from SavedStateHandle, and init builds the rows in a
 * viewModelScope coroutine. Two MutableStateFlows hold the selected id and the rows, each exposed
 * as LiveData.
 */
package com.lanrotro.plantix.plant_protection_product_ui.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenItem
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenSectionHeadItem
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenSectionInfoBoxItem
import com.lanrotro.plantix.plant_protection_product_ui.model.PPPPathogenSelectionItem

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PPPPathogenSelectionViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Construction throws IllegalStateException unless the arguments were stored under this key
     * beforehand.
     */
    private val arguments: PPPPathogenSelectionDialogArguments =
        savedStateHandle.get<PPPPathogenSelectionDialogArguments>("ProductPathogenSelectionArguments")
            ?: throw IllegalStateException("No arguments set.")

    private val pathogenSections: List<PPPPathogenSelectionDialogSection> = arguments.sections

    /**
     * Observers see an empty list until the coroutine launched from init emits the built rows.
     */
    private val pathogenSelectionItemsState: MutableStateFlow<List<PPPPathogenItem>> =
        MutableStateFlow(listOf())
    internal val pathogenSelectionItems: LiveData<List<PPPPathogenItem>> =
        pathogenSelectionItemsState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Seeded from the arguments so the first build can mark the preselected row; null selects
     * nothing.
     */
    private val selectedPathogenIdState: MutableStateFlow<Int?> = MutableStateFlow(arguments.selectedPathogenId)
    internal val selectedPathogenId: LiveData<Int?> = selectedPathogenIdState.asLiveData(viewModelScope.coroutineContext)

    init {
        loadPathogenItems()
    }

    /**
     * The id is emitted first, then flags change in place; rows are not re-sorted, so a newly
     * selected row stays where it is.
     */
    internal fun onSelectPathogen(pathogenId: Int) {
        viewModelScope.launch {
            selectedPathogenIdState.emit(pathogenId)
            pathogenSelectionItemsState.emit(
                pathogenSelectionItemsState.value.map { pathogenItem ->
                    if (pathogenItem is PPPPathogenSelectionItem) {
                        // Head and info box rows pass through unchanged.
                        pathogenItem.copy(isSelected = pathogenItem.pathogenId == pathogenId)
                    } else {
                        pathogenItem
                    }
                }
            )
        }
    }

    /**
     * Uses the current selected id rather than the original argument, and replaces the whole list.
     */
    fun loadPathogenItems() {
        viewModelScope.launch {
            val items: MutableList<PPPPathogenItem> = mutableListOf()
            pathogenSections.forEach { section ->
                val currentSectionItems: MutableList<PPPPathogenItem> = mutableListOf()
                if (section.items.isNotEmpty()) {
                    // The info box row is added only together with a head row, so infoBoxText
                    // without a name shows neither.
                    section.name?.let { sectionName ->
                        currentSectionItems.add(PPPPathogenSectionHeadItem(sectionName))
                        section.infoBoxText?.let { infoBoxText ->
                            currentSectionItems.add(PPPPathogenSectionInfoBoxItem(infoBoxText))
                        }
                    }
                    // Selected pathogen first, the rest by name
                    currentSectionItems.addAll(
                        section.items.map { pathogen ->
                            PPPPathogenSelectionItem(
                                pathogen.pathogenId,
                                pathogen.pathogenName,
                                pathogen.pathogenId == selectedPathogenIdState.value,
                                pathogen.isEnabled
                            )
                        }.sortedBy { item ->
                            item.pathogenName
                        }.sortedByDescending { item ->
                            item.isSelected
                        }
                    )
                }
                // Sorting is per section, so sections keep their order; the stable sort keeps name
                // order within each group, e.g. C, A, B with B selected gives B, A, C.
                items.addAll(currentSectionItems)
            }
            // One emit after all sections, so observers never see a partly built list.
            pathogenSelectionItemsState.emit(items)
        }
    }
}
