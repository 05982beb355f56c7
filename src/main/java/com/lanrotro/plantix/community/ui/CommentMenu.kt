/*
 * Shows a popup menu of comment actions anchored to a view and reports the chosen action through a
 * CommentMenuCallback. show builds a MenuBuilder, sets its selection callback, inflates
 * menu_comment into it, then sets item visibility and the edit title from the flags before showing
 * it with MenuPopupHelper. menuCallback wraps five lambdas into that callback interface.
 */
package com.lanrotro.plantix.community.ui

import android.view.MenuItem
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import com.lanrotro.plantix.community.R
import com.lanrotro.plantix.res.R as ResR

object CommentMenu {

    fun show(
        anchor: View,
        isCommentOwner: Boolean,
        canDelete: Boolean,
        canCopyText: Boolean,
        isCommentInEditMode: Boolean,
        menuCallback: CommentMenuCallback
    ) {
        val context = anchor.context
        val menu = MenuBuilder(context)
        val menuInflater = MenuInflater(context)
        menu.setCallback(object : MenuBuilder.Callback {
            override fun onMenuItemSelected(menuBuilder: MenuBuilder, menuItem: MenuItem): Boolean {
                // Returning true marks the selection as handled; any item ID not listed returns
                // false.
                return when (menuItem.itemId) {
                    R.id.action_delete -> {
                        menuCallback.onDelete()
                        true
                    }
                    R.id.action_edit -> {
                        // The edit item also serves as cancel: when isCommentInEditMode is true it
                        // calls onCancelEdit instead of onEdit, matching the title chosen below.
                        if (isCommentInEditMode) {
                            menuCallback.onCancelEdit()
                        } else {
                            menuCallback.onEdit()
                        }
                        true
                    }
                    R.id.action_copy -> {
                        menuCallback.onCopyTextToClipboard()
                        true
                    }
                    // No flag sets the flag item's visibility, so it stays as the menu resource
                    // declares it.
                    R.id.action_flag -> {
                        menuCallback.onFlag()
                        true
                    }
                    else -> false
                }
            }

            override fun onMenuModeChange(menuBuilder: MenuBuilder) = Unit
        })
        menuInflater.inflate(R.menu.menu_comment, menu)

        // These findItem results are used without null checks, so menu_comment must contain all
        // three IDs.
        val copyItem = menu.findItem(R.id.action_copy)
        val deleteOwnItem = menu.findItem(R.id.action_delete)
        val editItem = menu.findItem(R.id.action_edit)

        editItem.isVisible = isCommentOwner
        deleteOwnItem.isVisible = canDelete
        copyItem.isVisible = canCopyText
        // The title is only changed when the edit item is visible, that is, when isCommentOwner is
        // true.
        if (editItem.isVisible) {
            if (isCommentInEditMode) {
                editItem.setTitle(ResR.string.action_cancel)
            } else {
                editItem.setTitle(ResR.string.action_edit)
            }
        }
        MenuPopupHelper(context, menu, anchor).apply {
            setForceShowIcon(true)
        }.show()
    }

    /**
     * Lets callers pass lambdas instead of implementing CommentMenuCallback; each override just
     * invokes its matching lambda.
     */
    fun menuCallback(
        onDelete: () -> Unit,
        onEdit: () -> Unit,
        onCancelEdit: () -> Unit,
        onCopyTextToClipboard: () -> Unit,
        onFlag: () -> Unit,
    ): CommentMenuCallback = object : CommentMenuCallback {
        override fun onDelete() = onDelete.invoke()
        override fun onEdit() = onEdit.invoke()
        override fun onCancelEdit() = onCancelEdit.invoke()
        override fun onCopyTextToClipboard() = onCopyTextToClipboard.invoke()
        override fun onFlag() = onFlag.invoke()
    }

    interface CommentMenuCallback {
        fun onDelete()
        fun onEdit()
        fun onCancelEdit()
        fun onCopyTextToClipboard()
        fun onFlag()
    }

}
