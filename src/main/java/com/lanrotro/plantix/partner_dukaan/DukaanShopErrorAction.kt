/*
 * Handles the user's choice in an error dialog for the shop fragment, depending on the failure
 * type it was built with.
 */
package com.lanrotro.plantix.partner_dukaan

import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.error_ui.ErrorDialog

internal class DukaanShopErrorAction(
    private val failureType: FailureType,
    private val fragment: DukaanShopFragment
) : (ErrorDialog.Action) -> Unit {

    override fun invoke(action: ErrorDialog.Action) {
        when (action) {
            ErrorDialog.Action.BUTTON_CLICK -> {
                when (failureType) {
                    // A fatal failure leaves the screen through the activity's back dispatcher.
                    FailureType.FATAL -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                    // A retry shows loading before asking the view model to reload, and other
                    // failure types ignore the button.
                    FailureType.RETRY -> {
                        fragment.showLoading()
                        fragment.viewModel.retry()
                    }

                    else -> {}
                }
            }

            // A back press leaves the screen for every failure type.
            ErrorDialog.Action.BACK_PRESS -> fragment.requireActivity()
                .onBackPressedDispatcher.onBackPressed()

            else -> {}
        }
    }
}
