/*
 * Shows the retry row for items whose getType returns 2: a single button whose tap calls onRetry
 * on the list activity. The listener given to the constructor is passed to each holder on every
 * bind.
 */
package com.lanrotro.plantix.sade.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.sade.RetailerListActivity;
import com.lanrotro.plantix.sade.model.RetailerRetryLoadingItem;

import java.util.List;

public class RetailerRetryLoadingItemDelegate extends AbsRetailerItemDelegate<RetailerRetryLoadingItem, RetailerRetryLoadingItemDelegate.ViewHolder> {


    public final ActionListener actionListener;

    public RetailerRetryLoadingItemDelegate(final ActionListener actionListener) {
        // Type 2 is the constant that isForViewType compares against.
        super(2);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RetailerRetryLoadingItem item, @NonNull ViewHolder holder, @NonNull List list) {
        // Payloads are ignored; each bind sets the click listener again.
        holder.bind(item, actionListener);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(inflate(R.layout.fullscreen_list_retry_item, parent));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fullscreen_list_retry_item_retryBtn) public MaterialButton retryButton;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills retryButton, which bind dereferences.
            ButterKnife.bind(this, itemView);
        }

        void bind(@NonNull final RetailerRetryLoadingItem item, @NonNull final ActionListener actionListener) {
            // The item is not used; each bind replaces the earlier click listener with one that
            // calls onRetry.
            retryButton.setOnClickListener(view -> ((RetailerListActivity) actionListener).onRetry());
        }
    }
}
