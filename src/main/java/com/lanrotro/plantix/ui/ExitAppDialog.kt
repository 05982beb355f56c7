package com.lanrotro.plantix.ui

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.res.R

/**
 * Asks before leaving the app; onExit runs only when the user confirms.
 */
object ExitAppDialog {
    fun show(context: Context, onExit: () -> Unit) {
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.exit_app_dialog_title)
            .setMessage(R.string.exit_app_dialog_message)
            .setNegativeButton(R.string.action_cancel, null)
            .setPositiveButton(R.string.action_exit) { _, _ -> onExit() }
            .show()
    }
}
