/*
 * Adds fixed spacing around each RecyclerView item through getItemOffsets, only on the sides
 * selected by a bit mask. Subclasses can swap the padding array for each adapter position.
 */
package com.lanrotro.plantix.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DistanceDecoration extends RecyclerView.ItemDecoration {

    public final int[] NO_PADDING = new int[4];
    /**
     * Indexed left, top, right, bottom, and the constructor sets all four to the same value.
     */
    public final int[] padding = new int[4];
    public final int mask;

    public DistanceDecoration(int padding) {
        // Mask bits: 1 = top, 2 = left, 4 = right, 8 = bottom; 15 applies all sides.
        this(padding, 15);
    }

    public DistanceDecoration(int padding, int mask) {
        this.padding[0] = padding;
        this.padding[1] = padding;
        this.padding[2] = padding;
        this.padding[3] = padding;
        this.mask = mask;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default returns this.padding itself, so an override that edits the array in place
        // changes it for every later item.
        final int[] padding = overwritePaddingForPosition(parent.getChildAdapterPosition(view), this.padding);
        // Sides not in the mask keep whatever outRect held. Example: mask 9 with padding 8 sets
        // top and bottom to 8.
        if (isSet(2))
            outRect.left = padding[0];
        if (isSet(1))
            outRect.top = padding[1];
        if (isSet(4))
            outRect.right = padding[2];
        if (isSet(8))
            outRect.bottom = padding[3];
    }

    public int[] overwritePaddingForPosition(int adapterPosition, @NonNull int[] paddings) {
        return paddings;
    }

    public final boolean isSet(int gravity) {
        return (mask & gravity) == gravity;
    }
}
