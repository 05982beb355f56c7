/*
 * A white GradientDrawable whose top corners round in proportion to cornerPercentage, up to 20dp,
 * while the bottom corners stay square.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.lanrotro.plantix.ui.utils.getDpToPx
import kotlin.ranges.coerceAtMost

class DukaanContentBackgroundDrawable : GradientDrawable() {

    private val maxCornerRad: Float = getDpToPx(20)

    /**
     * The initial value does not run the setter, so corners stay square until the property is
     * assigned.
     */
    var cornerPercentage: Float = 1F
        set(value) {
            field = value
            // 0.5 gives 10dp; values above 1 stay capped at 20dp. Only the first four radii, the
            // top-left and top-right x/y pairs, get rad.
            val rad = (maxCornerRad * value).coerceAtMost(maxCornerRad)
            cornerRadii = floatArrayOf(
                rad, rad, rad, rad,
                0f, 0f, 0f, 0f
            )
        }

    init {
        color = ColorStateList.valueOf(Color.WHITE)
    }
}
