/*
 * Base for the list's adapter delegates. Each instance claims items whose PathogensItemType equals
 * its own, inflates its fixed layout, and hands the view to the subclass's createViewHolder.
 * StaticDelegate supplies a plain holder and an empty bind for rows that only wire listeners or
 * show fixed content.
 */
package com.lanrotro.plantix.library.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.model.PathogensItemType;

import java.util.List;

public abstract class PathogensItemAdapterDelegate<T extends PathogensItem, VH extends RecyclerView.ViewHolder> extends AbsListItemAdapterDelegate<T, PathogensItem, VH> {
    public final PathogensItemType itemType;
    public final int layoutId;

    public LayoutInflater layoutInflater;

    public PathogensItemAdapterDelegate(int layoutId, PathogensItemType itemType) {
        this.layoutId = layoutId;
        this.itemType = itemType;
    }

    @Override
    public boolean isForViewType(@NonNull PathogensItem pathogensItem, @NonNull List<PathogensItem> list, int position) {
        // Matching uses the item type alone; position and the list are not looked at.
        return itemType.equals(pathogensItem.getItemType());
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        // The inflater is taken from the first parent's context and cached for every later call.
        if(layoutInflater==null) {
            layoutInflater = LayoutInflater.from(context);
        }
        // Passing the parent with false applies its layout params without attaching the view,
        // since RecyclerView attaches it itself.
        View view = layoutInflater.inflate(layoutId, viewGroup, false);
        return createViewHolder(view);
    }

    @NonNull
    public abstract VH createViewHolder(@NonNull View view);

    /**
     * A holder with no view fields; static rows look up the views they need on bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static abstract class StaticDelegate<T extends PathogensItem> extends PathogensItemAdapterDelegate<T, ViewHolder> {
        public StaticDelegate(int layoutId, PathogensItemType itemType) {
            super(layoutId, itemType);
        }

        @NonNull
        @Override
        public ViewHolder createViewHolder(@NonNull View view) {
            return new ViewHolder(view);
        }

        /**
         * Subclasses override this to wire click listeners.
         */
        @Override
        public void onBindViewHolder(T pathogensItem, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
            // Empty Item
        }
    }
}
