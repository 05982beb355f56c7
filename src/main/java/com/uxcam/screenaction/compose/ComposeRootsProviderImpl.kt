/*
 * Wraps each given Android view as a scannable view, then flattens whatever each one returns from
 * scannableViews into one list, keeping input order.
 */
package com.uxcam.screenaction.compose

import android.view.View

class ComposeRootsProviderImpl : ComposeRootsProvider {

    override fun findComposeRoots(views: ArrayList<View>): ArrayList<ScannableView> {
        val scannableViews = views.map { ScannableView.AndroidView(it) }
        val result = ArrayList<ScannableView>()
        scannableViews.forEach { view ->
            result.addAll(view.scannableViews())
        }

        return result
    }
}
