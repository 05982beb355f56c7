/*
 * Turns each Resource<Weather> from a weather flow into updates of the two state flows held by
 * WeatherViewModel. Failure and Loading go straight to the current-weather flow. A Success does
 * more work: it builds the spray-time items, pauses, and pushes the spray-times and forecast
 * models to weatherStateFlow. Only after that does it emit the current-weather UI state, so the
 * list flow always changes first.
 */
package com.lanrotro.plantix.weather

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.Weather
import com.lanrotro.plantix.weather.model.WeatherForecastModel
import com.lanrotro.plantix.weather.model.WeatherSprayTimesModel
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * <p> Collects and emits the given WeatherResource to the viewmodel.</p>
 */
class WeatherLoadCollector(
    private val viewModel: WeatherViewModel,
    private val temperatureUnit: TemperatureUnit
) : FlowCollector<Resource<Weather>> {
    override suspend fun emit(resource: Resource<Weather>) {
        // Failure and Loading are rebuilt rather than passed on, because the state flow's type
        // parameter is CurrentWeatherUiState, not Weather.
        val currentWeatherResource = when (resource) {
            is Failure -> Failure(resource.failureType)
            is Loading -> Loading<WeatherViewModel.CurrentWeatherUiState>()
            is Success -> {
                val weather = resource.data
                val current = weather.current
                // A window counts as now when it covers the current timestamp, with both ends
                // inclusive. For example, start 100 and end 200 give isNow true for a timestamp of
                // 200 and false for 201.
                val sprayTimes = weather.sprayTimes.map { sprayTime ->
                    WeatherSprayTimesView.SprayTimeItem(
                        isNow = sprayTime.startTime <= current.timestamp && sprayTime.endTime >= current.timestamp,
                        sprayTime = sprayTime
                    )
                }
                // This suspends for 750 ms inside the collecting coroutine. If the view model
                // cancels the load during this pause, neither emission below happens.
                delay(750)
                viewModel.weatherStateFlow.emit(
                    listOf(
                        WeatherSprayTimesModel(sprayTimes),
                        WeatherForecastModel(
                            forecasts = weather.forecasts,
                            forecastSummary = current.forecastSummary,
                            temperatureUnit = temperatureUnit
                        )
                    )
                )
                // The locality is read from locationStorage at the moment of emission, not when
                // the load started.
                Success(
                    WeatherViewModel.CurrentWeatherUiState(
                        current = current,
                        sprayTimeItems = sprayTimes,
                        temperatureUnit = temperatureUnit,
                        locationName = viewModel.locationStorage.addressLocality
                    )
                )
            }
        }
        viewModel.currentWeatherStateFlow.emit(currentWeatherResource)
    }
}
