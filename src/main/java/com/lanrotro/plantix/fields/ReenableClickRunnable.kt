/*
 * Runnable that makes the given view clickable again when it runs.
 */
package com.lanrotro.plantix.fields

import android.view.View

private class ReenableClickRunnable(
    private val view: View
) : Runnable {
    override fun run() {
        view.isClickable = true
    }
}
