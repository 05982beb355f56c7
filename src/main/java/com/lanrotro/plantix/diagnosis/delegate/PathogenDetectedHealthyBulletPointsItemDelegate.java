/*
 * Shows the bullet point text of a healthy diagnosis for list items whose type is 1. The holder is
 * inflated from its row layout and bound through ButterKnife, and each bind sets the text from the
 * item.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedHealthyBulletsPointsItem;

import java.util.List;

public class PathogenDetectedHealthyBulletPointsItemDelegate extends PathogenDetectedItemDelegate {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public TextView textView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PathogenDetectedHealthyBulletPointsItemDelegate() {
        super(1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(R.layout.pathogen_detected_healthy_bullet_points_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The base class routes only items whose getType() is 1 here, so the cast holds; setText
        // replaces any text the recycled holder showed for its previous item.
        PathogenDetectedHealthyBulletsPointsItem pathogenDetectedHealthyBulletsPointsItem = (PathogenDetectedHealthyBulletsPointsItem) item;
        ((ViewHolder) holder).textView.setText(pathogenDetectedHealthyBulletsPointsItem.bulletPointsText);
    }
}
