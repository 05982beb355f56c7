package com.lanrotro.plantix.feedback_ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Feedback answers as checkable chips that wrap from line to line; any number can be selected, and
 * each change of the selection is reported.
 */
public class FeedbackStaggeredSelectionGroup extends ChipGroup {

    private final List<FeedbackOption> options = new ArrayList<>();
    @Nullable
    private Function0<Unit> onSelectionChanged;

    public FeedbackStaggeredSelectionGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows one chip per option, checked where the option is selected. */
    public void setOptions(List<FeedbackOption> newOptions) {
        removeAllViews();
        options.clear();
        options.addAll(newOptions);
        for (FeedbackOption option : newOptions) {
            Chip chip = new Chip(getContext());
            chip.setText(option.getText());
            chip.setCheckable(true);
            chip.setChecked(option.isSelected());
            chip.setOnCheckedChangeListener((button, isChecked) -> {
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke();
                }
            });
            addView(chip);
        }
    }

    /** The options whose chips are checked now. */
    public List<FeedbackOption> getSelectedOptions() {
        List<FeedbackOption> selected = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            if (((Chip) getChildAt(i)).isChecked()) {
                FeedbackOption option = options.get(i);
                selected.add(new FeedbackOption(option.getKey(), option.getText(), true));
            }
        }
        return selected;
    }

    @Nullable
    public Function0<Unit> getOnSelectionChanged() {
        return onSelectionChanged;
    }

    public void setOnSelectionChanged(@Nullable Function0<Unit> onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
    }
}
