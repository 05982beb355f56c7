/*
 * Connects AccountProfileCardView's four view fields to views found under a source view, and
 * clears them again. The constructor looks up and casts each view by id. unbind nulls the fields
 * and may run only once per binding.
 */
package com.lanrotro.plantix.account.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;

public class AccountProfileCardView_ViewBinding implements Unbinder {
    public AccountProfileCardView target;

    @UiThread
    public AccountProfileCardView_ViewBinding(AccountProfileCardView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.account_card_userAvatar, "field 'userAvatar'", AppCompatImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.account_card_userName, "field 'userName'", TextView.class);
        target.userDescription = Utils.findRequiredViewAsType(source, R.id.account_card_userDescription, "field 'userDescription'", TextView.class);
        target.button = Utils.findRequiredViewAsType(source, R.id.account_card_button, "field 'button'", MaterialButton.class);
    }

    @Override
    public void unbind() {
        AccountProfileCardView target = this.target;
        // A second unbind throws, because the first call sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references leaves the fields null, so the card's views must not be
        // used after unbind.
        target.userAvatar = null;
        target.userName = null;
        target.userDescription = null;
        target.button = null;
    }
}
