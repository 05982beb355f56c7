/*
 * Full-width head entry for a pathogen. It holds the crop key and user country it was built for,
 * plus two mutable flags.
 */
package com.lanrotro.plantix.library.model.pathogen_details;

import androidx.annotation.Nullable;

import com.lanrotro.plantix.domain.pathogens.Pathogen;

import java.util.Collection;
import java.util.Collections;

public class PathogenDetailsHeadItem implements PathogenDetailItem {

    public final Pathogen pathogen;
    /**
     * These two flags can change after construction and are not read by either comparison.
     */
    public boolean isShowingAllCrops;
    public boolean isShareInProgress;
    public final String userCountry;
    public final String forCropKey;

    public PathogenDetailsHeadItem(Pathogen pathogen, String forCropKey, String userCountry) {
        this.pathogen = pathogen;
        this.forCropKey = forCropKey;
        this.userCountry = userCountry;
    }

    @Override
    public int getSpanCount() {
        return 3;
    }

    @Override
    public boolean isSameItem(PathogenDetailItem item) {
        // Any head entry matches any other, and content always matches, so a changed pathogen or
        // flag does not show up in these comparisons.
        return item instanceof PathogenDetailsHeadItem;
    }

    @Override
    public boolean isSameContent(PathogenDetailItem item) {
        return true;
    }

    @Nullable
    @Override
    public Collection<Integer> generatePayloadFor(PathogenDetailItem pathogenDetailItem) {
        return Collections.emptyList();
    }
}
