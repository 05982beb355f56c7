/*
 * Shows the biological treatment heading row, which switches between a progress view and text. It
 * handles list items whose type is 5, and each bind reads two item fields: the pesticide loading
 * flag and the optional biological text.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedBiologicalHeadItem;

import java.util.List;

public class PathogenDetectedBiologicalHeadItemDelegate extends PathogenDetectedItemDelegate {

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

    public PathogenDetectedBiologicalHeadItemDelegate() {
        super(5);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(R.layout.pathogen_detected_biological_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        PathogenDetectedBiologicalHeadItem pathogenDetectedBiologicalHeadItem = (PathogenDetectedBiologicalHeadItem) item;
        ViewHolder viewHolder = (ViewHolder) holder;
        // While pesticides load, only the progress view is visible (0 is View.VISIBLE, 8 is
        // View.GONE); the text is hidden even if an earlier bind of this recycled holder set it.
        if (pathogenDetectedBiologicalHeadItem.isLoadingPesticides) {
            viewHolder.progress.setVisibility(0);
            viewHolder.textTextView.setVisibility(8);
        } else {
            viewHolder.progress.setVisibility(8);
            CharSequence biologicalText = pathogenDetectedBiologicalHeadItem.biologicalText;
            // Both visibilities are set on every path because holders are reused; a null text
            // hides the view rather than leaving stale text from a previous item on screen.
            if (biologicalText != null) {
                viewHolder.textTextView.setText(biologicalText);
                viewHolder.textTextView.setVisibility(0);
            } else {
                viewHolder.textTextView.setVisibility(8);
            }
        }
    }
}
