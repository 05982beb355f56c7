/*
 * Draws three dots centred in the view and bounces them vertically in a staggered wave. Three
 * endless animators, delayed 0, 200 and 400 ms, each write a value in -1..1 into their own field
 * and request a redraw. onDraw then reads those fields to place the dots. The animation starts on
 * attach and stops on detach, and both public methods can also be called directly.
 */
package com.lanrotro.plantix.chat_bot.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

class ChatBotOutputGeneratingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val pointJumpHeight = 4.dpToPx
    private var pointJumpOneAnimator: Animator? = null
    private var pointJumpTwoAnimator: Animator? = null
    private var pointJumpThreeAnimator: Animator? = null
    /**
     * A value of -1 puts a dot pointJumpHeight below centre, and 1 puts it the same distance
     * above.
     */
    private var pointJumpOneFraction = -1f
    private var pointJumpTwoFraction = -1f
    private var pointJumpThreeFraction = -1f
    private val pointRad = 3.dpToPx
    private val pointSpace = 5.dpToPx
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.m3_outline)
        style = Paint.Style.FILL
    }

    /**
     * The outer dots sit one diameter plus pointSpace away from the middle dot, so with a 3 dp
     * radius and 5 dp spacing their centres are 11 dp left and right of centre.
     */
    private val pointsDrawer: (canvas: Canvas) -> Unit = { canvas: Canvas ->
        val centerY = height / 2f
        val centerX = width / 2f

        canvas.drawCircle(
            /* cx = */ centerX - (pointRad * 2) - pointSpace,
            /* cy = */ centerY - (pointJumpOneFraction * pointJumpHeight),
            /* radius = */ pointRad,
            /* paint = */ pointPaint
        )
        canvas.drawCircle(
            /* cx = */ centerX,
            /* cy = */ centerY - (pointJumpTwoFraction * pointJumpHeight),
            /* radius = */ pointRad,
            /* paint = */ pointPaint
        )
        canvas.drawCircle(
            /* cx = */ centerX + (pointRad * 2) + pointSpace,
            /* cy = */ centerY - (pointJumpThreeFraction * pointJumpHeight),
            /* radius = */ pointRad,
            /* paint = */ pointPaint
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startDotAnimation()
    }

    override fun onDetachedFromWindow() {
        stopDotAnimation()

        super.onDetachedFromWindow()
    }

    fun stopDotAnimation() {
        pointJumpOneAnimator?.cancel()
        pointJumpTwoAnimator?.cancel()
        pointJumpThreeAnimator?.cancel()
        // Resetting to -1 leaves every dot resting at its lowest position rather than wherever the
        // cancel stopped it.
        pointJumpOneFraction = -1f
        pointJumpTwoFraction = -1f
        pointJumpThreeFraction = -1f
        postInvalidate()
    }

    fun startDotAnimation() {
        // Each animator is built once and kept, so a later start reuses the same instances after a
        // stop.
        pointJumpOneAnimator = pointJumpOneAnimator ?: createPointJumpAnimation(0) { fraction ->
            pointJumpOneFraction = fraction
            postInvalidateOnAnimation()
        }
        pointJumpTwoAnimator = pointJumpTwoAnimator ?: createPointJumpAnimation(200) { fraction ->
            pointJumpTwoFraction = fraction
            postInvalidateOnAnimation()
        }
        pointJumpThreeAnimator = pointJumpThreeAnimator ?: createPointJumpAnimation(400) { fraction ->
            pointJumpThreeFraction = fraction
            postInvalidateOnAnimation()
        }
        // Only the first animator is checked, since this class starts and cancels all three
        // together.
        if (pointJumpOneAnimator?.isRunning == false) {
            pointJumpOneAnimator?.start()
            pointJumpTwoAnimator?.start()
            pointJumpThreeAnimator?.start()
        }
    }

    fun createPointJumpAnimation(
        startDelay: Long,
        onUpdate: (animatedValue: Float) -> Unit
    ): Animator {
        return ValueAnimator.ofFloat(-1f, 1f).apply {
            this.startDelay = startDelay
            // One pass from -1 to 1 takes 800 ms and REVERSE plays it back, so a full bounce lasts
            // 1600 ms. startDelay applies only to the first start, so the 200 ms offsets persist
            // across repeats.
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animator -> onUpdate.invoke(animator.animatedValue as Float) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pointsDrawer.invoke(canvas)
    }

    companion object
}
