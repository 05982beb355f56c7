/*
 * Adapts a Varieties entry for SelectableSearchDialog: rows show its translation and a selection
 * yields its key. The selected flag is false by default and must be set before the dialog is
 * created, because the adapter reads it only then.
 */
package com.lanrotro.plantix.dialog;

import com.lanrotro.plantix.controller.Varieties;

public class VarietyWrapper implements SelectableSearchDialog.Searchable<String> {
    private final Varieties variety;
    private boolean isSelected = false;

    public VarietyWrapper(Varieties variety) {
        this.variety = variety;
    }

    @Override
    public String getText() {
        return variety.getTranslation();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String get() {
        return variety.key;
    }
}
