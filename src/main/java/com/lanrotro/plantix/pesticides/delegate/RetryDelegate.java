/*
 * Shows a full-screen retry row for RetryItem entries and forwards a tap on its button to the
 * screen's onRetry. The listener is given at construction and must be a PesticideDetailActivity,
 * because the click handler casts to it.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.pesticides.PesticideDetailActivity;
import com.lanrotro.plantix.pesticides.model.PesticideDetailItem;

import java.util.List;
import java.util.Set;

public class RetryDelegate extends AbsAdapterDelegate<PesticideDetailItem.RetryItem, RetryDelegate.ViewHolder> {

    /**
     * Held for the life of the delegate and read on every retry tap.
     */
    public final ActionListener actionListener;

    public RetryDelegate(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isForViewType(@NonNull PesticideDetailItem item, @NonNull List<PesticideDetailItem> items, int position) {
        return item instanceof PesticideDetailItem.RetryItem;
    }

    @NonNull
    @Override
    public RetryDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fullscreen_list_retry_item, parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull PesticideDetailItem.RetryItem item, @NonNull ViewHolder holder, @NonNull Set<Integer> payloads) {
        // The click listener is set again on every bind, replacing the old one. The cast runs only
        // on click, so a listener of the wrong type shows up only then, as a ClassCastException.
        holder.itemView.findViewById(R.id.fullscreen_list_retry_item_retryBtn).setOnClickListener(view -> ((PesticideDetailActivity) actionListener).onRetry());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
