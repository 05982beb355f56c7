/*
 * Connects the three TextView fields of a WeekHeadItemDelegate.ViewHolder to the views of an
 * inflated week header row, and clears them on unbind. Each lookup fails during construction if
 * its id is missing or the view is not a TextView.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

public class WeekHeadItemDelegate$ViewHolder_ViewBinding implements Unbinder {
    public WeekHeadItemDelegate.ViewHolder target;

    public WeekHeadItemDelegate$ViewHolder_ViewBinding(WeekHeadItemDelegate.ViewHolder target, View source) {
        this.target = target;

        target.weekText = Utils.findRequiredViewAsType(source, R.id.crop_advisory_week_head_item_week, "field 'weekText'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.crop_advisory_week_head_item_date, "field 'date'", TextView.class);
        target.emptyText = Utils.findRequiredViewAsType(source, R.id.crop_advisory_week_head_item_empty_text, "field 'emptyText'", TextView.class);
    }

    @Override
    public void unbind() {
        WeekHeadItemDelegate.ViewHolder target = this.target;
        // Unbinding twice throws, because target is nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.weekText = null;
        target.date = null;
        target.emptyText = null;
    }
}
