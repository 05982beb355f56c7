/*
 * Backs a map screen where a field outline is drawn, edited or only shown, with the mode fixed at
 * construction by the saved-state arguments. Edit and show modes carry a field id that init loads
 * into showField. storeField and updateField look up an address for the first outline point,
 * compute the net hectare size (outline minus holes), persist through the use cases and report
 * completion through a fresh LiveData. centerToMyLocation works with onLocationUpdated through
 * myLocationState: when no position is known it asks the UI for one and waits until
 * onLocationUpdated publishes it.
 */
package com.lanrotro.plantix.fields

import android.app.Application
import android.location.Address
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.fields.FieldSettings
import com.lanrotro.plantix.domain.fields.FieldShape
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.fields.usecase.AddUserFieldUseCase
import com.lanrotro.plantix.domain.fields.usecase.GetUserFieldUseCase
import com.lanrotro.plantix.domain.fields.usecase.IsFieldSearchEnabledUseCase
import com.lanrotro.plantix.domain.fields.usecase.IsFieldSelectionEnabledUseCase
import com.lanrotro.plantix.domain.fields.usecase.UpdateUserFieldShapeAndAddressUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.fields.utils.FieldUtils
import com.lanrotro.plantix.fields.utils.LocationResolver
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

@HiltViewModel
class MarkFieldMapViewModel @Inject constructor(
    application: Application,
    private val addField: AddUserFieldUseCase,
    private val updateFieldShapeAndAddress: UpdateUserFieldShapeAndAddressUseCase,
    private val getField: GetUserFieldUseCase,
    private val locationStorage: LocationStorage,
    private val appSettings: AppSettings,
    private val fieldSettings: FieldSettings,
    private val isSearchEnabled: IsFieldSearchEnabledUseCase,
    private val isSelectionEnabled: IsFieldSelectionEnabledUseCase,
    private val analyticsService: AnalyticsService,
    savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * Construction fails at once if the saved state holds no arguments under
     * ARG_MARK_FIELD_ARGUMENTS.
     */
    private val arguments: MarkFieldArguments = savedStateHandle[ARG_MARK_FIELD_ARGUMENTS]
        ?: throw IllegalStateException("No arguments set.")

    /**
     * True for new and edit modes and false for ShowField; it is a var, so callers can change it
     * later.
     */
    var isFieldEditEnabled: Boolean = arguments is MarkFieldArguments.MarkNewField
            || arguments is MarkFieldArguments.EditField
    private var loadFieldJob: Job? = null
    /**
     * Stays null for a new field, which makes loadField do nothing and makes updateField fail.
     */
    private val loadedFieldId: String? = when (arguments) {
        MarkFieldArguments.MarkNewField -> null
        is MarkFieldArguments.EditField -> arguments.fieldId
        is MarkFieldArguments.ShowField -> arguments.fieldId
    }
    val isNewField = arguments is MarkFieldArguments.MarkNewField

    /**
     * Built on the first address lookup, so no Geocoder is created unless a field is stored or
     * updated.
     */
    private val locationResolver: LocationResolver by lazy {
        return@lazy LocationResolver(Geocoder(getApplication()), 1)
    }

    val isFirstFieldAdded: Boolean = fieldSettings.isFirstFieldAdded()

    private val myLocationState = MutableStateFlow<LatLng?>(null)
    /**
     * filterNotNull hides the initial null, so observers only ever see real positions.
     */
    internal val myLocation: LiveData<LatLng> = myLocationState.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    /**
     * A StateFlow keeps its last value, so a new observer receives the last event again; the
     * isConsumed flag lets the UI skip it. Event does not override equals, so two equal-looking
     * events are still both delivered.
     */
    private val eventStateFlow = MutableStateFlow<Event?>(null)
    internal val event: LiveData<Event> = eventStateFlow.filterNotNull().asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts as Loading; in MarkNewField mode nothing replaces it.
     */
    private val showFieldState by lazy {
        return@lazy MutableStateFlow<Resource<UserField>>(Loading())
    }
    /**
     * distinctUntilChanged stops a retry from re-emitting a resource equal to the one already
     * shown.
     */
    val showField: LiveData<Resource<UserField>> by lazy {
        return@lazy showFieldState.asLiveData(viewModelScope.coroutineContext).distinctUntilChanged()
    }

    /**
     * Runs once per ViewModel, so loadField starts as soon as the screen's arguments are read.
     */
    init {
        // Announce that the user visited the field map at least once.
        fieldSettings.setUserVisitedFields(true)
        // Try to load field.
        loadField()
    }

    fun isFieldSearchEnabled(): Boolean {
        return isSearchEnabled()
    }

    fun isFieldSelectionEnabled(): Boolean {
        return isSelectionEnabled()
    }

    fun getAreaUnit(): AreaUnit {
        // Falls back to acres when no area unit has been stored.
        return AreaUnit.byId(appSettings.getAreaUnitId(AreaUnit.Acre.id))
    }

    fun storeField(
        fieldName: String,
        presetFieldId: String?,
        fieldShape: FieldShape
    ): LiveData<String> {
        // Checked before launching because the coroutine reads outline.first(), which would throw
        // on an empty list.
        if (fieldShape.outline.isEmpty()) {
            throw IllegalArgumentException("Unable to store field with empty field outline.")
        }
        // Each call gets its own flow; filtering the initial null makes the returned LiveData emit
        // only once the new id exists.
        val fieldStoredState = MutableStateFlow<String?>(null)
        viewModelScope.launch {
            fieldSettings.setFirstFieldAdded(true)
            val currentLatLng = fieldShape.outline.first()
            val address = tryGetAddress(currentLatLng)
            // Net area is the outline size minus the summed hole sizes, e.g. a 2.0 ha outline with
            // holes of 0.3 and 0.2 ha gives 1.5 ha; with no holes the sum is 0.
            val fieldSizeInHectare = fieldShape.holes.map { holeShape -> FieldUtils.getHectareSize(holeShape) }.sum()
                .let { holeSize ->
                    FieldUtils.getHectareSize(fieldShape.outline) - holeSize
                }
            // Locality and address are passed as null when the address lookup failed, so the field
            // is still saved.
            val fieldId = addField(
                name = fieldName,
                locality = address?.locality,
                address = address?.getAddressLine(0),
                fieldShape = fieldShape,
                presetFieldId = presetFieldId,
                hectareSize = fieldSizeInHectare,
            )

            // defaultField is true whenever a preset field id was given.
            analyticsService.onFieldsCreateField(
                fieldId = fieldId,
                fieldSizeHectare = fieldSizeInHectare,
                defaultField = presetFieldId != null,
            )

            fieldStoredState.emit(fieldId)
        }
        return fieldStoredState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    fun updateField(
        presetFieldId: String?,
        fieldShape: FieldShape
    ): LiveData<Unit> {
        if (fieldShape.outline.isEmpty()) {
            throw IllegalArgumentException("Unable to update field with empty field outline.")
        }
        val fieldStoredState = MutableStateFlow<Unit?>(null)
        viewModelScope.launch {
            fieldSettings.setFirstFieldAdded(true)
            // Only EditField and ShowField provide this id; in MarkNewField mode the coroutine
            // throws here before anything is updated or emitted.
            val fieldId = loadedFieldId ?: throw IllegalArgumentException("Error no edit field id set.")
            val currentLatLng = fieldShape.outline.first()
            val address = tryGetAddress(currentLatLng)
            val fieldSizeInHectare = fieldShape.holes.map { holeShape -> FieldUtils.getHectareSize(holeShape) }.sum()
                .let { holeSize ->
                    FieldUtils.getHectareSize(fieldShape.outline) - holeSize
                }
            updateFieldShapeAndAddress(
                id = fieldId,
                locality = address?.locality,
                address = address?.getAddressLine(0),
                fieldShape = fieldShape,
                presetFieldId = presetFieldId,
                hectareSize = fieldSizeInHectare
            )
            fieldStoredState.emit(Unit)
        }
        return fieldStoredState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Turns the three caught exception types into a logged null result so saving can go on without
     * an address; any other exception propagates.
     */
    private suspend fun tryGetAddress(currentLatLng: LatLng): Address? {
        return try {
            locationResolver.getLocationsFromLatLng(currentLatLng).firstOrNull()
        } catch (illegalArgumentException: IllegalArgumentException) {
            Timber.e(illegalArgumentException)
            null
        } catch (illegalStateException: IllegalStateException) {
            Timber.e(illegalStateException)
            null
        } catch (ioException: IOException) {
            Timber.w(ioException)
            null
        }
    }

    fun onAddressSelected(latLng: LatLng) {
        viewModelScope.launch {
            // Centers on the chosen address at the same zoom level used for the user's own
            // location.
            eventStateFlow.emit(Event.CenterToLocation(latLng, CURRENT_LOCATION_ZOOM_LEVEL))
        }
    }

    fun onLocationUpdated() {
        viewModelScope.launch {
            // When storage holds no location nothing is emitted, and a pending centerToMyLocation
            // keeps waiting.
            locationStorage.getLocation()?.let { location ->
                myLocationState.emit(LatLng(location.latitude, location.longitude))
            }
        }
    }

    fun centerToMyLocation() {
        viewModelScope.launch {
            // With no known position, this asks the UI to request location and suspends until
            // onLocationUpdated emits one, or until viewModelScope is cancelled.
            val location: LatLng = myLocationState.value ?: run {
                eventStateFlow.emit(Event.RequestLocation())
                myLocationState.filterNotNull().first()
            }
            eventStateFlow.emit(Event.CenterToLocation(location, CURRENT_LOCATION_ZOOM_LEVEL))
        }
    }

    fun retryLoadField() {
        loadField()
    }

    private fun loadField() {
        // Cancelling first keeps a retry from racing an earlier load; only the first value from
        // getField is taken.
        loadFieldJob?.cancel()
        // Without a field id no coroutine is launched and the job becomes null.
        loadFieldJob = loadedFieldId?.let { fieldId ->
            viewModelScope.launch {
                showFieldState.emit(getField(fieldId).first())
            }
        }
    }

    sealed class Event {
        /**
         * Only consume() can set this, and it never goes back to false.
         */
        var isConsumed = false
            private set

        class RequestLocation() : Event()
        class CenterToLocation(val latLng: LatLng, val zoom: Float) : Event()

        fun consume() {
            isConsumed = true
        }
    }

    companion object {
        private const val ARG_MARK_FIELD_ARGUMENTS = "markFieldArguments"
        private const val CURRENT_LOCATION_ZOOM_LEVEL = 17.5f
    }
}
