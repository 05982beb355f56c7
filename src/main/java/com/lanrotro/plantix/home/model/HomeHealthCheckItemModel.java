/*
 * Marks a two-column health-check home item that carries no data and gives an empty payload.
 */
package com.lanrotro.plantix.home.model;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;

public class HomeHealthCheckItemModel implements HomeItemModel {

    @NonNull
    @Override
    public HomeItemType getType() {
        return HomeItemType.HEALTH_CHECK;
    }

    @Override
    public boolean isSameContent(@NonNull HomeItemModel otherItem) {
        // With no fields to compare this always returns true, even for an item of another type;
        // only isSameItem checks the type.
        return true;
    }

    @Override
    public boolean isSameItem(@NonNull HomeItemModel otherItem) {
        return otherItem instanceof HomeHealthCheckItemModel;
    }

    @NonNull
    @Override
    public Collection<Integer> generatePayloadFor(@NonNull HomeItemModel other) {
        return Collections.emptyList();
    }

    @Override
    public int getSpanCount() {
        return 2;
    }

}
