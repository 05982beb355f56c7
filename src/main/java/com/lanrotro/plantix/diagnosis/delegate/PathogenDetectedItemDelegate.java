/*
 * Base for the pathogen result row delegates. Each subclass passes a fixed type number, and a
 * delegate claims an item when that number equals the item's getType(). It also supplies a shared
 * helper that inflates row layouts.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedItem;

import java.util.List;

public abstract class PathogenDetectedItemDelegate<M extends PathogenDetectedItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate {
    public final int type;

    public PathogenDetectedItemDelegate(int type) {
        this.type = type;
    }

    // A delegate handles exactly the items whose type matches the one it was created with.
    @Override
    public boolean isForViewType(Object item, List list, int position) {
        // Every item in the list must be a PathogenDetectedItem, since this cast runs before the
        // comparison; two delegates given the same number would both claim the same items.
        PathogenDetectedItem pathogenDetectedItem = (PathogenDetectedItem) item;
        return this.type == pathogenDetectedItem.getType();
    }

    public final View inflateView(int layoutRes, ViewGroup viewGroup) {
        // attachToRoot is false so RecyclerView attaches the row itself, while the parent still
        // supplies the layout params.
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false);
    }
}
