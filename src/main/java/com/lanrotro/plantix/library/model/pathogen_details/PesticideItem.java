/*
 * Full-width detail entry for one pesticide, with a flag for showing the no-brands label.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import com.lanrotro.plantix.domain.Pesticide;

import java.util.Collection;

public class PesticideItem implements PathogenDetailItem {
    public final Pesticide pesticide;
    public final boolean showNoBrandsAvailableLabel;

    public PesticideItem(Pesticide pesticide, boolean showNoBrandsAvailableLabel) {
        this.pesticide = pesticide;
        this.showNoBrandsAvailableLabel = showNoBrandsAvailableLabel;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        // Identity is the pesticide id, compared with equals.
        return item instanceof PesticideItem
                && pesticide.getPesticideId().equals(((PesticideItem) item).pesticide.getPesticideId());
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        // Any two PesticideItems report the same content. Neither the pesticide nor
        // showNoBrandsAvailableLabel is compared.
        return item instanceof PesticideItem;
    }

    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        // Returns null, not an empty list.
        return null;
    }
}
