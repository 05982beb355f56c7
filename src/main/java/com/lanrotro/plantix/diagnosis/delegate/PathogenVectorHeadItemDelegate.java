/*
 * Adapter delegate for the head row, item type 0, whose single button opens the about-pathogen
 * screen. The listener given to the constructor is kept and, on each click, cast to
 * PathogenVectorActivity so that its openAboutPathogen can run. A listener of any other class
 * fails with ClassCastException when the button is tapped.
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
import com.lanrotro.plantix.diagnosis.model.PathogenVectorHeadItem;

import java.util.List;

public class PathogenVectorHeadItemDelegate extends PathogenVectorItemDelegate<PathogenVectorHeadItem, PathogenVectorHeadItemDelegate.ViewHolder> {

    public final PathogenVectorActionListener actionListener;

    public PathogenVectorHeadItemDelegate(PathogenVectorActionListener actionListener) {
        super(0);
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(PathogenVectorHeadItem pathogenVectorHeadItem, PathogenVectorHeadItemDelegate.ViewHolder viewHolder, List<Object> list) {
        // The click handler is set on every bind and replaces the one from the holder's previous
        // item. It reads actionListener only when tapped, not at bind time.
        viewHolder.aboutPathogenButton.setOnClickListener(v -> ((PathogenVectorActivity) actionListener).openAboutPathogen());
    }

    @Override
    public PathogenVectorHeadItemDelegate.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = inflateView(R.layout.pathogen_vector_head_item, parent);
        return new PathogenVectorHeadItemDelegate.ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pathogen_vector_head_item_aboutPathogenBtn) public MaterialButton aboutPathogenButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
