/*
 * Shows the chemical treatment heading row, which switches between a progress view and text. It
 * handles list items whose type is 4, and each bind reads the pesticide loading flag and the
 * optional chemical text.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedChemicalHeadItem;

import java.util.List;

public class PathogenDetectedChemicalHeadItemDelegate extends PathogenDetectedItemDelegate {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public View progress;
        @BindView
        public TextView textTextView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PathogenDetectedChemicalHeadItemDelegate() {
        super(4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(R.layout.pathogen_detected_chemical_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        PathogenDetectedChemicalHeadItem pathogenDetectedChemicalHeadItem = (PathogenDetectedChemicalHeadItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        // During loading the progress view is shown (0 is View.VISIBLE) and the text is gone (8 is
        // View.GONE), whatever text an earlier bind of this recycled holder left.
        if (pathogenDetectedChemicalHeadItem.isLoadingPesticides) {
            viewHolder.progress.setVisibility(0);
            viewHolder.textTextView.setVisibility(8);
        } else {
            viewHolder.progress.setVisibility(8);
            CharSequence chemicalText = pathogenDetectedChemicalHeadItem.chemicalText;
            // Every branch sets the text view's visibility, so a reused holder never keeps the
            // previous item's state; a null text hides the view instead of showing old text.
            if (chemicalText != null) {
                viewHolder.textTextView.setText(chemicalText);
                viewHolder.textTextView.setVisibility(0);
            } else {
                viewHolder.textTextView.setVisibility(8);
            }
        }
    }
}
