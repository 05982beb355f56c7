/*
 * Adapter delegate for debug items of type 4 that inserts empty vertical space, sized on bind from
 * the item's size field.
 */
package com.lanrotro.plantix.debug.delegate;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.plantix.debug.model.DebugSpaceItem;

import java.util.List;

public class DebugSpaceItemDelegate extends AbsDebugItemDelegate<DebugSpaceItem, DebugSpaceItemDelegate.ViewHolder> {

    public DebugSpaceItemDelegate() {
        super(4);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugSpaceItem debugSpaceItem, @NonNull DebugSpaceItemDelegate.ViewHolder holder, @NonNull List<Object> payloads) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Height is size times 32 pixels: size 2 gives 64, and size 0 collapses the row.
        layoutParams.height = debugSpaceItem.size * 32;
        // Reassigning the params makes the view request a new layout; changing the height field
        // alone would not.
        holder.itemView.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public DebugSpaceItemDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View spaceView = new View(parent.getContext());
        // Height 1 is only a starting value; every bind overwrites it.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(MATCH_PARENT, 1);
        spaceView.setLayoutParams(layoutParams);
        return new DebugSpaceItemDelegate.ViewHolder(spaceView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
