/*
 * Renders the row that opens the last sade order, for items whose type is 9, and forwards button
 * clicks to the listener given at construction. Each bind installs a new click listener on the
 * row's button, which passes on the item's last sade order id.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.PathogenDetectedActivity;
import com.lanrotro.plantix.diagnosis.model.PathogenDetectedLastSadeOrderItem;

import java.util.List;

public class PathogenDetectedLastSadeOrderItemDelegate extends PathogenDetectedItemDelegate {
    /**
     * Must be a PathogenDetectedActivity: the click handler casts it, so any other implementation
     * throws ClassCastException when the button is clicked.
     */
    public final PathogenDetectedActionListener actionListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView
        public MaterialButton button;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public PathogenDetectedLastSadeOrderItemDelegate(PathogenDetectedActionListener pathogenDetectedActionListener) {
        super(9);
        this.actionListener = pathogenDetectedActionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return new ViewHolder(inflateView(R.layout.pathogen_detected_last_sade_order_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads) {
        // The item is final so the lambda can capture it; rebinding replaces the listener, so a
        // recycled holder reports the id of the item it currently shows.
        final PathogenDetectedLastSadeOrderItem pathogenDetectedLastSadeOrderItem = (PathogenDetectedLastSadeOrderItem) item;
        ((ViewHolder) holder).button.setOnClickListener(view ->
                ((PathogenDetectedActivity) this.actionListener).onLastSadeOrderClicked(pathogenDetectedLastSadeOrderItem.getLastSadeOrderId()));
    }
}
