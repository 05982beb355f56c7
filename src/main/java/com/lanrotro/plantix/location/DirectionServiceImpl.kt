/*
 * Computes a compass heading from accelerometer and magnetometer readings and passes it in degrees
 * to one callback. observeDirection looks up both sensors, attaches the instance as a lifecycle
 * observer and registers it as listener for both. onSensorChanged then caches the latest reading
 * of each type and, once both exist, turns them into a rotation matrix and an azimuth. pause and
 * resume unregister and re-register the listeners behind an isPaused flag. onDestroy of the
 * observed lifecycle clears the callback and the cached readings.
 */
package com.lanrotro.plantix.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

internal class DirectionServiceImpl(
    private val context: Context
) : DirectionService, DefaultLifecycleObserver, SensorEventListener {

    private val sensorManager: SensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private var accelerometer: Sensor? = null
    private var magnetometer: Sensor? = null
    private var gravity: FloatArray? = null
    private var magneticField: FloatArray? = null
    private var onDirectionChanged: ((Double) -> Unit)? = null
    private var isPaused: Boolean = false

    override fun observeDirection(
        lifecycleOwner: LifecycleOwner,
        onDirectionChanged: (Double) -> Unit
    ) {
        val lifecycle = lifecycleOwner.lifecycle
        // Only the first successful call takes effect; later calls log a warning and keep the
        // earlier callback.
        if (accelerometer != null && magnetometer != null) {
            Timber.w("Service already initialized.")
            return
        }
        // INITIALIZED is the lowest state apart from DESTROYED, so this skips only owners that are
        // already destroyed.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER, false)
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD, false)
            // Without either sensor no heading can be derived, so nothing is registered and the
            // callback is never stored.
            if (accelerometer == null || magnetometer == null) {
                Timber.e("Can not access necessary sensors to observe gps director.")
                return
            }
            lifecycle.addObserver(this)
            this.onDirectionChanged = onDirectionChanged
            registerListeners()
        }
    }

    private fun registerListeners() {
        sensorManager.registerListener(
            this,
            accelerometer,
            SensorManager.SENSOR_DELAY_UI
        )
        sensorManager.registerListener(
            this,
            magnetometer,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    private fun unregisterListeners() {
        sensorManager.unregisterListener(this)
    }

    override fun pause() {
        if (isPaused) return
        isPaused = true
        unregisterListeners()
    }

    override fun resume() {
        if (!isPaused) return
        isPaused = false
        registerListeners()
    }

    override fun isPaused() = isPaused

    override fun onDestroy(owner: LifecycleOwner) {
        stopObservation()
    }

    private fun stopObservation() {
        onDirectionChanged = null
        unregisterListeners()
        gravity = null
        isPaused = false
        accelerometer = null
        magneticField = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (isPaused) return

        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> gravity = event.values
            Sensor.TYPE_MAGNETIC_FIELD -> magneticField = event.values
            else -> return
        }

        // Both readings are needed, so no heading is sent until each sensor has reported at least
        // once.
        val localGravity = gravity ?: return
        val localMagneticField = magneticField ?: return

        val rotationMatrix = FloatArray(9)
        // getRotationMatrix returns false when it cannot build a matrix from the readings, and
        // then this event produces no callback.
        if (SensorManager.getRotationMatrix(rotationMatrix, null, localGravity, localMagneticField)) {
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientation)
            // orientation[0] is the azimuth in radians, from -π to π.
            var headingInDegrees = Math.toDegrees(orientation[0].toDouble())

            // Maps -180..180 to 0..360: for example, -90 becomes 270 while 45 stays 45.
            if (headingInDegrees < 0) headingInDegrees += 360.0

            onDirectionChanged?.invoke(headingInDegrees)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not used
    }
}
