/*
 * Supplies a RecyclerView delegate for crop advisory rows of content type 5 or 3. Each row is a
 * bare View with no inflated layout, so it only fills space and may show a colour. The adapter
 * routes items here through isForViewType, builds the empty View in onCreateViewHolder, and paints
 * or clears its background in onBindViewHolder.
 */
package com.lanrotro.plantix.crop_calendar.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;
import com.lanrotro.plantix.crop_calendar.model.CropAdvisoryItem;
import com.lanrotro.plantix.crop_calendar.model.SpaceHolderItem;

import java.util.List;

public class SpaceHolderItemDelegate extends AbsListItemAdapterDelegate<CropAdvisoryItem, CropAdvisoryItem, SpaceHolderItemDelegate.ViewHolder> {

    public SpaceHolderItemDelegate() {
    }

    @Override
    public boolean isForViewType(@NonNull CropAdvisoryItem item, @NonNull List<CropAdvisoryItem> items, int position) {
        return item.getContentType() == 5
                || item.getContentType() == 3;
    }

    @Override
    public SpaceHolderItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = new View(parent.getContext());
        return new SpaceHolderItemDelegate.ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CropAdvisoryItem item, @NonNull ViewHolder holder, @NonNull List<Object> payloads) {
        // The cast assumes that every item of content type 5 or 3 is a SpaceHolderItem; an item of
        // any other class here throws ClassCastException.
        SpaceHolderItem spaceItem = (SpaceHolderItem) item;
        if (spaceItem.cropLightColorRes != null) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), spaceItem.cropLightColorRes));
        } else {
            // Holders are recycled, so clearing the background stops a row from keeping the colour
            // of an item it showed earlier.
            holder.itemView.setBackground(null);
        }
    }
}
