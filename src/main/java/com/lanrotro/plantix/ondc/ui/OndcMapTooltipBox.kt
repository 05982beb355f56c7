/*
 * Draws a tooltip-shaped container behind children inflated from a template layout: a filled
 * rounded rectangle with a triangular arrow centred below it. The constructor adds the arrow
 * height to the bottom padding so the children stay inside the rectangle. onDraw sizes the
 * rectangle to the view's height minus that same arrow height, then traces the rectangle and arrow
 * into one reused Path and fills it with a shadowed paint.
 */
package com.lanrotro.plantix.ondc.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.ondc.databinding.OndcMapTooltipTemplateBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.getDpToPx

class OndcMapTooltipBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Computed once when the class loads; the arrow height is both the extra bottom padding
         * and the gap below the rectangle that the arrow is drawn into.
         */
        private val ARROW_WIDTH = getDpToPx(24)
        private val ARROW_HEIGHT = getDpToPx(12)

        private val CORNER_RAD = getDpToPx(14)
        /**
         * The eight values are an x and y radius for each of the four corners, so all corners
         * round equally.
         */
        private val CORNER_RADII = floatArrayOf(
            CORNER_RAD,
            CORNER_RAD,
            CORNER_RAD,
            CORNER_RAD,
            CORNER_RAD,
            CORNER_RAD,
            CORNER_RAD,
            CORNER_RAD
        )
    }

    private val tooltipBackgroundPath = Path()
    private val tooltipTextsBounds = RectF()
    private val tooltipBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_inverse_surface)
        style = Paint.Style.FILL
        // Blur radius 4dp with zero x and y offset, so the shadow spreads evenly around the shape.
        setShadowLayer(
            getDpToPx(4),
            getDpToPx(0),
            getDpToPx(0),
            ContextCompat.getColor(context, R.color.m3_shadow)
        )
    }

    init {
        OndcMapTooltipTemplateBinding.inflate(LayoutInflater.from(context), this)
        // ViewGroups skip onDraw by default; without this call the background would never be
        // painted.
        setWillNotDraw(false)
        val normalPadding = getDpToPx(16).toInt()
        setPaddingRelative(
            normalPadding,
            normalPadding,
            normalPadding,
            normalPadding + ARROW_HEIGHT.toInt()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // For a 200px by 100px view with a 12dp arrow at 3x density (36px), the rectangle spans 0
        // to 200 across and 0 to 64 down.
        tooltipTextsBounds.set(
            /* left = */ 0F,
            /* top = */ 0F,
            /* right = */ width.toFloat(),
            /* bottom = */ height - ARROW_HEIGHT
        )
        drawTooltipBackground(canvas)
        canvas.restore()
    }

    private fun drawTooltipBackground(canvas: Canvas) {
        tooltipBackgroundPath.reset()
        // The tip sits at half the rectangle's width; for a 200px width and a 24dp arrow at 3x
        // (72px), the base runs from 64 to 136 and the tip is at 100.
        val arrowTipX = tooltipTextsBounds.width() / 2F
        val arrowBaseY = tooltipTextsBounds.bottom
        val arrowTipY = arrowBaseY + ARROW_HEIGHT

        tooltipBackgroundPath.addRoundRect(
            /* rect = */ tooltipTextsBounds,
            /* radii = */ CORNER_RADII,
            /* dir = */ Path.Direction.CW
        )
        // Arrow
        tooltipBackgroundPath.moveTo(arrowTipX - ARROW_WIDTH / 2F, arrowBaseY)
        tooltipBackgroundPath.lineTo(arrowTipX, arrowTipY)
        tooltipBackgroundPath.lineTo(arrowTipX + ARROW_WIDTH / 2F, arrowBaseY)
        // The arrow is a separate closed triangle in the same path, so a single fill covers both
        // shapes.
        tooltipBackgroundPath.close()

        canvas.drawPath(tooltipBackgroundPath, tooltipBackgroundPaint)
    }
}
