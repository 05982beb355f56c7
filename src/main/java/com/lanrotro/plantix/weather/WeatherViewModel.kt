/*
 * Keeps the weather screen's state in two MutableStateFlows, each exposed as LiveData. A load
 * cancels any earlier one, reads the stored temperature unit and clears the list. It then fetches
 * weather for the stored location and hands the resulting flow to WeatherLoadCollector, which
 * fills both flows. Changing the unit saves the choice and rewrites an existing Success state and
 * its forecast models in place, without fetching again.
 */
package com.lanrotro.plantix.weather

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.CurrentWeather
import com.lanrotro.plantix.domain.weather.usecase.GetTemperatureUnitUseCase
import com.lanrotro.plantix.domain.weather.usecase.GetWeatherUseCase
import com.lanrotro.plantix.domain.weather.usecase.SetTemperatureUnitUseCase
import com.lanrotro.plantix.location.LocationStorage
import com.lanrotro.plantix.weather.model.WeatherForecastModel
import com.lanrotro.plantix.weather.model.WeatherModel
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class WeatherViewModel @Inject constructor(
    private val getWeather: GetWeatherUseCase,
    internal val locationStorage: LocationStorage,
    private val setUserSelectedTemperatureUnit: SetTemperatureUnitUseCase,
    private val getTemperatureUnit: GetTemperatureUnitUseCase
) : ViewModel() {

    private var loadWeatherJob: Job? = null
    /**
     * Stays null until a load or a unit change assigns it.
     */
    internal var selectedTemperatureUnit: TemperatureUnit? = null
    /**
     * Starts as Loading, so observers see a loading state before the first load.
     */
    internal val currentWeatherStateFlow = MutableStateFlow<Resource<CurrentWeatherUiState>>(Loading())
    internal val currentWeather: LiveData<Resource<CurrentWeatherUiState>> =
        currentWeatherStateFlow.asLiveData(viewModelScope.coroutineContext)
    internal val weatherStateFlow = MutableStateFlow<List<WeatherModel>>(emptyList())
    internal val weather: LiveData<List<WeatherModel>> = weatherStateFlow.asLiveData(viewModelScope.coroutineContext)

    internal fun onLocationUpdated() {
        loadWeather()
    }

    internal fun setTemperatureUnit(temperatureUnit: TemperatureUnit) {
        // The new unit is saved in every case. The shown state is rewritten only when it is
        // Success; while it is Loading or Failure, only the stored unit changes.
        viewModelScope.launch {
            selectedTemperatureUnit = temperatureUnit
            setUserSelectedTemperatureUnit(temperatureUnit)
            (currentWeatherStateFlow.value as? Success)?.data?.let { model ->
                currentWeatherStateFlow.emit(Success(model.copy(temperatureUnit = temperatureUnit)))
                // Only WeatherForecastModel entries get the new unit; the spray-times model passes
                // through unchanged.
                weatherStateFlow.emit(weatherStateFlow.value.map { weatherModel ->
                    if (weatherModel is WeatherForecastModel) {
                        weatherModel.copy(
                            temperatureUnit = temperatureUnit
                        )
                    } else weatherModel
                })
            }
        }
    }

    internal fun retry() {
        loadWeather()
    }

    private fun loadWeather() {
        // Cancelling the earlier job keeps two collectors from interleaving emissions into the
        // same flows.
        loadWeatherJob?.cancel()
        loadWeatherJob = viewModelScope.launch {
            // `first()` takes the unit flow's current value and stops collecting.
            val temperatureUnit = getTemperatureUnit().first()
            selectedTemperatureUnit = temperatureUnit
            weatherStateFlow.emit(emptyList())

            val location = locationStorage.getLocation()
            // With no stored location nothing is fetched, and currentWeatherStateFlow keeps
            // whatever it held before, such as the initial Loading.
            if (location != null) {
                getWeather(location, forceRemoteUpdate = true)
                    .collect(WeatherLoadCollector(this@WeatherViewModel, temperatureUnit))
            }
        }
    }

    /**
     * As a data class it gets `copy`, which setTemperatureUnit uses to swap only the unit.
     */
    data class CurrentWeatherUiState(
        val current: CurrentWeather,
        val locationName: String?,
        val temperatureUnit: TemperatureUnit,
        val sprayTimeItems: List<WeatherSprayTimesView.SprayTimeItem>,
    )
}
