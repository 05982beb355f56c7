/*
 * Row for one safety pictogram and its description, copying both resource ids out of a
 * PictogramDescription at construction.
 */
package com.lanrotro.plantix.pesticides.model;

import com.lanrotro.plantix.pesticides.data.PictogramDescription;

public class SafetyInstructionStep implements PesticideDetailItem {
    public final int imageRes;
    public final int textRes;

    public SafetyInstructionStep(PictogramDescription pictogramDescription) {
        this.imageRes = pictogramDescription.pictogramRes;
        this.textRes = pictogramDescription.descriptionRes;
    }

    @Override
    public int getContentType() {
        return 3;
    }

    @Override
    public boolean isSameItem(Object newItem) {
        if (!(newItem instanceof SafetyInstructionStep)) {
            return false;
        }
        SafetyInstructionStep other = (SafetyInstructionStep) newItem;
        // Identity is the pair of ids, so the same pictogram with another text counts as a
        // different item.
        return other.textRes == this.textRes && other.imageRes == this.imageRes;
    }

    @Override
    public boolean isSameContent(Object newItem) {
        // Returns false even when both ids match.
        return false;
    }
}
