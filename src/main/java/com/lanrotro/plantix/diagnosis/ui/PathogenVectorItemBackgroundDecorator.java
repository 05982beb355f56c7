/*
 * Picks a row background for a pathogen vector list from the item type at each position.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.adapter.PathogenVectorAdapter;
import com.lanrotro.plantix.ui.recyclerview.decoration.BackgroundDecorator;

public class PathogenVectorItemBackgroundDecorator extends BackgroundDecorator {

    public final PathogenVectorAdapter adapter;

    public PathogenVectorItemBackgroundDecorator(Context context, PathogenVectorAdapter adapter) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public Integer getBackgroundColor(int position) {
        // Positions outside the adapter's range get null.
        if (position < 0 || position >= adapter.getItemCount()) {
            return null;
        }
        int type = adapter.getItems().get(position).getType();
        // Only types 6 and 7 receive the pale grey color; every other row returns null.
        boolean isRelated = type == 6
                || type == 7;

        return isRelated ? getColor(R.color.pale_grey) : null;
    }
}
