package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanrotro.plantix.ui.util.preview_helper.PlantixChipGroupPreview;

import java.util.HashSet;
import java.util.Set;

/**
 * A ChipGroup driven by an Adapter. Each chip carries its unique reference as its view tag and is
 * reused across renders while that reference stays present.
 */
public class PlantixChipGroup extends ChipGroup {

    /**
     * Adapter for chip views
     */
    static public abstract class Adapter {

        /**
         * Observable for changes to the adapter
         */
        public final DataSetObservable mDataSetObservable = new DataSetObservable();

        /**
         * Get the number of chips this adapter will provide
         *
         * @return the number of chips this adapter will provide
         */
        public abstract int getCount();

        /**
         * Get the unique identity reference this adapter will use to match instances of the
         * chip
         *
         * @param position the chip position to get the reference for
         * @return the unique identifier for the chip
         */
        @NonNull
        abstract public Object getUniqueReference(int position);

        /**
         * Callback for when a chip needs to be created
         *
         * @param parent   the group the chip will be added to
         * @param position the position that this chip is to be linked to
         * @return the child chip
         */
        @NonNull
        abstract public Chip onCreateChip(@NonNull ViewGroup parent, int position);

        /**
         * Bind data with the chip.
         *
         * @param position the view position
         * @param chip     the view to bind
         */
        abstract public void bindChip(int position, @NonNull Chip chip);

        /**
         * Returns true if this adapter doesn't contain any data.
         *
         * @return Whether the adapter is empty.
         */
        public boolean isEmpty() {
            // This relies on getCount(), so subclasses only need to keep that method accurate.
            return getCount() == 0;
        }

    }

    /**
     * onChanged adds, rebinds and removes chips. onInvalidated only rebinds chips that already
     * exist and adds or removes none.
     */
    public class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            renderChips();
        }

        @Override
        public void onInvalidated() {
            for (int index = 0; index < adapter.getCount(); index++) {
                Chip chip = findViewWithTag(adapter.getUniqueReference(index));

                if (chip != null) {
                    adapter.bindChip(index, chip);
                }
            }
        }

    }

    final public DataSetObserver dataSetObserver = new DataObserver();
    public Adapter adapter;

	public PlantixChipGroup(final Context context) {
		super(context);
	}

	public PlantixChipGroup(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public PlantixChipGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor a preview adapter fills the group so chips show without real data.
		if (isInEditMode()) {
			setAdapter(new PlantixChipGroupPreview.PreviewAdapter());
		}
	}

    /**
     * Requires a non-null adapter. New chips are appended at the end, so chips that already exist
     * keep their place even when positions are reordered.
     */
    public final void renderChips() {
        if (adapter.getCount() == 0) {
            removeAllViews();

            return;
        }

        // This holds every reference still in the adapter. Children whose tag is not in it are
        // removed below.
        Set<Object> slots = new HashSet<>();

        for (int index = 0; index < adapter.getCount(); index++) {
            Object tag = adapter.getUniqueReference(index);
            // Matching uses equals on the tag. Two positions with equal references share one chip,
            // which ends up bound by the later position.
            Chip chip = findViewWithTag(tag);

            if (chip == null) {
                chip = adapter.onCreateChip(this, index);

                chip.setTag(tag);
                addView(chip);
            }

            slots.add(tag);
            adapter.bindChip(index, chip);
        }

        // Children are collected first and removed afterwards, since removing while walking by
        // index would shift the children and skip some.
        Set<View> toBeRemoved = new HashSet<>();

        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);

            if (!slots.contains(child.getTag())) {
                toBeRemoved.add(child);
            }
        }

        for (View removal : toBeRemoved) {
            removeView(removal);
        }
    }

	/**
	 * Set the adapter to be used for the chips
	 *
	 * @param adapter the adapter to be linked to this view
	 */
	public void setAdapter(final Adapter adapter) {
		// The observer is unregistered first so the old adapter can no longer trigger renders on
		// this view.
		if (this.adapter != null) {
			this.adapter.mDataSetObservable.unregisterObserver(dataSetObserver);
		}

		this.adapter = adapter;

		if (this.adapter != null) {
			this.adapter.mDataSetObservable.registerObserver(dataSetObserver);

            // The first render happens here, so chips appear without waiting for a change
            // notification.
            renderChips();
		} else {
			// A null adapter leaves the group empty.
			removeAllViews();
		}
	}
}
