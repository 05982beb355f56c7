/*
 * Detail-list row listing the brand names for one active ingredient, with a mutable showAllBrands
 * flag; it reports content type 0.
 */
package com.lanrotro.plantix.pesticides.model;

import java.util.List;

public class PesticidesBrandsItem implements PesticideDetailItem {
    public final String activeIngredient;
    /**
     * Starts false and is left out of both comparisons.
     */
    public boolean showAllBrands;
    public final List<String> brands;

    public PesticidesBrandsItem(String activeIngredient, List<String> brands) {
        this.activeIngredient = activeIngredient;
        this.brands = brands;
    }

    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public boolean isSameItem(Object newItem) {
        return newItem instanceof PesticidesBrandsItem;
    }

    @Override
    public boolean isSameContent(Object newItem) {
        // Never equal in content, even when the brands are identical.
        return false;
    }
}
