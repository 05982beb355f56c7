/*
 * Shows an exit confirmation dialog or, when the stored preference says not to show it, calls the
 * listener at once. The dialog has one checkbox whose state is tracked in doNotShowAgain. Only the
 * exit button writes that choice back to the preference, before the dialog closes and onExit runs.
 * Cancel only closes the dialog.
 */
package com.lanrotro.plantix.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;

public final class ExitAppDialog {
    public final Context context;

    /**
     * Starts false and follows the checkbox. It is written to the preference only when the user
     * confirms exit.
     */
    public boolean doNotShowAgain;

    public ExitAppDialog(final Context context) {
        this.context = context;
    }

    public void show(final OnExitListener OnExitListener) {
        // Passing true reads the flag with true as the fallback argument. The prompt is skipped
        // only when the stored value is false.
        if (PeatPreferences.DIALOG_EXIT_APP_SHOULD_SHOW.get(true)) {
            String checkBoxLabel = context.getString(R.string.exit_app_dialog_message);
            new AlertDialog.Builder(context)
                .setTitle(R.string.exit_app_dialog_title)
                .setMultiChoiceItems(
                    new CharSequence[]{checkBoxLabel},
                    new boolean[]{false},
                    (dialogInterface, i, b) -> doNotShowAgain = b)
                .setNegativeButton(R.string.action_cancel, (dialog, which) -> { })
                .setPositiveButton(R.string.action_exit, (dialog, which) -> {
                    ((PeatPreferences.PreferenceImpl) PeatPreferences.DIALOG_EXIT_APP_SHOULD_SHOW).set(!doNotShowAgain);
                    // The dialog is closed before the listener runs, so the exit work does not
                    // start while the dialog is still showing.
                    dialog.dismiss();
                    OnExitListener.onExit();
                })
                .show();
        } else {
            // Skipping the prompt still exits, so callers always reach onExit in one of the two
            // branches.
            OnExitListener.onExit();
        }
    }

    public interface OnExitListener {
        void onExit();
    }
}
