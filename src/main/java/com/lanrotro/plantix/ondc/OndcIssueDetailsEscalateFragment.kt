/*
 * Lets the user write and submit an escalation reason for an issue whose id comes from the
 * navigation arguments, while the issue details load through an activity-scoped view model. The
 * details state switches the screen between loading, error and content, and the content state
 * slides in the upper submit bar. Typed text is saved in the fragment-scoped escalate view model
 * and decides whether both submit buttons are enabled. Submitting observes the returned LiveData
 * until it emits a non-loading result. Success refreshes the shared details and leaves the screen,
 * and failure shows a snackbar that offers a retry or a dismiss. Window insets set the root
 * margins and choose which of the two button containers is visible and clickable, depending on
 * whether the keyboard is open.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.google.android.material.snackbar.Snackbar
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.ondc.databinding.FragmentOndcIssueDetailsEscalateBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.asWarningBar
import com.lanrotro.plantix.ui.utils.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The layout id is passed to the Hilt-generated base class, which inflates it; the binding
 * property then binds that view on first access.
 */
@AndroidEntryPoint(Fragment::class)
class OndcIssueDetailsEscalateFragment : Hilt_OndcIssueDetailsEscalateFragment(com.lanrotro.plantix.ondc.R.layout.fragment_ondc_issue_details_escalate) {
    private val binding by viewBinding(FragmentOndcIssueDetailsEscalateBinding::bind)
    /**
     * Scoped to the activity, so this state is shared with other fragments of that activity;
     * calling refresh() after a successful send updates the data they observe.
     */
    private val issueDetailsViewModel: OndcIssueDetailsViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the saved escalation text lives as long as the ViewModel does,
     * including across configuration changes.
     */
    private val escalateViewModel: OndcIssueDetailsEscalateViewModel by viewModels()

    private val fragmentNavArgs by navArgs<OndcIssueDetailsEscalateFragmentArgs>()

