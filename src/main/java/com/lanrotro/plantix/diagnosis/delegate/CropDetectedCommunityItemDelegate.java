/*
 * Shows a community entry row in the crop-detected list for items of type 3. Taps on that row are
 * forwarded to the listener passed in at construction. The click handler casts the listener to
 * CropDetectedActivity and calls onCommunityItemClicked, so the listener must be that activity.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.CropDetectedActivity;

import java.util.List;

public class CropDetectedCommunityItemDelegate extends CropDetectedItemDelegate {

    /**
     * This listener is read only inside the row click handler, which runs after binding.
     */
    public final CropDetectedActionListener cropDetectedActionListener;

    public CropDetectedCommunityItemDelegate(CropDetectedActionListener cropDetectedActionListener) {
        super(3);
        this.cropDetectedActionListener = cropDetectedActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(inflateView(R.layout.crop_detected_community_item, parent));
    }

    /**
     * A fresh click listener is set on every bind and replaces the one from earlier binds, since
     * recycled holders reuse the same itemView.
     */
    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        ((ViewHolder) holder).itemView.setOnClickListener(view -> ((CropDetectedActivity) cropDetectedActionListener).onCommunityItemClicked());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
