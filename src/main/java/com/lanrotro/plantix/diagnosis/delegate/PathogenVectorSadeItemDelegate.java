/*
 * Adapter delegate for item type 6, a row that is clickable as a whole and reports the item's
 * entry status. It inflates pathogen_detected_sade_item into a holder with no bound fields. On
 * click, it casts the stored listener to PathogenVectorActivity to call onSadeClicked.
 */
package com.lanrotro.plantix.diagnosis.delegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.diagnosis.R;
import com.lanrotro.plantix.diagnosis.PathogenVectorActivity;
import com.lanrotro.plantix.diagnosis.model.PathogenVectorSadeItem;

import java.util.List;

public class PathogenVectorSadeItemDelegate extends PathogenVectorItemDelegate<PathogenVectorSadeItem, PathogenVectorSadeItemDelegate.ViewHolder> {

    public final PathogenVectorActionListener actionListener;

    public PathogenVectorSadeItemDelegate(PathogenVectorActionListener actionListener) {
        super(6);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(PathogenVectorSadeItem pathogenVectorSadeItem, PathogenVectorSadeItemDelegate.ViewHolder viewHolder, List<Object> list) {
        // The listener goes on itemView rather than on a child button. It is replaced on every
        // bind so that a reused row reports the current item's status, which is read at click
        // time.
        viewHolder.itemView.setOnClickListener(view -> ((PathogenVectorActivity) actionListener).onSadeClicked(pathogenVectorSadeItem.getSadeEntryStatus()));
    }

    @Override
    public PathogenVectorSadeItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(R.layout.pathogen_detected_sade_item, parent);
        return new PathogenVectorSadeItemDelegate.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
