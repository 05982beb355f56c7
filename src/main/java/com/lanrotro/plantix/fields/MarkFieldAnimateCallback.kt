/*
 * Turns the end of a GoogleMap camera animation into one callback whose flag is true on cancel and
 * false on finish.
 */
package com.lanrotro.plantix.fields

import com.google.android.gms.maps.GoogleMap

private class MarkFieldAnimateCallback(
    private val onAnimateDone: (cancelled: Boolean) -> Unit
) : GoogleMap.CancelableCallback {
    override fun onCancel() {
        onAnimateDone(true)
    }

    override fun onFinish() {
        onAnimateDone(false)
    }
}
