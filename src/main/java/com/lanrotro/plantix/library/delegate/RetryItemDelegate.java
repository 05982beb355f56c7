/*
 * Renders RETRY items as a static layout whose retry button calls the listener's retryLoading.
 */
package com.lanrotro.plantix.library.delegate;

import androidx.annotation.NonNull;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.library.model.PathogensItem;
import com.lanrotro.plantix.library.model.PathogensItemType;

import java.util.List;

public class RetryItemDelegate extends PathogensItemAdapterDelegate.StaticDelegate<PathogensItem.StaticItem> {
    public final ActionListener actionListener;

    public RetryItemDelegate(ActionListener actionListener) {
        super(R.layout.fullscreen_list_retry_item, PathogensItemType.RETRY);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(PathogensItem.StaticItem stageHeader, PathogensItemAdapterDelegate.ViewHolder holder, @NonNull List<Object> payloads) {
        // The plain holder keeps no view references, so the button is looked up on every bind; the
        // item itself is not read.
        holder.itemView.findViewById(R.id.fullscreen_list_retry_item_retryBtn).setOnClickListener(v -> actionListener.retryLoading());
    }
}
