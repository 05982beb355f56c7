/*
 * Draws an indeterminate circular spinner: a full-circle track with a rounded arc over it that
 * rotates while growing and shrinking. startProgress creates two infinite animators whose updates
 * write the arc's start offset and sweep and request a redraw, and onDraw reads those fields.
 * isRunning guards start and stop against repeats, and the attach and detach callbacks cancel and
 * restart the animators while it stays true.
 */
package com.lanrotro.plantix.tts.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

class TtsProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_primary_container)
        strokeWidth = 2.dpToPx
        style = Paint.Style.STROKE
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_primary)
        strokeWidth = 2.dpToPx
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Rotation in degrees, from 0 to 359, added to the arc's start angle.
     */
    private var angleFraction: Float = 0.0f
    /**
     * Arc length in degrees: 45 until the sweep animator runs, then between 45 and 270.
     */
    private var sweepFraction: Float = 45.0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Bounds are inset by 1dp, half the 2dp stroke width, so the stroke stays inside the
        // padded area.
        canvas.drawArc(
            paddingLeft + 1.dpToPx,
            paddingTop + 1.dpToPx,
            width - paddingRight - 1.dpToPx,
            height - paddingBottom - 1.dpToPx,
            0.0f,
            360.0f,
            false,
            trackPaint
        )
        // Subtracting 90 moves angle 0 from three o'clock to twelve o'clock, so at zero rotation
        // the arc begins at the top and sweeps clockwise.
        canvas.drawArc(
            paddingLeft + 1.dpToPx,
            paddingTop + 1.dpToPx,
            width - paddingRight - 1.dpToPx,
            height - paddingBottom - 1.dpToPx,
            angleFraction - 90,
            sweepFraction,
            false,
            progressPaint
        )

    }

    private var isRunning = false
    private var angleAnim: ValueAnimator? = null
    private var sweepAnim: ValueAnimator? = null

    fun stopProgress() {
        if (isRunning) {
            isRunning = false
            angleAnim?.cancel()
            sweepAnim?.cancel()
        }
    }

    fun startProgress() {
        if (!isRunning) {
            isRunning = true
            val duration = 2800L

            angleAnim = ValueAnimator.ofFloat(0.0f, 359f).apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                setDuration(duration)

                addUpdateListener {
                    angleFraction = it.animatedValue as Float
                    postInvalidate()
                }
                start()
            }
            // Reversing between 45 and 270 over the same 2800 ms with the default interpolator
            // makes the arc lengthen and then shorten while it keeps rotating.
            sweepAnim = ValueAnimator.ofFloat(45.0f, 270f).apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                setDuration(duration)

                addUpdateListener {
                    sweepFraction = it.animatedValue as Float
                    postInvalidate()
                }
                start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        angleAnim?.cancel()
        sweepAnim?.cancel()
    }

    /**
     * Restarts the animators cancelled on detach, but only if stopProgress was not called in the
     * meantime.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isRunning) {
            angleAnim?.start()
            sweepAnim?.start()
        }
    }

    companion object
}
