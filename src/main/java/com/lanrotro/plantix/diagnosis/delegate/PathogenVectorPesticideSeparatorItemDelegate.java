/*
 * Adapter delegate for item type 4 that shows pathogen_vector_pesticide_separator_item with no
 * data, so every separator row looks the same.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorPesticideSeparatorItem;

import java.util.List;

public class PathogenVectorPesticideSeparatorItemDelegate extends PathogenVectorItemDelegate<PathogenVectorPesticideSeparatorItem, PathogenVectorPesticideSeparatorItemDelegate.ViewHolder> {

    public PathogenVectorPesticideSeparatorItemDelegate() {
        // 4 must equal getType() of separator items, or isForViewType never matches them.
        super(4);
    }

    @Override
    public void onBindViewHolder(PathogenVectorPesticideSeparatorItem pathogenDetectedSademtem, PathogenVectorPesticideSeparatorItemDelegate.ViewHolder viewHolder, List<Object> list) {

    }

    @Override
    public PathogenVectorPesticideSeparatorItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(R.layout.pathogen_vector_pesticide_separator_item, parent);
        return new PathogenVectorPesticideSeparatorItemDelegate.ViewHolder(view);
    }

    /**
     * Holds only itemView; the code reads or changes no other view in the layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
