/*
 * Row state for the pesticide calculator: the pesticide and isGuntaEnabled are fixed at
 * construction, while the units, pump size and last input stay mutable. It reports content type 1,
 * and both comparisons return false for every argument.
 */
package com.lanrotro.plantix.pesticides.model;

import com.lanrotro.plantix.domain.Pesticide;
import com.lanrotro.plantix.unit.AreaUnit;
import com.lanrotro.plantix.unit.WeightUnit;

public class PesticideCalculatorData implements PesticideDetailItem {
    public final Pesticide pesticide;
    public WeightUnit userWeightUnit;
    public AreaUnit userAreaUnit;
    public final boolean isGuntaEnabled;
    /**
     * Null marks that no value is stored yet, which a primitive double could not tell apart from
     * 0.
     */
    public Double lastInput = null;
    public int pumpSize;

    public PesticideCalculatorData(Pesticide pesticide, WeightUnit userWeightUnit, AreaUnit userAreaUnit, boolean isGuntaEnabled, int pumpSize) {
        this.pesticide = pesticide;
        this.userWeightUnit = userWeightUnit;
        this.userAreaUnit = userAreaUnit;
        this.isGuntaEnabled = isGuntaEnabled;
        this.pumpSize = pumpSize;
    }

    @Override
    public int getContentType() {
        return 1;
    }

    @Override
    public boolean isSameItem(Object item) {
        // Returns false for every argument, even this very object.
        return false;
    }

    @Override
    public boolean isSameContent(Object newItem) {
        return false;
    }
}
