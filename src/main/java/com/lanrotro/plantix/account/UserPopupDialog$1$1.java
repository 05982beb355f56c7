/*
 * Handles the outcome of the update watched by UserPopupDialog$1. A failure is reported through
 * CaughtExceptionHandlerImpl and shown as a long profile-update-failed toast. A success sets the
 * dialog's isFollowing flag and calls changeFollowState.
 */
package com.lanrotro.plantix.account;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.domain.common.UpdateInfo;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.util.Toaster;

public class UserPopupDialog$1$1 implements UpdateInfo.StatusListener<Boolean> {

    public final UserPopupDialog$1 observer;

    public UserPopupDialog$1$1(UserPopupDialog$1 userPopupDialog$1) {
        this.observer = userPopupDialog$1;
    }

    public void onFailure(Throwable throwable) {
        CaughtExceptionHandlerImpl.printAndReport(throwable);
        Toaster.showLongText(R.string.error_generic_profile_update_failed);
    }

    public void onSuccess(Boolean bl) {
        // The Boolean payload is ignored; any success sets isFollowing to true.
        this.observer.dialog.isFollowing = true;
        this.observer.dialog.changeFollowState();
    }
}
