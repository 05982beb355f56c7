/*
 * Holds a retailer's name, phone number and shop image URL. The name and image getters return an
 * empty string in place of null, while the phone number getter passes null through unchanged.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectedRetailerData {
    public String retailerName;
    public String retailerPhoneNumber;
    public String retailerShopFrontImageUrl;

    @NonNull
    public String getName() {
        return retailerName == null ? "" : retailerName;
    }

    @Nullable
    public String getPhoneNumber() {
        return retailerPhoneNumber;
    }

    @NonNull
    public String getShopImageUrl() {
        return retailerShopFrontImageUrl == null ? "" : retailerShopFrontImageUrl;
    }
}
