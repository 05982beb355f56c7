/*
 * A span that forces the given Typeface for both drawing and measuring text, so measured widths
 * match the rendered font.
 */
package com.lanrotro.plantix.ui.utils

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class SupportedTypeFaceSpan(val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint?) {
        paint?.typeface = typeface
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
    }
}
