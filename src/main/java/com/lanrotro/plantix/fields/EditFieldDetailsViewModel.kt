/*
 * Backs a screen that edits one user field, whose id comes from saved state. Construction starts
 * two coroutines: one loads the crops the user can pick, the other collects the field into
 * fieldState and creates or refreshes an editable draft (FieldEditUiState). The draft lives in
 * SavedStateHandle under one key, which both uiState and fieldEditUiState read. The setters change
 * the draft, hasChanges compares it with the loaded field, and updateField saves the area unit to
 * settings and the name and crop through the update use case. updateField and setAreaUnit need a
 * successfully loaded field.
 */
package com.lanrotro.plantix.fields

import android.content.res.Resources
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.CropFeatureSelection
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.fields.UserField.FieldCropState
import com.lanrotro.plantix.domain.fields.usecase.DeleteUserFieldUseCase
import com.lanrotro.plantix.domain.fields.usecase.GetFieldCropSelectionUseCase
import com.lanrotro.plantix.domain.fields.usecase.GetUserFieldUseCase
import com.lanrotro.plantix.domain.fields.usecase.UpdateUserFieldInfoUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.unit_ui.UnitNumberFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.parcelize.Parcelize

@HiltViewModel
class EditFieldDetailsViewModel @Inject constructor(
    private val getField: GetUserFieldUseCase,
    private val getSelectableCrops: GetFieldCropSelectionUseCase,
    private val updateFieldInfo: UpdateUserFieldInfoUseCase,
    private val deleteUserField: DeleteUserFieldUseCase,
    private val appSettings: AppSettings,
    private val analyticsService: AnalyticsService,
    localizedResourcesProvider: LocalizedResourcesProvider,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Construction throws if the navigation state holds no field id.
     */
    val fieldId: String = savedStateHandle.get("KEY_FIELD_ID") ?: throw IllegalStateException("No field id set.")
    private val resources: Resources = localizedResourcesProvider.getLocalizedResources()
    /**
     * Settings are re-read on every access, with acre as the default. Once updateField stores a
     * new unit, later comparisons use that unit.
     */
    val userAreaUnit: AreaUnit get() = AreaUnit.byId(appSettings.getAreaUnitId(AreaUnit.Acre.id))
    /**
     * This is assigned only when the loadSelectableCrops coroutine finishes. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var cropSelection: List<CropFeatureSelection.AvailableCrop>
    /**
     * Starts as Loading, so hasChanges returns false until a Success is emitted.
     */
    private val fieldState = MutableStateFlow<Resource<UserField>>(Loading())
    val field: LiveData<Resource<UserField>> = fieldState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Reads and writes go through SavedStateHandle, so the draft survives process recreation. Each
     * assignment is also published to fieldEditUiState, which shares the key.
     */
    var uiState: FieldEditUiState?
        get() = savedStateHandle.get(KEY_UI_STATE)
        set(value) {
            savedStateHandle.set(KEY_UI_STATE, value)
        }
    val fieldEditUiState: MutableLiveData<FieldEditUiState?> = savedStateHandle.getLiveData(KEY_UI_STATE, null)

    private var loadFieldJob: Job? = null

    init {
        loadSelectableCrops()
        loadFieldDetails()
    }

    /**
     * Returns false while the field is not loaded or no draft exists. Otherwise any difference in
     * area unit, crop state or name counts as a change.
     */
    fun hasChanges(): Boolean {
        val field = (fieldState.value as? Success)?.data ?: return false
        val newFieldState = uiState ?: return false
        return userAreaUnit != newFieldState.selectedAreaUnit
                || newFieldState.selectedCropState != field.fieldCropState
                || newFieldState.fieldName != field.name
    }

    fun updateField() {
        viewModelScope.launch {
            // Call this only after a draft exists and the field has loaded successfully.
            val newFieldState = uiState ?: throw IllegalStateException("No ui state set yet.")
            val field = (fieldState.value as Success<UserField>?)?.data ?: throw IllegalStateException("No field loaded.")
            val selectedCropState = newFieldState.selectedCropState
            // The unit is a global setting, so it is saved even when the field itself is
            // unchanged.
            if (newFieldState.selectedAreaUnit != userAreaUnit) {
                appSettings.setAreaUnitId(newFieldState.selectedAreaUnit.id)
            }
            // The use case runs only when the name or the crop differs from the loaded field.
            if (newFieldState.fieldName != field.name || selectedCropState != field.fieldCropState) {
                if (selectedCropState != field.fieldCropState) {
                    // Tracked only for crop changes. NoCropSelected is sent as "NO_CROP", a
                    // selected crop as its key, and a null draft crop as null.
                    analyticsService.onFieldsAddCrop(
                        fieldId,
                        field.sizeInHectare,
                        when (selectedCropState) {
                            FieldCropState.NoCropSelected -> "NO_CROP"
                            is FieldCropState.SelectedCrop -> selectedCropState.crop.key
                            null -> null
                        }
                    )
                }
                // A blank or whitespace name is replaced by the localized fallback name. The tree
                // count is passed through unchanged.
                updateFieldInfo(
                    id = fieldId,
                    name = newFieldState.fieldName.takeIf { it.isNotBlank() } ?: resources.getString(R.string.fields_details_field_fallback_name),
                    treeCount = field.treeCount,
                    fieldCropState = selectedCropState,
                )
            }
        }
    }

    /**
     * Does nothing before the first Success has created the draft.
     */
    fun setFieldName(fieldName: String) {
        // Updates the stored state in place, observers are not notified.
        uiState?.let { currentState ->
            currentState.fieldName = fieldName
        }
    }

    /**
     * Without a draft this returns silently. The size string is rebuilt from the stored hectares
     * for the new unit, so 2.0 ha becomes the acre value when switching to acres.
     */
    fun setAreaUnit(areaUnit: AreaUnit) {
        val currentState = uiState ?: return
        val currentField = (fieldState.value as Success<UserField>?)?.data ?: throw IllegalStateException("No field loaded.")
        uiState = currentState.copy(
            fieldSizeString = getFieldSizeString(currentField.sizeInHectare, areaUnit),
            selectedAreaUnit = areaUnit
        )
    }

    /**
     * If no draft exists yet, it stays null.
     */
    fun setSelectedCropState(state: FieldCropState?) {
        uiState = uiState?.copy(selectedCropState = state)
    }

    fun deleteField() {
        // Stops the field collection so later emissions do not overwrite fieldState or the draft
        // during deletion.
        loadFieldJob?.cancel()
        viewModelScope.launch {
            deleteUserField(fieldId)
        }
    }

    fun retryLoadField() {
        loadFieldDetails()
    }

    private fun loadFieldDetails() {
        // Cancelling first keeps only one collector writing fieldState after a retry.
        loadFieldJob?.cancel()
        loadFieldJob = viewModelScope.launch {
            // Each (re)load shows Loading until the use case emits.
            fieldState.emit(Loading())
            getField(fieldId).collectLatest { resource ->
                when (resource) {
                    is Loading -> throw IllegalStateException("Loading not expected here.")

                    is Failure -> {
                        fieldState.emit(resource)
                    }

                    is Success -> {
                        fieldState.emit(resource)
                        val field = resource.data
                        val newState = uiState
                        // The first Success builds the draft from the field in the user's unit.
                        // Later emissions keep the user's name and crop edits and refresh only the
                        // size. For example, 2.0 ha changing to 3.0 ha recomputes the string in
                        // the draft's selected unit.
                        if (newState == null) {
                            uiState = FieldEditUiState(
                                fieldName = field.name,
                                fieldSizeInHectare = field.sizeInHectare,
                                fieldSizeString = getFieldSizeString(field.sizeInHectare, userAreaUnit),
                                selectedCropState = field.fieldCropState,
                                selectedAreaUnit = userAreaUnit,
                            )
                        } else if (newState.fieldSizeInHectare != field.sizeInHectare || userAreaUnit != newState.selectedAreaUnit) {
                            uiState = newState.copy(
                                fieldSizeInHectare = field.sizeInHectare,
                                fieldSizeString = getFieldSizeString(field.sizeInHectare, newState.selectedAreaUnit)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun loadSelectableCrops() {
        viewModelScope.launch {
            cropSelection = getSelectableCrops()
        }
    }

    /**
     * Converts hectares into the target unit and formats the number with localized resources,
     * without the unit label.
     */
    fun getFieldSizeString(hectare: Double, areaUnit: AreaUnit): String {
        return UnitNumberFormatter.format(
            value = AreaUnit.Hectare.to(areaUnit, hectare),
            unit = areaUnit,
            resources = resources,
            showUnit = false
        )
    }

    /**
     * Parcelable so it can be stored in SavedStateHandle. fieldName is mutable so it can be edited
     * in place. The other values change only through copy, and assigning the copy notifies
     * observers.
     */
    @Parcelize
    data class FieldEditUiState(
        var fieldName: String,
        val fieldSizeString: String,
        val fieldSizeInHectare: Double,
        val selectedCropState: FieldCropState?,
        val selectedAreaUnit: AreaUnit
    ) : Parcelable

    companion object {
        /**
         * The single key shared by uiState and fieldEditUiState.
         */
        private const val KEY_UI_STATE = "UI_STATE"
    }
}
