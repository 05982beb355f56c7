/*
 * Validates the edited user name after each text change while editing is enabled. Codes 1 to 3
 * each show an error on the name field. Code 0 clears the error and stores the trimmed,
 * capitalized name in the pending profile update.
 */
package com.lanrotro.plantix.account;

import android.text.Editable;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.auth.UserNameValidator;
import com.lanrotro.plantix.domain.UserProfileUpdate;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.ui.view.SettingsInputView;

class NameTextWatcher extends SettingsInputView.SimpleTextWatcher {

    private final EditProfileActivity activity;

    NameTextWatcher(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.editEnabled) {
            String name = s.toString().trim();

            int validationResult = UserNameValidator.validate(name);
            switch (validationResult) {
                // Only this case writes to the update, so while the name is invalid the update
                // keeps its last valid name.
                case 0:
                    activity.editName.setError(null);
                    final UserProfileUpdate update = activity.viewModel.update;
                    if (update != null) {
                        PlantixAuth.notEmpty(name, "String must not be empty!");
                        update.setName(ABTestUtils.TabsColoring.capitalize(name));
                    }
                    break;
                case 1:
                    activity.editName.setError(activity.getString(R.string.sign_in_error_enter_name));
                    break;
                case 2:
                    activity.editName.setError(activity.getString(R.string.sign_in_error_name_no_letters));
                    break;
                case 3:
                    activity.editName.setError(activity.getString(R.string.sign_in_error_name_illegal_word));
                    break;
                // Any code outside 0 to 3 throws, so a new validator result needs its own case and
                // message here.
                default:
                    throw new IllegalArgumentException("Can't map user name validation error-int to string resource. Code: " + validationResult);
            }
        }
    }
}
