/*
 * Holds the list of home-screen items and sends each item to the delegate registered for its type,
 * one delegate per HomeItemType. Callers change items directly. getItemPositionFor finds where a
 * given type sits in the list.
 */
package com.lanrotro.plantix.home.adapter;

import androidx.annotation.NonNull;

import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter;
import com.lanrotro.plantix.home.delegate.HomeItemActionListener;
import com.lanrotro.plantix.home.model.HomeItemModel;
import com.lanrotro.plantix.home.model.HomeItemType;

import java.util.ArrayList;
import java.util.List;

public class HomeItemsAdapter extends AbsDelegationAdapter<List<HomeItemModel>> {
    public final List<HomeItemModel> items = new ArrayList<>();

    public HomeItemsAdapter(@NonNull HomeItemActionListener homeItemActionListener) {
        // Pointing the base class's items at this same list lets the delegates see any change made
        // to items without a setter call.
        super.items = this.items;
        for (HomeItemType type : HomeItemType.values()) {
            delegatesManager.addDelegate(type.getAdapterDelegate(homeItemActionListener));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the index of the first item of the given type, or -1 if no item has that type or the
     * list is empty.
     */
    public int getItemPositionFor(HomeItemType itemType) {
        for (HomeItemModel item : items) {
            if (itemType.equals(item.getType())) {
                return items.indexOf(item);
            }
        }
        return -1;
    }
}
