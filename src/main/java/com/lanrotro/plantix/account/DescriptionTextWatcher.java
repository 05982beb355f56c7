/*
 * Copies the trimmed description into the pending profile update while editing is enabled and
 * marks the update as changed; with no pending update the text is dropped.
 */
package com.lanrotro.plantix.account;

import android.text.Editable;

import com.lanrotro.plantix.domain.UserProfileUpdate;
import com.lanrotro.plantix.ui.view.SettingsInputView;

class DescriptionTextWatcher extends SettingsInputView.SimpleTextWatcher {

    private final EditProfileActivity activity;

    DescriptionTextWatcher(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.editEnabled) {
            String description = s.toString().trim();

            final UserProfileUpdate update = activity.viewModel.update;
            if (update != null) {
                update.description = description;
                update.hasUpdate = true;
            }
        }
    }
}
