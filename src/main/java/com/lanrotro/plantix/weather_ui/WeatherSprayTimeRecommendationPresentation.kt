/*
 * Maps a spray-time recommendation to the icon, label and color pair used to show it. Icons and
 * strings come from the shared resource module. Colors come from the UI module's Material 3
 * container palette. Unlike the weather condition mapping, `get` is neither an operator nor
 * static. Kotlin calls it by name, and Java goes through the object's instance. The exhaustive
 * `when` means any new recommendation needs its own branch here.
 */
package com.lanrotro.plantix.weather_ui

import com.lanrotro.plantix.domain.weather.WeatherSprayTime
import com.lanrotro.plantix.res.R as Res
import com.lanrotro.plantix.ui.R as RUi

object WeatherSprayTimeRecommendationPresentation {

    fun get(recommendation: WeatherSprayTime.Recommendation): WeatherSprayTimeRecommendationPresenter = when (recommendation) {
        // GOOD is labelled "optimal", shown with a check icon on success colors.
        WeatherSprayTime.Recommendation.GOOD -> WeatherSprayTimeRecommendationPresenter(
            iconRes = Res.drawable.ic_check_circle,
            nameRes = Res.string.weather_spray_time_recommendation_optimal,
            containerColorRes = RUi.color.m3_success_container,
            onContainerColorRes = RUi.color.m3_on_success_container
        )

        WeatherSprayTime.Recommendation.BAD -> WeatherSprayTimeRecommendationPresenter(
            iconRes = Res.drawable.ic_cross_circle,
            nameRes = Res.string.weather_spray_time_recommendation_unfavourable,
            containerColorRes = RUi.color.m3_error_container,
            onContainerColorRes = RUi.color.m3_on_error_container
        )

        // CAREFUL is labelled "moderate" and uses the warning container colors.
        WeatherSprayTime.Recommendation.CAREFUL -> WeatherSprayTimeRecommendationPresenter(
            iconRes = Res.drawable.ic_warn_sign,
            nameRes = Res.string.weather_spray_time_recommendation_moderate,
            containerColorRes = RUi.color.m3_warning_container,
            onContainerColorRes = RUi.color.m3_on_warning_container
        )
    }
}
