/*
 * Supplies fixed 8dp pale grey dividers for a pathogen vector list and chooses, per position, the
 * side they are drawn on.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.adapter.PathogenVectorAdapter;
import com.lanrotro.plantix.ui.recyclerview.decoration.DividerDecoration;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

public class PathogenVectorItemDividers extends DividerDecoration {

    public final int dividerHeight;
    public final int dividerColor;
    public final PathogenVectorAdapter adapter;

    public PathogenVectorItemDividers(Context context, PathogenVectorAdapter adapter) {
        super(context);
        this.adapter = adapter;
        // Half the 16dp used by the pathogen list dividers.
        dividerHeight = PhoneDisplayUtils.dpToPx(8, context);
        dividerColor = getColor(R.color.pale_grey);
    }

    @Override
    public Integer getDividerColor(int position) {
        return dividerColor;
    }

    @Override
    public int getDividerHeight(int position) {
        return dividerHeight;
    }

    @Override
    public int getDrawSide(int position) {
        // Position 0 and out-of-range positions take side value 4.
        if (position <= 0 || position >= adapter.getItemCount()) {
            return 4;
        }
        int type = adapter.getItems().get(position).getType();
        // Types 1 and 2 take side value 1; any other type takes 4.
        if (type == 1
                || type == 2) {
            return 1;
        } else {
            return 4;
        }
    }
}
