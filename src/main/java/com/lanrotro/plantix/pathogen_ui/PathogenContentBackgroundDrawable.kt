package com.lanrotro.plantix.pathogen_ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.lanrotro.plantix.ui.utils.dpToPx

/**
 * The white background of a pathogen's content list: its top corners are rounded by the share
 * [setCornerPercentage] gives (1 = fully rounded, 0 = square).
 */
class PathogenContentBackgroundDrawable : GradientDrawable() {

    private val maxCornerRadius = 16.dpToPx

    init {
        setColor(Color.WHITE)
    }

    fun setCornerPercentage(percentage: Float) {
        val radius = maxCornerRadius * percentage.coerceIn(0f, 1f)
        cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
    }
}
