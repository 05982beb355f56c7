/*
 * White GradientDrawable whose top corners are rounded by a fraction of a 20 dp radius, with the
 * bottom corners kept square.
 */
package com.lanrotro.plantix.fields.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

import com.lanrotro.plantix.ui.utils.getDpToPx

class FieldDetailsContentBackgroundDrawable : GradientDrawable() {

    private val maxCornerRad = getDpToPx(20)

    /**
     * The initial 1F does not run this setter, so no corner radii are set until the property is
     * assigned.
     */
    var cornerPercentage: Float = 1F
        set(value) {
            field = value
            // A value of 0.5 gives 10 dp, and values above 1 are capped at 20 dp. The array holds
            // x/y radius pairs for top-left, top-right, bottom-right and bottom-left.
            val rad = (maxCornerRad * value).coerceAtMost(maxCornerRad)
            cornerRadii = floatArrayOf(
                rad, rad,
                rad, rad,
                0F, 0F,
                0F, 0F
            )
        }

    init {
        setColor(ColorStateList.valueOf(Color.WHITE))
    }
}
