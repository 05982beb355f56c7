/*
 * A two-tab selector that slides one shared background indicator between the shop and overview
 * buttons and cross-fades their text colors. A click goes through selectShopTab or
 * selectOverviewTab into selectButton and then fires the matching public callback. The view
 * remembers the selected button and each button's current text color, and the color animators
 * start from those values. While an animation runs, both buttons are non-clickable, and a delayed
 * runnable restores clickability for whichever button is unselected at that moment.
 * onFinishInflate must run before any select call, because it initializes binding.
 */
package com.lanrotro.plantix.partner_dukaan.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lanrotro.plantix.partner_dukaan.databinding.DukaanShopDetailsTabsBinding
import com.lanrotro.plantix.ui.R

class DukaanShopDetailsTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: DukaanShopDetailsTabsBinding
    private var currentSelectedButton: View? = null
    private var colorAnimator: Animator? = null
    /**
     * The color last applied to the shop button's text. The listeners keep it updated, so an
     * interrupted animation restarts from the color on screen rather than from the target.
     */
    private var currentShopColor = 0
    private var currentOverviewColor = 0

    var onShopTabClicked: (() -> Unit)? = null
    var onOverviewTabClicked: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = DukaanShopDetailsTabsBinding.bind(this)
        binding.shopButton.setOnClickListener {
            selectShopTab()
            onShopTabClicked?.invoke()
        }
        binding.overviewButton.setOnClickListener {
            selectOverviewTab()
            onOverviewTabClicked?.invoke()
        }
        // The initial state is the shop tab: its text uses the selected color, the overview text
        // uses the unselected one, and a bias of 0 pins the indicator to the start side.
        currentOverviewColor = getButtonColor(selected = false)
        currentShopColor = getButtonColor(selected = true)
        currentSelectedButton = binding.shopButton
        // The selected button is not clickable, so tapping it again does not fire its callback a
        // second time.
        binding.shopButton.isClickable = false
        binding.overviewButton.isClickable = true
        binding.selectBackground.layoutParams = binding.selectBackground.layoutParams.apply {
            (this as LayoutParams).horizontalBias = 0f
        }
    }

    fun selectOverviewTab(animate: Boolean = true) {
        selectButton(binding.overviewButton, animate = animate)
    }

    fun selectShopTab(animate: Boolean = true) {
        selectButton(binding.shopButton, animate = animate)
    }

    private fun selectButton(view: TextView, animate: Boolean) {
        // Reselecting the current button does nothing, so no animation restarts and no colors
        // reset.
        if (currentSelectedButton != view) {
            currentSelectedButton = view
            if (animate) {
                // This drops a pending runnable from an earlier switch. Otherwise that runnable
                // could re-enable a button partway through this animation.
                removeCallbacks(makeClickableRunnable)
                binding.overviewButton.isClickable = false
                binding.shopButton.isClickable = false
                animateButtonColor(view)
                val transition = AutoTransition().apply {
                    duration = 400L
                }
                // This must come before the layout-param change, so the transition captures the
                // old indicator position and animates the move over 400 ms.
                TransitionManager.beginDelayedTransition(this, transition)
                moveIndicatorBackground(view)
                // The 500 ms delay outlasts the 400 ms transition and color animation, so clicks
                // return only after both finish.
                postDelayed(makeClickableRunnable, 500L)
            } else {
                // A running color animator is cancelled, or its update listeners would keep
                // overwriting the colors set below.
                colorAnimator?.cancel()
                moveIndicatorBackground(view)

                currentOverviewColor = getButtonColor(selected = binding.overviewButton == view)
                currentShopColor = getButtonColor(selected = binding.shopButton == view)
                binding.overviewButton.setTextColor(currentOverviewColor)
                binding.shopButton.setTextColor(currentShopColor)

                binding.overviewButton.isClickable = binding.overviewButton != view
                binding.shopButton.isClickable = binding.shopButton != view
            }
        }
    }


    /**
     * The runnable reads currentSelectedButton when it runs, not when it is posted, so it reflects
     * the latest selection.
     */
    private val makeClickableRunnable = Runnable {
        binding.overviewButton.isClickable = binding.overviewButton != currentSelectedButton
        binding.shopButton.isClickable = binding.shopButton != currentSelectedButton
    }

    private fun moveIndicatorBackground(view: TextView) {
        // In ConstraintLayout, a horizontal bias of 0 places the indicator at the start constraint
        // and 1 places it at the end, matching the shop and overview sides.
        binding.selectBackground.layoutParams = binding.selectBackground.layoutParams.apply {
            (this as LayoutParams).horizontalBias = if (binding.shopButton == view) 0f else 1f
        }
    }

    private fun animateButtonColor(view: TextView) {
        colorAnimator?.cancel()
        colorAnimator = AnimatorSet()
            .apply {
                duration = 400L
                // Each ofArgb animator writes every interpolated value back to its field. If it is
                // cancelled halfway, the next animation begins from that mid color.
                playTogether(ValueAnimator.ofArgb(currentShopColor, getButtonColor(binding.shopButton == view)).apply {
                    addUpdateListener {
                        currentShopColor = it.animatedValue as Int
                        binding.shopButton.setTextColor(currentShopColor)
                    }
                }, ValueAnimator.ofArgb(currentOverviewColor, getButtonColor(binding.overviewButton == view)).apply {
                    addUpdateListener {
                        currentOverviewColor = it.animatedValue as Int
                        binding.overviewButton.setTextColor(currentOverviewColor)
                    }
                })
                start()
            }
    }

    /**
     * The color resource is resolved on each call: the selected state uses white and the
     * unselected state uses neutrals_black.
     */
    private fun getButtonColor(selected: Boolean) = ContextCompat.getColor(
        context,
        if (selected) R.color.white else R.color.neutrals_black
    )

    companion object
}
