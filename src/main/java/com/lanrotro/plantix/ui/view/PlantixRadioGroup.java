/*
 * Shows an adapter's items as radio buttons in a two-column grid and keeps at most one of them
 * checked. setAdapter registers dataSetObserver on the adapter's DataSetObservable and calls
 * renderRadioViews. That method reuses children by index, creates missing ones through the
 * adapter, binds each one and drops surplus children. When a button becomes checked, its position
 * goes to onCheckListener and then every other CompoundButton child is unchecked.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.ui.util.preview_helper.PlantixRadioGroupPreview;

public class PlantixRadioGroup extends GridLayout {

	@Nullable
	public Adapter adapter;
	@Nullable
	public PlantixRadioGroup.OnCheckListener onCheckListener;
	/**
	 * One observer instance lives as long as the view, so setAdapter can unregister from the old
	 * adapter exactly what it registered.
	 */
	public final DataSetObserver dataSetObserver = new DataObserver();

	public class DataObserver extends DataSetObserver {

		/**
		 * This method is called when the entire data set has changed.
		 */
		@Override
		public void onChanged() {
			PlantixRadioGroup.this.renderRadioViews();
		}

		/**
		 * This method is called when the entire data becomes invalid.
		 */
		@Override
		public void onInvalidated() {
			// Finds radios by their unique-reference tag and rebinds them; no view is created or
			// removed, and grid cells stay as they were.
			for (int i = 0; i < adapter.getCount(); i++) {
				final int position = i;
				RadioButton radio = findViewWithTag(adapter.getUniqueReference(position));
				if ( radio != null) {
					// Cleared before binding so that checked state set by bindRadioButton does not
					// fire the old listener as if the user had checked it.
					radio.setOnCheckedChangeListener(null);
					adapter.bindRadioButton(position, radio);
					radio.setOnCheckedChangeListener((buttonView, isChecked) -> {
						if ( isChecked ) {
							if ( onCheckListener != null ) {
								onCheckListener.onCheck(position, radio);
							}
							uncheckAll(buttonView);
						}
					});
				}
			}
		}
	}

	public PlantixRadioGroup(Context context) {this(context, null);}

	public PlantixRadioGroup(Context context, AttributeSet attrs) {this(context, attrs, 0);}

	public PlantixRadioGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setColumnCount(2);
		setOrientation(VERTICAL);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// In the layout editor a preview adapter supplies sample items so the grid is not empty.
		if (isInEditMode()) {
			setAdapter(new PlantixRadioGroupPreview.PreviewAdapter());
		}
	}

	public final void renderRadioViews() {
		int previousViewCount = getChildCount();
		int row = 0;
		// Children are matched to positions by child index, not by tag, so position n always
		// reuses the nth child.
		for (int position = 0; position < adapter.getCount() ; position++) {
			RadioButton radio = (RadioButton) getChildAt(position);
			if ( radio == null) {
				radio = adapter.onCreateRadioButton(this, position);
				radio.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				radio.setTag(adapter.getUniqueReference(position));
				GridLayout.LayoutParams gridLayoutParams = new GridLayout.LayoutParams();
				// Worked cells: position 0 goes to column 0 row 0; position 1 goes to column 1 row
				// 0, after which row becomes 1; position 2 goes to column 0 row 1. Weight 1f gives
				// both columns an equal share of the width.
				gridLayoutParams.columnSpec = GridLayout.spec(position % 2, 1f);
				gridLayoutParams.rowSpec = GridLayout.spec(row);
				addView(radio, gridLayoutParams);
			} else {
				// A reused child keeps the grid cell it was first given; only its tag, binding and
				// listener are refreshed.
				radio.setOnCheckedChangeListener(null);
				radio.setTag(adapter.getUniqueReference(position));
			}
			adapter.bindRadioButton(position, radio);
			final int finalPosition = position;
			final RadioButton finalRadio = radio;
			radio.setOnCheckedChangeListener((buttonView, isChecked) -> {
				if ( isChecked ) {
					if ( onCheckListener != null ) {
						onCheckListener.onCheck(finalPosition, finalRadio);
					}
					// onCheck runs before the others are cleared. The setChecked(false) calls made
					// by uncheckAll fire the other radios' listeners with isChecked false, and
					// those do nothing, so the change does not cascade.
					uncheckAll(buttonView);
				}
			});
			// two columns: move to the next row after every odd position
			if ( position > 0 && position % 2 != 0 ) {
				row++;
			}
		}
		// Trailing children are removed from the end until the child count equals the item count.
		// For example, 5 children and 3 items removes index 4 and then index 3.
		if ( adapter.getCount() < previousViewCount ) {
			while ( getChildCount() > adapter.getCount() ) {
				removeViewAt(getChildCount() - 1);
			}
		}
	}

	public void setAdapter(@Nullable PlantixRadioGroup.Adapter adapter) {
		if ( this.adapter != null ) {
			this.adapter.mDataSetObservable.unregisterObserver(dataSetObserver);
		}
		this.adapter = adapter;
		if ( adapter != null) {
			adapter.mDataSetObservable.registerObserver(dataSetObserver);
			renderRadioViews();
		} else {
			// A null adapter leaves no buttons behind.
			removeAllViews();
		}
	}

	public void setOnCheckListener(@Nullable PlantixRadioGroup.OnCheckListener onCheckListener) {
		this.onCheckListener = onCheckListener;
	}

	public final void uncheckAll(CompoundButton except) {
		for ( int i = 0; i < getChildCount(); i++ ) {
			View child = getChildAt(i);
			// Every CompoundButton child is affected, not only RadioButtons.
			if ( child instanceof CompoundButton && child != except) {
				((CompoundButton) child).setChecked(false);
			}
		}
	}

	public abstract static class Adapter {
		@NonNull
		public final DataSetObservable mDataSetObservable = new DataSetObservable();
		public abstract int getCount();
		public abstract Object getUniqueReference (int position);
		public abstract RadioButton onCreateRadioButton(@NonNull ViewGroup parent, int position);
		public abstract void bindRadioButton(int position, RadioButton radioButton);
	}

	public interface OnCheckListener {
		void onCheck(int position, RadioButton radioButton);
	}
}
