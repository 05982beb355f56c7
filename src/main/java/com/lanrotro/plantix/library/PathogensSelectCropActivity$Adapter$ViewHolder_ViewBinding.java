/*
 * Binds a crop row: looks up the name text and the icon image by id in the row view, stores them
 * in the ViewHolder's fields, and clears them again on unbind.
 */
package com.lanrotro.plantix.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class PathogensSelectCropActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
    public PathogensSelectCropActivity.Adapter.ViewHolder target;

    @UiThread
    public PathogensSelectCropActivity$Adapter$ViewHolder_ViewBinding(PathogensSelectCropActivity.Adapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
        // field name appears in that error message.
        target.name = Utils.findRequiredViewAsType(source, R.id.pathogen_list_select_crop_item_name, "field 'name'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.pathogen_list_select_crop_item_icon, "field 'icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PathogensSelectCropActivity.Adapter.ViewHolder target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.icon = null;
    }
}
