/*
 * Shows the result of sending an issue report. It switches between a progress indicator, the
 * success content and an error view, driven by the Loading, Success and Failure values of the view
 * model's sendIssueState. Each switch starts a delayed AutoTransition, so the visibility changes
 * animate. The error view is inflated from a stub on the first failure and reused after that.
 * System back, toolbar home and the FATAL error button all lead to navigateBack. Success enables a
 * button that opens the issue details for the returned issue ID.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.error_ui.ErrorContainer
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.databinding.ActivityOndcIssueReportSendBinding
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class OndcIssueReportSendActivity : Hilt_OndcIssueReportSendActivity() {

    private lateinit var binding: ActivityOndcIssueReportSendBinding
    private var errorContainer: ErrorContainer? = null
    private val viewModel: OndcIssueReportSendViewModel by viewModels()

    @Inject
    lateinit var navigation: OndcNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()

        // Replaces the default back handling, so that finishing always goes through navigateBack
        // and plays the exit transition.
        onBackPressedDispatcher.addCallback {
            navigateBack()
        }

        binding = ActivityOndcIssueReportSendBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.continueShoppingButton.setOnClickListener {
            navigation.navigateToHome(context = this)
        }
        viewModel.sendIssueState.observe(this) { resource ->
            when (resource) {
                is Loading -> showLoading()
                is Success -> {
                    // The listener is set only on Success because the issue ID exists only then. A
                    // later Success replaces it with a listener for the newer ID.
                    binding.openIssueDetailsButton.setOnClickListener {
                        navigation.navigateFromIssueReportToIssueDetails(this, issueId = resource.data)
                        // Finishes this screen after opening the details, so this result screen
                        // does not stay behind the details screen.
                        finishAfterTransition()
                    }
                    showContent()
                }

                is Failure -> showError(resource.failureType)
            }
        }
    }

    private fun showError(failureType: FailureType) {
        prepareTransition()
        binding.content.isVisible = false
        binding.progress.isVisible = false

        getErrorContainer().apply {
            bindError(failureType)

            // FATAL closes the screen. RETRY hands control back to the view model's retry.
            setOnButtonClicked {
                when (failureType) {
                    FailureType.FATAL -> navigateBack()
                    FailureType.RETRY -> viewModel.retry()
                }
            }
            isVisible = true
        }
    }

    private fun showContent() {
        prepareTransition()
        binding.progress.isVisible = false
        binding.content.isVisible = true
        // errorContainer is still null if no failure has happened yet. The safe call avoids
        // inflating the stub just to hide it.
        errorContainer?.isVisible = false
    }

    private fun showLoading() {
        prepareTransition()
        binding.content.isVisible = false
        binding.progress.isVisible = true
        errorContainer?.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends toolbar home through the dispatcher, so the callback registered in
                // onCreate handles it like system back.
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun navigateBack() {
        finish()
        doExitActivityTransition()
    }

    fun prepareTransition() {
        // beginDelayedTransition records the current layout, then animates to whatever visibility
        // changes the caller makes next. ORDERING_TOGETHER runs the fades and bounds changes at
        // the same time instead of one after another.
        binding.root?.let { root ->
            val transitionSet = AutoTransition().apply {
                ordering = TransitionSet.ORDERING_TOGETHER
            }
            TransitionManager.beginDelayedTransition(root, transitionSet)
        }
    }

    private fun getErrorContainer(): ErrorContainer {
        // A ViewStub can only be inflated once, so the inflated container is cached and returned
        // on later calls.
        return errorContainer ?: (binding.errorStub.inflate() as ErrorContainer).also {
            errorContainer = it
        }
    }

    companion object {
        /**
         * The arguments travel as a Parcelable extra under this string key. Whoever reads them
         * must use the same key.
         */
        fun getStartIntent(context: Context, sendIssueArguments: OndcIssueReportSendArguments): Intent {
            return Intent(context, OndcIssueReportSendActivity::class.java)
                .putExtra("OndcIssueReportSendArguments", sendIssueArguments)
        }
    }
}
