/*
 * Supplies fixed 16dp pale grey dividers for a pathogen list and chooses, per position, the side
 * they are drawn on.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.adapter.PathogenDetectedAdapter;
import com.lanrotro.plantix.ui.recyclerview.decoration.DividerDecoration;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

public class PathogenDetectedItemDividers extends DividerDecoration {

    public final int dividerHeight;
    public final int dividerColor;
    public final PathogenDetectedAdapter adapter;

    public PathogenDetectedItemDividers(Context context, PathogenDetectedAdapter adapter) {
        super(context);
        this.adapter = adapter;
        dividerHeight = PhoneDisplayUtils.dpToPx(16, context);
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
        // Position 0 and out-of-range positions take side value 4, as does every type other than 2
        // and 3.
        if (position <= 0 || position >= adapter.getItemCount()) {
            return 4;
        }
        // Types 3 and 2 share side value 1, so both branches give the same result.
        if (adapter.getItems().get(position).getType() == 3) {
            return 1;
        } else if (adapter.getItems().get(position).getType() == 2) {
            return 1;
        } else {
            return 4;
        }
    }
}
