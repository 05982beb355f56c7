/*
 * Draws one column of the bar graph: a frame holding a bound icon view plus a custom-drawn bar
 * child, added in init, that sits below a top margin and above space kept for the icon. Callers
 * set the width, colors and icon, then pass a zero-line position and a signed fraction. The inner
 * view keeps target and on-screen values apart, animates between them, and paints a rounded
 * rectangle above the zero line for positive fractions or below it for negative ones. Selection
 * swaps the bar color, optionally animated, and the bar's target top edge is exposed for placing a
 * pointer.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.lanrotro.plantix.profit_calculator.R
import com.lanrotro.plantix.profit_calculator.databinding.GraphBarBinding
import com.lanrotro.plantix.ui.utils.dpToPx

internal class GraphBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set in onFinishInflate, which runs after XML inflation; bindPresentation reads it, so it
     * must not be called before then.
     */
    lateinit var binding: GraphBarBinding
    private val barTopMargin = resources.getDimensionPixelSize(R.dimen.graph_bar_top_margin)
    private val barHeight = resources.getDimensionPixelSize(R.dimen.graph_bar_height)
    private var barView: BarView

    /**
     * Y of the bar's target top edge in this view's coordinates. The bar child starts barTopMargin
     * down, so that offset is added. It reads the target values, so during an animation it already
     * reports where the bar will end.
     */
    internal val barVertexY: Float
        get() = barView.barTopPosition + barTopMargin


    /**
     * The bar child fills the width at a fixed height, and its bottom margin leaves room below it
     * for the icon plus the icon's top gap.
     */
    init {
        barView = BarView().also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, barHeight).apply {
                val iconSize = resources.getDimensionPixelSize(R.dimen.graph_bar_icon_size)
                val iconTopMargin = resources.getDimensionPixelSize(R.dimen.graph_bar_icon_top_margin)
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = iconSize + iconTopMargin
                topMargin = barTopMargin
            })
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = GraphBarBinding.bind(this)
        // Layout previews show a bar at half height with the zero line at the bottom.
        if (isInEditMode) {
            bindBarPercentage(zeroPoint = 1F, percentage = 0.5F)
        }
    }

    /**
     * Needs existing layout params, because the non-null cast throws if the view has none yet.
     * Reassigning layoutParams applies the new width on the next layout pass.
     */
    fun bindBarWidth(width: Int) {
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply {
            this.width = width
        }
    }

    fun selectBar(selected: Boolean, animate: Boolean) {
        barView.select(selected, animate = animate)
    }

    fun bindBarPercentage(zeroPoint: Float, percentage: Float, animate: Boolean = false) {
        barView.bindBarHeightPercentage(zeroPoint, percentage, animate = animate)
    }

    /**
     * Only the stored colors change here; the painted color picks them up on the next selectBar
     * call.
     */
    fun bindPresentation(presentation: GraphBarPresentation) {
        barView.normalBarColor = ContextCompat.getColor(context, presentation.barColorRes)
        // When both resources match, the selected color reuses the normal color rather than
        // being resolved again.
        barView.selectedBarColor = if (presentation.barColorRes != presentation.selectedBarColorRes) {
            ContextCompat.getColor(context, presentation.selectedBarColorRes)
        } else {
            barView.normalBarColor
        }
        binding.barIcon.setImageResource(presentation.iconRes)
    }

    /**
     * Keeps two sets of height values: zeroPoint and percentage are the latest targets, while
     * currentZeroPoint and currentPercentage are what onDraw paints and what the height animator
     * moves.
     */
    private inner class BarView : View(this@GraphBarView.context) {

        var normalBarColor: Int = ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_on_primary_fixed_variant)
        var selectedBarColor: Int = normalBarColor

        /**
         * ObjectAnimator in updateBarColor finds this property's setter by the name "barColor", so
         * renaming it breaks the color animation. The initializer writes the field directly, so
         * the setter never touches barPaint before barPaint exists.
         */
        var barColor: Int = normalBarColor
            set(value) {
                field = value
                barPaint.color = value
                postInvalidateOnAnimation()
            }

        private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, com.lanrotro.plantix.ui.R.color.m3_on_primary_fixed_variant)
            style = Paint.Style.FILL
        }

        /**
         * At most one height and one color animation run at a time, because each is cancelled
         * before a new one is stored.
         */
        private var barValueAnimator: Animator? = null
        private var colorAnimator: Animator? = null
        private var currentPercentage: Float = 0F
        private var percentage: Float = 0F
        private var currentZeroPoint: Float = 1F
        private var zeroPoint: Float = 1F
        private val barPath: Path = Path()
        private val barRect = RectF()

        init {
            setWillNotDraw(false)
        }

        /**
         * Target top edge in this view's pixels. zeroPoint places the zero line as a fraction of
         * the height, and a positive percentage is the share of the space above it. Example:
         * height 200, zeroPoint 0.75, percentage 0.5 give a zero line at 150 and a top at 75. Zero
         * or negative bars start at the zero line.
         */
        val barTopPosition: Float
            get() {
                val maxBarHeight = zeroPoint * height
                return if (percentage > 0) {
                    maxBarHeight * (1 - percentage)
                } else {
                    maxBarHeight
                }
            }


        /**
         * Starts from the values now on screen, so a call made during an animation continues from
         * where the bar is instead of jumping back.
         */
        fun bindBarHeightPercentage(zeroPoint: Float, percentage: Float, animate: Boolean) {
            barValueAnimator?.cancel()
            this.zeroPoint = zeroPoint
            this.percentage = percentage
            val startZeroPoint = this.currentZeroPoint
            val zeroPointDiff = zeroPoint - startZeroPoint

            val startPercentage = this.currentPercentage
            val percentageDiff = percentage - startPercentage
            // One 0..1 progress value moves the zero line and the fraction together.
            if (animate) {
                barValueAnimator = ValueAnimator.ofFloat(0F, 1F).also {
                    it.addUpdateListener { animator ->
                        val progress = animator.animatedValue as Float
                        currentZeroPoint = startZeroPoint + (progress * zeroPointDiff)
                        currentPercentage = startPercentage + (progress * percentageDiff)
                        postInvalidateOnAnimation()
                    }
                    it.start()
                }
            } else {
                currentZeroPoint = zeroPoint
                currentPercentage = percentage
                postInvalidate()
            }
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            drawBar(canvas)
        }

        private fun drawBar(canvas: Canvas) {
            val maxBarHeight = currentZeroPoint * height
            // The path is reused every frame and must be emptied first, or earlier rectangles
            // would be drawn again.
            barPath.reset()
            // Picks the corner set and vertical bounds. A fraction of exactly zero gives an empty
            // rectangle at the top, so nothing is drawn.
            val (borderRadius, barTop, barBottom) = when {
                currentPercentage > 0 -> {
                    // Example: a zero line at 150 and a fraction of 0.5 put the top at 75, so the
                    // bar is 75 px tall.
                    val height = (1 - currentPercentage) * maxBarHeight
                    val barTop = if (maxBarHeight - height < 1.dpToPx) {
                       // Keep a minimum bar size of 1dp
                        maxBarHeight - 1.dpToPx
                    } else {
                        height
                    }
                    Triple(
                        BAR_CORNERS_POSITIVE, barTop, maxBarHeight
                    )
                }

                currentPercentage < 0 -> {
                    val graphHeight = (currentPercentage * (maxBarHeight - height))
                    val barBottom = if (graphHeight < 1.dpToPx) {
                       // Keep a minimum bar size of 1dp
                        1.dpToPx
                    } else {
                        graphHeight
                    }
                    Triple(
                        BAR_CORNERS_NEGATIVE, maxBarHeight, maxBarHeight + barBottom
                    )
                }

                else -> Triple(
                    BAR_CORNERS_ZERO, 0F, 0F
                )
            }

            barRect.set(
                0F,
                barTop,
                width.toFloat(),
                barBottom,
            )
            barPath.addRoundRect(barRect, borderRadius, Path.Direction.CW)
            canvas.drawPath(barPath, barPaint)
        }

        fun select(selected: Boolean, animate: Boolean) {
            // Updates the view's selected state alongside the color.
            isSelected = selected
            val newColor = if (selected) {
                selectedBarColor
            } else {
                normalBarColor
            }
            updateBarColor(newColor, animate)
        }

        private fun updateBarColor(
            newColor: Int,
            animate: Boolean
        ) {
            colorAnimator?.cancel()

            if (animate) {
                // Animates from the color shown now, which may sit midway through a cancelled
                // animation, to the new one.
                colorAnimator = ObjectAnimator.ofArgb(this, "barColor", barColor, newColor).apply {
                    start()
                }
            } else {
                barColor = newColor
            }
        }

        /**
         * Stops both animators so neither keeps updating this view after it leaves the window.
         */
        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            colorAnimator?.cancel()
            barValueAnimator?.cancel()
            colorAnimator?.end()
            barValueAnimator?.end()
        }
    }

    internal companion object {
        private val BAR_CORNER_RAD = 4.dpToPx
        /**
         * Path radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left
         * corners. This set rounds only the top corners, for bars above the zero line.
         */
        private val BAR_CORNERS_POSITIVE = floatArrayOf(
            BAR_CORNER_RAD, BAR_CORNER_RAD,
            BAR_CORNER_RAD, BAR_CORNER_RAD,
            0F, 0F,
            0F, 0F
        )
        /**
         * Rounds only the bottom corners, for bars hanging below the zero line.
         */
        private val BAR_CORNERS_NEGATIVE = floatArrayOf(
            0F, 0F,
            0F, 0F,
            BAR_CORNER_RAD, BAR_CORNER_RAD,
            BAR_CORNER_RAD, BAR_CORNER_RAD
        )

        private val BAR_CORNERS_ZERO = floatArrayOf(
            0F, 0F,
            0F, 0F,
            0F, 0F,
            0F, 0F
        )
    }
}
