/*
 * View that keeps a list of added graphics and initializes each one as it is added. On every draw
 * it paints them in insertion order, and it acts as their renderer by scheduling a redraw on the
 * next animation frame.
 */
package com.lanrotro.plantix.camera.camerax.ui

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class GraphicOverlay @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), GraphicRenderer {
    private val graphics = mutableListOf<Graphic>()

    fun <T: Graphic> add(graphic: T): T {
        graphic.initialize(this)
        graphics.add(graphic)
        return graphic
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until the view has been laid out with a non-zero size.
        if (graphics.isNotEmpty() && width > 0 && height > 0) {
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }

    override fun renderGraphics() {
        postInvalidateOnAnimation()
    }
}
