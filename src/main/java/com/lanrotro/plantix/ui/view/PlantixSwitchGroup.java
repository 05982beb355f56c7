/*
 * Lists an adapter's items as a vertical column of switches inflated from filter_switch_template.
 * setAdapter moves dataSetObserver to the new adapter and calls renderSwitchViews, which finds or
 * creates one switch per position through switchTag and binds it. It then installs a listener on
 * each switch and removes any child whose tag did not come up in that pass. Every on or off change
 * goes to onCheckListener together with the item's position.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.preview_helper.PlantixSwitchGroupPreview;

import java.util.HashSet;
import java.util.Set;

public class PlantixSwitchGroup extends LinearLayout {

    @Nullable
    public Adapter adapter;
    @Nullable
    public PlantixSwitchGroup.OnCheckListener onCheckListener;
    /**
     * A single observer instance, so unregistering from the previous adapter in setAdapter matches
     * what was registered.
     */
    public final DataSetObserver dataSetObserver = new DataObserver();

    public class DataObserver extends DataSetObserver {

        /**
         * This method is called when the entire data set has changed.
         */
        @Override
        public void onChanged() {
            PlantixSwitchGroup.this.renderSwitchViews();
        }

        /**
         * This method is called when the entire data becomes invalid.
         */
        @Override
        public void onInvalidated() {
            // Rebinds only switches that already exist, matched by the tag from switchTag.
            // None are added or removed here.
            for (int position = 0; position < adapter.getCount(); position++) {
                SwitchCompat switchCompat = findViewWithTag(switchTag(position));
                if (switchCompat != null) {
                    // Cleared so that state set by bindSwitch is not reported through the listener
                    // from the earlier binding.
                    switchCompat.setOnCheckedChangeListener(null);
                    adapter.bindSwitch(position, switchCompat);
                    final int finalPosition = position;
                    // Fires for both turning on and turning off, so the listener must read
                    // isChecked.
                    switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (onCheckListener != null) {
                            onCheckListener.onCheck(finalPosition, isChecked, switchCompat);
                        }
                    });
                }
            }
        }
    }

    public PlantixSwitchGroup(Context context) {
        this(context, null);
    }

    public PlantixSwitchGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlantixSwitchGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The layout editor gets a preview adapter so sample switches render.
        if (isInEditMode()) {
            setAdapter(new PlantixSwitchGroupPreview.PreviewAdapter());
        }
    }

    public final void renderSwitchViews() {
        // With no items, every child is removed at once.
        if ( adapter.getCount() == 0 ) {
            removeAllViews();
        } else {
            // Collects the tags bound in this pass; children whose tag is absent are removed
            // afterwards.
            Set<Integer> alreadyUpdated = new HashSet<>();
            for (int position = 0; position < adapter.getCount(); position++) {
                // Preview switches are keyed by the item's hashCode, others by position. An existing switch
                // keeps its place in the layout and new ones are appended at the end. Two items
                // with equal hashCode share one switch, left bound to the later item.
                Integer tag = switchTag(position);
                SwitchCompat switchCompat = (SwitchCompat) findViewWithTag(tag);
                if (switchCompat == null) {
                    // Inflated with attachToRoot false, so the returned view is the switch itself;
                    // it is cast and then added explicitly.
                    switchCompat = (SwitchCompat) LayoutInflater.from(getContext()).inflate(R.layout.filter_switch_template, this, false);
                    switchCompat.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    switchCompat.setTag(tag);
                    addView(switchCompat);
                } else {
                    // Cleared before binding so that setChecked inside bindSwitch does not reach
                    // the listener from the previous render.
                    switchCompat.setOnCheckedChangeListener(null);
                }

                alreadyUpdated.add(tag);

                adapter.bindSwitch(position, switchCompat);
                final int finalPosition = position;
                final SwitchCompat finalSwitch = switchCompat;
                // Each render replaces the listener, so the captured finalPosition always matches
                // the current binding.
                switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (onCheckListener != null) {
                        onCheckListener.onCheck(finalPosition, isChecked, finalSwitch);
                    }
                });
            }

            // remove switches whose item is no longer in the adapter
            Set<View> toBin = new HashSet<>();
            for (int childIndex = 0; childIndex < getChildCount(); childIndex++) {
                View child = getChildAt(childIndex);
                // Example: switches are tagged 0 to 3 and the adapter shrinks to 2 items; tags 2
                // and 3 are not in alreadyUpdated, so those two switches are removed. A child with
                // a null or foreign tag is removed too.
                if (!alreadyUpdated.contains(child.getTag())) {
                    toBin.add(child);
                }
            }

            for (View view : toBin) {
                removeView(view);
            }
        }
    }

    /**
     * findViewWithTag compares tags with equals, so position 3 boxed as an Integer matches a child
     * tagged Integer 3.
     */
    private Integer switchTag(int position) {
        if (adapter instanceof PlantixSwitchGroupPreview.PreviewAdapter) {
            return ((PlantixSwitchGroupPreview.PreviewAdapter) adapter).switchs.get(position).hashCode();
        }
        return position;
    }

    public void setAdapter(@Nullable PlantixSwitchGroup.Adapter adapter) {
        if ( this.adapter != null ) {
            this.adapter.mDataSetObservable.unregisterObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if ( adapter != null) {
            adapter.mDataSetObservable.registerObserver(dataSetObserver);
            renderSwitchViews();
        } else {
            removeAllViews();
        }
    }

    public void setOnCheckListener(@Nullable PlantixSwitchGroup.OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }


    public abstract static class Adapter {
        @NonNull
        public final DataSetObservable mDataSetObservable = new DataSetObservable();

        public abstract int getCount();
        public abstract void bindSwitch(int position, SwitchCompat switchCompat);
    }

    public interface OnCheckListener {
        void onCheck(int position, boolean isChecked, SwitchCompat switchCompat);
    }
}
