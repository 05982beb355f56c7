/*
 * Shows an optional title above a grid of radio buttons and makes those buttons act as one
 * single-choice group. The constructor inflates the template, binds the title and grid through
 * ButterKnife, reads the styled attributes and gives the grid an Adapter. setRadioButtons replaces
 * the adapter's models and notifies the grid through the adapter's data-set listener, and the grid
 * calls getView to create or rebind each button. When a button becomes checked, the adapter
 * records this in its model, reports the id to the listener and unchecks every other button in the
 * grid.
 */
package com.lanrotro.plantix.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class TitledRadioButtonGroup extends ConstraintLayout {

    @BindView(R.id.template_radio_group_label)
    public TextView groupTitle;
    @BindView(R.id.template_radio_group)
    public DynamicGridLayout radioGroup;

    public final Adapter adapter;
    /**
     * Called only with the id of a newly checked button; unchecking is never reported.
     */
    public OnCheckedChangeListener listener;
    public int paddingValue;

    public TitledRadioButtonGroup(Context context) {
        this(context, null);
    }

    public TitledRadioButtonGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitledRadioButtonGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp converted to pixels once, used as padding on every button the adapter creates.
        paddingValue = PhoneDisplayUtils.dpToPx(8, context);

        inflate(context, R.layout.template_titled_radio_group, this);
        // Binding must follow inflation, since both bound views come from the template.
        ButterKnife.bind(this, this);

        // Attributes are read by index: 3 sets whether the grid uses the parent's full width
        // (default true), 0 gives the column count (default 2), 1 the title text appearance, 2 the
        // title text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.lanrotro.plantix.R.styleable.TitledRadioButtonGroup);
        radioGroup.setUseMaxParentWidth(typedArray.getBoolean(3, true));
        int columns = typedArray.getInt(0, 2);

        int groupTitleStyle = typedArray.getResourceId(1, R.style.Plantix_Overline);
        groupTitle.setTextAppearance(context, groupTitleStyle);
        // A missing title attribute yields null, which hides the title.
        setGroupTitle(typedArray.getString(2));
        typedArray.recycle();

        // Created only after the attributes are read, because the final adapter needs the column
        // count.
        adapter = new Adapter(columns);
        radioGroup.setAdapter(adapter);
    }

    public void setGroupTitle(@StringRes int title) {
        setGroupTitle(getResources().getString(title));
    }

    public void setGroupTitle(String title) {
        groupTitle.setText(title);
        // Only null hides the title and frees its space; an empty string keeps an empty visible
        // label.
        groupTitle.setVisibility(title != null ? VISIBLE : GONE);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setRadioButtons(List<RadioButtonModel> radioButtons) {
        // The caller's list is copied into the adapter, but the model objects are shared, so check
        // changes made by the adapter show in the caller's models.
        adapter.radioButtons.clear();
        adapter.radioButtons.addAll(radioButtons);
        DynamicGridLayout.Adapter.OnDataSetChangedListener dataSetChangedListener = adapter.dataSetChangedListener;
        // If the grid has not attached its listener yet, nothing is notified here.
        if (dataSetChangedListener != null) {
            dataSetChangedListener.onDataSetChanged();
        }
    }

    public RadioButtonModel createButton(int id, @StringRes int label, boolean isChecked) {
        return createButton(id, getResources().getString(label), isChecked);
    }

    public RadioButtonModel createButton(int id, String label, boolean isChecked) {
        return new RadioButtonModel(id, label, isChecked);
    }

    public static class RadioButtonModel {
        public final int id;
        public final String label;
        /**
         * Updated by the adapter when the user toggles a button, so a later rebind restores the
         * current state.
         */
        public boolean isChecked;

        public RadioButtonModel(int id, String label, boolean isChecked) {
            this.id = id;
            this.label = label;
            this.isChecked = isChecked;
        }
    }

    public class Adapter extends DynamicGridLayout.Adapter<RadioButtonModel> {

        public final List<RadioButtonModel> radioButtons;
        {
            radioButtons = new ArrayList<>();
        }

        public Adapter(int columns) {
            super(columns);
        }

        @Override
        protected int getCount() {
            return radioButtons.size();
        }

        @Override
        protected RadioButtonModel getItem(int position) {
            return radioButtons.get(position);
        }

        @Override
        protected boolean isFixedSize(int position) {
            return false;
        }

        @Override
        protected View getView(RadioButtonModel radioButtonModel, View view, ViewGroup parent) {
            // Padding is applied only when a button is created. Id, checked state, style, label
            // and a fresh listener bound to the current model are applied on every bind.
            RadioButton button = (RadioButton) view;
            if (button == null) {
                button = new RadioButton(getContext());
                button.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
            }
            // Cleared before setChecked so restoring a state does not call a listener still bound
            // to a previous model.
            button.setOnCheckedChangeListener(null);
            button.setId(radioButtonModel.id);
            button.setChecked(radioButtonModel.isChecked);
            // The selected style is chosen from the state just set, so a rebind restores both
            // check mark and style.
            button.setTextAppearance(
                    getContext(),
                    button.isChecked() ? R.style.Plantix_Body2_Selected : R.style.Plantix_Body2
            );
            button.setText(radioButtonModel.label);
            button.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                onRadioButtonCheckedChanged(radioButtonModel, compoundButton, isChecked);
            });
            return button;
        }

        /**
         * Example: buttons with ids 1, 2 and 3, with 1 checked; checking 2 sets model 2 to true
         * and reports id 2, then unchecking button 1 runs this method again with false, which only
         * sets model 1 to false.
         */
        final void onRadioButtonCheckedChanged(
                RadioButtonModel radioButtonModel,
                CompoundButton button,
                boolean isChecked
        ) {
            radioButtonModel.isChecked = isChecked;
            // Unchecking only updates the model; restyling happens when the button that becomes
            // checked runs the loop below.
            if (isChecked) {
                if (listener != null) {
                    listener.onCheckedChanged(radioButtonModel.id);
                }

                int childCount = radioGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = radioGroup.getChildAt(i);
                    if (child instanceof CompoundButton) {
                        RadioButton radioButton = (RadioButton) child;
                        if (child != button) {
                            radioButton.setChecked(false);
                            radioButton.setTextAppearance(
                                    getContext(),
                                    R.style.Plantix_Body2
                            );
                        } else {
                            radioButton.setTextAppearance(
                                    getContext(),
                                    R.style.Plantix_Body2_Selected
                            );
                        }
                    }
                }
            }
        }
    }
}