    /**
     * Stays null until the first error inflates the stub, which is why showContent and showLoading
     * use safe calls.
     */
    private var errorContainer: ErrorContainer? = null
    /**
     * Kept so that a new failure snackbar can dismiss the previous one, because each one is shown
     * with an indefinite duration.
     */
    private var currentSnackbar: Snackbar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        // Returning CONSUMED stops child views from applying the same insets again, since the root
        // margins already account for them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            updateRootViewInsets(windowInsets)
            return@setOnApplyWindowInsetsListener androidx.core.view.WindowInsetsCompat.CONSUMED
        }

        binding.escalateUserInputLayout.counterMaxLength = MAX_COMMENT_LENGTH
        binding.escalateUserInputLayout.isCounterEnabled = true
        binding.escalateUserInput.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // While a send is in progress the input is disabled, so text changes are not saved
                // and do not re-enable the buttons.
                if (binding.escalateUserInput.isEnabled) {
                    escalateViewModel.savedEscalateText = editable?.toString()
                    updateSubmitButtonState()
                }
            }
        })

        binding.upperButtonContainer.submitButton.setText(R.string.action_submit)
        binding.upperButtonContainer.submitButton.setOnClickListener { sendIssueEscalateReason() }
        binding.lowerButtonContainer.submitButton.setText(R.string.action_submit)
        binding.lowerButtonContainer.submitButton.setOnClickListener { sendIssueEscalateReason() }
        // Sets the initial state from whatever text the view model already holds, so the buttons
        // start disabled when nothing is saved.
        updateSubmitButtonState()

        // Only the Details variant carries an issue id; any other argument type throws an
        // IllegalStateException.
        val issueId = (fragmentNavArgs.issuesArguments as? OndcIssuesArguments.Details)?.issueId
            ?: error("No arguments set")
        // The id is bound before observing, so the details state belongs to this issue.
        issueDetailsViewModel.bindIssueId(issueId)
        issueDetailsViewModel.detailsUiState.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Failure -> showError(resource.failureType)
                is Loading -> showLoading()
                is Success -> showContent()
            }
        }
    }

    /**
     * Disables both buttons and shows their spinners before the first emission arrives, so
     * repeated taps cannot start a second send.
     */
    private fun sendIssueEscalateReason() {
        enableSubmitButton(false)
        showSubmitButtonProgress()

        // requireNotNull throws if the shared view model has no issue id.
        val sendEscalateLiveData = escalateViewModel.sendEscalateReason(
            requireNotNull(issueDetailsViewModel.issueId)
        )
        sendEscalateLiveData.observe(viewLifecycleOwner) { result ->
            val shouldKeepObserving = result is Loading
            if(!shouldKeepObserving) {
                sendEscalateLiveData.removeObservers(viewLifecycleOwner)
            }
            when (result) {
                is Failure -> {
                    // Re-enables the input and both buttons so the user can edit the text and
                    // submit again.
                    binding.escalateUserInputLayout.isEnabled = true
                    enableSubmitButton(true)
                    hideSubmitButtonProgress()
                    val failureType = result.failureType
                    showSendEscalateReasonFailure(
                        failureType,
                        onActionClicked = {
                            when (failureType) {
                                FailureType.FATAL -> {
                                    it.dismiss()
                                }

                                // RETRY starts a completely new send with its own LiveData and
                                // observer.
                                FailureType.RETRY -> sendIssueEscalateReason()
                            }
                        }
                    )
                }

                is Loading -> {
                    // Disabling the layout here also stops afterTextChanged from saving text
                    // during the request.
                    binding.escalateUserInputLayout.isEnabled = false
                    enableSubmitButton(false)
                    showSubmitButtonProgress()
                }

                is Success -> {
                    // The shared details are refreshed before leaving so that other screens using
                    // the same view model reload them.
                    issueDetailsViewModel.refresh()
                    navigateBack()
                }
            }
        }
    }

    private fun showError(failureType: FailureType) {
        binding.content.isVisible = false
        binding.progress.isVisible = false
        hideButtonContainer()

        getErrorContainer().also { errorContainer ->
            errorContainer.bindError(failureType)
            // The listener is set again on every error so that it matches the current failure
            // type: FATAL leaves the screen and RETRY reloads the details.
            errorContainer.setOnButtonClicked {
                when (failureType) {
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> issueDetailsViewModel.retry()
                }
            }
            errorContainer.isVisible = true
        }
    }

    private fun showContent() {
        binding.progress.isVisible = false
        binding.content.isVisible = true
        errorContainer?.isVisible = false
        showButtonContainer()
    }

    private fun showLoading() {
        binding.content.isVisible = false
        binding.progress.isVisible = true
        errorContainer?.isVisible = false
        hideButtonContainer()
    }

    private fun showButtonContainer() {
        binding.upperButtonContainer.root.isVisible = true
        // The animation is posted to the next frame and moves the bar from the offset set by
        // hideButtonContainer back to 0, which slides it into place.
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root.animate()
                .translationY(0F)
                .start()
        }
    }

    private fun hideButtonContainer() {
        // Invisible rather than gone, so the bar keeps its size; after layout it is pushed down by
        // the root's measured height, the starting point for the slide-in.
        binding.upperButtonContainer.root.isInvisible = true
        binding.upperButtonContainer.root.post {
            binding.upperButtonContainer.root.translationY = binding.root.measuredHeight.toFloat()
        }
    }

    private fun showSendEscalateReasonFailure(failureType: FailureType, onActionClicked: (Snackbar) -> Unit) {
        currentSnackbar?.dismiss()
        val root = binding.root
        val errorMessage = when(failureType) {
            FailureType.FATAL -> R.string.error_unresolvable_for_action_message
            FailureType.RETRY -> R.string.error_unexpected_try_again
        }
        // The snackbar is anchored to the upper button bar so that it appears above the bar
        // instead of covering it.
        val snackbar = Snackbar.make(root, errorMessage, Snackbar.LENGTH_INDEFINITE)
            .asWarningBar()
            .setAnchorView(binding.upperButtonContainer.root)

        val actionText = when(failureType) {
            FailureType.FATAL -> R.string.action_ok
            FailureType.RETRY ->  R.string.action_try_again
        }
        snackbar.setAction(actionText) {
            onActionClicked(snackbar)
        }
        currentSnackbar = snackbar
        snackbar.show()
    }

    /**
     * Example: 2501 characters show the error and disable the buttons, exactly 2500 characters
     * enable them, and empty or null saved text disables them without showing an error.
     */
    private fun updateSubmitButtonState() {
        binding.escalateUserInput.text?.let { text ->
            checkDescriptionInputErrorState(text)
        }
        val savedEscalateText = escalateViewModel.savedEscalateText
        val enabled = !savedEscalateText.isNullOrEmpty() && savedEscalateText.length <= MAX_COMMENT_LENGTH
        enableSubmitButton(enabled)
    }

    private fun checkDescriptionInputErrorState(text: CharSequence) {
        val errorMessage = when {
            text.length > MAX_COMMENT_LENGTH -> getString(R.string.community_error_too_many_characters)
            else -> null
        }
        // The error is enabled only while a message exists, so the error line is removed again
        // once the text is short enough.
        binding.escalateUserInputLayout.isErrorEnabled = errorMessage != null 
        binding.escalateUserInputLayout.error = errorMessage
    }

    private fun enableSubmitButton(enable: Boolean) {
        binding.lowerButtonContainer.submitButton.isEnabled = enable
        binding.upperButtonContainer.submitButton.isEnabled = enable
    }

    private fun hideSubmitButtonProgress() {
        binding.upperButtonContainer.buttonProgress.isVisible = false
        binding.lowerButtonContainer.buttonProgress.isVisible = false
    }

    private fun showSubmitButtonProgress() {
        binding.upperButtonContainer.buttonProgress.isVisible = true
        binding.lowerButtonContainer.buttonProgress.isVisible = true
    }

    /**
     * A ViewStub can be inflated only once, so the inflated container is cached and later calls
     * reuse it.
     */
    private fun getErrorContainer(): ErrorContainer {
        var errorContainer = errorContainer
        if (errorContainer == null) {
            errorContainer = binding.errorStub.inflate() as ErrorContainer
            this.errorContainer = errorContainer
        }
        return errorContainer
    }

    private fun navigateBack() {
        // Goes through the back dispatcher, so any registered back callbacks run just as they
        // would for a system back press.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The bottom margin uses the keyboard inset while the keyboard is shown and the system bar
     * inset otherwise; for example, with a 48px navigation bar and an 800px keyboard the bottom
     * margin becomes 800.
     */
    private fun updateRootViewInsets(insets: androidx.core.view.WindowInsetsCompat) {
        val keyBoardInsetsState = insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime())
        val keyboardInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime())
        val systemBarsInsets = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())

        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = systemBarsInsets.top
            bottomMargin = if (keyBoardInsetsState) keyboardInsets.bottom else systemBarsInsets.bottom
        }

        // Hide upper button container when keyboard is visible
        binding.upperButtonContainer.root.isVisible = !keyBoardInsetsState
        // Mark it invisible instead of gone, since we still need its size to push it to open position.
        // We need to know its height to properly offset it.
        binding.lowerButtonContainer.root.isInvisible = !keyBoardInsetsState

        // Switch clickability to lower button container
        binding.lowerButtonContainer.submitButton.isClickable = keyBoardInsetsState
    }

    companion object {
        /**
         * The one limit used for the input counter, the too-many-characters error and the enabling
         * of the submit buttons.
         */
        private const val MAX_COMMENT_LENGTH = 2500
    }
}
