/*
 * Shows the content of an event detail screen as a RecyclerView list, where each item is bound by
 * one of several delegates and the delegates that react to user input share one action listener.
 * The list is a single ArrayList read by both this class and the base adapter. updateItems fills
 * it directly on the first load and applies a computed diff on later loads.
 */
package com.lanrotro.plantix.crop_calendar.adapter;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.ActionListener;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsCalculatorItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsDescriptionItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsImageItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsLearnMoreItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsNoContentItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsNutshellItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsPreventiveItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsProgressItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsRetryItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsStepCountItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.event_details.EventDetailsStepItemDelegate;
import com.lanrotro.plantix.crop_calendar.model.event_details.EventDetailsItem;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsAdapter extends AbsDelegationAdapter<List<EventDetailsItem>> {
    /**
     * Shadows the base class's items field under the same name; it is public and final, so outside
     * code can read it, but edits made to it directly are not announced to the RecyclerView.
     */
    public final List<EventDetailsItem> items = new ArrayList<>();

    public EventDetailsAdapter(ActionListener actionListener) {
        super();
        // Points the base class's field at this same list, since the base adapter picks view types
        // and binds rows from its own field; without this the base would not see the items counted
        // by getItemCount.
        super.items = items;
        delegatesManager.addDelegate(new EventDetailsImageItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventDetailsNutshellItemDelegate());
        delegatesManager.addDelegate(new EventDetailsLearnMoreItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventDetailsRetryItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventDetailsNoContentItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventDetailsProgressItemDelegate());
        delegatesManager.addDelegate(new EventDetailsPreventiveItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventDetailsDescriptionItemDelegate());
        delegatesManager.addDelegate(new EventDetailsStepCountItemDelegate());
        delegatesManager.addDelegate(new EventDetailsStepItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventDetailsCalculatorItemDelegate(actionListener));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * With nothing shown yet there is no old content to diff against, so the list is filled and
     * one full refresh is issued, skipping the diff work; for example, a first call with 5 items
     * just adds them and notifies once.
     */
    public void updateItems(List<EventDetailsItem> newItems) {
        if(this.items.isEmpty()) {
            this.items.addAll(newItems);
            notifyDataSetChanged();
        } else {
            // Otherwise the diff is taken against the current contents before they are cleared and
            // refilled, and is then dispatched so only the changed rows are rebound.
            final DiffUtil.Callback diffCallback = new SimpleDiffCallback.Default<>(this.items, newItems);
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
            this.items.clear();
            this.items.addAll(newItems);
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        }
    }
}
