/*
 * Adapter delegate for debug items of type 3 that draws a thin black horizontal line; the item
 * carries no data, so the view is fully set up when created and binding does nothing.
 */
package com.lanrotro.plantix.debug.delegate;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotro.plantix.debug.model.DebugDividerItem;

import java.util.List;

public class DebugDividerItemDelegate extends AbsDebugItemDelegate<DebugDividerItem, DebugDividerItemDelegate.ViewHolder> {

    public DebugDividerItemDelegate() {
        super(3);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugDividerItem debugSpaceItem, @NonNull DebugDividerItemDelegate.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    @NonNull
    @Override
    public DebugDividerItemDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View divider = new View(parent.getContext());
        // RecyclerView.LayoutParams carries margins, which plain ViewGroup.LayoutParams lack;
        // height 3 and the 32 margins are raw pixels, so the line's look changes with screen
        // density.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(MATCH_PARENT, 3);
        layoutParams.topMargin = 32;
        layoutParams.bottomMargin = 32;
        divider.setLayoutParams(layoutParams);
        divider.setBackgroundColor(Color.BLACK);
        return new ViewHolder(divider);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
