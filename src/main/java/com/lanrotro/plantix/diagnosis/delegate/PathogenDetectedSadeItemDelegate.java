/*
 * Renders a sade row for items whose type is 8 and makes the whole row clickable. Clicks hand the
 * item's sade entry status to the activity through the listener passed at construction.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.PathogenDetectedActivity;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedSadeItem;

import java.util.List;

public class PathogenDetectedSadeItemDelegate extends PathogenDetectedItemDelegate {
    public final PathogenDetectedActionListener actionListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public PathogenDetectedSadeItemDelegate(PathogenDetectedActionListener pathogenDetectedActionListener) {
        super(8);
        this.actionListener = pathogenDetectedActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(R.layout.pathogen_detected_sade_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The listener goes on itemView, the row's root, and is replaced on each bind so a
        // recycled row reports the current item's status; the listener must be a
        // PathogenDetectedActivity or the click throws ClassCastException.
        final PathogenDetectedSadeItem pathogenDetectedSadeItem = (PathogenDetectedSadeItem) item;
        ((ViewHolder) holder).itemView.setOnClickListener(view ->
                ((PathogenDetectedActivity) this.actionListener).onSadeClicked(pathogenDetectedSadeItem.getSadeEntryStatus()));
    }
}
