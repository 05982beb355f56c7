/*
 * Adapter delegate for list items whose type is 5. It inflates pathogen_vector_biological_item and
 * decides which of its three text views appear. The choice rests on two item fields: the
 * biological pesticide count and whether chemical pesticides exist. ButterKnife fills the
 * ViewHolder fields when the holder is built.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorBiologicalHeadItem;

import java.util.List;

public class PathogenVectorBiologicalHeadItemDelegate extends PathogenVectorItemDelegate<PathogenVectorBiologicalHeadItem, PathogenVectorBiologicalHeadItemDelegate.ViewHolder> {

    public PathogenVectorBiologicalHeadItemDelegate() {
        super(5);
    }

    @Override
    public void onBindViewHolder(PathogenVectorBiologicalHeadItem pathogenVectorBiologicalHeadItem, PathogenVectorBiologicalHeadItemDelegate.ViewHolder viewHolder, List<Object> list) {
        // A count of zero or below counts as none. Example: with count 0, title and the biological
        // text show. With count 2 and no chemical pesticides, only pesticidesTitle shows.
        boolean hasBiologicalPesticide = pathogenVectorBiologicalHeadItem.biologicalPesticidesCount > 0;

        // Every branch sets all three visibilities because holders are reused across items; a view
        // hidden for one item would otherwise stay hidden for the next.
        if (!hasBiologicalPesticide) {
            viewHolder.title.setVisibility(View.VISIBLE);
            viewHolder.pesticidesTitle.setVisibility(View.GONE);
            viewHolder.biologicalText.setVisibility(View.VISIBLE);
            viewHolder.biologicalText.setText(pathogenVectorBiologicalHeadItem.biologicalText);
        } else {
            if (!pathogenVectorBiologicalHeadItem.hasChemicalPesticides) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
            }
            viewHolder.pesticidesTitle.setVisibility(View.VISIBLE);
            // The biological text keeps whatever a previous item wrote, since it is not shown in
            // this case.
            viewHolder.biologicalText.setVisibility(View.GONE);
        }
    }

    @Override
    public PathogenVectorBiologicalHeadItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(R.layout.pathogen_vector_biological_item, parent);
        return new PathogenVectorBiologicalHeadItemDelegate.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pathogen_vector_biological_item_title) public TextView title;
        @BindView(R.id.pathogen_vector_biological_item_pesticidesTitle) public TextView pesticidesTitle;
        @BindView(R.id.pathogen_vector_biological_item_text) public TextView biologicalText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
