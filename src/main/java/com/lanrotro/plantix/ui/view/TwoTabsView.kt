/*
 * Builds a two-option segmented control: it inflates its layout into itself, reads colors and tab
 * labels from styled attributes (or the same defaults without attributes), and tints the
 * container, the indicator and both tab ripples. Which tab is selected is held in
 * currentSelectedTab, and the first tab starts selected. A click passes a 500 ms debounce and is
 * posted. It then goes through selectButton, which slides the indicator by changing its
 * horizontalBias and switches the text colors, either instantly or by animation. Both tabs stay
 * unclickable during a switch until makeClickableRunnable re-enables only the unselected one.
 */
package com.lanrotro.plantix.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.databinding.TwoTabsLayoutBinding
import com.lanrotro.plantix.ui.utils.dpToPx

class TwoTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Inflating with this as the parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding = TwoTabsLayoutBinding.inflate(LayoutInflater.from(context), this)

    @ColorInt
    private val tabTextSelectedColor: Int
    @ColorInt
    private val tabTextColor: Int
    @ColorInt
    private var currentFirstTabTextColor = 0
    @ColorInt
    private var currentSecondTabTextColor = 0
    /**
     * Compared by reference against the two binding buttons to decide what is selected and which
     * tab may be clicked.
     */
    private var currentSelectedTab: TextView? = null
    var onSecondTabClicked: (() -> Unit)? = null
    var onFirstTabClicked: (() -> Unit)? = null
    /**
     * Starting at -1 lets the first click pass the gap check, since any real currentTimeMillis
     * minus -1 exceeds 500.
     */
    private var lastClickTime = -1L
    private var colorAnimator: Animator? = null

    /**
     * Derives clickability from currentSelectedTab at run time, so it gives the right result
     * whenever it runs. Only the tab that is not selected becomes clickable.
     */
    private val makeClickableRunnable: Runnable = Runnable {
        binding.firstTabButton.isClickable = binding.firstTabButton != currentSelectedTab
        binding.secondTabButton.isClickable = binding.secondTabButton != currentSelectedTab
    }

    /**
     * Clicks closer than 500 ms to the last accepted one are dropped. For example, clicks at
     * t=1000 and t=1600 are accepted and one at t=1300 is ignored. Selection is posted to run
     * after click dispatch, uses the non-animated path, and then invokes the matching callback.
     */
    private val onTabClicked: OnClickListener = OnClickListener { view ->
        val currentTime = System.currentTimeMillis()
        if ((currentTime - lastClickTime) > 500) {
            lastClickTime = currentTime
            when {
                view === binding.firstTabButton -> binding.firstTabButton.post {
                    selectFirstTab(false)
                    onFirstTabClicked?.invoke()
                }

                view === binding.secondTabButton -> binding.secondTabButton.post {
                    selectSecondTab(false)
                    onSecondTabClicked?.invoke()
                }
            }
        }
    }

    /**
     * Both branches assign every val, with the same defaults, so the vals are definitely
     * initialized whether or not attrs is null.
     */
    init {
        setBackgroundResource(R.drawable.two_tabs_layout_background)
        @ColorInt val backgroundIndicatorColor: Int
        @ColorInt val backgroundColor: Int
        @ColorInt val backgroundIndicatorBorderColor: Int
        @ColorInt val rippleColor: Int
        val firstTabText: String?
        val secondTabText: String?
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TwoTabsView,
            )
            tabTextSelectedColor =
                typedArray.getColor(
                    R.styleable.TwoTabsView_ttv_tab_text_selected_color,
                    ContextCompat.getColor(context, R.color.white)
                )
            tabTextColor = typedArray.getColor(
                R.styleable.TwoTabsView_ttv_tab_text_color,
                ContextCompat.getColor(context, R.color.m3_on_primary_fixed_variant)
            )
            backgroundIndicatorColor =
                typedArray.getColor(
                    R.styleable.TwoTabsView_ttv_tab_selector_color,
                    ContextCompat.getColor(context, R.color.m3_primary)
                )

            backgroundColor =
                typedArray.getColor(
                    R.styleable.TwoTabsView_ttv_background_color,
                    ContextCompat.getColor(context, R.color.m3_surface_container_low)
                )
            // When no stroke color is set, the border uses the background color and so blends into
            // the container.
            backgroundIndicatorBorderColor = typedArray.getColor(
                R.styleable.TwoTabsView_ttv_tab_selector_stroke_color,
                backgroundColor
            )
            rippleColor = typedArray.getColor(
                R.styleable.TwoTabsView_ttv_tab_ripple_color,
                ContextCompat.getColor(context, R.color.ripple_white)
            )
            // getString returns null for an absent attribute, which leaves the tab text empty.
            firstTabText = typedArray.getString(R.styleable.TwoTabsView_ttv_first_tab_text)
            secondTabText = typedArray.getString(R.styleable.TwoTabsView_ttv_second_tab_text)
            // The TypedArray must be recycled after all reads; reading from it afterwards is not
            // allowed.
            typedArray.recycle()
        } else {
            tabTextSelectedColor = ContextCompat.getColor(context, R.color.white)
            tabTextColor = ContextCompat.getColor(context, R.color.m3_on_primary_fixed_variant)
            backgroundIndicatorColor = ContextCompat.getColor(context, R.color.m3_primary)
            backgroundColor = ContextCompat.getColor(context, R.color.m3_surface_container_low)
            rippleColor = ContextCompat.getColor(context, R.color.ripple_white)
            firstTabText = null
            secondTabText = null
            backgroundIndicatorBorderColor = backgroundColor
        }

        backgroundTintList = ColorStateList.valueOf(backgroundColor)
        (binding.selectBackground.background as? GradientDrawable)?.apply {
            setColor(backgroundIndicatorColor)
            // A 2 dp stroke converted to pixels.
            setStroke(2.dpToPx.toInt(), backgroundIndicatorBorderColor)
        }
        (binding.firstTabButton.background as? RippleDrawable)?.apply {
            setColor(
                ColorStateList.valueOf(rippleColor)
            )
        }
        (binding.secondTabButton.background as? RippleDrawable)?.apply {
            setColor(
                ColorStateList.valueOf(rippleColor)
            )
        }

        binding.firstTabButton.text = firstTabText
        binding.secondTabButton.text = secondTabText

        // The first tab starts selected, so it receives the selected color and the second tab the
        // normal color.
        currentFirstTabTextColor = getTabTextColor(true)
        currentSecondTabTextColor = getTabTextColor(false)
        binding.firstTabButton.setTextColor(currentFirstTabTextColor)
        binding.secondTabButton.setTextColor(currentSecondTabTextColor)
        currentSelectedTab = binding.firstTabButton
        binding.secondTabButton.setOnClickListener(onTabClicked)
        binding.firstTabButton.setOnClickListener(onTabClicked)

        // Matches the rule in makeClickableRunnable for the initial selection: the selected first
        // tab is not clickable.
        binding.secondTabButton.isClickable = true
        binding.firstTabButton.isClickable = false

        (binding.selectBackground.layoutParams as LayoutParams).run {
            // A bias of 0 pins the indicator to the start, under the first tab;
            // moveIndicatorBackground uses 1 for the end.
            horizontalBias = 0f
            binding.selectBackground.layoutParams = this
        }
    }

    /**
     * Defaults to animated for external callers, while the click path passes false.
     */
    fun selectSecondTab(animated: Boolean = true) {
        selectButton(binding.secondTabButton, animated)
    }

    fun selectFirstTab(animated: Boolean = true) {
        selectButton(binding.firstTabButton, animated)
    }

    /**
     * Does nothing when the button is already selected. Otherwise both tabs are disabled first so
     * no click lands mid-switch.
     */
    fun selectButton(button: TextView, animated: Boolean) {
        if (currentSelectedTab != button) {
            currentSelectedTab = button
            colorAnimator?.cancel()
            binding.firstTabButton.isClickable = false
            binding.secondTabButton.isClickable = false
            if (animated) {
                // Drops any pending re-enable from an earlier switch so it cannot make a tab
                // clickable during this transition.
                removeCallbacks(makeClickableRunnable)
                animateButtonColor(button)
                AutoTransition().apply {
                    duration = 400
                }.also {
                    // The delayed transition must begin before the layout params change so the
                    // bias change is captured and animated over 400 ms.
                    TransitionManager.beginDelayedTransition(
                        this,
                        it,
                    )
                }
                moveIndicatorBackground(button)
                // A 500 ms delay re-enables the other tab only after the 400 ms transition and
                // color animation have finished.
                postDelayed(makeClickableRunnable, 500)
            } else {
                moveIndicatorBackground(button)
                // Set colors instantly
                currentSecondTabTextColor = getTabTextColor(binding.secondTabButton == button)
                currentFirstTabTextColor = getTabTextColor(binding.firstTabButton == button)
                binding.secondTabButton.setTextColor(currentSecondTabTextColor)
                binding.firstTabButton.setTextColor(currentFirstTabTextColor)
                // Instant switches restore clickability synchronously.
                makeClickableRunnable.run()
            }
        }
    }

    /**
     * Any button other than the first moves the indicator to the end with a bias of 1.
     */
    fun moveIndicatorBackground(button: TextView) {
        (binding.selectBackground.layoutParams as LayoutParams).run {
            horizontalBias = if (binding.firstTabButton == button) {
                0f
            } else {
                1f
            }
            // Reassigning layoutParams is what requests a new layout so the new bias takes effect.
            binding.selectBackground.layoutParams = this
        }
    }

    /**
     * Animates each tab from its current color to its target with ofArgb over 400 ms. Any previous
     * animator is cancelled first so two animators never write the same fields.
     */
    fun animateButtonColor(button: TextView) {
        colorAnimator?.cancel()
        colorAnimator = AnimatorSet().apply {
            duration = 400
            val firstTabTextColor =
                getTabTextColor(isSelected = binding.firstTabButton == button)
            val secondTabTextColor =
                getTabTextColor(isSelected = binding.secondTabButton == button)

            val animator1 = ValueAnimator.ofArgb(currentFirstTabTextColor, firstTabTextColor)
            animator1.addUpdateListener {
                currentFirstTabTextColor = it.animatedValue as Int
                binding.firstTabButton.setTextColor(currentFirstTabTextColor)
            }
            val animator2 =
                ValueAnimator.ofArgb(currentSecondTabTextColor, secondTabTextColor)
            animator2.addUpdateListener {
                currentSecondTabTextColor = it.animatedValue as Int
                binding.secondTabButton.setTextColor(currentSecondTabTextColor)
            }
            playTogether(animator1, animator2)
            start()
        }
    }

    @ColorInt
    fun getTabTextColor(isSelected: Boolean): Int {
        return if (isSelected) {
            tabTextSelectedColor
        } else {
            tabTextColor
        }
    }

    companion object
}
