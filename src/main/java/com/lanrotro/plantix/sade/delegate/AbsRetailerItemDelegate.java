/*
 * Base for the retailer list row delegates: each subclass passes a type constant and claims
 * exactly the items whose getType equals it. It also provides a shared inflation helper.
 */
package com.lanrotro.plantix.sade.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.sade.model.RetailerItem;

import java.util.List;

public abstract class AbsRetailerItemDelegate<M extends RetailerItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, RetailerItem, VH> {
    public final int type;

    public AbsRetailerItemDelegate(final int type) {
        this.type = type;
    }

    public final View inflate(@LayoutRes int layout, ViewGroup parent) {
        // Inflates against parent for layout params and theme, but does not attach, since
        // RecyclerView adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public boolean isForViewType(@NonNull RetailerItem item, @NonNull List<RetailerItem> items, int position) {
        // The list and position are ignored; only the type constant decides which delegate draws a
        // row.
        return item.getType() == type;
    }
}
