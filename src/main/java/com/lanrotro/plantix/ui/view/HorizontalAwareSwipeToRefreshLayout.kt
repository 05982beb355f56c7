/*
 * Swipe-to-refresh layout that declines to intercept mostly horizontal moves, so horizontally
 * scrolling children keep them, while vertical pulls still start a refresh.
 */
package com.lanrotro.plantix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class HorizontalAwareSwipeToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    /**
     * The X threshold is the system touch slop; the Y limit is ten times that, so a move still
     * counts as horizontal until vertical drift passes it.
     */
    private val touchSlopeX: Int
    private val touchSlopeY: Float
    private var lastXMove = 0f
    private var lastYMove = 0f

    init {
        val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        touchSlopeX = mTouchSlop
        touchSlopeY = mTouchSlop * 10f
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // The down position is the reference for every later move delta in the gesture.
            MotionEvent.ACTION_DOWN -> {
                lastXMove = ev.x
                lastYMove = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Only checked when the child is at its top; otherwise the superclass decides.
                // With a slop of 8, a move of 20 px sideways and 30 px down goes to the children,
                // since 20 > 8 and 30 < 80.
                if (!canChildScrollUp()) {
                    val xDiff = abs(ev.x - lastXMove)
                    val yDiff = abs(ev.y - lastYMove)

                    // Leave mainly horizontal moves to the children
                    if (xDiff > touchSlopeX && touchSlopeY > yDiff) {
                        return false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                lastXMove = 0f
                lastYMove = 0f
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
