/*
 * Base for RecyclerView adapter delegates that draw debug list items: each subclass hands its own
 * type number to the constructor, and isForViewType claims an item only when the item's getType()
 * returns that same number.
 */
package com.lanrotro.plantix.debug.delegate;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.debug.model.DebugItem;

import java.util.List;

public abstract class AbsDebugItemDelegate<T extends DebugItem, VH extends RecyclerView.ViewHolder>
        extends AbsListItemAdapterDelegate<T, T, VH> {
    public final int type;

    public AbsDebugItemDelegate(int type) {
        this.type = type;
    }

    @Override
    public boolean isForViewType(@NonNull T item, @NonNull List<T> items, int position) {
        return item.getType() == type;
    }
}
