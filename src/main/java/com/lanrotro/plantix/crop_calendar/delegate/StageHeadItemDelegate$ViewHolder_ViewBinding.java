/*
 * Connects the four view fields of a StageHeadItemDelegate.ViewHolder to the views of an inflated
 * stage head row, and releases them later. The constructor looks up each id in source and fails if
 * a view is missing or has the wrong type. Calling unbind nulls the fields so that the holder no
 * longer references those views.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class StageHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public StageHeadItemDelegate.ViewHolder target;

    public StageHeadItemDelegate$ViewHolder_ViewBinding(StageHeadItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_head_item_icon, "field 'icon'", ImageView.class);
        target.weekRange = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_head_item_week, "field 'weekRange'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_head_item_name, "field 'name'", TextView.class);
        target.tense = Utils.findRequiredViewAsType(source, R.id.crop_advisory_stage_head_item_tense, "field 'tense'", TextView.class);
    }

    @Override
    public void unbind() {
        StageHeadItemDelegate.ViewHolder target = this.target;
        // A second call to unbind throws, because target was already cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.weekRange = null;
        target.name = null;
        target.tense = null;
    }
}
