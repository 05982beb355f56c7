/*
 * Backs a screen that shows one user field: its size in the user's chosen area unit, plus a list
 * made of a nutrient (NPK) item and spray-time weather items. State is held in three
 * MutableStateFlows (field, items, location-check flag), and each is exposed as LiveData.
 * loadFieldDetails collects the field flow and calls loadFieldDetailsItems on every success. That
 * call fetches NPK and weather in parallel and replaces the whole item list. Location callbacks
 * from the UI change only the spray-time section in place, through replaceSprayTimesContentItem.
 * Edits and retries read the field through getLoadedField, so they need a field that has already
 * loaded.
 */
package com.lanrotro.plantix.fields

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.core.LocalizedResourcesProvider
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.CropFeatureSelection.AvailableCrop
import com.lanrotro.plantix.domain.crop.usecase.GetCropNpkCombinationUseCase
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.domain.fields.UserField
import com.lanrotro.plantix.domain.fields.UserField.FieldCropState
import com.lanrotro.plantix.domain.fields.usecase.GetFieldCropSelectionUseCase
import com.lanrotro.plantix.domain.fields.usecase.GetUserFieldUseCase
import com.lanrotro.plantix.domain.fields.usecase.UpdateUserFieldInfoUseCase
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.Weather
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.fields.model.FieldDetailsItem
import com.lanrotro.plantix.fields.model.FieldDetailsItem.SprayTimesContentItem
import com.lanrotro.plantix.fields.model.FieldDetailsLoadingItem
import com.lanrotro.plantix.fields.model.FieldDetailsNutrientsErrorItem
import com.lanrotro.plantix.fields.model.FieldDetailsNutrientsItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayPermissionsItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesErrorItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesHeadItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesItem
import com.lanrotro.plantix.fields.model.FieldDetailsSprayTimesLoadingItem
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.unit_ui.UnitNumberFormatter
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView.SprayTimeItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlin.math.roundToInt

/**
 * Also acts as a lifecycle observer, so onResume can pick up an area unit that was changed while
 * the screen was paused.
 */
