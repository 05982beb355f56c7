/*
 * A dialog for picking a sowing date on a CalendarView, keeping the chosen day in selectedDate.
 * The constructor inflates the layout, binds the views and shows a debug banner when needed. It
 * then seeds the calendar with initDate or the current time. The OK and Cancel handlers wired in
 * the matching _ViewBinding class read selectedDate and initDate and notify listener.
 */
package com.lanrotro.plantix.crop_calendar.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.util.CropAdvisoryUtils;
import com.lanrotro.plantix.util.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class SowingDateDialog$PickerDialog extends AppCompatDialog {

    public final OnDateSelectionListener listener;
    public final Date initDate;
    @BindView(R.id.datePicker)
    public CalendarView datePicker;
    @BindView(R.id.debugDialogText)
    public TextView debugDate;
    public Date selectedDate;

    @SuppressLint("SetTextI18n")
    public SowingDateDialog$PickerDialog(Context context, Date initDate, OnDateSelectionListener listener) {
        super(context, 0);
        this.listener = listener;
        this.initDate = initDate;
        setContentView(R.layout.dialog_sowing_date_picker);
        // Binding must follow setContentView, since the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        long currentMilliseconds = CropAdvisoryUtils.getCurrentMilliseconds();
        // Debug mode is detected only by the override field being non-null, and the banner shows
        // whatever getCurrentMilliseconds returned.
        boolean isDebug = CropAdvisoryUtils.debugCurrentSystemMilliSeconds != null;
        if (isDebug) {
            debugDate.setText("Debug date is set! (" + DateUtil.getFormattedAbsolute(currentMilliseconds, true) + ")");
            debugDate.setVisibility(View.VISIBLE);
        }

        // The date is set on a later turn of the view's message queue, not inside the constructor,
        // so selectedDate stays null until this runs. A null initDate falls back to the current
        // time.
        datePicker.post(() -> {
            datePicker.setDate(initDate != null ? initDate.getTime() : currentMilliseconds);
            this.selectedDate = new Date(datePicker.getDate());
        });

        datePicker.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // Only year, month and day are replaced, so hour, minute and second are those of the
            // moment of picking. CalendarView passes the month zero-based, as Calendar.MONTH
            // expects.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            selectedDate = calendar.getTime();
        });
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), and copyFrom keeps the window's other attributes, so only
        // the width is stretched to full and the height wraps the content.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = getWindow();
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    public interface OnDateSelectionListener {
        void onDateSelected(Date selectedDate);
    }
}
