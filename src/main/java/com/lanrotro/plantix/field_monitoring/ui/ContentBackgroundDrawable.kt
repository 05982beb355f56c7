/*
 * A white GradientDrawable whose top two corners round in proportion to cornerPercentage, up to 20
 * dp, while the bottom corners stay square.
 */
package com.lanrotro.plantix.field_monitoring.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.lanrotro.plantix.ui.utils.dpToPx

class ContentBackgroundDrawable : GradientDrawable() {

    private val maxCornerRad = 20.dpToPx.toFloat()

    var cornerPercentage: Float = 1F
        set(value) {
            field = value
            (value * maxCornerRad)
                .coerceAtMost(maxCornerRad)
                .let { corner ->
                    setCornerRadii(
                        floatArrayOf(
                            corner, corner,
                            corner, corner,
                            0f, 0f,
                            0f, 0f,
                        )
                    )
                }
        }

    init {
        color = ColorStateList.valueOf(Color.WHITE)
    }
}
