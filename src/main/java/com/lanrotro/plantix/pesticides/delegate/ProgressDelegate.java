/*
 * Shows a full-screen progress row for ProgressItem entries in the pesticide detail list; the row
 * has no data to bind.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.pesticides.model.PesticideDetailItem;

import java.util.List;
import java.util.Set;

public class ProgressDelegate extends AbsAdapterDelegate<PesticideDetailItem.ProgressItem, ProgressDelegate.ViewHolder> {

    @Override
    public boolean isForViewType(@NonNull PesticideDetailItem item, @NonNull List<PesticideDetailItem> items, int position) {
        return item instanceof PesticideDetailItem.ProgressItem;
    }

    @NonNull
    @Override
    public ProgressDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fullscreen_progress_item, parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull PesticideDetailItem.ProgressItem item, @NonNull ViewHolder holder, @NonNull Set<Integer> payloads) {
    }

    /**
     * Adds nothing to RecyclerView.ViewHolder; it only gives the delegate a concrete holder type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
