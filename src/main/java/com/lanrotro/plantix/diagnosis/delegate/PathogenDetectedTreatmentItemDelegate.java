/*
 * Adapter delegate for a treatment row in the pathogen-detected list. It inflates
 * pathogen_detected_treatment_item into a plain holder and binds nothing, so the row always shows
 * the layout exactly as inflated.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedTreatmentItem;

import java.util.List;

public class PathogenDetectedTreatmentItemDelegate extends PathogenDetectedItemDelegate<PathogenDetectedTreatmentItem, PathogenDetectedTreatmentItemDelegate.ViewHolder> {

    public PathogenDetectedTreatmentItemDelegate() {
        super(3);
    }

    @Override
    public PathogenDetectedTreatmentItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(R.layout.pathogen_detected_treatment_item, parent);
        return new PathogenDetectedTreatmentItemDelegate.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PathogenDetectedTreatmentItem pathogenTreatmentItem, PathogenDetectedTreatmentItemDelegate.ViewHolder viewHolder, List<Object> list) {

    }

    /**
     * Keeps no view fields, because onBindViewHolder never reads or changes a child view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
