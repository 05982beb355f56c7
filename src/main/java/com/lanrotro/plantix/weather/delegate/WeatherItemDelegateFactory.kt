/*
 * Builds adapter delegates that turn each WeatherModel subtype into a row: spray-time advice, an
 * ad, a multi-day forecast and a location-permission prompt. Each delegate inflates its own view
 * binding, and its bind block fills the views from the current item. The forecast delegate holds a
 * nested ListDelegationAdapter whose rows are ForecastDayItem values, so each day also carries the
 * parent's temperature unit. Click behaviour comes in as caller lambdas, and the delegates keep no
 * state beyond what the adapter DSL provides.
 */
package com.lanrotro.plantix.weather.delegate

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.WeatherForecast
import com.lanrotro.plantix.domain.weather.WeatherSprayTime
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.TemperatureUnitPresentation
import com.lanrotro.plantix.weather.databinding.WeatherAdvertisementItemBinding
import com.lanrotro.plantix.weather.databinding.WeatherForecastDayItemBinding
import com.lanrotro.plantix.weather.databinding.WeatherForecastItemBinding
import com.lanrotro.plantix.weather.databinding.WeatherPermissionItemBinding
import com.lanrotro.plantix.weather.databinding.WeatherSprayTimesItemBinding
import com.lanrotro.plantix.weather.model.WeatherAdvertisementModel
import com.lanrotro.plantix.weather.model.WeatherForecastModel
import com.lanrotro.plantix.weather.model.WeatherModel
import com.lanrotro.plantix.weather.model.WeatherPermissionModel
import com.lanrotro.plantix.weather.model.WeatherSprayTimesModel
import com.lanrotro.plantix.weather_ui.WeatherConditionIconPresentation
import com.lanrotro.plantix.weather_ui.WeatherSprayTimesView

object WeatherItemDelegateFactory {

    /**
     * The same callback is wired to both the overview root and the info icon. The listeners are
     * set once when the view holder is created, but they read item at click time, so they report
     * whatever item is currently bound.
     */
    fun createWeatherSprayTimesItemDelegate(
        onInfoIconClicked: (List<WeatherSprayTimesView.SprayTimeItem>) -> Unit,
    ): AdapterDelegate<List<WeatherModel>> {
        return adapterDelegateViewBinding<WeatherSprayTimesModel, WeatherModel, WeatherSprayTimesItemBinding>(
            { inflater, parent -> WeatherSprayTimesItemBinding.inflate(inflater, parent, false) },
        ) {
            binding.overview.root.setOnClickListener {
                onInfoIconClicked(item.sprayTimes)
            }
            binding.infoIcon.setOnClickListener {
                onInfoIconClicked(item.sprayTimes)
            }
            bind {
                binding.overview.sprayTimesList.bind(item.sprayTimes)
                // The first call needs at least one spray time marked isNow, because first throws
                // when nothing matches. The recommendation of that current slot picks the title;
                // for example, CAREFUL gives the moderate title.
                binding.overview.conditionsTitle.setText(
                    when (item.sprayTimes.first { it.isNow }.sprayTime.recommendation) {
                        WeatherSprayTime.Recommendation.GOOD -> R.string.weather_spray_time_condition_title_optimal
                        WeatherSprayTime.Recommendation.BAD -> R.string.weather_spray_time_condition_title_unfavourable
                        WeatherSprayTime.Recommendation.CAREFUL -> R.string.weather_spray_time_condition_title_moderate
                    }
                )
            }
        }
    }

    /**
     * The ad view binds itself from the item's adItem, and the delegate has no listeners or other
     * state.
     */
    fun createAdvertisementItemDelegate(): AdapterDelegate<List<WeatherModel>> {
        return adapterDelegateViewBinding<WeatherAdvertisementModel, WeatherModel, WeatherAdvertisementItemBinding>(
            { inflater, parent ->
                WeatherAdvertisementItemBinding.inflate(inflater, parent, false)
            }) {
            bind {
                binding.root.bindAd(item.adItem)
            }
        }
    }

