/*
 * Keeps the retailer list rows for a RecyclerView in one list and draws each row through the
 * delegate whose type constant matches the item's getType. Callers hand a whole new list to
 * dispatchChanges. It diffs the old contents against the new ones, copies the new items into the
 * same list object and then notifies only the changed positions. The progress and retry rows are
 * shared single instances, so callers can add or remove the same object across updates.
 */
package com.lanrotro.plantix.sade.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.sade.delegate.ActionListener;
import com.lanrotro.plantix.sade.delegate.RetailerContactItemDelegate;
import com.lanrotro.plantix.sade.delegate.RetailerCountItemDelegate;
import com.lanrotro.plantix.sade.delegate.RetailerProgressItemDelegate;
import com.lanrotro.plantix.sade.delegate.RetailerRetryLoadingItemDelegate;
import com.lanrotro.plantix.sade.delegate.RetailerSurveyItemDelegate;
import com.lanrotro.plantix.sade.model.RetailerItem;
import com.lanrotro.plantix.sade.model.RetailerProgressItem;
import com.lanrotro.plantix.sade.model.RetailerRetryLoadingItem;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class RetailerListAdapter extends AbsDelegationAdapter<List<RetailerItem>> {

    /**
     * One shared loading-row instance that callers can put into, or leave out of, the list they
     * pass to dispatchChanges.
     */
    public static final RetailerItem ITEM_PROGRESS = RetailerProgressItem.INSTANCE;
    public static final RetailerItem ITEM_RETRY = RetailerRetryLoadingItem.INSTANCE;

    /**
     * The only list the adapter and its delegates read. It is registered once in the constructor
     * and changed in place, never reassigned, so the base class keeps seeing current contents.
     * Changing it directly skips the diff and all notifications.
     */
    public final List<RetailerItem> items = new ArrayList<>();

    public RetailerListAdapter(@NonNull final ActionListener actionListener) {
        super();
        // Hands the base class this same list instance, so later in-place changes made by
        // dispatchChanges reach the delegates.
        setItems(items);
        // Each delegate claims only the items whose getType equals its own constant: count 4,
        // contact 0, retry 2, progress 1. An item that no delegate claims cannot be shown.
        delegatesManager.addDelegate(new RetailerCountItemDelegate());
        delegatesManager.addDelegate(new RetailerContactItemDelegate(actionListener));
        delegatesManager.addDelegate(new RetailerRetryLoadingItemDelegate(actionListener));
        delegatesManager.addDelegate(new RetailerProgressItemDelegate());
        delegatesManager.addDelegate(new RetailerSurveyItemDelegate(actionListener));
    }

    /**
     * The diff must be built while items still holds the old rows, and the notifications must be
     * sent only after the new rows are in place. retailerItems must not be this.items itself,
     * because clear would empty it before addAll copies it.
     */
    public final void dispatchChanges(@NonNull final List<RetailerItem> retailerItems) {
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SimpleDiffCallback.Default<>(this.items, retailerItems));
        this.items.clear();
        this.items.addAll(retailerItems);
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        // Counts the same list the delegates bind from, so positions reported by the diff line up
        // with what gets bound.
        return items.size();
    }
}
