/*
 * Smooth-scrolls a RecyclerView with a chosen vertical snap, an extra pixel offset and a tunable
 * speed, and runs the optional callback on stop only if the target view was found during the
 * scroll.
 */
package com.lanrotro.plantix.home.ui

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class HomeScreenScroller(
    context: Context,
    private val scrollOffset: Int = 0,
    private val scrollSpeed: Float = 25f,
    private val snapPreference: Int = LinearSmoothScroller.SNAP_TO_START,
    private val onScrollDone: (() -> Unit)? = null,
) : LinearSmoothScroller(context) {

    private var isTargetFound: Boolean = false

    override fun getVerticalSnapPreference() = snapPreference

    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        val dy = super.calculateDyToMakeVisible(view, snapPreference)
        // The offset is added after the snap calculation, so an offset of 20 shifts the final
        // scroll distance by 20 pixels.
        return dy + scrollOffset
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Gives milliseconds per pixel: the default 25 at 480 dpi gives about 0.052, so a larger
        // scrollSpeed scrolls more slowly.
        return scrollSpeed / displayMetrics.densityDpi
    }

    override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
        super.onTargetFound(targetView, state, action)
        isTargetFound = true
    }

    override fun onStop() {
        super.onStop()
        if (onScrollDone != null && isTargetFound) {
            onScrollDone.invoke()
        }
    }

    companion object
}
