/*
 * Carries one recommendation's icon, label and color pair. The annotations let lint flag ids of
 * the wrong type.
 */
package com.lanrotro.plantix.weather_ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class WeatherSprayTimeRecommendationPresenter(
    @DrawableRes val iconRes: Int,
    @StringRes val nameRes: Int,
    @ColorRes val containerColorRes: Int,
    @ColorRes val onContainerColorRes: Int,
)
