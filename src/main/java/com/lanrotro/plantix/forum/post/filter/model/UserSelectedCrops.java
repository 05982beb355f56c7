/*
 * One row holding two crop lists, userCrops and selectCropsCrops, with a span of 3. The adapter's
 * diff counts any two such rows as the same item with unchanged contents.
 */
package com.lanrotro.plantix.forum.post.filter.model;

import com.lanrotro.plantix.library.Hosts;

import java.util.List;

public class UserSelectedCrops implements CropSelectionModel {
    public final List<Hosts> userCrops;
    public final List<Hosts> selectCropsCrops;

    public UserSelectedCrops(List<Hosts> userCrops, List<Hosts> selectCropsCrops) {
        this.userCrops = userCrops;
        this.selectCropsCrops = selectCropsCrops;
    }

    @Override
    public CropSelectionModelType getType() {
        return CropSelectionModelType.OWN_CROPS;
    }

    @Override
    public int spanCount() {
        return 3;
    }
}
