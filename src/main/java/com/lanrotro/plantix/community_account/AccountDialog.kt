package com.lanrotro.plantix.community_account

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.res.R

internal object AccountDialog {

    /**
     * Asks before the account is deleted; onDelete runs only on the delete button.
     */
    fun showDeleteDialog(context: Context, onDelete: () -> Unit) {
        MaterialAlertDialogBuilder(context, com.lanrotro.plantix.ui.R.style.M3_MaterialAlertDialog)
            .setTitle(R.string.menu_title_action_delete_account)
            .setPositiveButton(R.string.action_delete) { _, _ -> onDelete() }
            .setNegativeButton(R.string.action_cancel, null)
            .show()
    }
}
