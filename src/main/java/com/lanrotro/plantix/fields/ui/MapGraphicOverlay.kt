/*
 * Draws a list of graphics on a view and turns touch gestures into click, drag and snap callbacks
 * for the touchable ones. addAll initializes the graphics and orders them by layer. onDraw paints
 * them in list order, and onTouchEvent hit-tests the same list from its end, so the graphic drawn
 * last is offered a touch first. Adding, removing or clearing graphics only shows after
 * renderGraphics asks for a redraw.
 */
package com.lanrotro.plantix.fields.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

class MapGraphicOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // The graphics resolve their resources through the overlay's context.
    private val renderer = object : GraphicRenderer {
        override val context: Context get() = this@MapGraphicOverlay.context
    }

    /**
     * Pixel distance a finger may drift after touch down while the gesture still counts as a
     * click.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val graphics = mutableListOf<Graphic>()
    private var touchedGraphic: TouchableGraphic? = null
    /**
     * Set after the first handled drag step, so onGraphicMoveStart fires once per gesture and
     * onGraphicMoveStop knows a drag happened.
     */
    private var graphicMoved: Boolean = false
    private val tmpTouchPoint = PointF()
    /**
     * False only between a touch down and the first move beyond the slop, and while it is false,
     * move events drag nothing. Example with a slop of 8: a down at (100,100) and a move to
     * (105,103) keep it false. A move to (110,100) sets it true, and dragging starts with the
     * following move.
     */
    private var ignoreClick = true
    private var touchDownEventX: Int? = null
    private var touchDownEventY: Int? = null

    /**
     * May return a different graphic to receive the rest of the gesture; null keeps the graphic
     * that was hit.
     */
    var onGraphicTouchStart: (triggeredGraphic: Graphic) -> TouchableGraphic? = { null }
    var onGraphicClicked: (triggeredGraphic: Graphic) -> Unit = { }
    var onGraphicMoveStart: (triggeredGraphic: TouchableGraphic) -> Unit = { }
    var onGraphicMove: (triggeredGraphic: TouchableGraphic) -> Unit = { }
    var onGraphicMoveStop: (triggeredGraphic: TouchableGraphic) -> Unit = { }

    /**
     * A non-null point places the graphic there instead of following the finger. The point passed
     * in is reused on every move, so it is only valid during the call.
     */
    var snapGraphicOnMoveIfNeeded: (triggeredGraphic: TouchableGraphic, touchPoint: PointF) -> PointF? = { _, _ -> null }
    var onGraphicSnapped: (triggeredGraphic: TouchableGraphic) -> Unit = { }


    fun addAll(graphics: List<Graphic>) {
        if (graphics.isNotEmpty()) {
            graphics.forEach { graphic ->
                graphic.initialize(renderer)
            }
            this.graphics.addAll(graphics)
            // sortBy is stable, so graphics on the same layer keep their insertion order, and
            // higher layers are drawn later, on top.
            this.graphics.sortBy { it.layerLevel }
        }
    }

    fun removeAll(graphics: List<Graphic>) {
        if (graphics.isNotEmpty()) {
            this.graphics.removeAll(graphics)
        }
    }

    fun clearGraphics() {
        graphics.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (graphics.isNotEmpty() && width > 0 && height > 0) {
            graphics.forEach { it.draw(canvas) }
        }
    }

    fun renderGraphics() {
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (!isEnabled) {
            false
        } else when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The topmost touchable graphic that accepts the touch wins.
                touchedGraphic = graphics
                    .filterIsInstance<TouchableGraphic>()
                    .lastOrNull { it.onTouchDown(event.x, event.y) }

                touchedGraphic?.let {
                    onGraphicTouchStart(it)?.let { replacement ->
                        touchedGraphic = replacement
                        // The replacement is told about the same down point, but whether it
                        // accepts the touch is not checked.
                        replacement.onTouchDown(event.x, event.y)
                    }
                    renderGraphics()
                }
                graphicMoved = false
                ignoreClick = false
                touchDownEventX = event.x.toInt()
                touchDownEventY = event.y.toInt()
                // Returning false when nothing was hit means the view gets no further events for
                // this gesture.
                touchedGraphic != null
            }

            MotionEvent.ACTION_MOVE -> {
                val eventDownX = touchDownEventX
                val eventDownY = touchDownEventY
                if (eventDownX != null && eventDownY != null && !ignoreClick) {
                    val dx = abs(event.x - eventDownX)
                    val dy = abs(event.y - eventDownY)
                    ignoreClick = dx > touchSlop || dy > touchSlop
                } else {
                    touchedGraphic?.let {
                        if (!graphicMoved) onGraphicMoveStart(it)
                        tmpTouchPoint.set(event.x, event.y)
                        val snappedPoint = snapGraphicOnMoveIfNeeded(it, tmpTouchPoint)
                        if (snappedPoint != null) {
                            it.setGraphicCoordinates(snappedPoint.x, snappedPoint.y)
                            onGraphicSnapped(it)
                        } else {
                            it.onTouchMove(event.x, event.y)
                            onGraphicMove(it)
                        }
                        renderGraphics()
                    }
                    graphicMoved = touchedGraphic != null
                }
                touchedGraphic != null
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val hasTouchedGraphic = touchedGraphic
                hasTouchedGraphic?.let {
                    it.onTouchUp()
                    // A lifted gesture kept within the slop counts as a click, never as a move stop.
                    if (!ignoreClick && event.action == MotionEvent.ACTION_UP) {
                        onGraphicClicked(hasTouchedGraphic)
                    } else if (graphicMoved) {
                        // ACTION_CANCEL never produces a click, only a move stop when a drag
                        // happened.
                        onGraphicMoveStop(hasTouchedGraphic)
                    }
                    renderGraphics()
                }
                touchedGraphic = null
                touchDownEventX = null
                touchDownEventY = null
                hasTouchedGraphic != null
            }

            else -> super.onTouchEvent(event)
        }
    }
}
