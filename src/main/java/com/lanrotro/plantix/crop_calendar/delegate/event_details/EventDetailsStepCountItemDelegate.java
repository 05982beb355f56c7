/*
 * Shows how many steps an event has. onCreateViewHolder inflates the step-count row and binds its
 * text view through ButterKnife, and onBindViewHolder fills that text from the item's count. The
 * item passed in must be an EventDetailsStepsCountItem, because it is cast without a check.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsStepsCountItem;

import java.util.List;
import java.util.Locale;

public class EventDetailsStepCountItemDelegate extends AbsEventDetailsItemDelegate {

    public EventDetailsStepCountItemDelegate() {
        super(EventDetailsItemType.StepCount);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(parent, R.layout.event_details_steps_count));
    }

    @Override
    public void onBindViewHolder(Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        EventDetailsStepsCountItem stepsCount = (EventDetailsStepsCountItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        TextView text = viewHolder.text;
        Resources resources = text.getResources();
        // The count is formatted with the default locale before it is placed into the string
        // resource, so its digits follow the device language. For a count of 5 in an English
        // locale, the argument is "5".
        text.setText(resources.getString(R.string.cc_event_details_step_count, String.format(Locale.getDefault(), "%d", stepsCount.count)));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_details_steps_count_text)
        public TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
