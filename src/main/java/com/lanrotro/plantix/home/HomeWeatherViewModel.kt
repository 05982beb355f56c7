/*
 * Turns the location permission state into weather widget rows for the home screen. Each
 * onLocationPermission call cancels the previous load and starts a coroutine that reads the
 * temperature unit once. It then either emits a single row without weather or collects the weather
 * resource of the stored location, and createItem maps each emission into a current weather widget
 * and a spray time widget. The rows go into a state flow that starts at null, and
 * weatherWidgetsItem filters that null out, so observers only ever receive built rows.
 */
package com.lanrotro.plantix.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.Weather
import com.lanrotro.plantix.domain.weather.usecase.GetTemperatureUnitUseCase
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.home.model.HomeWeatherWidgetsItem
import com.lanrotro.plantix.home.model.weather_widgets.CurrentWeatherWidget
import com.lanrotro.plantix.home.model.weather_widgets.SprayTimeWidget
import com.lanrotro.plantix.home.model.weather_widgets.WeatherWidget.LocationState
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.permissions.Granted
import com.lanrotro.plantix.permissions.PermanentDenied
import com.lanrotro.plantix.permissions.PermissionState
import com.lanrotro.plantix.weather_ui.util.DaySprayTimeSpanHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Feeds the home weather card: the current weather and today's spray time of the stored location,
 * or, without the location permission, the widgets asking for it.
 */
@HiltViewModel
class HomeWeatherViewModel @Inject constructor(
    private val getWeather: GetWeatherUseCase,
    private val getTemperatureUnit: GetTemperatureUnitUseCase,
    private val locationStorage: LocationStorage,
) : ViewModel() {

    /**
     * Null until the first load emits. As a StateFlow, it drops an emission that is equal to the
     * current value.
     */
    private val weatherWidgetsItemState = MutableStateFlow<HomeWeatherWidgetsItem?>(null)
    /**
     * Collected within viewModelScope's context, so the LiveData stops delivering once the view
     * model is cleared.
     */
    internal val weatherWidgetsItem: LiveData<HomeWeatherWidgetsItem> =
        weatherWidgetsItemState.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * The running load. It is kept so that a new permission state cancels it, and an older weather
     * collection can't overwrite rows of the newer state.
     */
    private var loadJob: Job? = null

    /** Called with the location permission's state whenever the home tab shows; each call loads anew. */
    internal fun onLocationPermission(permissionState: PermissionState) {
        // Granted maps to LOCATION_AVAILABLE and PermanentDenied to PERMISSION_PERMANENT_DENIED;
        // every other state maps to PERMISSION_NOT_GRANTED. LOCATION_SERVICE_REQUIRED is never
        // produced here.
        val locationState = when (permissionState) {
            Granted -> LocationState.LOCATION_AVAILABLE
            PermanentDenied -> LocationState.PERMISSION_PERMANENT_DENIED
            else -> LocationState.PERMISSION_NOT_GRANTED
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The unit is read once per call, so a later unit change only shows after the next
            // onLocationPermission call.
            val temperatureUnit = getTemperatureUnit().first()
            val location = locationStorage.location
            // Example: with the permission granted but no stored location, the row is built from
            // Loading with LOCATION_AVAILABLE, so both widgets show loading. With the permission
            // not granted, the same Loading gives showLoading false.
            if (locationState != LocationState.LOCATION_AVAILABLE || location == null) {
                // Without a stored location the card waits for the one the main screen requests.
                weatherWidgetsItemState.emit(createItem(Loading(), temperatureUnit, locationState))
                return@launch
            }
            // Suspends until the weather flow completes or the job is cancelled; every resource it
            // yields becomes a new row.
            getWeather(location).collect { resource ->
                weatherWidgetsItemState.emit(createItem(resource, temperatureUnit, locationState))
            }
        }
    }

    private fun createItem(resource: Resource<Weather>, temperatureUnit: TemperatureUnit, locationState: LocationState): HomeWeatherWidgetsItem {
        // Loading may carry earlier data, so a refresh keeps showing the last weather. A Failure
        // drops the weather, and both widgets then get null.
        val weather = when (resource) {
            is Success -> resource.data
            is Loading -> resource.data
            is Failure -> null
        }
        // Loading only shows when a location can come. Example: Loading with
        // PERMISSION_NOT_GRANTED gives false, so the widgets show the permission prompt instead.
        val showLoading = resource is Loading && locationState == LocationState.LOCATION_AVAILABLE
        return HomeWeatherWidgetsItem(
            listOf(
                CurrentWeatherWidget(
                    locationName = locationStorage.addressLocality,
                    showLoading = showLoading,
                    locationState = locationState,
                    currentWeather = weather?.current,
                    temperatureUnit = temperatureUnit,
                ),
                SprayTimeWidget(
                    showLoading = showLoading,
                    locationState = locationState,
                    daySprayTimeSpan = weather?.let { DaySprayTimeSpanHelper.getSprayTimeRecommendationSpanForDay(it.sprayTimes) },
                ),
            )
        )
    }
}
