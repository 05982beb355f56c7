/*
 * Adapter for a list of pathogens whose delegates come from PathogensItemType, one for each enum
 * value. Besides real items, the list can hold one placeholder row: progress, retry or empty, each
 * kept as a shared single-element list. showProgress swaps the contents through updateItems, which
 * diffs the old list against the new one and sends only the changes to the RecyclerView.
 */
package com.lanrotro.plantix.library.adapter;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.library.delegate.ActionListener;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.model.PathogensItemType;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathogensDelegateAdapter extends AbsDelegationAdapter<List<PathogensItem>> {
    /**
     * These lists are only read and copied from, never changed, so the same instances can be
     * reused for every swap.
     */
    private final static List<PathogensItem> PROGRESS_ITEM = Collections.singletonList(PathogensItem.PROGRESS);
    private final static List<PathogensItem> RETRY_ITEM = Collections.singletonList(PathogensItem.RETRY);
    private final static List<PathogensItem> EMPTY_ITEM = Collections.singletonList(PathogensItem.EMPTY);

    /**
     * These flags track what the list currently holds, and showProgress writes both of them.
     */
    private boolean hasItems;
    private boolean isShowingProgress;

    public PathogensDelegateAdapter(ActionListener actionListener) {
        items = new ArrayList<>();

        for (PathogensItemType type : PathogensItemType.values()) {
            delegatesManager.addDelegate(type.createDelegate(actionListener));
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * While progress is showing, further calls do nothing: two calls in a row run the diff only
     * once.
     */
    public void showProgress() {
        if(!isShowingProgress) {
            isShowingProgress = true;
            hasItems = false;
            updateItems(PROGRESS_ITEM);
        }
    }

    private void updateItems(List<PathogensItem> newItems) {
        // calculateDiff runs synchronously, so it compares against the old contents before items
        // is cleared and refilled.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new SimpleDiffCallback.Default<PathogensItem>(items, newItems));
        items.clear();
        items.addAll(newItems);
        // The changes are sent only after items holds the new contents, because the adapter reads
        // items when it is notified.
        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }
}
