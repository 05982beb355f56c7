/*
 * Shows whether confirming a paid order worked and redraws on each confirmOrderState value from
 * the view model: loading shows a spinner, success offers the order details, and failure offers a
 * retry and a cancel. Every exit goes through finishWithResult, which always sets RESULT_OK and
 * puts the chosen UserActionResult under "KEY_RESULT_USER_ACTION". The caller must therefore read
 * that extra rather than the result code. System back, the toolbar home button and the result
 * buttons all end there.
 */
package com.lanrotro.plantix.ondc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.navigation.OndcNavigation
import com.lanrotro.plantix.ondc.databinding.ActivityOndcPaymentConfirmationBinding
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.utils.doEnterActivityTransition
import com.lanrotro.plantix.ui.utils.doExitActivityTransition
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Confirms a paid order and shows the outcome. Its result tells the payment screen what the user
 * chose: leave after the confirmation, cancel, or pay again.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class OndcPaymentConfirmationActivity : Hilt_OndcPaymentConfirmationActivity() {

    /**
     * BACK_PRESS_AFTER_CONFIRMED is also sent by the view-order button after success, not only by
     * back.
     */
    enum class UserActionResult { BACK_PRESS_AFTER_CONFIRMED, CANCEL_ORDER, RETRY_PAYMENT }

    private val viewModel: OndcPaymentConfirmationViewModel by viewModels()
    private lateinit var binding: ActivityOndcPaymentConfirmationBinding

    @Inject
    lateinit var navigation: OndcNavigation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        doEnterActivityTransition()
        // The callback is always enabled, so system back never finishes the activity by itself and
        // navigateBack decides instead.
        onBackPressedDispatcher.addCallback { navigateBack() }
        binding = ActivityOndcPaymentConfirmationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // Hidden on every start, and nothing in this class shows it again.
        binding.feedbackGroup.isVisible = false
        viewModel.confirmOrderState.observe(this, ::bindConfirmOrderState)
    }

    private fun bindConfirmOrderState(state: Resource<Unit>) {
        // Content goes invisible rather than gone while loading, so the layout keeps its space
        // when the spinner replaces it.
        binding.progress.isVisible = state is Loading
        binding.content.isInvisible = state is Loading
        when (state) {
            is Loading -> {}
            is Success -> {
                binding.resultTitle.setText(R.string.ondc_order_confirmed_title)
                binding.resultText.setText(R.string.ondc_order_confirmed_text)
                binding.resultButtonPrimary.setText(R.string.action_view_order)
                // Opens the order details and finishes this screen in the same click.
                binding.resultButtonPrimary.setOnClickListener {
                    navigation.navigateToOrderDetails(this, viewModel.plantixOrderId)
                    finishWithResult(UserActionResult.BACK_PRESS_AFTER_CONFIRMED)
                }
                // Hidden explicitly because an earlier Failure state may have shown it.
                binding.resultButtonSecondary.isVisible = false
            }

            is Failure -> {
                binding.resultTitle.setText(R.string.ondc_order_confirmation_failed_title)
                binding.resultText.setText(R.string.ondc_order_confirmation_failed_text)
                // A connection failure confirms the same payment again; a refused one needs a new payment.
                binding.resultButtonPrimary.setText(R.string.action_try_again)
                binding.resultButtonPrimary.setOnClickListener {
                    // Uses the failureType of the state this listener was bound with; each new
                    // state sets a fresh listener.
                    when (state.failureType) {
                        FailureType.RETRY -> viewModel.retry()
                        FailureType.FATAL -> finishWithResult(UserActionResult.RETRY_PAYMENT)
                    }
                }
                binding.resultButtonSecondary.isVisible = true
                binding.resultButtonSecondary.setText(R.string.action_cancel)
                binding.resultButtonSecondary.setOnClickListener {
                    finishWithResult(UserActionResult.CANCEL_ORDER)
                }
            }
        }
    }

    /**
     * The toolbar up arrow takes the same path as system back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun navigateBack() {
        // A null value, before any state has arrived, also falls to the else branch and keeps the
        // screen open.
        when (viewModel.confirmOrderState.value) {
            is Success -> finishWithResult(UserActionResult.BACK_PRESS_AFTER_CONFIRMED)
            is Failure -> finishWithResult(UserActionResult.CANCEL_ORDER)
            // While the order is being confirmed the screen stays.
            else -> {}
        }
    }

    private fun finishWithResult(result: UserActionResult) {
        // The result is set before finish so that it reaches the caller.
        setResult(RESULT_OK, Intent().putExtra("KEY_RESULT_USER_ACTION", result))
        finish()
        doExitActivityTransition()
    }

    companion object {
        /**
         * Arguments go under "KEY_PAYMENT_ORDER_CONFIRMATION", and any reader must use that same
         * key.
         */
        fun getStartIntent(context: Context, arguments: OndcPaymentConfirmationArguments): Intent {
            return Intent(context, OndcPaymentConfirmationActivity::class.java)
                .putExtra("KEY_PAYMENT_ORDER_CONFIRMATION", arguments)
        }
    }
}
