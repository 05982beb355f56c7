package com.lanrotro.plantix.profit_calculator.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that can be limited to scrolling: touches then reach only the rows whose adapter
 * position is allowed, the others are kept by the list itself.
 */
class InteractionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var allowOnlyScroll = false
    private var allowInteractionForPosition: (position: Int) -> Boolean = { false }

    fun setAllowOnlyScroll(allowOnlyScroll: Boolean) {
        this.allowOnlyScroll = allowOnlyScroll
    }

    fun setAllowInteractionForPosition(allowInteraction: (position: Int) -> Boolean) {
        allowInteractionForPosition = allowInteraction
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (allowOnlyScroll) {
            val child = findChildViewUnder(e.x, e.y)
            if (child == null || !allowInteractionForPosition(getChildAdapterPosition(child))) {
                return true
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
