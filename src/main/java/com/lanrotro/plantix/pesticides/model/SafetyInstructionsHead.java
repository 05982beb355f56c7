/*
 * Header row carrying the pesticide's toxicity under content type 2; it never matches another
 * object.
 */
package com.lanrotro.plantix.pesticides.model;

import com.lanrotro.plantix.pesticides.data.Toxicity;

public class SafetyInstructionsHead implements PesticideDetailItem {
    public final Toxicity toxicity;

    public SafetyInstructionsHead(Toxicity toxicity) {
        this.toxicity = toxicity;
    }

    @Override
    public int getContentType() {
        return 2;
    }

    @Override
    public boolean isSameItem(Object newItem) {
        // Matches nothing, not even the same object.
        return false;
    }

    @Override
    public boolean isSameContent(Object newItem) {
        return false;
    }
}
