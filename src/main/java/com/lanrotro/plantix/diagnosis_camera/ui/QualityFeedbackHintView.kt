/*
 * Shows a camera quality hint as a tinted pill whose text cross-fades and which scales in and out
 * from its bottom-left corner. bindHint waits 60ms before passing a hint on, then setHint picks
 * the tint and the text. show and dismiss scale the whole view, and show does nothing until some
 * hint has been bound. Separately, showPoints runs three staggered looping animators whose
 * fractions onDraw reads to bounce three dots. hidePoints, which every hint change calls, stops
 * the animators and resets the fractions.
 */
package com.lanrotro.plantix.diagnosis_camera.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextSwitcher

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.lanrotro.plantix.camera_ml.QualityHint
import com.lanrotro.plantix.diagnosis_camera.R
import com.lanrotro.plantix.ui.utils.dpToPx

class QualityFeedbackHintView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Dot geometry in pixels: each dot has a 3dp radius and neighbouring centres are 2*3+5 = 11dp
     * apart, leaving a 5dp gap between dots. A fraction of ±1 moves a dot 4dp above or below the
     * vertical centre.
     */
    private val pointJumpHeight = 4.dpToPx
    private val pointRad = 3.dpToPx
    private val pointSpace = 5.dpToPx
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }
    /**
     * measureAllChildren = false makes the switcher measure only its shown child, so the pill's
     * size follows the current text and not the outgoing one. Both children come from the factory
     * with the same text appearance.
     */
    private val textSwitcher = TextSwitcher(context).apply {
        measureAllChildren = false
        setAnimateFirstView(true)
        setInAnimation(context, R.anim.quality_text_fade_in)
        setOutAnimation(context, R.anim.quality_text_fade_out)
        setFactory {
            AppCompatTextView(context).apply {
                TextViewCompat.setTextAppearance(this, com.lanrotro.plantix.ui.R.style.M3_TextAppearance_BodyLarge)
            }
        }
    }
    /**
     * Holds the last posted hint update so that bindHint can remove it before posting a newer one.
     */
    private var setHintRunnable = Runnable { }
    private var pointJumpOneAnimator: Animator? = null
    private var pointJumpTwoAnimator: Animator? = null
    private var pointJumpThreeAnimator: Animator? = null
    /**
     * True while the dots are drawn at all, whether bouncing or resting. hidePoints checks it and
     * does nothing when the dots are already hidden.
     */
    private var showAnimatedPoints = false
    /**
     * Each fraction runs from -1 to 1 and offsets its dot vertically. -1 is also the resting
     * value, which puts the dot 4dp below centre.
     */
    private var pointJumpOneFraction = -1f
    private var pointJumpTwoFraction = -1f
    private var pointJumpThreeFraction = -1f
    private var isVisible: Boolean = false
    /**
     * Draws the three dots in a row around the view centre, at x = centre - 11dp, centre and
     * centre + 11dp. It runs from onDraw, so the dots are painted before the children and sit
     * under the text.
     */
    private val pointsDrawer: Canvas.() -> Unit = {
        val centerY = height / 2f
        val centerX = width / 2f
        val rad = pointRad
        val space = pointSpace

        val pointJumpOneY = centerY - pointJumpOneFraction * pointJumpHeight
        val pointJumpTwoY = centerY - pointJumpTwoFraction * pointJumpHeight
        val pointJumpThreeY = centerY - pointJumpThreeFraction * pointJumpHeight

        drawCircle(centerX - 2 * rad - space, pointJumpOneY, rad, pointPaint)
        drawCircle(centerX, pointJumpTwoY, rad, pointPaint)
        drawCircle(centerX + 2 * rad + space, pointJumpThreeY, rad, pointPaint)
    }
    /**
     * Set by bindHint at once, although its text appears 60ms later; show requires it to be
     * non-null.
     */
    private var currentHint: QualityHint? = null

    init {
        // The empty Space gives the pill a footprint of at least 56x24dp, even when the switcher
        // has no text yet.
        addView(Space(context), LayoutParams(56.dpToPx.toInt(), 24.dpToPx.toInt()))
        addView(
            textSwitcher,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        setBackgroundResource(R.drawable.camera_quality_hint_view_background)
        outlineProvider = ViewOutlineProvider.BACKGROUND
        elevation = 4.dpToPx
        clipToPadding = false
        clipChildren = false
        val padding = 8.dpToPx.toInt()
        setPaddingRelative(padding, padding, padding, padding)

        // In the layout editor a hint is set directly and the view keeps full scale. At runtime
        // the view starts scaled to zero and stays that way until show.
        if (isInEditMode) {
            textSwitcher.setAnimateFirstView(false)
            setHint(QualityHint.NO_CROP_IN_FOCUS)
        } else {
            scaleX = 0f
            scaleY = 0f
        }
    }

    /**
     * A call with the current hint is ignored, and a new hint within 60ms replaces the pending
     * one. For example, binding A then B then A inside that window makes setHint run only for the
     * final A.
     */
    fun bindHint(hint: QualityHint) {
        if (currentHint != hint) {
            currentHint = hint
            textSwitcher.removeCallbacks(setHintRunnable)
            setHintRunnable = Runnable { setHint(hint) }
            textSwitcher.postDelayed(setHintRunnable, 60)
        }
    }

    /**
     * Animates the pill's size change over 200ms but leaves the switcher's own fade animations
     * alone, then applies the tint and text. Every branch hides the dots, and NO_CROP_IN_FOCUS and
     * TUTORIAL share the white tint and the tutorial text.
     */
    private fun setHint(hint: QualityHint) {
        val changeBound = AutoTransition().apply {
            duration = 200
            excludeChildren(textSwitcher, true)
        }
        TransitionManager.beginDelayedTransition(this, changeBound)
        when (hint) {
            QualityHint.NO_CROP_IN_FOCUS -> {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.white))
                textSwitcher.setText(context.getString(com.lanrotro.plantix.res.R.string.camera_quality_hint_tutorial))
                hidePoints()
            }
            QualityHint.BLURRY -> {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.quality_hint_bad))
                textSwitcher.setText(context.getString(com.lanrotro.plantix.res.R.string.camera_quality_hint_bad_focus))
                hidePoints()
            }
            QualityHint.MOVE_CLOSER -> {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.quality_hint_bad))
                textSwitcher.setText(context.getString(com.lanrotro.plantix.res.R.string.camera_quality_hint_bad_distance))
                hidePoints()
            }
            QualityHint.GOOD_PICTURE -> {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.quality_hint_good))
                textSwitcher.setText(context.getString(com.lanrotro.plantix.res.R.string.camera_quality_hint_good))
                hidePoints()
            }
            QualityHint.TUTORIAL -> {
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.white))
                textSwitcher.setText(context.getString(com.lanrotro.plantix.res.R.string.camera_quality_hint_tutorial))
                hidePoints()
            }
        }
    }

    /**
     * Cancels all three animators and resets them to the resting fraction before redrawing. Does
     * nothing when the dots are not shown.
     */
    fun hidePoints() {
        if (showAnimatedPoints) {
            showAnimatedPoints = false
            pointJumpOneAnimator?.cancel()
            pointJumpTwoAnimator?.cancel()
            pointJumpThreeAnimator?.cancel()
            pointJumpOneFraction = -1f
            pointJumpTwoFraction = -1f
            pointJumpThreeFraction = -1f
            postInvalidate()
        }
    }

    /**
     * The animators are created on the first call and reused after that. With animated = true, all
     * three start together only if the first is idle, so repeated calls do not restart the bounce.
     * Otherwise they are cancelled, and the dots stay drawn, resting in a row 4dp below centre.
     */
    fun showPoints(animated: Boolean) {
        showAnimatedPoints = true
        if (pointJumpOneAnimator == null) {
            pointJumpOneAnimator =
                createPointJumpAnimation(startDelay = 0) {
                    pointJumpOneFraction = it
                    postInvalidateOnAnimation()
                }
        }
        if (pointJumpTwoAnimator == null) {
            pointJumpTwoAnimator =
                createPointJumpAnimation(startDelay = 200) {
                    pointJumpTwoFraction = it
                    postInvalidateOnAnimation()
                }
        }
        if (pointJumpThreeAnimator == null) {
            pointJumpThreeAnimator =
                createPointJumpAnimation(startDelay = 400) {
                    pointJumpThreeFraction = it
                    postInvalidateOnAnimation()
                }
        }
        if (animated) {
            if (pointJumpOneAnimator?.isRunning == false) {
                pointJumpOneAnimator?.start()
                pointJumpTwoAnimator?.start()
                pointJumpThreeAnimator?.start()
            }
        } else {
            pointJumpOneAnimator?.cancel()
            pointJumpTwoAnimator?.cancel()
            pointJumpThreeAnimator?.cancel()
            pointJumpOneFraction = -1f
            pointJumpTwoFraction = -1f
            pointJumpThreeFraction = -1f
            postInvalidate()
        }
    }

    /**
     * Each animator swings -1→1→-1 forever at 800ms per leg. The start delays of 0, 200 and 400ms
     * apply only when an animator starts. The reversing repeats then keep each dot that far behind
     * the previous one, which gives a wave.
     */
    fun createPointJumpAnimation(startDelay: Long, onUpdate: (value: Float) -> Unit): Animator {
        return ValueAnimator.ofFloat(-1f, 1f).apply {
            this.startDelay = startDelay
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener {
                onUpdate.invoke(it.animatedValue as Float)
            }
        }
    }

    /**
     * Scales the view up to full size around a pivot at its left edge and bottom. A scale still
     * running from dismiss is replaced, because the same properties are animated again.
     */
    fun show() {
        if (!isVisible && currentHint != null) {
            isVisible = true
            visibility = View.VISIBLE
            clearAnimation()
            postOnAnimation {
                pivotX = 0f
                pivotY = measuredHeight.toFloat()
                ViewCompat.animate(this)
                    .scaleY(1f)
                    .scaleX(1f)
                    .start()
            }
        }
    }

    /**
     * Shrinks to zero scale toward the same bottom-left pivot. Visibility stays VISIBLE, so the
     * view keeps its layout space.
     */
    fun dismiss() {
        if (isVisible) {
            isVisible = false
            clearAnimation()
            postOnAnimation {
                pivotX = 0f
                pivotY = measuredHeight.toFloat()
                ViewCompat.animate(this)
                    .scaleY(0f)
                    .scaleX(0f)
                    .start()
            }
        }
    }

    /**
     * The dots are drawn only while showAnimatedPoints is set.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showAnimatedPoints) {
            canvas.pointsDrawer()
        }
    }

    companion object

}
