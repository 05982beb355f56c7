/*
 * Shows a static no-results row in the crop-detected list for items whose type is 4. It inflates a
 * fixed layout and binds no data.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;

import java.util.List;

public class CropDetectedNoResultsItemDelegate extends CropDetectedItemDelegate {

    public CropDetectedNoResultsItemDelegate() {
        // The base class compares this 4 with CropDetectedItem.getType() to route matching items
        // here.
        super(4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.crop_detected_no_results_item, parent));
    }

    /**
     * Nothing is bound because the no-results layout shows the same content for every item.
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
