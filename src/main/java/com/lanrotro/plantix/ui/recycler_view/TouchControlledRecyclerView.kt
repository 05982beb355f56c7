/*
 * A RecyclerView that can restrict touches per item when allowOnlyScroll is set. Both
 * onInterceptTouchEvent and onTouchEvent find the adapter position of the child under the touch
 * point. Touches on empty space, or on positions for which allowInteractionForPosition returns
 * false, are claimed and reported as handled without RecyclerView's own handling. All other
 * touches fall through to the normal behaviour.
 */
package com.lanrotro.plantix.ui.recycler_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchControlledRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
): RecyclerView(context, attrs, defStyleAttr) {

    var allowOnlyScroll: Boolean = false
    /**
     * The default refuses every position, so enabling allowOnlyScroll alone blocks touches to all
     * children.
     */
    var allowInteractionForPosition: (position: Int) -> Boolean = { false }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (allowOnlyScroll) {
            val position = findChildViewUnder(e.x, e.y)?.let { getChildViewHolder(it)?.absoluteAdapterPosition }
            if (position == null) {
                true
            } else {
                !allowInteractionForPosition(position)
            }
        } else {
            super.onInterceptTouchEvent(e)
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (allowOnlyScroll) {
            val position = findChildViewUnder(e.x, e.y)?.let { getChildViewHolder(it)?.absoluteAdapterPosition }
            if (position == null) {
                true
            } else {
                !allowInteractionForPosition(position)
            }
        } else {
            super.onTouchEvent(e)
        }
    }
}
