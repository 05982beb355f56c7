/*
 * Shows a scrollable guide list in a RecyclerView under a collapsing app bar, and lets the app
 * bar's scroll offset drive the title colour, the list's background corners and elevation, the
 * media container's fade and the status bar colour. The view model supplies the list items, the
 * media player overlay state and scroll-to requests. Adapter callbacks come back into the activity
 * to play text-to-speech, jump to sections, open the camera or send feedback. Both the back
 * gesture and the toolbar home button leave through navigateBack, so the exit animation is the
 * same either way.
 */
package com.lanrotro.plantix.field_monitoring

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.appbar.AppBarLayout
import com.lanrotro.plantix.field_monitoring.adapter.FieldScoutingItemsAdapter
import com.lanrotro.plantix.field_monitoring.databinding.ActivityFieldScoutingBinding
import com.lanrotro.plantix.field_monitoring.model.FieldScoutingTtsItem
import com.lanrotro.plantix.field_monitoring.ui.ContentBackgroundDrawable
import com.lanrotro.plantix.navigation.FieldScoutingNavigation
import com.lanrotro.plantix.tracking.AnalyticsService
import com.lanrotro.plantix.tts.InstallTextToSpeechLanguageDialog
import com.lanrotro.plantix.tts_media_player.ui.MediaPlayerOverlayUiState
import com.lanrotro.plantix.tts_media_player.ui.isErrorState
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.recycler_view.ItemViewTypeDividerDecoration
import com.lanrotro.plantix.ui.recycler_view.RecyclerViewScroller
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.findFirstViewTypePosition
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.showToast
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.ui.utils.ToolbarIconsTintHelper
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint(AppCompatActivity::class)
class FieldScoutingActivity : Hilt_FieldScoutingActivity() {
    private lateinit var binding: ActivityFieldScoutingBinding

    private val viewModel: FieldScoutingViewModel by viewModels()
    private var titleAnimator: ValueAnimator? = null
    /**
     * Records which side of the 0.7 threshold the title was last animated to, so handleTitle
     * starts an animation only when the threshold is crossed, not on every offset change.
     */
    private var isTitleVisible: Boolean = false
    /**
     * Holds the title colour last applied, so a new title animation starts from wherever the
     * previous one stopped.
     */
    private var currentTitleColor: Int = 0
    private val toolbarIconsTintHelper = ToolbarIconsTintHelper()

    private val colorTransparent by lazy {
        ContextCompat.getColor(this, android.R.color.transparent)
    }
    private val colorOnSurface by lazy {
        ContextCompat.getColor(this, R.color.m3_on_surface)
    }
    private val colorWhite by lazy {
        ContextCompat.getColor(this, R.color.white)
    }
    private val appbarContentInterpolator = DecelerateInterpolator()
    private val statusBarInterpolator = AccelerateInterpolator()
    private var backgroundCornerPercentage: Float? = null

    /**
     * The callback lambdas read navigation and viewModel only when a click invokes them, not while
     * the adapter is being constructed.
     */
    private val adapter = FieldScoutingItemsAdapter(
        onPlayTextToSpeechClicked = this::playTts,
        onWhyScoutingPageLinkClicked = this::scrollToWhyScouting,
        onHowToDoScoutingPageLinkClicked = this::scrollToHowToDoScouting,
        onTakeActionOnScoutingPageLinkClicked = this::scrollToTakeActionOnScouting,
        onStartDiagnosisClicked = {
            navigation.navigateToCamera(this, "field_monitoring_guide")
        },
        onFeedbackClicked = { viewModel.sendFeedbackUserRating(it) },
    )
    private val contentBackground by lazy {
        ContentBackgroundDrawable()
    }

    @Inject
    lateinit var navigation: FieldScoutingNavigation

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var uxCam: UXCamTracking

