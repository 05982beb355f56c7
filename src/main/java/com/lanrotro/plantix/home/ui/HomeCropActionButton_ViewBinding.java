/*
 * Assigns the button's icon, title and inner view from the inflated source by id, and unbind nulls
 * them again. Each lookup is required, so a layout lacking one of these ids fails at bind time.
 */
package com.lanrotro.plantix.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class HomeCropActionButton_ViewBinding implements Unbinder {
    public HomeCropActionButton target;

    @UiThread
    public HomeCropActionButton_ViewBinding(HomeCropActionButton target, View source) {
        this.target = target;

        target.buttonView = Utils.findRequiredView(source, R.id.home_crop_action_button_view, "field 'buttonView'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.home_crop_action_button_icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.home_crop_action_button_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCropActionButton target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttonView = null;
        target.icon = null;
        target.title = null;
    }
}
