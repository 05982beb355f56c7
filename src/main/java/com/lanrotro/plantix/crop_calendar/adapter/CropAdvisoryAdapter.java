/*
 * Shows a list of crop advisory items in a RecyclerView, handing each item to one of several
 * registered delegates that inflate and bind its row, and exposes the same list to the
 * sticky-header handling. Callers replace the whole list through updateItems, which diffs it
 * against the current contents so only the changed rows are updated or animated.
 */
package com.lanrotro.plantix.crop_calendar.adapter;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.crop_calendar.delegate.AddSowingDateItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.AdvisoryActionListener;
import com.lanrotro.plantix.crop_calendar.delegate.EventCategoryItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.EventItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.PreventiveEventItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.PreventiveHeadItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.ProgressItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.SpaceHolderItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.StageHeadItemDelegate;
import com.lanrotro.plantix.crop_calendar.delegate.WeekHeadItemDelegate;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;
import com.lanrotro.plantix.ui.recyclerview.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

public class CropAdvisoryAdapter extends AbsDelegationAdapter<List<CropAdvisoryItem>> implements StickyHeaderHandler {

    /**
     * The delegates manager checks delegates in the order they are added and uses the first one
     * that accepts an item, so a broader delegate registered earlier would take items meant for a
     * more specific one registered later.
     */
    public CropAdvisoryAdapter(AdvisoryActionListener actionListener) {
        super();
        delegatesManager.addDelegate(new AddSowingDateItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventCategoryItemDelegate(actionListener));
        delegatesManager.addDelegate(new StageHeadItemDelegate(actionListener));
        delegatesManager.addDelegate(new SpaceHolderItemDelegate());
        delegatesManager.addDelegate(new WeekHeadItemDelegate());
        delegatesManager.addDelegate(new PreventiveHeadItemDelegate());
        delegatesManager.addDelegate(new PreventiveEventItemDelegate(actionListener));
        delegatesManager.addDelegate(new EventItemDelegate(actionListener));
        delegatesManager.addDelegate(new ProgressItemDelegate());
        // Starts with an empty mutable list so getItemCount and the first updateItems call have a
        // list to work on; updateItems later clears and refills this same instance instead of
        // replacing it.
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void updateItems(List<CropAdvisoryItem> newItems) {
        // The diff must be calculated before the list is cleared, because the callback receives
        // this same list as the old contents; dispatching only after the refill makes the
        // RecyclerView see the new data when it handles the insert, remove, move and change
        // events.
        final DiffUtil.Callback diffCallback = new SimpleDiffCallback.Default<>(this.items, newItems);
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback);
        this.items.clear();
        this.items.addAll(newItems);
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    /**
     * Returns the live list rather than a copy, so the sticky-header code sees each update made
     * through updateItems.
     */
    @Override
    public List<?> getAdapterData() {
        return items;
    }
}
