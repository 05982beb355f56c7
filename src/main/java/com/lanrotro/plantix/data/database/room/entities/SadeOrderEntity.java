/*
 * Room table sade_order that stores retailer details for a crop key and pathogen id, with a
 * creation time. A unique index on retailer name, phone number, crop key and pathogen id allows
 * one row per combination. The getters turn a null name or image URL into an empty string.
 */
package com.lanrotro.plantix.data.database.room.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(
        tableName = "sade_order",
        indices = {
                @Index(value = {"retailerName", "retailerPhoneNumber", "cropKey", "pathogenId"}, unique = true)
        }
)
public class SadeOrderEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    public final String retailerName;
    public final String retailerShopFrontImageUrl;
    @NonNull
    public final String retailerPhoneNumber;
    @NonNull
    public final String cropKey;
    public final int pathogenId;
    public final long createdAt;

    // All fields except id are final and set only here, so Room builds rows through this
    // constructor and assigns the generated id afterwards.
    public SadeOrderEntity(
            String retailerName,
            String retailerShopFrontImageUrl,
            @NonNull String retailerPhoneNumber,
            @NonNull String cropKey,
            int pathogenId,
            long createdAt
    ) {
        this.retailerName = retailerName;
        this.retailerShopFrontImageUrl = retailerShopFrontImageUrl;
        this.retailerPhoneNumber = retailerPhoneNumber;
        this.cropKey = cropKey;
        this.pathogenId = pathogenId;
        this.createdAt = createdAt;
    }

    // Null becomes an empty string, so callers never receive null even though the column allows
    // it.
    @NonNull
    public String getRetailerName() {
        return retailerName == null ? "" : retailerName;
    }

    @NonNull
    public String getRetailerPhoneNumber() {
        return retailerPhoneNumber;
    }

    @NonNull
    public String getRetailerShopFrontImageUrl() {
        return retailerShopFrontImageUrl == null ? "" : retailerShopFrontImageUrl;
    }
}
