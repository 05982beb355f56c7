/*
 * Draws an animated tap-to-focus marker, made of a stroked outer ring and a filled inner circle
 * around a point. The overlay calls initialize once to hand over its renderer and to size the
 * radii and paints from screen density. After that, startAnimation cancels any running animation,
 * stores the new centre and replays a single reusable AnimatorSet. Each animation step writes a
 * radius or an alpha into fields that draw reads, then asks the renderer to redraw. The set's
 * listener switches drawing on at start and off at end or cancel.
 */
package com.lanrotro.plantix.camera.camerax.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG

import kotlin.math.roundToInt

class FocusPointerGraphic: Graphic {
    /**
     * Gate for draw; only the animator listener changes it, so nothing is drawn outside a running
     * animation.
     */
    private var shouldDraw = false
    private var centerX = 0f
    private var centerY = 0f
    private var innerCircleRad = 0f
    private var outerCircleRad = 0f

    private lateinit var renderer: GraphicRenderer

    private lateinit var innerCirclePaint: Paint
    private lateinit var outerCirclePaint: Paint

    private var innerCircleStartRadius = 0f
    private var innerCircleEndRadius = 0f
    private var outerCircleStartRadius = 0f
    private var animator: AnimatorSet? = null
    /**
     * Cancel forwards to end, so an interrupted animation also hides the marker.
     */
    private val animatorListener: AnimatorListenerAdapter by lazy {
        object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                shouldDraw = true
            }

            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationEnd(animation: Animator) {
                shouldDraw = false
            }
        }
    }

    /**
     * Must run before startAnimation, because the animators and draw read the lateinit renderer
     * and paints.
     */
    override fun initialize(renderer: GraphicRenderer) {
        this.renderer = renderer
        val resources = renderer.getResources()
        outerCircleStartRadius = dpToPx(36, resources)
        innerCircleStartRadius = dpToPx(12, resources)
        innerCircleEndRadius = dpToPx(24, resources)
        outerCirclePaint = Paint(ANTI_ALIAS_FLAG)
        outerCirclePaint.color = Color.WHITE
        outerCirclePaint.style = Paint.Style.STROKE
        // Matches the start value of the outer fade animation.
        outerCirclePaint.alpha = 240
        outerCirclePaint.strokeWidth = 3f
        innerCirclePaint = Paint(ANTI_ALIAS_FLAG)
        innerCirclePaint.color = Color.WHITE
        innerCirclePaint.style = Paint.Style.FILL
    }

    /**
     * Both circles share one centre; the inner fill is drawn last, so it covers the ring wherever
     * they overlap.
     */
    override fun draw(canvas: Canvas) {
        if (shouldDraw) {
            canvas.drawCircle(centerX, centerY, outerCircleRad, outerCirclePaint)
            canvas.drawCircle(centerX, centerY, innerCircleRad, innerCirclePaint)
        }
    }

    fun startAnimation(centerX: Float, centerY: Float) {
        // Cancelling a running set fires its end callback, which clears shouldDraw, before the
        // same set restarts and sets it again.
        stop()
        this.centerX = centerX
        this.centerY = centerY
        start()
    }

    private fun start() {
        // The set is built lazily on the first call and reused afterwards; building it reads radii
        // that only initialize sets.
        animator?.start() ?: let {
            animator = createAnimator()
            animator?.start()
        }
    }

    private fun stop() {
        animator?.cancel()
    }

    private fun createAnimator(): AnimatorSet {
        return AnimatorSet().apply {
            // The five animators start together and are staggered by start delays. From 0 to 300
            // ms the radii grow and the inner alpha goes from 210 to 128. From 300 to 600 ms the
            // inner alpha fades from 128 to 0. From 600 to 1000 ms the outer alpha fades from 240
            // to 0, so the set ends after 1000 ms.
            val animatorDuration = 300L

            // 1 - InnerCircle Radius
            val innerCircleRadiusAnim = ValueAnimator.ofFloat(innerCircleStartRadius, innerCircleEndRadius).apply {
                duration = animatorDuration
                addUpdateListener { animation ->
                    innerCircleRad = animation.animatedValue as Float
                    renderer.renderGraphics()
                }
            }

            // 2 - OuterCircle Radius
            val outerCircleRadiusAnim = ValueAnimator.ofFloat(outerCircleStartRadius, innerCircleEndRadius).apply {
                duration = animatorDuration
                addUpdateListener { animation ->
                    outerCircleRad = animation.animatedValue as Float
                    renderer.renderGraphics()
                }
            }

            // 3 - Appear
            val appearAnim = ValueAnimator.ofInt(210, 128).apply {
                duration = animatorDuration
                addUpdateListener { animation ->
                    innerCirclePaint.alpha = animation.animatedValue as Int
                    renderer.renderGraphics()
                }
            }

            // 4 - Fade away
            val fadeInnerCircleAnim = ValueAnimator.ofInt(128, 0).apply {
                startDelay = animatorDuration
                duration = animatorDuration // Fade
                addUpdateListener { animation ->
                    innerCirclePaint.alpha = animation.animatedValue as Int
                    renderer.renderGraphics()
                }
            }

            // 5 - Fade away
            val fadeOuterCircleAnim = ValueAnimator.ofInt(240, 0).apply {
                startDelay = animatorDuration * 2
                duration = animatorDuration + 100 // Fade a little slower away
                addUpdateListener { animation ->
                    outerCirclePaint.alpha = animation.animatedValue as Int
                    renderer.renderGraphics()
                }
            }

            addListener(animatorListener)
            playTogether(appearAnim, outerCircleRadiusAnim, innerCircleRadiusAnim, fadeInnerCircleAnim, fadeOuterCircleAnim)
        }
    }

    private fun dpToPx(dp: Int, resources: Resources): Float {
        val displayMetrics = resources.displayMetrics
        val dpi = displayMetrics.densityDpi.toFloat()
        // Scales by densityDpi relative to 160. For example, densityDpi 480 gives a factor of 3, so 36dp
        // becomes 108px.
        val xdpi = dpi / 160
        // Rounds to whole pixels; for example, 12dp at 420dpi gives 31.5, which rounds to 32.
        return (dp * xdpi).roundToInt().toFloat()
    }
}
