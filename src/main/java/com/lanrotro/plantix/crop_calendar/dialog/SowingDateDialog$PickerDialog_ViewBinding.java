/*
 * Connects PickerDialog's fields and buttons to views of its layout, and unbind undoes that
 * wiring. OK reports selectedDate to listener unless it equals initDate, then dismisses. Cancel
 * only dismisses.
 */
package com.lanrotro.plantix.crop_calendar.dialog;

import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldarix.GartenBank.preview.R;

import java.util.Date;

public class SowingDateDialog$PickerDialog_ViewBinding implements Unbinder {
    public SowingDateDialog$PickerDialog target;

    public View view7f0a0384;
    public View view7f0a0190;

    public SowingDateDialog$PickerDialog_ViewBinding(SowingDateDialog$PickerDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // the layout must hold all four views.
        target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", CalendarView.class);
        target.debugDate = Utils.findRequiredViewAsType(source, R.id.debugDialogText, "field 'debugDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.okButton, "method 'onOkClicked'");
        view7f0a0384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                SowingDateDialog$PickerDialog dialog = target;
                Date initDate = dialog.initDate;
                // Only report a selection that differs from the initial date
                if (initDate == null || !initDate.equals(dialog.selectedDate)) {
                    dialog.listener.onDateSelected(dialog.selectedDate);
                }
                // The dialog is dismissed whether or not the listener was called.
                dialog.dismiss();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButton, "method 'onCancelClicked'");
        view7f0a0190 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Cancelling never calls the listener, so the caller receives no date.
                target.dismiss();
            }
        });
    }

    @Override
    public void unbind() {
        SowingDateDialog$PickerDialog target = this.target;
        // A second unbind fails here instead of silently clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.datePicker = null;
        target.debugDate = null;

        // The click listeners are removed so the buttons no longer hold the anonymous handlers
        // that reference the dialog.
        view7f0a0384.setOnClickListener(null);
        view7f0a0384 = null;
        view7f0a0190.setOnClickListener(null);
        view7f0a0190 = null;
    }
}