@HiltViewModel
class FieldDetailsViewModel @Inject constructor(
    private val getField: GetUserFieldUseCase,
    private val updateFieldInfo: UpdateUserFieldInfoUseCase,
    private val getSelectableCrops: GetFieldCropSelectionUseCase,
    private val getNpkCombination: GetCropNpkCombinationUseCase,
    private val appSettings: AppSettings,
    private val getWeather: GetWeatherUseCase,
    private val locationStorage: LocationStorage,
    private val analyticsService: AnalyticsService,
    localizedResourcesProvider: LocalizedResourcesProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Used only by UnitNumberFormatter to build the field size text.
     */
    private val resources = localizedResourcesProvider.localizedResources
    /**
     * Arguments must be in the SavedStateHandle under this exact key, or construction throws
     * IllegalStateException.
     */
    private val arguments = savedStateHandle.get<FieldDetailsArguments>("fieldDetailsArguments")
        ?: error("No arguments set.")

    /**
     * Set asynchronously by loadSelectableCrops, which is launched from init. Reading it before
     * that coroutine finishes throws UninitializedPropertyAccessException.
     */
    lateinit var cropSelection: List<AvailableCrop>
        private set

    val fieldId = arguments.fieldId
    /**
     * Each load cancels its previous job, so only one item load and one field collection run at a
     * time. retryLoadSprayTimes shares the item job, so it and a full item load cancel each other.
     */
    private var loadFieldDetailsItemsJob: Job? = null
    private var loadFieldJob: Job? = null
    /**
     * Starts as Loading, so getLoadedField throws until the first successful field emission.
     */
    private val fieldState =
        MutableStateFlow<Resource<FieldUiState>>(Loading())

    /**
     * Starts as a single loading placeholder until loadFieldDetailsItems emits the real list.
     */
    private val itemsState = MutableStateFlow<List<FieldDetailsItem>>(listOf(FieldDetailsLoadingItem))
    /**
     * true asks the UI to check the device location; it is set when no stored location exists.
     * Every location callback resets it to null so that a LiveData observer attaching later does
     * not receive the stale true again.
     */
    private val checkLocationState = MutableStateFlow<Boolean?>(null)


    val field: LiveData<Resource<FieldUiState>> = fieldState.asLiveData(viewModelScope.coroutineContext)
    val items: LiveData<List<FieldDetailsItem>> = itemsState.asLiveData(viewModelScope.coroutineContext)
    val checkLocation: LiveData<Boolean?> = checkLocationState.asLiveData(viewModelScope.coroutineContext)

    /**
     * Both calls only launch coroutines, so the crop list and the field may finish loading in
     * either order.
     */
    init {
        loadSelectableCrops()
        loadFieldDetails()
    }

    /**
     * Only recomputes the displayed size; nothing is reloaded from the use cases.
     */
    override fun onResume(owner: LifecycleOwner) {
        checkAreaUnitChange()
    }

    /**
     * Does nothing unless a field is loaded and the stored unit differs from the current setting.
     * It then converts the stored hectare size once and patches both the size text and every
     * nutrients item.
     */
    fun checkAreaUnitChange() {
        viewModelScope.launch {
            val loadedFiledState = fieldState.value as? Success ?: return@launch
            val data = loadedFiledState.data ?: return@launch
            // getAreaUnit reads the settings on every call, so each use below sees the current
            // setting.
            if (data.areaUnit == getAreaUnit()) return@launch
            val sizeInHectare = data.field.sizeInHectare

            AreaUnit.Hectare.to(getAreaUnit(), sizeInHectare).let { newSize ->
                fieldState.emit(Success(data.copy(
                    areaUnit = getAreaUnit(),
                    fieldSizeString = UnitNumberFormatter.format(newSize, getAreaUnit(), resources, true)
                )))
                // Only nutrients items carry a size, so all other items pass through unchanged.
                // The size is rounded the same way loadFieldDetailsItems rounds it, which keeps
                // that method's "already loaded" check consistent.
                itemsState.emit(itemsState.value.map { item ->
                    when (item) {
                        is FieldDetailsNutrientsItem -> {
                            item.copy(
                                areaSize = newSize.roundValue(),
                                areaUnit = getAreaUnit()
                            )
                        }
                        else -> item
                    }
                })
            }
        }
    }

    /**
     * getLoadedField runs inside the coroutine, so an unloaded field makes this coroutine throw
     * rather than the caller.
     */
    fun setFieldCropState(fieldCropState: FieldCropState?) {
        viewModelScope.launch {
            val field = getLoadedField().field
            analyticsService.onFieldsAddCrop(
                fieldId = fieldId,
                areaSize = field.sizeInHectare,
                cropName = when (fieldCropState) {
                    // The analytics name is "NO_CROP" for an explicit no-crop state, the crop key
                    // for a selected crop, and null when the state is null.
                    FieldCropState.NoCropSelected -> "NO_CROP"
                    is FieldCropState.SelectedCrop -> fieldCropState.crop.key
                    else -> null
                }
            )
            // Keeps the stored name and tree count and replaces only the crop state.
            updateFieldInfo(
                id = fieldId,
                name = field.name,
                treeCount = field.treeCount,
                fieldCropState = fieldCropState
            )
        }
    }

    /**
     * The mirror of setFieldCropState: keeps the name and crop state and replaces only the tree
     * count.
     */
    fun setFieldTreeCount(treeCount: Int) {
        viewModelScope.launch {
            val field = getLoadedField().field
            updateFieldInfo(
                id = fieldId,
                name = field.name,
                treeCount = treeCount,
                fieldCropState = field.fieldCropState
            )
        }
    }

    /**
     * Restarts both the field collection and the item load from the loading state.
     */
    fun retryLoadField() {
        loadFieldDetails()
    }

    fun retryLoadDetails() {
        // Called outside a coroutine, so an unloaded field throws straight to the caller.
        val field = getLoadedField().field
        loadFieldDetailsItems(
            cropState = field.fieldCropState,
            treeCount = field.treeCount,
            fieldAreaSize = field.sizeInHectare,
        )
    }

    /**
     * Refreshes only the spray-time section and leaves the nutrients item as it is.
     */
    fun retryLoadSprayTimes() {
        loadFieldDetailsItemsJob?.cancel()
        loadFieldDetailsItemsJob = viewModelScope.launch {
            replaceSprayTimesContentItem(FieldDetailsSprayTimesLoadingItem)
            // The weather is the first non-Loading emission, or null when no location is stored. A
            // null value leads to a loading item plus a location-check request.
            val weather = locationStorage.getLocation()?.let { location ->
                getWeather(location)
                    .filterNot { it is Loading }
                    .first()
            }

            // With no NPK result passed, a null return is never produced here, so the let always
            // replaces the item.
            createSprayTimeContentItem(weather)?.let { content ->
                replaceSprayTimesContentItem(content)
            }
        }
    }

    /**
     * Each location callback below clears the location-check flag before it changes the spray-time
     * section.
     */
    fun onLocationRequestLocationFailed() {
        viewModelScope.launch {
            checkLocationState.emit(null)
            replaceSprayTimesContentItem(FieldDetailsSprayTimesErrorItem(FailureType.RETRY))
        }
    }

    fun onLocationServiceRequired() {
        viewModelScope.launch {
            checkLocationState.emit(null)
            replaceSprayTimesContentItem(FieldDetailsSprayPermissionsItem(FieldDetailsSprayPermissionsItem.State.NO_LOCATION_SERVICE))
        }
    }

    fun onLocationUpdateStarted() {
        viewModelScope.launch {
            checkLocationState.emit(null)
            replaceSprayTimesContentItem(FieldDetailsSprayTimesLoadingItem)
        }
    }

    /**
     * retryLoadSprayTimes launches its own job, so this coroutine only resets the flag and hands
     * off.
     */
    fun onLocationUpdated() {
        viewModelScope.launch {
            checkLocationState.emit(null)
            retryLoadSprayTimes()
        }
    }

    fun onNoLocationPermission(isPermanentDenied: Boolean) {
        viewModelScope.launch {
            checkLocationState.emit(null)
            replaceSprayTimesContentItem(
                FieldDetailsSprayPermissionsItem(
                    if (isPermanentDenied) {
                        FieldDetailsSprayPermissionsItem.State.PERMISSION_PERMANENT_DENIED
                    } else {
                        FieldDetailsSprayPermissionsItem.State.NO_PERMISSION
                    }
                )
            )
        }
    }

    /**
     * Cancels any running item load as well, so a stale item result cannot overwrite the fresh
     * loading placeholder.
     */
    fun loadFieldDetails() {
        loadFieldDetailsItemsJob?.cancel()
        loadFieldJob?.cancel()
        loadFieldJob = viewModelScope.launch {
            fieldState.emit(Loading())
            itemsState.emit(listOf(FieldDetailsLoadingItem))
            // collectLatest cancels handling of an older field emission when a newer one arrives.
            // A Failure updates only fieldState, so items stay on the loading placeholder. Loading
            // emissions are ignored.
            getField(fieldId).collectLatest { fieldResource ->
                when (fieldResource) {
                    is Success -> {
                        val field = fieldResource.data
                        val areaUnit = getAreaUnit()
                        // The size is converted for display only; the hectare value is what gets
                        // passed on.
                        val fieldSize = AreaUnit.Hectare.to(areaUnit, field.sizeInHectare)
                        fieldState.emit(
                            Success(
                                FieldUiState(
                                    field = field,
                                    areaUnit = areaUnit,
                                    fieldSizeString = UnitNumberFormatter.format(fieldSize, areaUnit, resources, true)
                                )
                            )
                        )
                        // The hectare size is passed again because loadFieldDetailsItems does its
                        // own conversion and rounding.
                        loadFieldDetailsItems(field.fieldCropState, field.treeCount, field.sizeInHectare)
                    }
                    is Failure -> fieldState.emit(Failure(fieldResource.failureType))
                    else -> Unit
                }
            }
        }
    }

    /**
     * Skips the rebuild when the current nutrients item already matches the crop state, rounded
     * size and unit. This avoids a reload flicker when the field flow re-emits unchanged data.
     */
    fun loadFieldDetailsItems(cropState: FieldCropState?, treeCount: Int?, fieldAreaSize: Double) {
        loadFieldDetailsItemsJob?.cancel()
        loadFieldDetailsItemsJob = viewModelScope.launch {
            val size = AreaUnit.Hectare.to(getAreaUnit(), fieldAreaSize).roundValue()
            // Check if we actually need to update
            itemsState.value.filterIsInstance<FieldDetailsNutrientsItem>().firstOrNull()?.let {
                val cropStateAlreadyLoaded = it.cropState == cropState
                val sizeAlreadyLoaded = it.areaSize == size
                val unitAlreadyLoaded = it.areaUnit == getAreaUnit()
                if (cropStateAlreadyLoaded && sizeAlreadyLoaded && unitAlreadyLoaded) {
                    return@launch
                }
            }
            // The placeholder is emitted only after the skip check, so an unchanged field never
            // blinks to loading.
            itemsState.emit(listOf(FieldDetailsLoadingItem))

            // Yields null when no crop is selected, which leads to a plain nutrients item.
            val npkRequest = async {
                (cropState as? FieldCropState.SelectedCrop)?.let { selectedCrop ->
                    getNpkCombination(selectedCrop.crop)
                }
            }
            // Runs concurrently with the NPK request; both are awaited before any item is built.
            val weatherRequest = async {
                locationStorage.getLocation()?.let { location ->
                    getWeather(location)
                        .filterNot { it is Loading }
                        .first()
                }
            }
            val npk = npkRequest.await()
            val weather = weatherRequest.await()

            // A successful result with null data gives zero values. A null result (no crop
            // selected) falls to the else branch, which fills in only size and unit. A Loading
            // result throws.
            val npkItem: FieldDetailsItem = when(npk) {
                is Loading -> error("Loading not expected here.")
                is Success -> FieldDetailsNutrientsItem(
                    cropState = cropState,
                    treeCount = treeCount,
                    areaSize = size,
                    areaUnit = getAreaUnit(),
                    nKgPerHa = npk.data?.nitrogenValue ?: 0,
                    pKgPerHa = npk.data?.phosphorusValue ?: 0,
                    kKgPerHa = npk.data?.potassiumValue ?: 0,
                )
                is Failure -> FieldDetailsNutrientsErrorItem(npk.failureType)
                else -> {
                    FieldDetailsNutrientsItem(
                        areaSize = size,
                        areaUnit = getAreaUnit()
                    )
                }
            }

            // The NPK result is passed in so that, when both requests fail, the weather section is
            // dropped and only the nutrients error shows.
            val weatherItem: SprayTimesContentItem? = createSprayTimeContentItem(weather, npk)

            // The head item shows spray times only when the content holds real weather. When there
            // is no content, the list is just the nutrients item.
            val resultItems = weatherItem?.let { content ->
                val sprayTimes: List<SprayTimeItem> = (content as? FieldDetailsSprayTimesItem)?.sprayTimes ?: emptyList()
                listOf(
                    FieldDetailsSprayTimesHeadItem(sprayTimes),
                    content,
                )
            } ?: emptyList()

            itemsState.emit(listOf(npkItem) + resultItems)
        }
    }

    /**
     * Maps a weather result to the spray-time content item. A Loading result throws. Success,
     * Failure and null (no stored location) are the handled cases.
     */
    suspend fun createSprayTimeContentItem(
        weatherRes: Resource<Weather>?,
        npkRes: Resource<NpkCombination?>? = null
    ): SprayTimesContentItem? {
        return when (weatherRes) {
            is Loading -> error("Loading not expected here.")
            is Success -> {
                val weather = weatherRes.data
                // isNow includes both ends of the window. For example, with a window of 10:00 to
                // 12:00 and the current time at 12:00, isNow is true.
                FieldDetailsSprayTimesItem(
                    currentWeather = weather.current,
                    temperatureUnit = TemperatureUnit.getById(
                        appSettings.getTemperatureUnitId(
                            default = TemperatureUnit.CELSIUS.id
                        )
                    ),
                    location = locationStorage.getAddressLocality(),
                    sprayTimes = weather.sprayTimes.map { sprayTime ->
                        SprayTimeItem(
                            isNow = sprayTime.startTime <= weather.current.timestamp && sprayTime.endTime >= weather.current.timestamp,
                            sprayTime = sprayTime
                        )
                    }
                )
            }
            is Failure -> {
                // Returns null only when weather and NPK have both failed.
                if (npkRes is Failure) {
                    return null
                } else {
                    FieldDetailsSprayTimesErrorItem(weatherRes.failureType)
                }
            }
            else -> FieldDetailsSprayTimesLoadingItem.also {
                // A null result means no stored location, so the UI is asked to check the location
                // while a loading item is shown.
                if (weatherRes == null) {
                    checkLocationState.emit(true)
                }
            }
        }
    }

    /**
     * Launched once from init and not retried if it fails.
     */
    fun loadSelectableCrops() {
        viewModelScope.launch {
            cropSelection = getSelectableCrops()
        }
    }

    /**
     * Pairs the field with the unit its size text was formatted in. checkAreaUnitChange compares
     * that unit against the current setting.
     */
    data class FieldUiState(
        val field: UserField,
        val areaUnit: AreaUnit,
        val fieldSizeString: String,
    )

    /**
     * Falls back to acres when no area unit has been stored.
     */
    private fun getAreaUnit() = AreaUnit.byId(appSettings.getAreaUnitId(AreaUnit.Acre.id))

    /**
     * Throws unless fieldState currently holds a Success, including while a reload is in progress.
     */
    fun getLoadedField(): FieldUiState {
        return (fieldState.value as? Success)?.data
            ?: throw IllegalStateException("No field loaded.")
    }

    /**
     * Replaces every spray-time content item with the given item and keeps the head item's spray
     * times in step with it. When the list has no spray-time section, such as during a full load
     * or after both requests failed, the list is re-emitted unchanged.
     */
    suspend fun replaceSprayTimesContentItem(item: SprayTimesContentItem) {
        val sprayTimes = (item as? FieldDetailsSprayTimesItem)?.sprayTimes ?: emptyList()
        itemsState.emit(itemsState.value.map { oldItem ->
            when (oldItem) {
                is FieldDetailsSprayTimesHeadItem -> oldItem.copy(sprayTimes = sprayTimes)
                is SprayTimesContentItem -> item
                else -> oldItem
            }
        })
    }

    /**
     * Rounds to one decimal place by scaling by 10. For example, 3.27 becomes 32.7, which rounds
     * to 33, giving 3.3.
     */
    fun Double.roundValue(): Double {
        return (this * 10.0).roundToInt() / 10.0
    }
}
