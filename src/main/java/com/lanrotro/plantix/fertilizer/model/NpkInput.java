/*
 * Carries an NPK combination and a focus-request flag as the nutrient-entry row of the calculator
 * list. Rows match by type alone, and content compares the three nutrient values individually
 * rather than the combination objects.
 */
package com.lanrotro.plantix.fertilizer.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.NpkCombination;

import java.util.Collection;
import java.util.Collections;

public class NpkInput implements NpkCalculatorItem {

    public final NpkCombination npkCombination;

    /**
     * Part of content equality, so toggling it alone makes the row count as changed.
     */
    public final boolean requestInputFocus;

    public NpkInput(NpkCombination npkCombination, boolean requestInputFocus) {
        this.npkCombination = npkCombination;
        this.requestInputFocus = requestInputFocus;
    }

    @Override
    public Collection<Integer> generatePayloadFor(@NonNull NpkCalculatorItem oldItem) {
        return Collections.emptyList();
    }

    @Override
    public boolean isSameContent(@NonNull NpkCalculatorItem oldItem) {
        // Compares nitrogen, phosphorus and potassium with ==; a difference in any one of them, or
        // in requestInputFocus, marks the content changed.
        return oldItem instanceof NpkInput &&
                requestInputFocus == ((NpkInput) oldItem).requestInputFocus &&
                (
                        npkCombination.getNitrogenValue() == ((NpkInput) oldItem).npkCombination.getNitrogenValue() &&
                                npkCombination.getPhosphorusValue() == ((NpkInput) oldItem).npkCombination.getPhosphorusValue() &&
                                npkCombination.getPotassiumValue() == ((NpkInput) oldItem).npkCombination.getPotassiumValue()
                );
    }

    @Override
    public boolean isSameItem(@NonNull NpkCalculatorItem oldItem) {
        return oldItem.getContentType() == CONTENT_NPK_INPUT;
    }

    @Override
    public int getContentType() {
        return CONTENT_NPK_INPUT;
    }
}
