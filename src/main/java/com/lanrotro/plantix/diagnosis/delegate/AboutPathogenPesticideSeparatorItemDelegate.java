/*
 * Shows a fixed separator row in the about-pathogen list for items whose type is 4. It inflates
 * its layout once per holder and binds no data.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;

import java.util.List;

public class AboutPathogenPesticideSeparatorItemDelegate extends AboutPathogenItemDelegate {

    public AboutPathogenPesticideSeparatorItemDelegate() {
        // Items whose getType() returns 4 are routed here by the base class's isForViewType.
        super(4);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.about_pathogen_pesticide_separator_item, parent));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
