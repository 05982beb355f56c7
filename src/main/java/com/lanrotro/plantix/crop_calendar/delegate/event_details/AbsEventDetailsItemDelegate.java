/*
 * Base for the event-details list delegates. Each subclass passes one EventDetailsItemType to the
 * constructor, and isForViewType claims an item only when its getType() returns that constant, so
 * the adapter sends each item to the delegate built for its type. Subclasses inflate their rows
 * through inflate, which keeps one LayoutInflater taken from the first parent's context.
 */
package com.lanrotro.plantix.crop_calendar.delegate.event_details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItem;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItemType;

import java.util.List;

public abstract class AbsEventDetailsItemDelegate<M extends EventDetailsItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, EventDetailsItem, VH> {

    public final EventDetailsItemType type;
    public LayoutInflater inflater;

    public AbsEventDetailsItemDelegate(EventDetailsItemType type) {
        this.type = type;
    }

    public View inflate(ViewGroup parent, int layout) {
        // The inflater is created lazily on the first call and reused afterwards, since a parent
        // is needed to reach a Context.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    public boolean isForViewType(@NonNull EventDetailsItem item, @NonNull List<EventDetailsItem> items, int position) {
        return type == item.getType();
    }
}
