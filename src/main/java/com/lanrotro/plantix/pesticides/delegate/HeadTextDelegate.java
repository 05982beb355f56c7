/*
 * Renders HeadTextItem entries of the pesticide detail list as a single heading TextView, and
 * claims only items of that class.
 */
package com.lanrotro.plantix.pesticides.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.pesticides.model.HeadTextItem;
import com.lanrotro.plantix.pesticides.model.PesticideDetailItem;

import java.util.List;
import java.util.Set;

public class HeadTextDelegate extends AbsAdapterDelegate<HeadTextItem, HeadTextDelegate.ViewHolder> {

    @Override
    public boolean isForViewType(@NonNull PesticideDetailItem item, @NonNull List<PesticideDetailItem> items, int position) {
        return item instanceof HeadTextItem;
    }

    @NonNull
    @Override
    public HeadTextDelegate.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // The layout's root view must itself be a TextView, or this cast throws
        // ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pesticide_details_head_text, parent, false));
    }

    @Override
    public void bindViewHolder(@NonNull HeadTextItem item, @NonNull ViewHolder holder, @NonNull Set<Integer> payloads) {
        holder.head.setText(item.text);
    }

    /**
     * Holds the inflated TextView directly, so no view lookup is needed on bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView head;

        public ViewHolder(@NonNull TextView head) {
            super(head);
            this.head = head;
        }
    }
}
