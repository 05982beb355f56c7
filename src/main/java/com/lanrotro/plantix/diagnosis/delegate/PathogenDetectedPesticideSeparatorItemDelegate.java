/*
 * Shows a fixed separator layout in the pesticide list for items of type 6; the holder keeps no
 * view references because nothing is bound.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;

import java.util.List;

public class PathogenDetectedPesticideSeparatorItemDelegate extends PathogenDetectedItemDelegate {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public PathogenDetectedPesticideSeparatorItemDelegate() {
        // Type 6 routes matching items here through the base class's isForViewType.
        super(6);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(R.layout.pathogen_detected_pesticide_separator_item, viewGroup));
    }

    // The separator has no content to bind.
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
    }
}
