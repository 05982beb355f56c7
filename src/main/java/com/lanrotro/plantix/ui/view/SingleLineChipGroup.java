/*
 * Hosts a ChipGroup, inflated from a template, inside a horizontal scroller and keeps its chips in
 * step with an Adapter. setAdapter moves the shared observer from the old adapter to the new one
 * and renders at once. After that, each notifyDataSetChanged on the adapter re-renders through
 * that observer. renderItems reuses chips by the id the adapter gives, adds the new ones and drops
 * children whose id was not produced in that pass. In the layout editor a preview adapter is
 * installed after inflation.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.preview_helper.SingleLineChipGroupPreview;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingleLineChipGroup extends HorizontalScrollView {

    public final ChipGroup group;
    public Adapter adapter;
    /**
     * setAdapter registers this one observer with whichever adapter is current, so each
     * notifyDataSetChanged on that adapter re-renders the chips.
     */
    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            renderItems();
        }
    };

    public SingleLineChipGroup(Context context) {
        this(context, null);
    }

    public SingleLineChipGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineChipGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.single_line_chip_group_template, this);

        // The template must contain a view with id chipGroup, or group stays null and every later
        // call on it fails.
        group = findViewById(R.id.chipGroup);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode()) {
            setAdapter(new SingleLineChipGroupPreview.PreviewAdapter());
        }
    }

    /**
     * Each position's chip is looked up by its adapter id and passed to getChip as convertView, so
     * existing chips are rebound rather than recreated. Example: with the default ids and three
     * items, over a group holding ids 0 to 4, chips 0 to 2 are reused and 3 and 4 are removed.
     */
    public final void renderItems() {
        if (adapter != null) {
            Set<Integer> usedIds = new HashSet<>();

            // Started before any change, so the additions and removals below animate together.
            TransitionManager.beginDelayedTransition(this);
            for (int i = 0; i < adapter.getCount(); i++) {
                int id = adapter.getChipId(i);
                Chip chip = group.findViewById(id);
                Chip boundChip = adapter.getChip(i, chip, group);
                if (chip == null) {
                    group.addView(boundChip);
                }
                // The id is set after binding so the next pass finds this chip by findViewById and
                // the removal step keeps it.
                boundChip.setId(id);
                usedIds.add(id);
            }

            // Children are collected first and removed afterwards, because removing by index while
            // iterating would shift later children and skip some.
            List<View> viewsToRemove = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                if (!usedIds.contains(view.getId())) {
                    viewsToRemove.add(view);
                }
            }

            for (View view : viewsToRemove) {
                group.removeViewInLayout(view);
            }
        } else {
            // A null adapter leaves an empty group.
            group.removeAllViewsInLayout();
        }
        // The in-layout removal methods do not request a layout themselves, so layout and redraw
        // are requested here.
        group.requestLayout();
        group.invalidate();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            // Unregistering keeps the old adapter from re-rendering this view after it is
            // replaced.
            this.adapter.observers.remove(observer);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.observers.add(observer);
        }
        renderItems();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the chips present now are changed; chips added by later renders keep their own
        // enabled state.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }

    public static abstract class Adapter {
        /**
         * A HashSet, so registering the same observer twice has no further effect.
         */
        public final Set<DataSetObserver> observers = new HashSet<>();

        public abstract int getCount();

        public int getChipId(int position) {
            // By default the id is the position, so a chip follows its slot and not its item when
            // items are reordered.
            return position;
        }

        public abstract Chip getChip(int position, @Nullable Chip convertView, ViewGroup parent);

        public final void notifyDataSetChanged() {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

}
