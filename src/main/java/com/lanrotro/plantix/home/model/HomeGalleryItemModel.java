/*
 * Holds the gallery preview images for one two-column home item. It is the same item as any other
 * gallery item, the same content when the image lists are equal, and it gives an empty payload.
 */
package com.lanrotro.plantix.home.model;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.DiagnosisImageHomeGalleryPreview;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class HomeGalleryItemModel implements HomeItemModel {
    public final List<DiagnosisImageHomeGalleryPreview> images;

    public HomeGalleryItemModel(List<DiagnosisImageHomeGalleryPreview> images) {
        super();
        this.images = images;
    }

    @NonNull
    @Override
    public HomeItemType getType() {
        return HomeItemType.GALLERY;
    }

    @Override
    public boolean isSameContent(@NonNull HomeItemModel otherItem) {
        // Lists compare element by element in order, so the same images in a new order, such as
        // [a, b] against [b, a], count as changed content.
        return otherItem instanceof HomeGalleryItemModel && images.equals(((HomeGalleryItemModel) otherItem).images);
    }

    @Override
    public boolean isSameItem(@NonNull HomeItemModel otherItem) {
        return otherItem instanceof HomeGalleryItemModel;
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
