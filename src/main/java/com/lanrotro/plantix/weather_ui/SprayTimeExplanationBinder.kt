/*
 * A function object that binds an inflated view to its explanation-screen view binding, usable
 * wherever a (View) -> binding factory is expected.
 */
package com.lanrotro.plantix.weather_ui

import android.view.View
import com.lanrotro.plantix.weather_ui.databinding.FragmentWeatherSprayTimesExplanationBinding

object SprayTimeExplanationBinder : (View) -> FragmentWeatherSprayTimesExplanationBinding {

    override fun invoke(view: View): FragmentWeatherSprayTimesExplanationBinding {
        return FragmentWeatherSprayTimesExplanationBinding.bind(view)
    }
}
