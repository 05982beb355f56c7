/*
 * Hosts a screen with a collapsing app bar above a content panel whose rounded background,
 * elevation, status bar backdrop and toolbar title all follow scrolling. App bar offset changes go
 * to updateStatusBar, which sets the corner percentage and switches the status bar backdrop and
 * icon colours. Content scroll events go to updateAppbarTitle, which fades the toolbar title in
 * once the header title has moved under the toolbar. The toolbar's on-screen bounds are captured
 * after layout and reused for that comparison. Both the system back action and the home button
 * finish through navigateBack.
 */
package com.lanrotro.plantix.field_monitoring

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.lanrotro.plantix.field_monitoring.databinding.ActivityFieldMonitoringBinding
import com.lanrotro.plantix.field_monitoring.ui.ContentBackgroundDrawable
import com.lanrotro.plantix.navigation.FieldMonitoringNavigation
import com.lanrotro.plantix.ui.R
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import com.lanrotro.plantix.ui.utils.dpToPx
import com.lanrotro.plantix.ui.utils.onApplyWindowTopInsets
import com.lanrotro.plantix.ui.utils.updateStatusBarIcons
import com.lanrotro.plantix.uxcam.UXCamTracking
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class FieldMonitoringActivity : Hilt_FieldMonitoringActivity() {
    private val viewModel: FieldMonitoringViewModel by viewModels()

    /**
     * Filled once after the toolbar is laid out; tmpHeaderTitleRect is refilled on every scroll
     * event instead of allocating a new Rect each time.
     */
    private val actionbarRect = Rect()
    private val tmpHeaderTitleRect = Rect()
    private val contentBackground by lazy { ContentBackgroundDrawable() }
    private var backgroundCornerPercentage: Float? = null
        set(value) {
            field = value
            // A null value is stored but changes nothing visible. Values run from 1 when the app
            // bar is fully expanded to 0 when it is collapsed, so 0.5 gives the content a
            // translationZ of 2dp.
            val percentage = value ?: return
            contentBackground.cornerPercentage = percentage
            binding.content.translationZ = percentage * 4.dpToPx
        }

    private var isAppBarTitleVisible = false
    private var isStatusBarBackgroundVisible = false
    private lateinit var binding: ActivityFieldMonitoringBinding

    @Inject
    lateinit var navigation: FieldMonitoringNavigation

    @Inject
    lateinit var uxCam: UXCamTracking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition(R.anim.slide_bottom_enter, R.anim.empty_animation)
        // Sends the system back action through navigateBack so it plays the same slide-down exit
        // as the home button.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        binding = ActivityFieldMonitoringBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.content.background = contentBackground

        // The top inset pushes the toolbar contents below the status bar and sizes the backdrop
        // view to exactly the status bar height.
        binding.root.onApplyWindowTopInsets { insetValue ->
            binding.apply {
                toolbar.setPadding(0, insetValue, 0, 0)
                statusBarBackground.layoutParams = statusBarBackground.layoutParams.apply {
                    height = insetValue
                }
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)

        setUpAppBar()
        binding.monitoringHowToItem.apply {
            // Formats with the default locale so the step numbers use the device's digit style.
            visitFieldLabel.text = String.format(Locale.getDefault(), "%d", 1)
            checkSpotsLabel.text = String.format(Locale.getDefault(), "%d", 2)
            lookForPatternsLabel.text = String.format(Locale.getDefault(), "%d", 3)
            examineCropLabel.text = String.format(Locale.getDefault(), "%d", 4)
        }

        binding.monitoringDiagnosisItem.diagnosisButton.setOnClickListener {
            navigation.navigateToCamera(this)
        }
        binding.feedbackContent.setTitle(getString(com.lanrotro.plantix.res.R.string.seeds_feedback_useful_title))
        // If feedback was already given, the thank-you state is shown without animation. Otherwise
        // a click handler sends the rating and then animates to the thank-you state.
        viewModel.hasUserProvidedFeedback.observe(this) { hasProvidedFeedback ->
            if (hasProvidedFeedback) {
                binding.feedbackContent.showThankYou(animate = false)
            } else {
                binding.feedbackContent.setOnFeedbackClicked { rating ->
                    viewModel.sendFeedbackUserRating(rating)
                    binding.feedbackContent.showThankYou(animate = true)
                }
            }
        }
        uxCam.setScreenTag(
            isMirrored = resources.getBoolean(com.lanrotro.plantix.ui.R.bool.is_rtl),
            screenTag = FieldMonitoringActivity::class.java.simpleName
        )
    }

    private fun setUpAppBar() {
        // Posting defers the measurement until the toolbar has been laid out. Until then
        // actionbarRect is empty and its bottom is 0.
        binding.toolbar.post {
            binding.toolbar.getGlobalVisibleRect(actionbarRect)
        }
        binding.toolbarTitle.alpha = if (isAppBarTitleVisible) 1f else 0f
        updateStatusBarIcons(isDarkIcons = !isStatusBarBackgroundVisible)
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            updateStatusBar(verticalOffset)
        })
        binding.content.viewTreeObserver.addOnScrollChangedListener {
            updateAppbarTitle()
        }
    }

    private fun updateStatusBar(verticalOffset: Int) {
        val maxScrollRange = binding.appbarLayout.totalScrollRange.toFloat()
        // totalScrollRange is 0 when nothing can collapse; skipping that case avoids dividing by
        // zero.
        if (maxScrollRange > 0) {
            val absOffset = abs(verticalOffset)
            // With a range of 200 and an offset of -50, pct is 0.25 and the corner percentage is
            // 0.75. The backdrop counts as visible until pct reaches 1 at full collapse.
            val pct = absOffset / maxScrollRange
            backgroundCornerPercentage = 1 - pct
            val isStatusBarBackgroundVisible = pct < 1
            // Only a change in state triggers the fade and icon update, so the animation is not
            // restarted on every offset tick.
            if (isStatusBarBackgroundVisible != this.isStatusBarBackgroundVisible) {
                this.isStatusBarBackgroundVisible = isStatusBarBackgroundVisible
                ViewCompat.animate(binding.statusBarBackground)
                    .alpha(if (isStatusBarBackgroundVisible) 1f else 0f)
                    .start()
                updateStatusBarIcons(isDarkIcons = isStatusBarBackgroundVisible)
            }
        }
    }

    private fun updateAppbarTitle() {
        binding.header.fieldMonitoringHeadTitle.getGlobalVisibleRect(tmpHeaderTitleRect)
        // An empty rect means the header title is entirely off-screen. Otherwise the title counts
        // as covered once its bottom reaches the toolbar's bottom.
        val isAppBarTitleVisible = tmpHeaderTitleRect.isEmpty ||
                tmpHeaderTitleRect.bottom <= actionbarRect.bottom
        if (isAppBarTitleVisible != this.isAppBarTitleVisible) {
            this.isAppBarTitleVisible = isAppBarTitleVisible
            ViewCompat.animate(binding.toolbarTitle).alpha(if (isAppBarTitleVisible) 1f else 0f)
                .start()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            navigateBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() {
        // The exit animation pair is applied right after finishing, so the screen slides down
        // instead of using the default transition.
        supportFinishAfterTransition()
        doExitActivityTransition(R.anim.empty_animation, R.anim.slide_bottom_pop_exit)
    }

    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, FieldMonitoringActivity::class.java).apply {
                // A non-Activity context has no task to join, so the activity must be started in a
                // new task.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }
}
