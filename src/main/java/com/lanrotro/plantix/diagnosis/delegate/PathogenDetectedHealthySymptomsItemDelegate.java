/*
 * Shows the symptoms text of a healthy diagnosis for list items whose type is 2. The holder is
 * inflated from its row layout and bound through ButterKnife, and each bind copies the item's text
 * into it.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedHealthySymptomsItem;

import java.util.List;

public class PathogenDetectedHealthySymptomsItemDelegate extends PathogenDetectedItemDelegate {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PathogenDetectedHealthySymptomsItemDelegate() {
        super(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(R.layout.pathogen_detected_healthy_symptoms_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // Items reach this method only when their getType() is 2, so the cast holds; setting the
        // text on each bind overwrites whatever a recycled holder showed before.
        PathogenDetectedHealthySymptomsItem pathogenDetectedHealthySymptomsItem = (PathogenDetectedHealthySymptomsItem) item;
        ((ViewHolder) holder).textView.setText(pathogenDetectedHealthySymptomsItem.symptomsText);
    }
}
