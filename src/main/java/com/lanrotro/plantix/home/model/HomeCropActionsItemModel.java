/*
 * Wraps a crop and its list of actions as one two-column home item. It matches any other
 * crop-actions item as the same item, compares content through both fields, and gives an empty
 * payload.
 */
package com.lanrotro.plantix.home.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.crop.Crop;
import com.lanrotro.plantix.home.ui.HomeCropAction;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HomeCropActionsItemModel implements HomeItemModel {

    public final List<HomeCropAction> homeCropActions;
    public final Crop crop;

    public HomeCropActionsItemModel(List<HomeCropAction> homeCropActions, Crop crop) {
        this.homeCropActions = homeCropActions;
        this.crop = crop;
    }

    @NonNull
    @Override
    public HomeItemType getType() {
        return HomeItemType.CROP_ACTIONS;
    }

    @Override
    public boolean isSameContent(@NonNull HomeItemModel otherItem) {
        // Another item type is never the same content. Otherwise both the action lists and the
        // crops are compared with equals, so action order counts, and a null crop here would
        // throw.
        if (otherItem instanceof HomeCropActionsItemModel) {
            HomeCropActionsItemModel other = (HomeCropActionsItemModel) otherItem;
            return homeCropActions.equals(other.homeCropActions) && crop.equals(other.crop);
        }
        return false;
    }

    @Override
    public boolean isSameItem(@NonNull HomeItemModel otherItem) {
        // Identity rests on type alone, so two crop-action items with different crops still count
        // as the same item.
        return otherItem instanceof HomeCropActionsItemModel;
    }

    @NonNull
    @Override
    public Collection<Integer> generatePayloadFor(@NonNull HomeItemModel other) {
        return Collections.emptyList();
    }

    @Override
    public String toString() {
        // Prints only how many actions there are, not the actions.
        return "HomeCropActionsItemModel{" +
                "homeCropActions=" + homeCropActions.size() +
                ", crop=" + crop +
                '}';
    }

    @Override
    public int getSpanCount() {
        return 2;
    }
}
