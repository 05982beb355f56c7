/*
 * A Material card that shows the current weather or, when the user must act first, a message with
 * one button. It inflates its template once and takes the mask and content layers out of the
 * root's ripple background, so corner radii and colors change together. bindWeather or
 * showFakeWeather fill the weather content. The prompt methods reveal the message layout with
 * warning colors and a 32dp radius, and hideRequireUserInputContent restores primary colors and a
 * radius of half WIDGET_HEIGHT. showLoading toggles a spinner with an animated layout change.
 */
package com.lanrotro.plantix.weather_ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.google.android.material.card.MaterialCardView
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.domain.weather.CurrentWeather
import com.lanrotro.plantix.domain.weather.WeatherConditionIcon
import com.lanrotro.plantix.res.R as ResR
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.unit_ui.TemperatureUnitPresentation
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.weather_ui.databinding.WeatherWidgetTemplateBinding

class WeatherWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = com.google.android.material.R.attr.materialCardViewStyle,
) : MaterialCardView(
    context, attrs, defStyle
) {

    private val binding = WeatherWidgetTemplateBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The cast needs the template root's background to be a RippleDrawable, or construction fails
     * with a ClassCastException.
     */
    private val widgetBackground: RippleDrawable = binding.root.background as RippleDrawable

    /**
     * Both layers, the platform mask id and R.id.background, must exist as GradientDrawables. A
     * missing layer comes back as null and the non-null cast throws.
     */
    private val rippleBackground: GradientDrawable = widgetBackground.findDrawableByLayerId(android.R.id.mask) as GradientDrawable
    private val contentBackground: GradientDrawable = widgetBackground.findDrawableByLayerId(R.id.background) as GradientDrawable

    init {
        // In the layout editor it renders sample weather with the prompt showing, and the button
        // does nothing.
        if (isInEditMode) {
            showFakeWeather(TemperatureUnit.CELSIUS)
            showPermissionNotGranted {

            }
        }
    }

    fun bindWeather(currentWeather: CurrentWeather, temperatureUnit: TemperatureUnit, locationName: String?) {
        val weatherIcon = currentWeather.weatherConditionIcon
        // With no icon, the condition text and icon are hidden together. Their earlier text and
        // image are not cleared, only hidden.
        binding.weatherContent.weatherCondition.isVisible = weatherIcon != null
        binding.weatherContent.weatherIcon.isVisible = weatherIcon != null
        if (weatherIcon != null) {
            val iconPresentation = WeatherConditionIconPresentation[weatherIcon]
            val tempHighText = TemperatureUnitPresentation.getFormattedTemperature(resources, currentWeather.temperatureHigh, temperatureUnit)
            val tempLowText = TemperatureUnitPresentation.getFormattedTemperature(resources, currentWeather.temperatureLow, temperatureUnit)
            // The format arguments go in the order condition name, low temperature, high
            // temperature, which is the same order showFakeWeather uses.
            binding.weatherContent.weatherCondition.text = resources.getString(
                ResR.string.weather_condition,
                resources.getString(iconPresentation.nameRes),
                tempLowText,
                tempHighText,
            )
            binding.weatherContent.weatherIcon.setImageResource(iconPresentation.iconRes)
        }
        binding.weatherContent.weatherTemperature.text = TemperatureUnitPresentation.getFormattedTemperature(resources, currentWeather.temperature, temperatureUnit)
        // The date is formatted with the same helper and flag as showFakeWeather, so real and
        // sample data look alike.
        val today = DateHelper.getFormattedAbsoluteDate(currentWeather.timestamp, false)
        // A null locationName picks the "today" string, which takes only the date.
        binding.weatherContent.weatherLocationDate.text = if (locationName != null) {
            resources.getString(ResR.string.weather_currently_date, locationName, today)
        } else {
            resources.getString(ResR.string.weather_currently_today, today)
        }
    }

    /**
     * Fixed sample values: 24 degrees now, low 20, high 24, a clear-day icon and today's date, all
     * formatted in the given unit.
     */
    fun showFakeWeather(temperatureUnit: TemperatureUnit) {
        binding.weatherContent.weatherLocationDate.text = resources.getString(
            ResR.string.weather_currently_today,
            DateHelper.getFormattedAbsoluteDate(System.currentTimeMillis(), false)
        )
        binding.weatherContent.weatherTemperature.text = TemperatureUnitPresentation.getFormattedTemperature(resources, 24.0, temperatureUnit)
        val iconPresentation = WeatherConditionIconPresentation[WeatherConditionIcon.CLEAR_DAY]
        val tempHighText = TemperatureUnitPresentation.getFormattedTemperature(resources, 24.0, temperatureUnit)
        val tempLowText = TemperatureUnitPresentation.getFormattedTemperature(resources, 20.0, temperatureUnit)
        binding.weatherContent.weatherCondition.text = resources.getString(
            ResR.string.weather_condition,
            resources.getString(iconPresentation.nameRes),
            tempLowText,
            tempHighText,
        )
        binding.weatherContent.weatherIcon.setImageResource(iconPresentation.iconRes)
    }

    /**
     * The three prompt methods differ only in message and button text. Each one replaces the click
     * listener, so only the latest callback fires.
     */
    fun showPermissionNotGranted(onButtonClicked: () -> Unit) {
        binding.permissionLayout.weatherPermissionText.setText(ResR.string.home_card_weather_permission)
        binding.permissionLayout.weatherPermissionButton.setText(ResR.string.action_allow)
        binding.permissionLayout.weatherPermissionButton.setOnClickListener { onButtonClicked() }
        showInRequireUserInputMode()
    }

    fun showPermissionPermanentDenied(onButtonClicked: () -> Unit) {
        binding.permissionLayout.weatherPermissionText.setText(ResR.string.home_card_weather_permission)
        binding.permissionLayout.weatherPermissionButton.setText(ResR.string.action_open_settings)
        binding.permissionLayout.weatherPermissionButton.setOnClickListener { onButtonClicked() }
        showInRequireUserInputMode()
    }

    fun showLocationServiceRequired(onButtonClicked: () -> Unit) {
        binding.permissionLayout.weatherPermissionText.setText(ResR.string.weather_no_location_service_message)
        binding.permissionLayout.weatherPermissionButton.setText(ResR.string.action_ok)
        binding.permissionLayout.weatherPermissionButton.setOnClickListener { onButtonClicked() }
        showInRequireUserInputMode()
    }

    /**
     * Shows the prompt layout without hiding the weather content, and switches the card to warning
     * stroke and fill colors.
     */
    private fun showInRequireUserInputMode() {
        binding.permissionLayout.root.isVisible = true
        updateRadius(32.dpToPx)
        strokeColor = ContextCompat.getColor(context, UiR.color.m3_warning)
        rippleBackground.setColor(ContextCompat.getColor(context, UiR.color.m3_surface_container_low))
        // The non-null assertion relies on the color state list resource resolving.
        widgetBackground.setColor(ContextCompat.getColorStateList(context, UiR.color.m3_warning_container)!!)
    }

    fun showLoading(isLoading: Boolean) {
        // The delayed transition must begin before the visibility change below, so the spinner
        // appearing or disappearing is animated.
        binding.weatherContent.root?.let {
            TransitionManager.beginDelayedTransition(
                it,
                AutoTransition().apply {
                    ordering = TransitionSet.ORDERING_TOGETHER
                })
        }
        binding.weatherContent.weatherLoading.isVisible = isLoading
    }

    /**
     * Reverses showInRequireUserInputMode. Half of the 80dp WIDGET_HEIGHT as radius gives fully
     * rounded ends.
     */
    fun hideRequireUserInputContent() {
        binding.permissionLayout.root.isVisible = false
        strokeColor = ContextCompat.getColor(context, UiR.color.m3_primary_fixed_dim)
        rippleBackground.setColor(ContextCompat.getColor(context, UiR.color.m3_surface_container_low))
        widgetBackground.setColor(ContextCompat.getColorStateList(context, UiR.color.m3_primary_fixed)!!)
        updateRadius(WIDGET_HEIGHT / 2)
    }

    /**
     * By default the inner layers get the outer radius minus the mean of the vertical content
     * padding, so their corners nest inside the card's. For example, radius 32px with top and
     * bottom padding of 8px each gives 24px. The array holds an x and y radius for each of the
     * four corners.
     */
    private fun updateRadius(radius: Float, contentRadius: Float = radius - (contentPaddingTop + contentPaddingBottom) / 2) {
        setRadius(radius)
        val radii = floatArrayOf(
            contentRadius,
            contentRadius,
            contentRadius,
            contentRadius,
            contentRadius,
            contentRadius,
            contentRadius,
            contentRadius,
        )
        rippleBackground.cornerRadii = radii
        contentBackground.cornerRadii = radii
    }


    companion object {
        @JvmField
        val WIDGET_HEIGHT = 80.dpToPx
    }
}
