/*
 * Asks the user to confirm blocking another user, with that user's name in the title. Only the
 * positive button calls onBlockClicked, and Cancel just dismisses the dialog.
 */
package com.lanrotro.plantix.community_user_ui

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.community_user_ui.databinding.DialogConfirmBlockUserLayoutBinding
import com.lanrotro.plantix.res.R

object BlockUserDialog {

    fun show(context: Context, userName: String, onBlockClicked: () -> Unit) {
        MaterialAlertDialogBuilder(
            context,
            com.lanrotro.plantix.ui.R.style.M3_MaterialAlertDialog
        ).apply {
            val binding = DialogConfirmBlockUserLayoutBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )
            // The user name fills the title string's format argument.
            binding.title.text = context.getString(R.string.dialog_block_user_title, userName)
            setView(binding.root)
            setPositiveButton(R.string.action_block_user) { _, _ ->
                onBlockClicked()
            }
            // The empty handler still dismisses the dialog, but it calls nothing.
            setNegativeButton(R.string.action_cancel) { _, _ -> }
        }.show()
    }
}
