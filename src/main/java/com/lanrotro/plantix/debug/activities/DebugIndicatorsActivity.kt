/*
 * Shows a linear and a circular progress indicator driven by one slider: each change of the
 * slider, whether from the user or from code, sets both indicators to the slider's value as an
 * integer, with animation.
 */
package com.lanrotro.plantix.debug.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.slider.Slider
import com.lanrotro.plantix.R

/**
 * Shows the progress indicators; the slider sets their progress.
 */
class DebugIndicatorsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_indicators)
        val linear = findViewById<LinearProgressIndicator>(R.id.debug_indicators_linear)
        val circular = findViewById<CircularProgressIndicator>(R.id.debug_indicators_circular)
        // The listener's third argument, whether the user made the change, is ignored, so every
        // change updates the indicators.
        findViewById<Slider>(R.id.debug_indicators_progress).addOnChangeListener { _, value, _ ->
            linear.setProgressCompat(value.toInt(), true)
            circular.setProgressCompat(value.toInt(), true)
        }
    }
}
