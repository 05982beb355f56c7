/*
 * Forwards every global layout change and scroll change in a view's tree to one callback, so the
 * ad view can recheck where it is on screen. activate and deactivate add and remove the same two
 * listener instances on the view's current ViewTreeObserver, and skip the call if that observer is
 * no longer alive. Each activate adds the listeners again, so it must be paired with a deactivate.
 */
package com.lanrotro.plantix.mobile_ads_ui

import android.view.View
import android.view.ViewTreeObserver

internal class AdvertisementViewRenderObserver(private val adView: View, private val onRenderUpdate: () -> Unit) {

    /**
     * This is read on each call because a view's tree observer can change once the view is
     * attached to a window.
     */
    val viewTreeObserver: ViewTreeObserver
        get() = adView.viewTreeObserver

    private val layoutObserver = AdGlobalLayoutObserver()

    private val scrollObserver = AdGlobalScrollObserver()


    fun deactivate() {
        with(viewTreeObserver) {
            if (isAlive) {
                removeOnGlobalLayoutListener(layoutObserver)
                removeOnScrollChangedListener(scrollObserver)
            }
        }
    }

    fun activate() {
        with(viewTreeObserver) {
            if (isAlive) {
                addOnGlobalLayoutListener(layoutObserver)
                addOnScrollChangedListener(scrollObserver)
            }
        }
    }

    private inner class AdGlobalLayoutObserver : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            onRenderUpdate.invoke()
        }
    }

    private inner class AdGlobalScrollObserver : ViewTreeObserver.OnScrollChangedListener {
        override fun onScrollChanged() {
            onRenderUpdate.invoke()
        }
    }
}
