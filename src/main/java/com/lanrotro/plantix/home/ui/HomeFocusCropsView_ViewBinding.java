/*
 * Binds the focus crop list and the edit button background into the view, and wires a debounced
 * click on the edit button. Once a select listener is set, a click resets the home fragment's crop
 * boarding flag, stores that the edit button was clicked, tracks an event and opens the crop
 * selection screen. unbind clears the fields and removes the click listener.
 */
package com.lanrotro.plantix.home.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.domain.common.Preference;
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity;
import com.lanrotro.plantix.home.HomeFragment;
import com.lanrotro.plantix.tracking.Firebase;

public class HomeFocusCropsView_ViewBinding implements Unbinder {
    public HomeFocusCropsView target;

    /**
     * Holds the edit button so unbind can detach its click listener.
     */
    public View view7f0a02f7;

    @UiThread
    public HomeFocusCropsView_ViewBinding(final HomeFocusCropsView target, View source) {
        this.target = target;

        View view;
        target.copList = Utils.findRequiredViewAsType(source, R.id.home_focus_crops_list, "field 'copList'", FocusCropListView.class);
        target.editBg = Utils.findRequiredView(source, R.id.home_focus_crops_editBtnBg, "field 'editBg'");
        view = Utils.findRequiredView(source, R.id.home_focus_crops_editBtn, "method 'openEditFocusCrops'");
        view7f0a02f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                FocusCropListView.OnSelectListener selectListener = target.selectListener;
                // The listener must be the HomeFragment, since it is cast to reach its vm.
                if (selectListener != null) {
                    Context context = clickedView.getContext();
                    ((HomeFragment) selectListener).vm.isCropBoardingDeactivated = false;
                    Preference<Boolean> preference = PeatPreferences.HOME_EDIT_CROPS_CLICKED;
                    ((PeatPreferences.PreferenceImpl) preference).set(Boolean.TRUE);
                    Firebase.track("home_crop_edit_crop", null);
                    context.startActivity(FocusCropSelectionActivity.getSettingsStartIntent(context));
                    // The transition call exists only on Activity, so it is skipped when the
                    // view's context is some other Context.
                    if (context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    }
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFocusCropsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.copList = null;
        target.editBg = null;

        // Detaching the listener drops the click handler, which captures target.
        view7f0a02f7.setOnClickListener(null);
        view7f0a02f7 = null;
    }
}
