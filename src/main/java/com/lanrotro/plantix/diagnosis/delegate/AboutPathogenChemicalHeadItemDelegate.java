/*
 * Renders a static header row in the about-pathogen list. The delegate accepts items whose type is
 * 6, inflates a fixed layout for each new holder, and never writes item data into it.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;

import java.util.List;

public class AboutPathogenChemicalHeadItemDelegate extends AboutPathogenItemDelegate {

    public AboutPathogenChemicalHeadItemDelegate() {
        // This 6 is compared with each item's getType(), so only items reporting 6 reach this
        // delegate.
        super(6);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.about_pathogen_chemical_head_item, parent));
    }

    /**
     * Nothing is bound, since the header layout has no item-dependent views.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