    fun createWeatherForecastItemDelegate(): AdapterDelegate<List<WeatherModel>> {
        return adapterDelegateViewBinding<WeatherForecastModel, WeatherModel, WeatherForecastItemBinding>(
            { inflater, parent ->
                WeatherForecastItemBinding.inflate(inflater, parent, false)
            }) {
            // The inner adapter is built once per view holder, outside bind, and reused on every
            // later bind; only its items are swapped.
            val adapter = ListDelegationAdapter(
                createForecastDayItemDelegate()
            )
            binding.forecastDays.adapter = adapter

            bind {
                // Each forecast is wrapped together with the parent's temperature unit, because
                // day rows have no other way to reach it. For example, three forecasts become
                // three ForecastDayItem rows that share item.temperatureUnit.
                adapter.items = item.forecasts
                    .map {
                        ForecastDayItem(
                            forecast = it,
                            temperatureUnit = item.temperatureUnit
                        )
                    }
                // The item list is replaced as a whole with no diff, so a full refresh is needed
                // for the nested list to redraw.
                adapter.notifyDataSetChanged()
                // The day count is taken from the forecast list size and passed as a string. For
                // example, seven forecasts fill the format with "7".
                binding.title.text = getString(
                    R.string.weather_forecast_days_count,
                    item.forecasts.size.toString()
                )
                // A recycled holder could keep the scroll offset from an earlier item, so the list
                // is reset to the first day.
                binding.forecastDays.scrollToPosition(0)
                // The summary is hidden when it is null, empty or only whitespace, and its text is
                // assigned in every case.
                binding.summary.isVisible = !item.forecastSummary.isNullOrBlank()
                binding.summary.text = item.forecastSummary
            }
        }
    }


    /**
     * Both type parameters are ForecastDayItem, so this delegate only fits the nested day adapter,
     * not the outer WeatherModel list.
     */
    fun createForecastDayItemDelegate(): AdapterDelegate<List<ForecastDayItem>> {
        return adapterDelegateViewBinding<ForecastDayItem, ForecastDayItem, WeatherForecastDayItemBinding>(
            { inflater, parent ->
                WeatherForecastDayItemBinding.inflate(inflater, parent, false)
            }) {
            bind {
                binding.dayName.text =
                    DateHelper.getFormattedShortDayName(item.forecast.timestamp)
                // Each day shows only its high temperature, formatted in the unit carried by the
                // row.
                binding.weatherTemp.text =
                    TemperatureUnitPresentation.getFormattedTemperature(
                        itemView.resources,
                        item.forecast.temperatureHigh,
                        item.temperatureUnit
                    )
                // The icon is null when the forecast has none or when the lookup yields none.
                // Clearing the drawable in that case stops a recycled row from showing the
                // previous day's icon.
                val conditionIcon = item.forecast.weatherConditionIcon
                    ?.let(WeatherConditionIconPresentation::get)
                if (conditionIcon != null) {
                    binding.weatherIcon.setImageResource(conditionIcon.smallIconRes)
                } else {
                    binding.weatherIcon.setImageDrawable(null)
                }
            }
        }
    }

    fun createWeatherPermissionItemDelegate(
        onRequestLocationPermissionClicked: () -> Unit,
        requestLocation: (Boolean) -> Unit,
    ): AdapterDelegate<List<WeatherModel>> {
        return adapterDelegateViewBinding<WeatherPermissionModel, WeatherModel, WeatherPermissionItemBinding>(
            { inflater, parent -> WeatherPermissionItemBinding.inflate(inflater, parent, false) }
        ) {
            bind {
                // Flags 0 and 1 both call onRequestLocationPermissionClicked, while 2 calls
                // requestLocation(true). Any other value matches no branch, so the text, button
                // label and listener stay as a previous bind left them.
                when (item.flag) {
                    // Location permission not granted yet
                    0 -> {
                        binding.weatherPermissionItemText.setText(R.string.permission_dialog_message_location)
                        binding.weatherPermissionItemBtn.setText(R.string.action_allow)
                        binding.weatherPermissionItemBtn.setOnClickListener { onRequestLocationPermissionClicked() }
                    }

                    // Permission has to be granted in the settings
                    1 -> {
                        binding.weatherPermissionItemText.setText(R.string.weather_request_location_permission_settings)
                        binding.weatherPermissionItemBtn.setText(R.string.action_open_settings)
                        binding.weatherPermissionItemBtn.setOnClickListener { onRequestLocationPermissionClicked() }
                    }

                    // Location service not available
                    2 -> {
                        binding.weatherPermissionItemText.setText(R.string.weather_no_location_service_message)
                        binding.weatherPermissionItemBtn.setText(R.string.action_ok)
                        binding.weatherPermissionItemBtn.setOnClickListener { requestLocation(true) }
                    }
                }
            }
        }
    }

    /**
     * Row model for the nested day list, pairing one forecast with the unit used to format it.
     */
    data class ForecastDayItem(
        val forecast: WeatherForecast,
        val temperatureUnit: TemperatureUnit,
    )
}
