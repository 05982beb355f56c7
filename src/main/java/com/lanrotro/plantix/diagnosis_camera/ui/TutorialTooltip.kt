/*
 * Shows a white tutorial bubble with rounded corners and an arrow on its bottom edge, holding
 * inflated tooltip content whose button click goes to onButtonClickListener. show slides the
 * bubble 32dp down into place while it fades in and its shape grows in. dismiss fades the bubble
 * out and then sets it GONE. Both keep a single animator field, so each call cancels the previous
 * animation first.
 */
package com.lanrotro.plantix.diagnosis_camera.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import com.google.android.material.shape.TriangleEdgeTreatment
import com.lanrotro.plantix.diagnosis_camera.databinding.TooltipContentBinding
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.dpToPx

class TutorialTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: TooltipContentBinding
    private val tooltipBackground: MaterialShapeDrawable

    /**
     * The setter passes each new listener, null included, to the content's button.
     */
    var onButtonClickListener: View.OnClickListener? = null
        set(value) {
            field = value
            binding.button.setOnClickListener(value)
        }
    /**
     * Records the requested state so that a repeated show or dismiss call does nothing.
     */
    private var isVisible = false
    private var animator: Animator? = null

    init {
        binding = TooltipContentBinding.inflate(LayoutInflater.from(context)).also {
            // The content is always at least 220dp wide.
            it.root.minWidth = 220.dpToPx.toInt()
            addView(it.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }

        tooltipBackground = createBackground()
        // With 12dp padding and clipping turned off, there is room around the bubble for its 8dp
        // outward arrow.
        12.dpToPx.toInt().also {
            setPadding(it, it, it, it)
        }
        clipChildren = false
        clipToPadding = false
        binding.root.background = tooltipBackground
    }

    fun show() {
        if (!isVisible) {
            isVisible = true
            // Cancelled first: a running fade-out turns the view GONE as it ends.
            animator?.cancel()
            // Starts 32dp above its resting place and fully transparent. The animator brings
            // translationY to 0 over 1000ms, decelerating.
            translationY = (-32).dpToPx
            alpha = 0f
            visibility = View.VISIBLE
            animator = ObjectAnimator.ofFloat(this, "translationY", 0f).apply {
                interpolator = DecelerateInterpolator(2F)
                addUpdateListener {
                    // The background's interpolation and the view's alpha both follow the
                    // animator's progress from 0 to 1, so the corners and arrow grow in as the
                    // bubble fades in.
                    tooltipBackground.interpolation = it.animatedFraction
                    alpha = it.animatedFraction
                }
                duration = 1000
                start()
            }
        }
    }

    fun dismiss() {
        if (isVisible) {
            isVisible = false
            animator?.cancel()
            // Fades out from the current alpha over the animator's default duration, then sets the
            // view GONE so it no longer takes layout space.
            animator = ObjectAnimator.ofFloat(this, "alpha", 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@TutorialTooltip.visibility = View.GONE
                    }
                })
                start()
            }
        }
    }

    private fun createBackground(): MaterialShapeDrawable {
        return MaterialShapeDrawable(createShapeAppearance()).apply {
            fillColor = ContextCompat.getColorStateList(context, R.color.white)
            setElevation(2.dpToPx)
        }
    }

    /**
     * All four corners are rounded to 8dp, and the bottom edge uses the shifted triangle.
     */
    private fun createShapeAppearance(): ShapeAppearanceModel {
        return ShapeAppearanceModel.Builder().apply {
            val cornerSize = 8.dpToPx
            val leftOffset = 16.dpToPx
            val triangleEdge = Triangle(leftOffset, cornerSize)
            // Offset, to move the arrow horizontally

            setAllCorners(CornerFamily.ROUNDED, cornerSize)
            setBottomEdge(triangleEdge)
        }.build()
    }

    /**
     * Draws an outward 8dp triangle on the edge, at a shifted position instead of the given
     * centre.
     */
    inner class Triangle(private val leftOffset: Float, private val cornerSize: Float) :
        TriangleEdgeTreatment(
            8.dpToPx,
            false
        ) {
        override fun getEdgePath(
            length: Float,
            center: Float, // center contains the position horizontally
            interpolation: Float,
            shapePath: ShapePath
        ) {
            // The new position is twice the centre minus 24dp, the 16dp offset plus the 8dp
            // corner. For a 220dp edge with its centre at 110dp, this gives 220 - 24 = 196dp along
            // the edge, which is 24dp from its far end.
            val offsetCenter = center * 2 - (leftOffset + cornerSize)
            super.getEdgePath(length, offsetCenter, interpolation, shapePath)
        }
    }

}
