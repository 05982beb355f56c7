/*
 * A smooth scroller whose caller chooses the vertical snap, a fixed pixel shift of the final
 * position, the speed, and a callback. The callback runs in onTargetFound once the target view is
 * laid out and the base class has set the final action, so the last stretch of scrolling may still
 * follow.
 */
package com.lanrotro.plantix.ui.recycler_view

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScroller @JvmOverloads constructor(
    context: Context,
    private val snapPreference: Int = SNAP_TO_START,
    private val scrollOffset: Int = 0,
    private val scrollSpeed: Float = 90F,
    private val onScrollDone: () -> Unit = {}
) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // scrollSpeed acts as milliseconds per inch. For example, 90 / 420 dpi is about 0.21 ms
        // per pixel, and a larger value scrolls more slowly.
        return scrollSpeed / displayMetrics.densityDpi
    }

    override fun calculateDyToMakeVisible(view: View?, snapPreference: Int): Int {
        return super.calculateDyToMakeVisible(view, snapPreference) + scrollOffset
    }

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
        super.onTargetFound(targetView, state, action)
        onScrollDone()
    }
}
