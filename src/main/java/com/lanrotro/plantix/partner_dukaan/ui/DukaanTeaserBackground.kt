/*
 * Draws three faint white concentric circles as a background, centered on circleCenter when it is
 * set and on the view's middle otherwise.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View

class DukaanTeaserBackground @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, set, defStyleAttr, defStyleRes) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        .apply {
            style = Paint.Style.FILL
            this.color = Color.WHITE
            // Alpha 12 out of 255 keeps each fill faint; where circles overlap, the fills stack,
            // so the inner rings look brighter.
            this.alpha = 12
        }
    /**
     * A non-null center triggers a redraw; setting null redraws nothing until the next
     * invalidation, after which the circles fall back to the view center.
     */
    internal var circleCenter: PointF? = null
        set(value) {
            field = value
            if (value != null) {
                invalidate()
            }
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width > 0 && height > 0 && visibility == View.VISIBLE) {
            // Diameters scale with the width, so the largest circle's radius is 0.72 × width and
            // reaches past both sides of the view.
            canvas.drawCircle(width * 1.44f)
            canvas.drawCircle(width * 1.08f)
            canvas.drawCircle(width * 0.72f)
        }
    }

    fun Canvas.drawCircle(diameter: Float) {
        drawCircle(
            circleCenter?.x ?: width / 2f,
            circleCenter?.y ?: height / 2f,
            diameter / 2f,
            paint
        )
    }

    companion object
}
