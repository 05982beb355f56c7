/*
 * Adapter delegate for item type 2, the second step header of the pesticide section. It shows a
 * loading spinner or a message that depends on whether pesticides were found. Strings come from
 * the preview R class imported here, while the layout and view ids use the diagnosis R class
 * written out in full. onBindViewHolder sets the step label first, then picks one of three states
 * from isLoadingPesticides, hasPesticides and hasChemicalPesticides.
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
import com.lanrotro.plantix.diagnosis.model.PathogenVectorPesticidesHeadItem;
import com.lanrotro.plantix.library.CropPresenter;

import java.util.List;
import java.util.Locale;

public class PathogenVectorPesticidesHeadItemDelegate extends PathogenVectorItemDelegate<PathogenVectorPesticidesHeadItem, PathogenVectorPesticidesHeadItemDelegate.ViewHolder> {

    public PathogenVectorPesticidesHeadItemDelegate() {
        super(2);
    }

    @Override
    public void onBindViewHolder(PathogenVectorPesticidesHeadItem pathogenVectorPesticidesHeadItem, PathogenVectorPesticidesHeadItemDelegate.ViewHolder viewHolder, List<Object> list) {

        Resources resources = viewHolder.itemView.getResources();
        // The step number is formatted with the default locale so its digits match the user's
        // language; here it is always 2.
        String stepTitle = resources.getString(
                R.string.cc_event_details_step_item_head,
                String.format(Locale.getDefault(), "%d", 2));
        viewHolder.stepTitle.setText(stepTitle);

        // While loading, only the spinner shows. Once loaded, head is always shown and the spinner
        // hidden. Example: loading false, hasPesticides true and hasChemicalPesticides false
        // leaves head as the only visible text.
        if (pathogenVectorPesticidesHeadItem.isLoadingPesticides) {
            viewHolder.progress.setVisibility(View.VISIBLE);
            viewHolder.textTextView.setVisibility(View.GONE);
            viewHolder.headTextView.setVisibility(View.GONE);
        } else {
            viewHolder.progress.setVisibility(View.GONE);
            viewHolder.headTextView.setVisibility(View.VISIBLE);
            if (pathogenVectorPesticidesHeadItem.hasPesticides) {
                if (pathogenVectorPesticidesHeadItem.hasChemicalPesticides) {
                    viewHolder.textTextView.setVisibility(View.VISIBLE);
                    viewHolder.textTextView.setText(R.string.pathogen_treatment_apply_pesticide_advice);
                } else {
                    // The hidden view keeps its old text; both branches that show it set new text
                    // first.
                    viewHolder.textTextView.setVisibility(View.GONE);
                }
            } else {
                // cropPresenter is a lazily initialized property of the item
                int cropNameRes = ((CropPresenter) pathogenVectorPesticidesHeadItem.cropPresenter$delegate.getValue()).getNameRes();
                String cropString = resources.getString(cropNameRes);
                viewHolder.textTextView.setVisibility(View.VISIBLE);
                viewHolder.textTextView.setText(resources.getString(R.string.pesticides_not_found, cropString));
            }
        }
    }

    @Override
    public PathogenVectorPesticidesHeadItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(com.beldarix.GartenBank.preview.diagnosis.R.layout.pathogen_vector_pesticides_head_item, parent);
        return new PathogenVectorPesticidesHeadItemDelegate.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.pathogen_vector_pesticides_head_item_stepTitle) public TextView stepTitle;

        @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.pathogen_vector_pesticides_head_item_head) public TextView headTextView;
        @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.pathogen_vector_pesticides_head_item_text) public TextView textTextView;
        @BindView(com.beldarix.GartenBank.preview.diagnosis.R.id.pathogen_vector_pesticides_head_item_progress) public View progress;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
