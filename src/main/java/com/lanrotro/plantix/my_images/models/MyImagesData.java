/*
 * Holder with final references to a list of image items and a flag telling whether some items are
 * still pending.
 */
package com.lanrotro.plantix.my_images.models;

import java.util.List;

public class MyImagesData {
    public final List<MyImageItem> items;
    public final boolean hasPendingItems;

    public MyImagesData(List<MyImageItem> items, boolean hasPendingItems) {
        this.items = items;
        this.hasPendingItems = hasPendingItems;
    }
}
