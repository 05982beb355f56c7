/*
 * Supplies the Progress row of the event details list: it inflates the full-screen progress layout
 * and has no data to show, so binding only casts the item and the holder. The holder keeps no view
 * references because nothing in the row changes after inflation.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsProgressItem;

import java.util.List;

public class EventDetailsProgressItemDelegate extends AbsEventDetailsItemDelegate {
    public EventDetailsProgressItemDelegate() {
        super(EventDetailsItemType.Progress);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new EventDetailsProgressItemDelegate.ViewHolder(inflate(parent, R.layout.fullscreen_progress_item));
    }

    @Override
    public void onBindViewHolder(Object item, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        EventDetailsProgressItem progressItem = (EventDetailsProgressItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
    }

    /**
     * Static, because it needs nothing from the delegate.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
