/*
 * Provides the shared base for the about-pathogen list delegates. Each subclass passes a fixed
 * type code to the constructor. isForViewType routes an item to the delegate when that code equals
 * the item's getType(). Subclasses build their holders through inflateView, which inflates a
 * layout using the parent's context.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.diagnosis.model.AboutPathogenItem;

import java.util.List;

public abstract class AboutPathogenItemDelegate<M extends AboutPathogenItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, AboutPathogenItem, VH> {

    /**
     * This is the code matched against AboutPathogenItem.getType(). It is final, so a delegate's
     * match cannot change after construction.
     */
    public final int type;

    public AboutPathogenItemDelegate(int type) {
        this.type = type;
    }

    public final View inflateView(@LayoutRes int layoutResource, ViewGroup parent) {
        // attachToRoot is false so that RecyclerView, not the inflater, adds the view. The parent
        // still supplies the layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false);
    }

    @Override
    public boolean isForViewType(@NonNull AboutPathogenItem item, @NonNull List<AboutPathogenItem> items, int position) {
        // For example, a delegate built with 5 accepts an item whose getType() returns 5 and
        // rejects one that returns 6.
        return type == item.getType();
    }
}
