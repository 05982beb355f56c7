/*
 * Adapter delegate for item type 1, the first treatment step, which only labels itself with step
 * number 1. It inflates pathogen_vector_treatment_item, binds stepTitle with ButterKnife, and
 * formats the label from the preview R strings. The layout and id come from the diagnosis R class
 * named in full.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorTreatmentItem;

import java.util.List;
import java.util.Locale;

public class PathogenVectorTreatmentItemDelegate extends PathogenVectorItemDelegate<PathogenVectorTreatmentItem, PathogenVectorTreatmentItemDelegate.ViewHolder> {

    public PathogenVectorTreatmentItemDelegate() {
        super(1);
    }

    @Override
    public void onBindViewHolder(PathogenVectorTreatmentItem pathogenVectorTreatmentStep, PathogenVectorTreatmentItemDelegate.ViewHolder viewHolder, List<Object> list) {

        Resources resources = viewHolder.itemView.getResources();
        // Uses the same cc_event_details_step_item_head format as the pesticides head, which
        // passes 2, so the two rows read as consecutive steps. The item passed in is not read.
        String stepTitle = resources.getString(
                R.string.cc_event_details_step_item_head,
                String.format(Locale.getDefault(), "%d", 1));
        viewHolder.stepTitle.setText(stepTitle);
    }

    @Override
    public PathogenVectorTreatmentItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(com.beldarix.GartenBank.preview.diagnosis.R.layout.pathogen_vector_treatment_item, parent);
        return new PathogenVectorTreatmentItemDelegate.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.pathogen_vector_treatment_item_stepTitle) public TextView stepTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
