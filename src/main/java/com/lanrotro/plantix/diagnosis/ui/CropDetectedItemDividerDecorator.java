/*
 * Supplies a divider color and height for each item of a crop list, reading item types from the
 * CropDetectedAdapter it is given.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.diagnosis.adapter.CropDetectedAdapter;
import com.lanrotro.plantix.ui.recyclerview.decoration.DividerDecoration;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

public class CropDetectedItemDividerDecorator extends DividerDecoration {

    public final int dividerHeight;
    public final int dividerColor;
    public final CropDetectedAdapter adapter;

    public CropDetectedItemDividerDecorator(Context context, CropDetectedAdapter adapter) {
        super(context);
        this.adapter = adapter;
        dividerHeight = PhoneDisplayUtils.dpToPx(16, context);
        dividerColor = ContextCompat.getColor(context, R.color.pale_grey);
    }

    @Override
    public Integer getDividerColor(int position) {
        // Negative positions get no color. The last item gets the color because it has no next
        // item: position 4 of 5 gives nextPosition 5, which is not below the count.
        if (position < 0) return null;
        int nextPosition = position + 1;
        if (nextPosition >= adapter.getItemCount()) {
            return dividerColor;
        } else if (adapter.getItems().get(nextPosition).getType() == 3) {
            return null;
        }
        return dividerColor;
    }

    @Override
    public int getDividerHeight(int position) {
        if (position < 0) return 0;
        int type = adapter.getItems().get(position).getType();
        // Type 2 items and the last item get zero height; all others get 16dp.
        if (type == 2
                || position == adapter.getItemCount() - 1) {
            return 0;
        } else {
            return dividerHeight;
        }
    }
}
