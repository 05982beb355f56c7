/*
 * Shows the partner promotion landing screen with a collapsing app bar whose status-bar backdrop
 * and back-arrow tint switch once the bar scrolls past 45% of its range. onViewCreated installs
 * the toolbar, sizes the toolbar margin and status-bar view from the window top inset, and loads
 * the header illustration with Coil. The offset listener compares the scroll ratio with
 * arrowIsBlack, so each crossing starts only one fade and one tint animation. animateArrowTint
 * starts from currentArrowTint, which tintArrow keeps updated, so a reversed crossing continues
 * from the color on screen. The buttons hand off to the injected PartnerPromotionNavigation, and
 * the home item closes the activity.
 */
package com.lanrotro.plantix.partner

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.navigation.fragment.findNavController
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lanrotro.plantix.navigation.PartnerPromotionNavigation
import com.lanrotro.plantix.navigation.findMainNavController
import com.lanrotro.plantix.partner.databinding.FragmentPromotionLandingBinding
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.viewBinding
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LandingFragment : Hilt_LandingFragment(R.layout.fragment_promotion_landing) {

    @Inject
    lateinit var navigation: PartnerPromotionNavigation

    private val binding by viewBinding(FragmentPromotionLandingBinding::bind)
    /**
     * Mutated and wrapped so tinting changes only this copy, not state shared with other users of
     * the resource; lazy because requireContext needs the fragment attached.
     */
    private val backArrow: Drawable by lazy {
        val backArrow = ContextCompat.getDrawable(
            requireContext(),
            com.lanrotro.plantix.res.R.drawable.ic_actionbar_back
        )!!
        return@lazy DrawableCompat.wrap(backArrow.mutate())
    }
    /**
     * Running tint animation, kept so a new crossing can cancel it before starting the opposite
     * one.
     */
    private var arrowAnimator: Animator? = null
    /**
     * True while the icons are in the dark, collapsed state; it makes the listener start
     * animations only when that state changes.
     */
    private var arrowIsBlack = false
    /**
     * Last color applied to the arrow, used as the start value of the next animation.
     */
    private var currentArrowTint = 0
    private val darkColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.lanrotro.plantix.ui.R.color.navigation_icon_color
        )
    }
    private val brightColor: Int by lazy {
        ContextCompat.getColor(
            requireContext(),
            com.lanrotro.plantix.ui.R.color.white
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onOptionsItemSelected receives the home item from the action bar.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity).apply {
            // The fragment's toolbar becomes the activity's action bar, so the up indicator and
            // the home item come from it.
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setHomeAsUpIndicator(backArrow)
            supportActionBar?.setDisplayShowTitleEnabled(false)
        }
        // Start in the expanded state, with a transparent backdrop and a bright arrow, matching
        // the tint applied below.
        binding.statusBarBackground.alpha = 0f
        arrowIsBlack = false
        // Pushes the toolbar below the status bar and makes the backdrop view exactly as tall as
        // the inset, so it covers only the status bar area.
        binding.root.onApplyWindowTopInsets { windowTopInset ->
            binding.toolbar.updateLayoutParams<CollapsingToolbarLayout.LayoutParams> {
                topMargin = windowTopInset
            }
            binding.statusBarBackground.updateLayoutParams {
                this.height = windowTopInset
            }
        }

        tintArrow(brightColor)
        binding.appbarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            // Adjust scrim offset so that scrim is visible at ~ half scroll
            val offset = (appBarLayout.totalScrollRange * 0.45f).toInt()
            // The listener fires on every offset change, so the trigger is written only when the
            // range-derived value differs.
            if (binding.collapsingToolbar.scrimVisibleHeightTrigger != offset) {
                binding.collapsingToolbar.scrimVisibleHeightTrigger = offset
            }
            // verticalOffset is zero when expanded and negative while collapsing; for example,
            // -270 over a range of 600 gives 0.45, which is not above 0.45, so the icons stay
            // bright.
            val offsetProgress = kotlin.math.abs(verticalOffset) / appBarLayout.totalScrollRange.toFloat()
            val blackIcons = offsetProgress > 0.45f
            if (blackIcons && !arrowIsBlack) {
                // Fade in status bar background and tint arrow
                arrowIsBlack = true
                ViewCompat.animate(binding.statusBarBackground)
                    .alpha(1f)
                    .start()
                animateArrowTint(darkColor)
            } else if (!blackIcons && arrowIsBlack) {
                arrowIsBlack = false
                ViewCompat.animate(binding.statusBarBackground)
                    .alpha(0f)
                    .start()
                animateArrowTint(brightColor)
            }
        }
        // Add the button content height as bottom margin so that the content does not get clipped.
        binding.buttonContent.post {
            // Runs from the posted block so measuredHeight reflects the laid-out button container.
            binding.content.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                this.bottomMargin = binding.buttonContent.measuredHeight
            }
        }

        val appbarIllustration = binding.appbarIllustration
        // Loads the bundled illustration asynchronously into the header view with a crossfade.
        val imageLoader = Coil.imageLoader(appbarIllustration.context)
        val request = ImageRequest.Builder(appbarIllustration.context)
            .data(R.drawable.partner_promotion_illustration)
            .target(appbarIllustration)
            .crossfade(true)
            .build()
        imageLoader.enqueue(request)
        binding.notInterestedButton.setOnClickListener {
            // Not-interested navigates through findMainNavController, whereas continue uses this
            // fragment's own findNavController.
            navigation.navigateToNotInterested(findMainNavController())
        }
        binding.continueButton.setOnClickListener {
            navigation.navigateToQuestionnaire(findNavController())
        }
    }

    private fun animateArrowTint(to: Int) {
        // Cancelling first keeps two animators from writing to the arrow at once; the new one
        // starts from currentArrowTint, the color last applied.
        arrowAnimator?.cancel()
        // ofArgb interpolates each ARGB channel separately, for example from white to the dark
        // navigation color, and every frame goes through tintArrow.
        arrowAnimator = ValueAnimator.ofArgb(currentArrowTint, to).apply {
            addUpdateListener {
                tintArrow(it.animatedValue as Int)
            }
            start()
        }
    }

    private fun tintArrow(color: Int) {
        // Recorded so an interrupted animation can resume from the color currently shown.
        currentArrowTint = color
        DrawableCompat.setTint(backArrow, currentArrowTint)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item closes the whole activity instead of popping back within the nav
            // graph.
            android.R.id.home -> {
                requireActivity().finish()
                true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object
}
