/*
 * Supplies a bare ProgressBar row for calculator items of content type 3, built in code without a
 * layout file and with no item data to bind.
 */
package com.lanrotro.plantix.fertilizer.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.fertilizer.model.NpkCalculatorItem;

import java.util.List;
import java.util.Set;

/**
 * Adapter delegate for [NpkCalculatorItem.ProgressItem]
 *
 */
public class ProgressItemDelegate extends AbsDelegate {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProgressBar progressBar = new ProgressBar(parent.getContext());

        // The 24dp size pads the sides and bottom and is doubled for the top, so at a density of 2
        // that gives 48px on the sides and bottom and 96px on top.
        int halfMargin = parent.getResources().getDimensionPixelSize(R.dimen.d_24dp);
        progressBar.setPadding(halfMargin, halfMargin * 2, halfMargin, halfMargin);
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(progressBar);
    }

    /**
     * Left empty because the progress row shows nothing taken from the item.
     */
    @Override
    public void bindViewHolder(NpkCalculatorItem item, RecyclerView.ViewHolder holder, Set payload) {

    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        return ((NpkCalculatorItem) item).getContentType() == 3;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
