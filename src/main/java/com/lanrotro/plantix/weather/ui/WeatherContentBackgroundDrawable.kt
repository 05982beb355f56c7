/*
 * A white gradient background whose top-left and top-right corners round in proportion to
 * cornerPercentage, capped at 16 dp, while the bottom corners stay square.
 */
package com.lanrotro.plantix.weather.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.lanrotro.plantix.ui.utils.dpToPx

class WeatherContentBackgroundDrawable : GradientDrawable() {

    private val maxCornerRad: Float = 16.dpToPx

    var cornerPercentage: Float = 1f
        set(value) {
            field = value
            val rad = (value * maxCornerRad).coerceAtMost(maxCornerRad)
            cornerRadii = floatArrayOf(rad, rad, rad, rad, 0f, 0f, 0f, 0f)
        }

    init {
        color = ColorStateList.valueOf(Color.WHITE)
        // Assigning the field to itself runs the setter, so the initial radii are applied.
        cornerPercentage = cornerPercentage
    }
}
