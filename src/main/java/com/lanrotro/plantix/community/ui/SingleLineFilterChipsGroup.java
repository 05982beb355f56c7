/*
 * A single-line ChipGroup whose children come from an Adapter, in the manner of a list adapter.
 * setAdapter links the adapter back to the group, and the adapter's notifyDataSetChanged reruns
 * populate. populate walks the positions and offers each existing Chip at an index to getChip for
 * reuse. It swaps a new chip in at the same index and trims children beyond the count.
 */
package com.lanrotro.plantix.community.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * A one-line row of chips that an {@link Adapter} supplies; chips already shown are handed back to
 * the adapter for reuse when its data changes.
 */
public class SingleLineFilterChipsGroup extends ChipGroup {

    private Adapter adapter;

    public SingleLineFilterChipsGroup(Context context) {
        this(context, null);
    }

    public SingleLineFilterChipsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setAdapter(@Nullable Adapter adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // The back-link lets notifyDataSetChanged reach this group.
            adapter.group = this;
        }
        populate();
    }

    @Nullable
    public Adapter getAdapter() {
        return adapter;
    }

    void populate() {
        // Without an adapter the count is zero, so populate removes every child.
        final int count = adapter != null ? adapter.getCount() : 0;
        for (int position = 0; position < count; position++) {
            final View old = getChildAt(position);
            // A child that is not a Chip is not offered for reuse and so gets replaced.
            final Chip chip = adapter.getChip(position, old instanceof Chip ? (Chip) old : null, this);
            // The default getChipId generates a new id on each call, so ids change on every
            // populate unless the adapter overrides it.
            chip.setId(adapter.getChipId(position));
            // A returned old chip stays where it is. Otherwise the old child is removed and the
            // new chip is put at the same index: with 3 children and a new chip at 1, old child 1
            // goes and the new chip becomes child 1.
            if (chip != old) {
                if (old != null) {
                    removeViewAt(position);
                }
                addView(chip, position);
            }
        }
        // Leftover children are cut: with 5 children and count 3, indices 3 and 4 are removed.
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
    }

    /**
     * getChip must return a non-null Chip for each position from 0 to getCount() minus one.
     */
    public abstract static class Adapter {
        private SingleLineFilterChipsGroup group;

        public abstract int getCount();

        @NonNull
        public abstract Chip getChip(int position, @Nullable Chip convertView, @NonNull ViewGroup parent);

        public int getChipId(int position) {
            return View.generateViewId();
        }

        /**
         * Has no effect until the adapter has been set on a group.
         */
        public void notifyDataSetChanged() {
            if (group != null) {
                group.populate();
            }
        }
    }
}
