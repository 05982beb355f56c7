/*
 * Adapter delegate for item type 7, a row whose button reports the item's last order id to the
 * screen. It inflates pathogen_detected_last_sade_order_item and lets ButterKnife bind the button.
 * On click, it casts the stored listener to PathogenVectorActivity and calls
 * onLastSadeOrderClicked.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.PathogenVectorActivity;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorLastSadeOrderItem;

import java.util.List;

public class PathogenVectorLastSadeOrderItemDelegate extends PathogenVectorItemDelegate<PathogenVectorLastSadeOrderItem, PathogenVectorLastSadeOrderItemDelegate.ViewHolder> {

    public final PathogenVectorActionListener actionListener;

    public PathogenVectorLastSadeOrderItemDelegate(PathogenVectorActionListener actionListener) {
        super(7);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(PathogenVectorLastSadeOrderItem lastSadeOrderItem, PathogenVectorLastSadeOrderItemDelegate.ViewHolder viewHolder, List<Object> list) {
        // The lambda captures this bind's item. Resetting it on every bind keeps a reused holder
        // from reporting the id of an item it showed earlier. getLastSadeOrderId runs at click
        // time, not at bind time.
        viewHolder.button.setOnClickListener(view -> ((PathogenVectorActivity) actionListener).onLastSadeOrderClicked(lastSadeOrderItem.getLastSadeOrderId()));
    }

    @Override
    public PathogenVectorLastSadeOrderItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(R.layout.pathogen_detected_last_sade_order_item, parent);
        return new PathogenVectorLastSadeOrderItemDelegate.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pathogen_detected_last_sade_order_item_seeBtn) public MaterialButton button;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
