/*
 * Carries the home item list together with an optional crop presenter and crop in final fields;
 * the list is required, while the presenter and the crop may be null.
 */
package com.lanrotro.plantix.home.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.home.model.HomeItemModel;
import com.lanrotro.plantix.library.CropPresenter;

import java.util.List;

public class HomeItemsListData {

    public final List<HomeItemModel> homeItems;
    public final CropPresenter cropPresenter;
    public final Crop crop;

    public HomeItemsListData(@NonNull List<HomeItemModel> homeItems, @Nullable CropPresenter cropPresenter, @Nullable Crop crop) {
        this.homeItems = homeItems;
        this.cropPresenter = cropPresenter;
        this.crop = crop;
    }

}