    /**
     * A null percentage is stored but leaves the drawable and the elevation unchanged.
     */
    private fun setBackgroundCornerPercentage(percentage: Float?) {
        backgroundCornerPercentage = percentage
        percentage?.let {
            contentBackground.cornerPercentage = percentage
            // Elevation scales with the percentage: 1.0 (fully expanded) gives 4dp, 0.5 gives 2dp
            // and 0 gives none.
            binding.content.translationZ = percentage * 4.dpToPx
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition(
            enterAnim = com.lanrotro.plantix.ui.R.anim.slide_bottom_enter,
            exitAnim = com.lanrotro.plantix.ui.R.anim.empty_animation,
        )
        // Routes the system back action through navigateBack so it plays the same slide-out
        // animation as the toolbar home button.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        binding = ActivityFieldScoutingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)

        binding.content.background = contentBackground
        // The toolbar's top margin is updated only when it differs from the inset, which avoids
        // triggering a layout pass on every insets dispatch.
        binding.root.onApplyWindowTopInsets {
            if (((binding.toolbar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) != it) {
                binding.toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = it
                }
            }
        }
        setUpAppBar()

        binding.content.adapter = adapter

        binding.content.addItemDecoration(
            ItemViewTypeDividerDecoration(
                dividerColor = ContextCompat.getColor(this, R.color.m3_outline_variant),
                dividerHeight = 0.5.dpToPx,
                dividerPadding = 16.dpToPx,
                // Dividers are drawn only for the view types 2 and 3.
                shouldDrawDivider = { _, viewType, _ ->
                    viewType == 2 || viewType == 3
                }
            )
        )
        // The observation is bound to this activity's lifecycle, so adapter updates stop once the
        // activity is destroyed.
        viewModel.items.observe(this, adapter::update)

        binding.mediaPlayerOverlay.overlayListener = viewModel.mediaOverlayListener
        viewModel.mediaPlayerUiState.observe(this) { overlayState ->
            binding.mediaPlayerOverlay.bindUiState(overlayState)
            // Hide and Show need nothing beyond binding; the other three states show a generic
            // error toast only when isErrorState reports an error.
            when (overlayState) {
                is MediaPlayerOverlayUiState.Hide, is MediaPlayerOverlayUiState.Show -> Unit
                is MediaPlayerOverlayUiState.InitMediaError,
                is MediaPlayerOverlayUiState.Event,
                is MediaPlayerOverlayUiState.MediaInfoUpdate -> {
                    if (overlayState.isErrorState()) {
                        showToast(com.lanrotro.plantix.res.R.string.error_something_went_wrong)
                    }
                }
            }
        }

        // A null value is ignored; otherwise the app bar collapses and the list scrolls to the
        // first item of that view type at the default speed of 90.
        viewModel.scrollToViewType.observe(this) {
            if (it != null) {
                binding.appbarLayout.setExpanded(false, true)
                scrollToPosition(adapter.findFirstViewTypePosition(it))
            }
        }

        uxCam.setScreenTag(
            resources.getBoolean(R.bool.is_rtl),
            FieldScoutingActivity::class.java.simpleName
        )
    }

    private fun setUpAppBar() {
        binding.appbarLayout.addOnOffsetChangedListener { view: AppBarLayout, verticalOffset: Int ->
            val collapsingPercentage = abs(verticalOffset).toFloat() / view.totalScrollRange
            animateAppbarViews(collapsingPercentage)
        }

        // The toolbar icons are tinted from white when expanded toward black as the bar collapses.
        toolbarIconsTintHelper.setupWith(
            appBarLayout = binding.appbarLayout,
            startColor = ContextCompat.getColor(this, R.color.white),
            endColor = ContextCompat.getColor(this, R.color.black),
        )
        // The title starts transparent, which matches isTitleVisible being false.
        currentTitleColor = colorTransparent
        binding.toolbar.setTitleTextColor(currentTitleColor)
    }

    private fun scrollToTakeActionOnScouting() {
        binding.appbarLayout.setExpanded(false, true)
        // Each section jump collapses the app bar first and passes 40 as the scroll speed instead
        // of the default of 90.
        scrollToPosition(adapter.findFirstViewTypePosition(4), 40f)
    }

    private fun scrollToHowToDoScouting() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(3), 40f)
    }

    private fun scrollToWhyScouting() {
        binding.appbarLayout.setExpanded(false, true)
        scrollToPosition(adapter.findFirstViewTypePosition(2), 40f)
    }

    /**
     * NO_POSITION is skipped. Posting to the next animation frame lets the app bar collapse begin
     * first. The cast requires the list to use a LinearLayoutManager.
     */
    private fun scrollToPosition(position: Int, millisecondsPerInch: Float = 90f) {
        if (position != RecyclerView.NO_POSITION) {
            binding.content.postOnAnimation {
                val layoutManager = binding.content.layoutManager as LinearLayoutManager
                val scroller = RecyclerViewScroller(
                    context = this,
                    scrollSpeed = millisecondsPerInch,
                )
                scroller.targetPosition = position
                layoutManager.startSmoothScroll(scroller)
            }
        }
    }

    /**
     * Collects the home-up icon and the menu item icons each time the menu is prepared, so the
     * tint helper can recolour them; returning true keeps the menu shown.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        toolbarIconsTintHelper.collectAndAddHomeUpIcon(binding.toolbar)
        toolbarIconsTintHelper.collectAndAddMenuItems(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The analytics event is logged before the checks, so it counts every tap even when no audio
     * plays. The missing-language check comes before the mute check.
     */
    private fun playTts(item: FieldScoutingTtsItem) {
        analyticsService.onTtsSpeak("field_monitoring_guide")
        when {
            viewModel.isTtsLanguageInstallRequired -> {
                InstallTextToSpeechLanguageDialog.show(this) {
                    viewModel.restartTtsSetup()
                }
            }

            viewModel.isAudioMuted -> {
                showToast(com.lanrotro.plantix.res.R.string.tts_turn_up_volume, Toast.LENGTH_LONG)
            }

            else -> viewModel.playTts(item)
        }
    }

    private fun navigateBack() {
        // Finishes the activity and then overrides the exit animation so the screen slides down
        // out of view.
        supportFinishAfterTransition()
        doExitActivityTransition(
            com.lanrotro.plantix.ui.R.anim.empty_animation,
            com.lanrotro.plantix.ui.R.anim.slide_bottom_pop_exit
        )
    }


    private fun animateAppbarViews(collapsingPercentage: Float) {
        // Inverts the value so 1 means expanded. For example, collapsing 0.25 gives 0.75, which
        // yields corners at 0.75, media alpha 1 - 0.25² = 0.9375, and a status bar colour at
        // fraction 0.75² = 0.5625 from white toward transparent.
        val scrollPercentage = 1.0f - collapsingPercentage
        handleTitle(collapsingPercentage)
        setBackgroundCornerPercentage(scrollPercentage)
        binding.mediaContainer.alpha = appbarContentInterpolator.getInterpolation(scrollPercentage)
        val statusBarColor = ArgbEvaluatorCompat.getInstance().evaluate(
            statusBarInterpolator.getInterpolation(scrollPercentage), colorWhite, colorTransparent
        )
        window.statusBarColor = statusBarColor.toInt()
        // The flag is true for colours darker than luminance 0.66; fully collapsed white has
        // luminance 1, so it is false there.
        updateStatusBarIcons(ColorUtils.calculateLuminance(window.statusBarColor) < 0.66f)
    }

    private fun handleTitle(collapsedPercentage: Float) {
        // A value of exactly 0.7 matches neither branch, so the current title state is kept.
        if (collapsedPercentage > 0.7f && !isTitleVisible) {
            isTitleVisible = true
            animateTitleColor(colorOnSurface)
            binding.appbarLayout.animate().translationZ(4.dpToPx).start()
        } else if (collapsedPercentage < 0.7f && isTitleVisible) {
            isTitleVisible = false
            animateTitleColor(colorTransparent)
            binding.appbarLayout.animate().translationZ(0f).start()
        }
    }

    private fun animateTitleColor(targetColor: Int) {
        // Cancelling leaves currentTitleColor at the last frame's value, so the replacement
        // animation continues smoothly from the interrupted colour.
        titleAnimator?.let {
            if (it.isRunning) it.cancel()
        }
        titleAnimator = ValueAnimator.ofInt(currentTitleColor, targetColor).also {
            // ofInt alone would interpolate the packed ARGB integer numerically and pass through
            // unrelated colours; ArgbEvaluator blends each channel separately.
            it.setEvaluator(ArgbEvaluator())
            it.addUpdateListener { valueAnimator ->
                currentTitleColor = valueAnimator.animatedValue as Int
                binding.toolbar.setTitleTextColor(currentTitleColor)
            }
            it.start()
        }
    }

    companion object {
        /**
         * Builds the launch intent for this screen, adding the new-task flag when the caller's
         * context is not an activity.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, FieldScoutingActivity::class.java).apply {
                if (context !is Activity) {
                    // Launching activity from non-activity context requires a new task.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }
}
