/*
 * Feeds notification models to a RecyclerView through two adapter delegates, one for single items
 * and one for groups. The adapter owns one list that it shares with its base class; updateItems
 * swaps that list's contents using a computed diff, and refreshTimeAgo notifies every row with a
 * payload.
 */
package com.lanrotro.plantix.notifications.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.notifications.delegate.NotificationGroupActionListener;
import com.lanrotro.plantix.notifications.delegate.NotificationGroupDelegate;
import com.lanrotro.plantix.notifications.delegate.NotificationItemActionListener;
import com.lanrotro.plantix.notifications.delegate.NotificationItemDelegate;
import com.lanrotro.plantix.notifications.models.NotificationItemModel;
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback;

import java.util.ArrayList;
import java.util.List;

public class NotificationModelDelegationAdapter extends AbsDelegationAdapter<List<NotificationItemModel>> {
    /**
     * Shared with the base class through setItems, so both read the same list; changing it outside
     * updateItems sends no change notifications.
     */
    public final List<NotificationItemModel> items = new ArrayList<>();

    public NotificationModelDelegationAdapter(@NonNull NotificationItemActionListener listener, @NonNull NotificationGroupActionListener groupListener) {
        setItems(items);

        delegatesManager.addDelegate(new NotificationItemDelegate(listener));
        delegatesManager.addDelegate(new NotificationGroupDelegate(groupListener));
    }

    public void refreshTimeAgo() {
        int itemCount = getItemCount();
        if(itemCount > 0) {
            // The non-null payload reaches onBindViewHolder's payload list, so rows can update in
            // place; with 3 items this covers positions 0 to 2, and an empty list sends nothing.
            notifyItemRangeChanged(0, itemCount, 0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(@NonNull List<NotificationItemModel> items) {
        // The diff is computed while this.items still holds the old contents; the result is
        // dispatched only after the new items are in place, so the notifications match the data.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SimpleDiffCallback.Default(this.items, items));
        this.items.clear();
        this.items.addAll(items);
        result.dispatchUpdatesTo(this);
    }

}
