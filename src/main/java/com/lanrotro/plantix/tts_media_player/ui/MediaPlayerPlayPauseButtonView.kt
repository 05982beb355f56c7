/*
 * A round play/pause control that stacks an image icon under a ProgressView overlay, which draws a
 * spinning ring while playback runs. showPauseIcon starts the ring and selects the view, and
 * showPlayIcon stops it and clears selection. The setEnabled and setSelected overrides copy both
 * states onto the icon so its drawable follows the button. Two ValueAnimators write the outer
 * angle and sweep fields and request redraws, and isRunning makes repeated start or stop calls do
 * nothing.
 */
package com.lanrotro.plantix.tts_media_player.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.tts_media_player.R
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.dpToPx

class MediaPlayerPlayPauseButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val playPauseIcon = AppCompatImageView(context)
    private val progressView = ProgressView()

    // public state:
    // isEnabled, isSelected

    // private state:
    private var isRunning = false
    /**
     * Kept after stopProgress cancels them. startProgress replaces them with new animators, and
     * onAttachedToWindow restarts these same instances from their first values.
     */
    private var angleAnim: ValueAnimator? = null
    private var sweepAnim: ValueAnimator? = null

    // drawing state:
    private var angleFraction = 0f
    /**
     * Both values are degrees. The 45 matches the sweep animator's first value, so the first frame
     * shows no jump.
     */
    private var sweepFraction = 45f

    init {
        playPauseIcon.setImageResource(R.drawable.media_player_play_pause)
        addView(playPauseIcon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the icon, so the ring draws on top of it.
        addView(progressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showPauseIcon() {
        progressView.startProgress()
        isSelected = true
    }

    fun showPlayIcon() {
        progressView.stopProgress()
        isSelected = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        playPauseIcon.isEnabled = enabled
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        playPauseIcon.isSelected = selected
    }

    private inner class ProgressView : View(context) {

        private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, UiR.color.m3_primary_container)
            strokeWidth = PROGRESS_STROKE_WIDTH
            style = Paint.Style.STROKE
        }
        private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, UiR.color.m3_primary)
            strokeWidth = PROGRESS_STROKE_WIDTH
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
        }

        /**
         * Half the stroke width, so a stroke centred on the oval's edge stays inside the view:
         * with a 9 px stroke the oval runs from 4.5 to width - 4.5.
         */
        private val insets: Float = trackPaint.strokeWidth / 2f

        init {
            visibility = GONE
        }

        fun startProgress() {
            if (!isRunning) {
                isRunning = true
                // The start angle runs linearly from 0 to 359 degrees and restarts, one full turn
                // every 2800 ms.
                angleAnim = ValueAnimator.ofFloat(0f, 359f).apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 2800L
                    addUpdateListener {
                        angleFraction = it.animatedValue as Float
                        postInvalidate()
                    }
                }.also { it.start() }

                // The sweep grows from 45 to 270 degrees and shrinks back over the same period
                // with the animator's default easing, so the arc stretches and contracts as it
                // turns.
                sweepAnim = ValueAnimator.ofFloat(45f, 270f).apply {
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 2800L
                    addUpdateListener {
                        sweepFraction = it.animatedValue as Float
                        postInvalidate()
                    }
                }.also { it.start() }
                visibility = VISIBLE
            }
        }

        fun stopProgress() {
            if (isRunning) {
                isRunning = false
                angleAnim?.cancel()
                sweepAnim?.cancel()
                visibility = GONE
            }
        }

        /**
         * Stops the infinite animators from redrawing a detached view. isRunning stays set, so
         * reattaching resumes the ring.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            angleAnim?.cancel()
            sweepAnim?.cancel()
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            if (isRunning) {
                angleAnim?.start()
                sweepAnim?.start()
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // A full circle in the container colour serves as the background track.
            canvas.drawArc(
                /* left = */ insets,
                /* top = */ insets,
                /* right = */ width - insets,
                /* bottom = */ height - insets,
                /* startAngle = */ 0f,
                /* sweepAngle = */ 360f,
                /* useCenter = */ false,
                /* paint = */ trackPaint
            )
            // Canvas angle 0 points to three o'clock, so subtracting 90 starts the arc at twelve
            // o'clock: at angle 0 with sweep 45 it spans twelve to half past one.
            canvas.drawArc(
                /* left = */ insets,
                /* top = */ insets,
                /* right = */ width - insets,
                /* bottom = */ height - insets,
                /* startAngle = */ angleFraction - 90f,
                /* sweepAngle = */ sweepFraction,
                /* useCenter = */ false,
                /* paint = */ progressPaint
            )
        }
    }

    private companion object {
        /**
         * One width shared by both paints and by the inset.
         */
        val PROGRESS_STROKE_WIDTH = 3.dpToPx
    }
}
