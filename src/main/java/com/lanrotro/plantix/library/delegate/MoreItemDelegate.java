/*
 * Renders MORE items as a static layout whose button asks the listener to open more pathogens for
 * the item's crop stage key.
 */
package com.lanrotro.plantix.library.delegate;

import androidx.annotation.NonNull;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.MorePathogensItem;
import com.lanrotro.plantix.library.model.PathogensItemType;

import java.util.List;

public class MoreItemDelegate extends PathogensItemAdapterDelegate.StaticDelegate<MorePathogensItem> {
    public final ActionListener actionListener;

    public MoreItemDelegate(ActionListener fragment) {
        super(R.layout.pathogen_list_more_item, PathogensItemType.MORE);
        this.actionListener = fragment;
    }

    @Override
    public void onBindViewHolder(MorePathogensItem stageHeader, PathogensItemAdapterDelegate.ViewHolder holder, @NonNull List<Object> payloads) {
        // The listener is set again on every bind, so a recycled row reports the stage key of the
        // item it shows now, not the one it showed before.
        holder.itemView.findViewById(R.id.pest_and_diseases_more_item_moreBtn).setOnClickListener(v -> actionListener.openMorePathogensFor(stageHeader.forStage.key));
    }
}
