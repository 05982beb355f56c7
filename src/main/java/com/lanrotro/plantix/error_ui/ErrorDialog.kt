/*
 * Shows a failure dialog built from FailureTypePresentation and reports how it closed: the
 * positive button gives BUTTON_CLICK, and cancelling gives BACK_PRESS.
 */
package com.lanrotro.plantix.error_ui

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.domain.FailureType

/** Shows a [FailureType] in a dialog; [Action] tells how the user left it. */
object ErrorDialog {

    enum class Action { BUTTON_CLICK, BACK_PRESS }

    fun show(fragment: Fragment, failureType: FailureType, onAction: (Action) -> Unit) =
        show(fragment.requireContext(), failureType, onAction)

    fun show(context: Context, failureType: FailureType, onAction: (Action) -> Unit) {
        val presentation = FailureTypePresentation.get(failureType)
        // Touches outside the dialog do not cancel it, so the back key is the user's way to
        // cancel; a cancel from code also reports BACK_PRESS.
        MaterialAlertDialogBuilder(context)
            .setIcon(presentation.iconRes)
            .setTitle(presentation.titleRes)
            .setMessage(presentation.messageRes)
            .setPositiveButton(presentation.buttonTextRes) { _, _ -> onAction(Action.BUTTON_CLICK) }
            .setOnCancelListener { onAction(Action.BACK_PRESS) }
            .create()
            .apply { setCanceledOnTouchOutside(false) }
            .show()
    }
}
