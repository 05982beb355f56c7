/*
 * Holds the focus crops, the selected one and a badge flag; the last two fields can change after
 * construction.
 */
package com.lanrotro.plantix.home.model;

import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.home.ui.FocusCropsItemModel;

import java.util.Collection;

public class HomeFocusCropsItemModel implements FocusCropsItemModel {

    public final Collection<Crop> focusCrops;
    /**
     * The only fields left non-final, so callers may switch the selection or badge in place.
     */
    public Crop selectedFocusCrop;
    public boolean showBoardingBadge;

    public HomeFocusCropsItemModel(Collection<Crop> focusCrops, Crop selectedFocusCrop, boolean showBoardingBadge) {
        super();
        this.focusCrops = focusCrops;
        this.selectedFocusCrop = selectedFocusCrop;
        this.showBoardingBadge = showBoardingBadge;
    }
}
