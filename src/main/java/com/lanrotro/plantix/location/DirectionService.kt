/*
 * Contract for a heading source that reports degrees to a callback, with pause and resume.
 */
package com.lanrotro.plantix.location

import androidx.lifecycle.LifecycleOwner

interface DirectionService {
    fun observeDirection(lifecycleOwner: LifecycleOwner, onDirectionChanged: (Double) -> Unit)
    fun pause()
    fun resume()
    fun isPaused(): Boolean
}
