/*
 * Fills the stage header holder's title and icon fields from the inflated view, and nulls both
 * fields again on unbind. Both lookups are required, so a missing or wrongly typed view fails at
 * construction.
 */
package com.lanrotro.plantix.library.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class StageHeaderItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public StageHeaderItemDelegate.ViewHolder target;

    @UiThread
    public StageHeaderItemDelegate$ViewHolder_ViewBinding(StageHeaderItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.pathogen_list_stage_head_title, "field 'textView'", TextView.class);
        // The icon view must be an AppCompatImageView; any other type fails here, and the error
        // names the field.
        target.stageIcon = Utils.findRequiredViewAsType(source, R.id.pathogen_list_stage_head_stageIcon, "field 'stageIcon'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StageHeaderItemDelegate.ViewHolder target = this.target;
        // Unbinding twice throws, since the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
        target.stageIcon = null;
    }
}
