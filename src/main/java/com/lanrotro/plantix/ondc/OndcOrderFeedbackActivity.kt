/*
 * Runs a post-order feedback screen where the smiley rating, selected option chips and trimmed
 * free text are pushed into OndcOrderFeedbackViewModel as the user edits them. The view model's
 * selected rating and option list are observed back into the views. Submitting from either of two
 * button rows sets RESULT_OK, asks the view model to send, and swaps the form for an inflated
 * confirmation layout. A window insets listener shifts the root margins for the system bars and
 * keyboard and picks which button row is usable. Both that listener and the submit path read
 * isFeedbackSent, so the sent state holds through later inset changes.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.lanrotro.plantix.domain.feedback.FeedbackUserRating
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.databinding.ActivityOndcOrderFeedbackBinding
import com.lanrotro.plantix.ondc.databinding.OndcFeedbackSentLayoutBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R as UiR
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcOrderFeedbackActivity : Hilt_OndcOrderFeedbackActivity() {

    @Inject
    lateinit var navigation: OndcNavigation
    private lateinit var binding: ActivityOndcOrderFeedbackBinding
    private val viewModel: OndcOrderFeedbackViewModel by viewModels()
    /**
     * Stays false until the first option list arrives, so that first fill appears without
     * animation and only later updates animate.
     */
    private var isUiBound = false
    /**
     * Set only by showFeedbackSentUi; it blocks a second submit and keeps both button rows hidden
     * when insets change afterwards.
     */
    private var isFeedbackSent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition(
            UiR.anim.slide_bottom_enter,
            UiR.anim.empty_animation
        )
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }
        // Drawing edge to edge leaves all system bar and keyboard spacing to updateRootViewInsets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        binding = ActivityOndcOrderFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insetsCompat ->
            updateRootViewInsets(insetsCompat)
            // Returning CONSUMED stops the insets from also being applied by child views, which
            // would double the spacing.
            WindowInsetsCompat.CONSUMED
        }

        // A null editable stores null and whitespace-only input stores an empty string.
        binding.feedbackTextInput.doAfterTextChanged { text ->
            viewModel.savedFeedbackInput = text?.toString()?.trim()
        }
        binding.feedbackSelectionGroup.setOnSelectionChanged {
            viewModel.setSelectedFeedbackOptions(binding.feedbackSelectionGroup.selectedOptions)
        }
        binding.feedbackSmilies.setOnFeedbackSelected {
            viewModel.setSelectedFeedbackRating(it)
        }
        binding.upperButtonContainer.submitButton.setOnClickListener {
            submitFeedback()
        }
        binding.lowerButtonContainer.submitButton.setOnClickListener {
            submitFeedback()
        }
        // The rating is sent into the view model on selection and comes back here, so the smilies
        // always show the view model's value.
        viewModel.selectedRating.observe(this) {
            binding.feedbackSmilies.select(it)
        }
        viewModel.feedbackOptions.observe(this) { feedbackOptions ->
            if (isUiBound) {
                TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
                    excludeTarget(binding.toolbar, true)
                    setOrdering(TransitionSet.ORDERING_TOGETHER)
                })
            }
            binding.feedbackSelectionGroup.setOptions(feedbackOptions)
            isUiBound = true
        }
    }

    private fun submitFeedback() {
        // After one send, later taps on either button do nothing, so the sent layout is inflated
        // at most once.
        if (isFeedbackSent) return
        setResult(RESULT_OK)
        viewModel.submitFeedback()
        showFeedbackSentUi()
    }

    fun showFeedbackSentUi() {
        TransitionManager.beginDelayedTransition(binding.root, AutoTransition().apply {
            excludeTarget(binding.toolbar, true)
            setOrdering(TransitionSet.ORDERING_TOGETHER)
        })

        supportActionBar?.setTitle(R.string.feedback_sent)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_actionbar_close)
        // The form and both button rows are hidden, and the sent layout is inflated in their place.
        isFeedbackSent = true
        binding.content.isVisible = false
        binding.upperButtonContainer.root.isVisible = false
        // The lower row is made invisible and unclickable, matching how updateRootViewInsets
        // treats it when the keyboard is hidden.
        binding.lowerButtonContainer.root.isInvisible = true
        binding.lowerButtonContainer.submitButton.isClickable = false

        // The continue button leaves for the home screen through the injected navigation, not
        // through navigateBack.
        OndcFeedbackSentLayoutBinding.bind(binding.feedbackSentLayout.inflate()).also {
            it.feedbackContinueShoppingButton.setOnClickListener {
                navigation.navigateToHome(this)
            }
        }
    }

    private fun navigateBack() {
        // The exit animation is applied after finishing, so the screen slides down instead of
        // using the default close.
        finishAfterTransition()
        doExitActivityTransition(
            UiR.anim.empty_animation,
            UiR.anim.slide_bottom_pop_exit
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateRootViewInsets(compat: WindowInsetsCompat) {
        // With the keyboard open and nothing sent, the upper row is gone and the lower row is
        // visible and clickable, with the bottom margin at the keyboard inset. With the keyboard
        // closed, the upper row shows and the lower row is invisible and unclickable. Once sent,
        // both rows stay hidden.
        val keyboardShown = compat.isVisible(WindowInsetsCompat.Type.ime())
        val systemBarsInsets = compat.getInsets(WindowInsetsCompat.Type.systemBars())

        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBarsInsets.top
            bottomMargin = if (keyboardShown) {
                compat.getInsets(WindowInsetsCompat.Type.ime()).bottom
            } else {
                systemBarsInsets.bottom
            }
        }
        binding.upperButtonContainer.root.isGone = keyboardShown || isFeedbackSent

        binding.lowerButtonContainer.root.isInvisible = !keyboardShown || isFeedbackSent
        binding.lowerButtonContainer.submitButton.isClickable = keyboardShown && !isFeedbackSent
    }

    companion object {
        fun getStartIntent(
            context: Context,
            selectedFeedbackUserRating: FeedbackUserRating
        ): Intent {
            // The rating travels as an extra under a literal key, which the reading side must
            // match exactly.
            return Intent(context, OndcOrderFeedbackActivity::class.java).putExtra(
                "KEY_SELECTED_RATING",
                selectedFeedbackUserRating
            )
        }
    }
}
