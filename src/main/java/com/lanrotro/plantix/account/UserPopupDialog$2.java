/*
 * Observes an UpdateInfo stream only once: the first non-null value is handed to
 * UserPopupDialog$2$1. The observer then detaches itself from the LiveData it was given and makes
 * the dialog's follow button clickable again. Null values are ignored and leave it attached.
 */
package com.lanrotro.plantix.account;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.lanrotro.plantix.domain.common.UpdateInfo;

public class UserPopupDialog$2 implements Observer<UpdateInfo<Boolean>> {

    public final UserPopupDialog dialog;

    public final LiveData liveData;

    public UserPopupDialog$2(UserPopupDialog userPopupDialog, LiveData liveData) {
        this.dialog = userPopupDialog;
        this.liveData = liveData;
    }

    public void onChanged(UpdateInfo<Boolean> updateInfo) {
        if (updateInfo != null) {
            updateInfo.get(new UserPopupDialog$2$1(this));
            // After this, later values on the same LiveData are not handled; the stored liveData
            // must be the one this observer was registered on.
            this.liveData.removeObserver(this);
            this.dialog.followBtn.setClickable(true);
        }
    }
}
