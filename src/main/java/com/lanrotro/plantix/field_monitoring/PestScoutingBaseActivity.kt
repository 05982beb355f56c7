/*
 * An abstract base activity for pest scouting article screens. It inflates the shared layout,
 * slides in from the bottom and slides out again through navigateBack. Each offset of the
 * collapsing app bar is mapped to a seek position from 0 (expanded) to 1 (collapsed). That single
 * number drives the content corners and elevation, the media fade, the status bar color and the
 * title fade. Subclasses can use binding only after super.onCreate has run.
 */
package com.lanrotro.plantix.field_monitoring

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.lanrotro.plantix.core.BaseActivity
import com.lanrotro.plantix.field_monitoring.databinding.ActivityPestScoutingArticleBinding
import com.lanrotro.plantix.field_monitoring.ui.ContentBackgroundDrawable
import com.lanrotro.plantix.ui.utils.ToolbarIconsTintHelper
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint(BaseActivity::class)
abstract class PestScoutingBaseActivity : Hilt_PestScoutingBaseActivity() {

    /**
     * Assigned in onCreate, so reading it before then throws.
     */
    lateinit var binding: ActivityPestScoutingArticleBinding

    private val toolbarIconsTintHelper = ToolbarIconsTintHelper()
    private val colorTransparent by lazy { ContextCompat.getColor(this, android.R.color.transparent) }
    private val colorOnSurface by lazy { ContextCompat.getColor(this, com.lanrotro.plantix.ui.R.color.m3_on_surface) }
    private val colorWhite by lazy { ContextCompat.getColor(this, com.lanrotro.plantix.ui.R.color.white) }
    private val appbarContentInterpolator = DecelerateInterpolator()
    private val statusBarInterpolator = AccelerateInterpolator()

    private var isTitleVisible = false
    private var titleAnimator: ValueAnimator? = null
    /**
     * Holds the title color currently on screen, so a new fade starts from wherever the previous
     * one stopped.
     */
    private var currentTitleColor: Int = 0
    private var backgroundCornerPercentage: Float? = null

    private val contentBackground: ContentBackgroundDrawable by lazy {
        ContentBackgroundDrawable()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition(
            enterAnim = com.lanrotro.plantix.ui.R.anim.slide_bottom_enter,
            exitAnim = com.lanrotro.plantix.ui.R.anim.empty_animation
        )
        // System back and the toolbar home button both go through navigateBack, so they share the
        // same exit animation.
        onBackPressedDispatcher.addCallback { navigateBack() }

        binding = ActivityPestScoutingArticleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.content.background = contentBackground
        // Pushes the toolbar below the status bar. The layout params are only touched when the
        // margin actually differs, which avoids a relayout on every inset pass.
        binding.root.onApplyWindowTopInsets { topInset ->
            if (binding.toolbar.marginTop != topInset) {
                binding.toolbar.updateLayoutParams<MarginLayoutParams> { topMargin = topInset }
            }
        }

        setUpAppBar()
    }


    /**
     * At 1, when the bar is expanded, the content gets full corner rounding and 4 dp of elevation.
     * At 0, when collapsed, it is square and flat. A null value is stored but changes nothing.
     */
    private fun setBackgroundCornerPercentage(percentage: Float?) {
        backgroundCornerPercentage = percentage
        percentage?.let {
            contentBackground.cornerPercentage = it
            binding.content.translationZ = it * 4.dpToPx
        }
    }

    private fun setUpAppBar() {
        binding.appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val seekPosition = abs(verticalOffset.toDouble()).toFloat() / appBarLayout.totalScrollRange
            animateAppbarViews(seekPosition)
        }
        toolbarIconsTintHelper.setupWith(
            appBarLayout = binding.appbarLayout,
            startColor = ContextCompat.getColor(this, com.lanrotro.plantix.ui.R.color.white),
            endColor = ContextCompat.getColor(this, com.lanrotro.plantix.ui.R.color.black)
        )

        // To tint the open expand title
        currentTitleColor = colorTransparent
        binding.toolbar.setTitleTextColor(currentTitleColor)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The icons are collected each time the menu is prepared, so the tint helper covers the
        // items currently shown.
        toolbarIconsTintHelper.collectAndAddHomeUpIcon(binding.toolbar)
        toolbarIconsTintHelper.collectAndAddMenuItems(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateBack()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() {
        supportFinishAfterTransition()
        doExitActivityTransition(
            exitCloseEnterAnim = com.lanrotro.plantix.ui.R.anim.empty_animation,
            exitCloseExitAnim = com.lanrotro.plantix.ui.R.anim.slide_bottom_pop_exit
        )
    }

    private fun animateAppbarViews(seekPosition: Float) {
        // Example: seekPosition 0.2 gives inverse 0.8, corner 0.8 and elevation 3.2 dp. The
        // decelerate curve 1-(1-x)² sets the media alpha to 0.96. The accelerate curve x² puts the
        // status bar 0.64 of the way from white to transparent.
        val inverseProgress = 1f - seekPosition
        // Expand title
        handleTitle(seekPosition)
        // Round container corners
        setBackgroundCornerPercentage(inverseProgress)
        // Fade media container
        val movementInterpolationValue = appbarContentInterpolator.getInterpolation(inverseProgress)
        binding.mediaContainer.alpha = movementInterpolationValue
        // Status bar animation
        val statusBarColorProgress = ArgbEvaluatorCompat.getInstance()
            .evaluate(
                statusBarInterpolator.getInterpolation(inverseProgress),
                colorWhite,
                colorTransparent
            ) as Int
        window.statusBarColor = statusBarColorProgress
        // Luminance ignores alpha, so the transparent end (black RGB) counts as 0 and white counts
        // as 1. The dark flag therefore flips partway through the blend.
        updateStatusBarIcons(dark = ColorUtils.calculateLuminance(window.statusBarColor) < 0.66f)
    }

    private fun handleTitle(seekPosition: Float) {
        // The flag makes the fade and elevation change start only when the position crosses 0.7,
        // not on every offset event. At exactly 0.7 neither branch runs, so the current state is
        // kept.
        if (seekPosition > 0.7f && !isTitleVisible) {
            isTitleVisible = true
            animateTitleColor(colorOnSurface)
            binding.appbarLayout.animate().translationZ(4.dpToPx).start()
        } else if (seekPosition < 0.7f && isTitleVisible) {
            isTitleVisible = false
            animateTitleColor(colorTransparent)
            binding.appbarLayout.animate().translationZ(0f).start()
        }
    }

    private fun animateTitleColor(newColor: Int) {
        // A running fade is cancelled so two animators never write the title color at once.
        // ArgbEvaluator blends each color channel separately instead of interpolating the raw int.
        titleAnimator?.takeIf { it.isRunning }?.cancel()
        ValueAnimator.ofInt(currentTitleColor, newColor).apply {
            setEvaluator(ArgbEvaluator())
            addUpdateListener { animation ->
                currentTitleColor = animation.animatedValue as Int
                binding.toolbar.setTitleTextColor(currentTitleColor)
            }
            start()
            titleAnimator = this
        }
    }
}
