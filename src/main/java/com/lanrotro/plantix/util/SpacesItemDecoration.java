/*
 * Adds spacing around RecyclerView items: a horizontal inset on both sides and a vertical inset
 * below each item. The item at adapter position 0 also gets the vertical inset on top, but only
 * when the adapter is a VarietyRecyclerAdapter that reports a header.
 */
package com.lanrotro.plantix.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrotro.plantix.adapters.VarietyRecyclerAdapter;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int insetHorizontal;
    private int insetVertical;
    private RecyclerView.Adapter adapter;

    public SpacesItemDecoration(int insetHorizontal, int insetVertical, RecyclerView.Adapter adapter) {
        this.insetHorizontal = insetHorizontal;
        this.insetVertical = insetVertical;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = insetVertical;
        outRect.left = insetHorizontal;
        outRect.right = insetHorizontal;
        outRect.bottom = space;

        boolean hasHeader = false;

        // Any other adapter type counts as having no header.
        if(adapter instanceof VarietyRecyclerAdapter) {
            hasHeader = ((VarietyRecyclerAdapter) adapter).hasHeader();
        }

        // Add top margin only for the first item, and only when the adapter has a header
        if(parent.getChildAdapterPosition(view) == 0) {
            // Without a header the first item keeps no added top inset.
            if(hasHeader) outRect.top = space;
        }
    }

}
