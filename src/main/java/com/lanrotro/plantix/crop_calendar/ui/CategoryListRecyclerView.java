/*
 * A RecyclerView for the advisory list that lays items out on a six-span sticky-header grid.
 * Category items share rows and every other type spans the full width. attachAdapter wires up the
 * layout manager, the span lookup, the divider decoration and the adapter in one call.
 */
package com.lanrotro.plantix.crop_calendar.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.crop_calendar.adapter.CropAdvisoryAdapter;
import com.lanrotro.plantix.ui.recyclerview.stickyheaders.StickyLayoutManager;

public class CategoryListRecyclerView extends RecyclerView {
    public CategoryListRecyclerView(Context context) {
        this(context, null);
    }

    public CategoryListRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryListRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without clipping to padding, items scroll through the bottom padding, so the last item
        // can rise above it instead of being cut off.
        setClipToPadding(false);
        setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.d_24dp));
    }

    public void attachAdapter(CropAdvisoryAdapter adapter) {
        final GridLayoutManager layoutManager = new StickyLayoutManager(getContext(), 6, adapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == CropAdvisoryAdapter.TYPE_CATEGORY) {
                    // Two of six spans means three categories sit side by side in a row.
                    return 2;
                } else {
                    // Non-category items take all six spans and so sit on a row of their own.
                    return layoutManager.getSpanCount();
                }
            }
        });
        // The decoration gets the adapter so it can base its spacing on the same items the grid
        // shows.
        ItemPaddingDividers dividers = new ItemPaddingDividers(getContext(), adapter);
        addItemDecoration(dividers);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }
}
