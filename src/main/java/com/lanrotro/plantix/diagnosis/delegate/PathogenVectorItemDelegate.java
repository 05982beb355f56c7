/*
 * Base for the vector-list delegates. Each subclass passes a fixed number, and an item goes to the
 * delegate whose number equals item.getType(). It also supplies the inflation helper used by each
 * onCreateViewHolder.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorItem;

import java.util.List;

public abstract class PathogenVectorItemDelegate<M extends PathogenVectorItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<M, PathogenVectorItem, VH> {
    public final int type;

    public PathogenVectorItemDelegate(int type) {
        this.type = type;
    }

    @Override
    public boolean isForViewType(PathogenVectorItem pathogenVectorItem, List<PathogenVectorItem> list, int position) {
        return type == pathogenVectorItem.getType();
    }

    public final View inflateView(int res, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout root's size attributes apply.
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }
}
